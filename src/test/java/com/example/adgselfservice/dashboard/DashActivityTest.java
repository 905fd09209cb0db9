/*
 * Checks how DashActivity picks its tab and its bottom-navigation item from the "fragmentToLoad"
 * extra, that a destroyed dashboard stops following the static cart and deal repositories, and how
 * the cart badge tracks cart lines. Each test signs in first, then opens the dashboard through the
 * DashTestBase helpers. It reads the shown tab with tab() and the selected item from the nav_view
 * BottomNavigationView.
 */
package com.example.adgselfservice.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.activities.dashboard.ui.cart.CartFragment;
import com.example.adgselfservice.activities.dashboard.ui.favorites.FavoritesFragment;
import com.example.adgselfservice.activities.dashboard.ui.home.HomeFragment;
import com.example.adgselfservice.activities.dashboard.ui.home.HomeViewModel;
import com.example.adgselfservice.activities.dashboard.ui.profile.ProfileFragment;
import com.example.adgselfservice.activities.dashboard.ui.search.SearchFragment;
import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.repositories.CartRepository;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DashActivityTest extends DashTestBase {

    @Test
    public void startTabComesFromTheExtra() {
        login();
        // Each row holds the extra value, the expected fragment class and the expected selected
        // item id. The lowercase "cart" row shows that the extra is matched case-sensitively and
        // that an unknown value falls back to Home. A null extra, which openTab leaves off the
        // intent entirely, also falls back to Home.
        Object[][] cases = {{"CART", CartFragment.class, R.id.navigation_cart}, {"PROFILE", ProfileFragment.class, R.id.navigation_profile},
                {"FAVORITES", FavoritesFragment.class, R.id.navigation_favorites}, {"SEARCH", SearchFragment.class, R.id.navigation_search},
                {"cart", HomeFragment.class, R.id.navigation_home}, {null, HomeFragment.class, R.id.navigation_home}};
        for (Object[] c : cases) {
            DashActivity dash = openTab((String) c[0]);
            assertEquals(c[1], tab(dash).getClass());
            assertEquals(c[2], ((BottomNavigationView) dash.findViewById(R.id.nav_view)).getSelectedItemId());
        }
    }

    @Test
    public void aClosedDashboardLeavesNoObserverOnTheSharedData() {
        submitLogin();
        // Builds the dashboard from the intent that the login flow started and keeps the
        // controller, so the test can drive pause, stop and destroy itself.
        ActivityController<DashActivity> dash = Robolectric.buildActivity(DashActivity.class, started(DashActivity.class)).setup();
        synced(dash.get());
        BadgeDrawable badge = ((BottomNavigationView) dash.get().findViewById(R.id.nav_view)).getBadge(R.id.navigation_cart);
        // The home fragment's view model is taken before the activity is destroyed, so its
        // LiveData can still be checked afterwards.
        HomeViewModel home = new ViewModelProvider(tab(dash.get())).get(HomeViewModel.class);

        // the closed dashboard and its home tab no longer follow the shared cart and deals
        dash.pause().stop().destroy();
        // After destruction, a cart with 3 items and a new deals list are pushed into the static
        // repositories. Any surviving observer would show the badge or hand this exact list to the
        // view model.
        Cart cart = new Cart();
        cart.item_count = 3;
        CartRepository.setCart(cart);
        ArrayList<Deal> deals = new ArrayList<>();
        DashboardRepository.setDeals(deals);
        // Lets pending main-thread work run, so a leftover observer would already have fired
        // before the asserts.
        settle();
        assertFalse(badge.isVisible());
        // assertNotSame compares identity, so even an empty new list tells a live observer apart
        // from the old value.
        assertNotSame(deals, home.getDeals().getValue());
    }

    @Test
    public void cartBadgeCountsTheLinesAndHidesAtZero() {
        DashActivity dash = login();
        BadgeDrawable badge = ((BottomNavigationView) dash.findViewById(R.id.nav_view)).getBadge(R.id.navigation_cart);
        synced(dash);
        assertFalse(badge.isVisible());

        // Two different products with quantities 2 and 1: the badge must read 2, the number of
        // lines, not the 3 units.
        addToCart("7460000000014", 1, 0, 2);
        addToCart("7460000000021", 1, 0, 1);
        // The badge updates only after the reloaded cart reaches the activity, so the test waits
        // for it before reading the number.
        waitUntil(badge::isVisible);
        assertEquals(2, badge.getNumber());
    }
}
