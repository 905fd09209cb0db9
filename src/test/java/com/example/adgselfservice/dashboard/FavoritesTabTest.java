/*
 * Exercises the Favorites tab's product list against the server's favourites store: paging to the
 * end, the per-row heart that removes a favourite, and the toolbar empty action with its yes/no
 * dialog. Each test opens the tab through favoritesTab. That helper waits until the first page is
 * listed and the repository offset has passed it. It also sets the fields that adapter() and the
 * assertions read.
 */
package com.example.adgselfservice.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.cart.CartItemActivity;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.adapters.ProductAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height: rows fit whole in the list, so its end can be reached
public class FavoritesTabTest extends DashTestBase {

    private DashActivity dash;
    private View favorites;
    private RecyclerView products;

    /**
     * expected is the size of the first page: 3 for the store's seeded favourites, 20 when a test
     * adds more.
     */
    private void favoritesTab(int expected) {
        dash = dash("FAVORITES");
        favorites = synced(dash);
        products = list(favorites, R.id.products_recyclerView);
        paged(products, expected);
    }

    private ProductAdapter adapter() {
        return (ProductAdapter) products.getAdapter();
    }

    @Test
    public void listsTheUsersFavouritesPageByPage() {
        // Adds 22 favourites, P010 to P031, to the 3 already seeded, 25 in all. The list therefore
        // needs a first page of 20 and a second page of 5.
        for (int i = 10; i <= 31; i++) {
            JsonObject favourite = new JsonObject();
            favourite.addProperty("user_id", 1);
            favourite.addProperty("product_code", "P0" + i);
            server.store.favourites.add(favourite);
        }
        favoritesTab(20);
        for (int i = 0; i < 20; i++) assertEquals(1, adapter().get(i).favorite);
        // Scrolling to the last row of the first page loads the next page; paged then waits for 25
        // rows.
        products.scrollToPosition(19);
        paged(products, 25);
        // The 25th row is P040, a seeded favourite and not one added here.
        assertEquals("P040", adapter().get(24).product_code);
        products.scrollToPosition(24);
        // Reaching the end again finds nothing more, which the tab reports with this toast.
        waitUntil(() -> "No hay mas productos para mostrar".equals(ShadowToast.getTextOfLatestToast()));

        // Row 1 is the seeded P009; tapping it starts CartItemActivity with that code.
        row(products, 1).performClick();
        assertEquals("P009", started(CartItemActivity.class).getStringExtra("product_code"));
    }

    @Test
    public void theHeartRemovesAFavourite() {
        favoritesTab(3);
        assertEquals("P009", adapter().get(1).product_code);
        // Removing P009 with its heart drops the list to 2 rows, moves P040 up to position 1 and
        // deletes P009 from the server store.
        row(products, 1).findViewById(R.id.favoriteBtn).performClick();
        waitUntil(() -> count(products) == 2);
        assertEquals("P040", adapter().get(1).product_code);
        assertTrue(server.store.favourites.stream().noneMatch(f -> f.get("product_code").getAsString().equals("P009")));
    }

    @Test
    public void emptyAsksYesOrNoThenClearsThem() {
        favoritesTab(3);
        Toolbar toolbar = favorites.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_empty, 0);
        // Answering No must leave all 3 stored favourites in place; settle lets any request run
        // before the count is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        settle();
        assertEquals(3, server.store.favourites.size());

        toolbar.getMenu().performIdentifierAction(R.id.action_empty, 0);
        // Answering Yes clears both the server store and the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        waitUntil(() -> count(products) == 0);
        assertEquals(0, server.store.favourites.size());
    }
}
