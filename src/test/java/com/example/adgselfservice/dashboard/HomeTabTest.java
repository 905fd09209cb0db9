/*
 * Covers the Home tab: its four horizontal lists with their indicator dots, the heart that keeps
 * the suggestions and favourites lists in step with the server store, and the buttons and rows
 * that switch tabs or start other activities. Each test opens the dashboard with no extra, which
 * lands on HomeFragment. It then waits on synced before reading any views.
 */
package com.example.adgselfservice.dashboard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.cart.CartItemActivity;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.activities.dashboard.ui.favorites.FavoritesFragment;
import com.example.adgselfservice.activities.dashboard.ui.home.HomeFragment;
import com.example.adgselfservice.activities.deal.DealActivity;
import com.example.adgselfservice.activities.deal.DealListActivity;
import com.example.adgselfservice.adapters.DealCompactAdapter;
import com.example.adgselfservice.adapters.FavoriteAdapter;
import com.example.adgselfservice.adapters.RecentPurchaseAdapter;
import com.example.adgselfservice.adapters.SuggestionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends DashTestBase {

    /**
     * Counts the dots as the children of the section's dots_layout; the tests expect one dot per
     * list item.
     */
    private static int dots(View section) {
        return ((ViewGroup) section.findViewById(R.id.dots_layout)).getChildCount();
    }

    @Test
    public void syncFillsTheListsWithTheirDots() {
        DashActivity dash = dash(null);
        assertTrue(tab(dash) instanceof HomeFragment);
        View home = synced(dash);

        assertEquals("COLMADO LA ESQUINA", ((Toolbar) home.findViewById(R.id.toolbar)).getSubtitle().toString());
        // Each row holds a section layout id, the RecyclerView id inside it and the expected item
        // count, which the dot count must also match.
        int[][] sections = {{R.id.deals_layout, R.id.deals_recyclerView, 10}, {R.id.favorites_layout, R.id.favorites_recyclerView, 3},
                {R.id.recent_purchases_layout, R.id.recent_purchases_recyclerView, 5}, {R.id.suggestions_layout, R.id.suggestions_recyclerView, 10}};
        for (int[] s : sections) {
            View section = home.findViewById(s[0]);
            assertEquals(s[2], count(list(section, s[1])));
            assertEquals(s[2], dots(section));
        }
        // Pins the order of recent purchases, not just their number: P017 comes first.
        assertEquals("P017", ((RecentPurchaseAdapter) list(home, R.id.recent_purchases_recyclerView).getAdapter()).get(0).product_code);
    }

    @Test
    public void heartAddsAndRemovesAFavouriteAndTheListsFollow() {
        DashActivity dash = dash(null);
        View home = synced(dash);
        RecyclerView suggestions = list(home, R.id.suggestions_recyclerView), favorites = list(home, R.id.favorites_recyclerView);
        SuggestionAdapter suggestionAdapter = (SuggestionAdapter) suggestions.getAdapter();
        // Walks to the first suggestion that is not yet a favourite, so the heart click adds a
        // favourite rather than removing one.
        int pick = 0;
        while (suggestionAdapter.get(pick).favorite == 1) pick++;
        String code = suggestionAdapter.get(pick).product_code;

        row(suggestions, pick).findViewById(R.id.favoriteBtn).performClick();
        // Adding goes from 3 favourites to 4. The favourites list, the server store, the
        // suggestion's own flag and the dots all have to show it.
        waitUntil(() -> count(favorites) == 4);
        assertEquals(4, server.store.favourites.size());
        assertEquals(1, suggestionAdapter.get(pick).favorite);
        assertEquals(4, dots(home.findViewById(R.id.favorites_layout)));

        FavoriteAdapter favoriteAdapter = (FavoriteAdapter) favorites.getAdapter();
        int at = 0;
        while (!favoriteAdapter.get(at).product_code.equals(code)) at++;
        row(favorites, at).findViewById(R.id.favoriteBtn).performClick();
        waitUntil(() -> count(favorites) == 3);
        assertTrue(server.store.favourites.stream().noneMatch(f -> f.get("product_code").getAsString().equals(code)));
    }

    @Test
    public void buttonsAndRowsOpenTheirScreens() {
        DashActivity dash = dash(null);
        synced(dash);

        click(dash, R.id.showMoreFavoritesBtn);
        assertTrue(tab(dash) instanceof FavoritesFragment);
        // Back from the Favorites tab returns to Home; idling the main looper runs that navigation
        // before the check.
        dash.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(tab(dash) instanceof HomeFragment);
        // Home is read again through synced after the back navigation, and this view supplies the
        // lists used below.
        View home = synced(dash);

        click(dash, R.id.showMoreDealsBtn);
        started(DealListActivity.class);
        RecyclerView deals = list(home, R.id.deals_recyclerView), suggestions = list(home, R.id.suggestions_recyclerView);
        row(deals, 0).performClick();
        // The deal row passes its deal_id; the default of -1 makes a missing extra fail the
        // comparison.
        assertEquals(((DealCompactAdapter) deals.getAdapter()).get(0).deal_id, started(DealActivity.class).getIntExtra("deal_id", -1));
        row(suggestions, 1).performClick();
        // A suggestion row passes its product_code to CartItemActivity.
        assertEquals(((SuggestionAdapter) suggestions.getAdapter()).get(1).product_code, started(CartItemActivity.class).getStringExtra("product_code"));
    }
}
