package com.example.adgselfservice.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.activities.dashboard.ui.cart.CartFragment;
import com.example.adgselfservice.activities.dashboard.ui.favorites.FavoritesFragment;
import com.example.adgselfservice.activities.dashboard.ui.home.HomeFragment;
import com.example.adgselfservice.activities.dashboard.ui.profile.ProfileFragment;
import com.example.adgselfservice.activities.dashboard.ui.search.SearchFragment;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashActivityTest extends DashTestBase {

    @Test
    public void startTabComesFromTheExtra() {
        login();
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
    public void cartBadgeCountsTheLinesAndHidesAtZero() {
        DashActivity dash = login();
        BadgeDrawable badge = ((BottomNavigationView) dash.findViewById(R.id.nav_view)).getBadge(R.id.navigation_cart);
        synced(dash);
        assertFalse(badge.isVisible());

        addToCart("7460000000014", 1, 0, 2);
        addToCart("7460000000021", 1, 0, 1);
        waitUntil(badge::isVisible);
        assertEquals(2, badge.getNumber());
    }
}
