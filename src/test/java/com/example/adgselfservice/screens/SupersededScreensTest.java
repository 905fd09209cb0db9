/*
 * Tests the older screens (the drawer dashboard, the product list with a footer load button and
 * the product list that pages on scroll) by opening each screen directly with `open()`. Most tests
 * sign in first. Dashboard tests also fetch the categories through `CategoryApi` and wait for six,
 * because the dashboard lists the ones kept locally. Checks poll adapter counts,
 * `ProductRepository`'s static offset, the latest toast and the latest dialog. Tests that page the
 * new product list first clear the static search text and selected category, because these
 * repositories keep them between screens.
 */
package com.example.adgselfservice.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.DashboardActivity;
import com.example.adgselfservice.activities.ProductListActivity;
import com.example.adgselfservice.activities.ProductListNewActivity;
import com.example.adgselfservice.activities.account.LoginActivity;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.activities.order.OrderListActivity;
import com.example.adgselfservice.api.CategoryApi;
import com.example.adgselfservice.models.Category;
import com.example.adgselfservice.repositories.CategoryRepository;
import com.example.adgselfservice.repositories.ProductRepository;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The superseded screens, started directly as an explicit intent would. */
@RunWith(RobolectricTestRunner.class)
public class SupersededScreensTest extends ScreenTest {

    @After
    public void dayMode() {
        // The night mode set by `AppCompatDelegate` is static and outlives the test's activities.
        // Resetting it keeps the dark-mode test from affecting later ones.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Signs in; the categories the dashboard shows are the ones the app keeps from the search tab's sync. */
    private void signInWithCategories() {
        signIn();
        // The categories are fetched and stored explicitly, and the test waits until all six are
        // read back.
        CategoryApi.Get(false, null, null, "TEST");
        waitUntil(() -> Category.readAll().size() == 6);
    }

    private DashboardActivity openDashboard() {
        DashboardActivity dash = open(DashboardActivity.class);
        waitUntil(() -> rows(dash, R.id.categories_recyclerView) == 6);
        return dash;
    }

    private static void drawerItem(DashboardActivity dash, int itemId) {
        NavigationView nav = dash.findViewById(R.id.nav_view);
        // Runs the item's action as a tap on it would, then lets the queued work run.
        nav.getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    private static View dialogButton(int id) {
        // The button is looked up in the most recent dialog, which must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(id);
    }

    @Test
    public void dashboardShowsUserCustomerCreditAndCategoriesAndSyncs() {
        signInWithCategories();
        DashboardActivity dash = openDashboard();
        NavigationView nav = dash.findViewById(R.id.nav_view);
        assertEquals("COLMADO LA ESQUINA", text(nav.getHeaderView(0).findViewById(R.id.name_textview)));
        assertEquals("COLMADO LA ESQUINA", text(dash.findViewById(R.id.customer_name_text)));
        assertEquals("809-555-0101", text(dash.findViewById(R.id.phone_text)));
        // The available balance is the limit minus the pending balance: 50,000.00 − 12,500.50 =
        // 37,499.50.
        assertEquals("RD$50,000.00", text(dash.findViewById(R.id.credit_limit_text)));
        assertEquals("RD$12,500.50", text(dash.findViewById(R.id.pending_balance_text)));
        assertEquals("RD$37,499.50", text(dash.findViewById(R.id.available_balance_text)));

        synchronized (server.store) {
            // After a sync, a balance of 20,000 leaves 50,000 − 20,000 = 30,000.00 available.
            server.store.customers.get(0).addProperty("customer_balance", 20000);
        }
        menu(dash, R.id.action_sync);
        waitUntil(() -> text(dash.findViewById(R.id.available_balance_text)).equals("RD$30,000.00"));
    }

    @Test
    public void drawerOpensTheListsAndLogsOutAfterConfirming() {
        signInWithCategories();

        // back closes the open drawer, else asks to log out; No keeps the session
        DashboardActivity dash = openDashboard();
        DrawerLayout drawer = dash.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once.
        drawer.openDrawer(GravityCompat.START, false);
        dash.getOnBackPressedDispatcher().onBackPressed();
        // Each poll advances the clock 100 ms, and `computeScroll` moves the closing drawer one
        // step.
        waitWithClock(() -> {
            drawer.computeScroll(); // the drawer slides on each drawn frame, and Robolectric draws none
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        // With the drawer closed, back asks to log out. Answering No keeps the single token and
        // starts no screen.
        dash.getOnBackPressedDispatcher().onBackPressed();
        dialogButton(R.id.btnNo).performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.store.tokens.size());
        assertNull(nextStarted());

        drawerItem(dash, R.id.nav_products);
        ProductListActivity products = follow(ProductListActivity.class);
        // Twenty products and the footer.
        waitUntil(() -> rows(products, R.id.recyclerView) == 21);
        // The drawer item left the dashboard, so a new one is opened for the next item.
        drawerItem(openDashboard(), R.id.nav_orders);
        OrderListActivity orders = follow(OrderListActivity.class);
        // Only the two seeded orders exist.
        waitUntil(() -> rows(orders, R.id.recyclerView) == 2);

        drawerItem(openDashboard(), R.id.nav_logout);
        // Confirming the logout returns to the login screen and removes the token from the store.
        dialogButton(R.id.btnYes).performClick();
        follow(LoginActivity.class);
        assertTrue(server.store.tokens.isEmpty());
    }

    @Test
    public void drawerSwitchesToDarkMode() {
        // No sign-in is needed, because the test only switches the mode.
        DashboardActivity dash = open(DashboardActivity.class);
        drawerItem(dash, R.id.nav_dark_mode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Changing the default night mode recreates the open activity, so this instance ends up
        // destroyed.
        assertTrue(dash.isDestroyed()); // recreated in the new mode
    }

    @Test
    public void productListPagesWithItsFooterButtonFiltersSyncsAndShowsARow() {
        signIn();
        ProductListActivity list = open(ProductListActivity.class);
        waitUntil(() -> rows(list, R.id.recyclerView) == 21); // 20 products and the footer
        // The footer's button loads the next page: 40 products plus the footer.
        row(list, R.id.recyclerView, 20).findViewById(R.id.btnLoad).performClick();
        waitUntil(() -> rows(list, R.id.recyclerView) == 41);
        row(list, R.id.recyclerView, 40).findViewById(R.id.btnLoad).performClick();
        // The third page brings five: 45 products plus the footer. A fourth press then finds
        // nothing and shows the toast.
        waitUntil(() -> rows(list, R.id.recyclerView) == 46);
        row(list, R.id.recyclerView, 45).findViewById(R.id.btnLoad).performClick();
        assertEquals("No hay mas productos para mostrar", ShadowToast.getTextOfLatestToast());

        search(list, "Cloro");
        // One product plus the footer. Tapping that row toasts the product's name in capitals.
        waitUntil(() -> rows(list, R.id.recyclerView) == 2);
        row(list, R.id.recyclerView, 0).performClick();
        assertEquals("CLORO 1GL", ShadowToast.getTextOfLatestToast());
        search(list, "");

        menu(list, R.id.action_sync);
        // The sync goes back to a single first page, and the search still finds the one product
        // afterwards.
        waitUntil(() -> rows(list, R.id.recyclerView) == 21);
        search(list, "Cloro");
        waitUntil(() -> rows(list, R.id.recyclerView) == 2);
    }

    @Test
    public void productListInsertsItsNextPageAndASyncReplacesThePages() {
        signIn();
        ProductListActivity list = open(ProductListActivity.class);
        waitUntil(() -> rows(list, R.id.recyclerView) == 21);
        // Records the adapter's notifications, to show how a loaded page reaches the list.
        List<String> told = new ArrayList<>();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) { told.add("changed " + start + "+" + count); }

            @Override
            public void onItemRangeInserted(int start, int count) { told.add("inserted " + start + "+" + count); }
        });
        row(list, R.id.recyclerView, 20).findViewById(R.id.btnLoad).performClick();
        waitUntil(() -> rows(list, R.id.recyclerView) == 41);
        // A single insert and no change notice shows that the rows already shown and the footer
        // are not rebound.
        assertEquals(List.of("inserted 20+20"), told); // the 20 new products go in above the footer

        menu(list, R.id.action_sync);
        waitUntil(() -> rows(list, R.id.recyclerView) == 21);
        search(list, "Cloro");
        // The test waits for the filter to shrink the list, then checks that the product appears
        // once after the sync replaced the pages.
        waitUntil(() -> rows(list, R.id.recyclerView) < 21);
        assertEquals(2, rows(list, R.id.recyclerView)); // the product once, and the footer
    }

    @Test
    public void productListPageLoadedDuringASearchShowsOnlyItsMatches() {
        signIn();
        ProductListActivity list = open(ProductListActivity.class);
        waitUntil(() -> rows(list, R.id.recyclerView) == 21);
        search(list, "Leche");
        // Four matches plus the footer, which sits at position 4.
        waitUntil(() -> rows(list, R.id.recyclerView) == 5);
        row(list, R.id.recyclerView, 4).findViewById(R.id.btnLoad).performClick();
        // Offset 40 shows the second page has loaded.
        waitUntil(() -> ProductRepository.getOffset() == 40);
        settle();
        assertEquals(6, rows(list, R.id.recyclerView)); // the new page's one match joins the four
        // The new match takes position 4, after the four earlier matches and ahead of the footer.
        assertEquals("Chocolate Con Leche 40g", text(row(list, R.id.recyclerView, 4).findViewById(R.id.name_text)));
    }

    @Test
    public void productListLeftWhileLoadingFinishesItsPage() {
        signIn();
        // Resetting the offset makes the screen start loading its first page, and back leaves it
        // while that load is still running.
        ProductRepository.setOffset(0);
        ProductListActivity list = open(ProductListActivity.class);
        list.getOnBackPressedDispatcher().onBackPressed();
        follow(DashActivity.class);
        // the page's last step, after the offset moves on, shows the list's empty view or hides it
        waitUntil(() -> ProductRepository.getOffset() == 20);
    }

    /** The new product list, signed in with no search or category, once its first page is shown and the offset moved on. */
    private ProductListNewActivity newProductListFirstPage() {
        // Both are static, so values left by other screens would filter the first page.
        ProductRepository.product_search_criteria = null;
        CategoryRepository.setSelectedCategory(null);
        signIn();
        ProductListNewActivity list = open(ProductListNewActivity.class);
        // Both conditions together show the first page is fully loaded, not just shown.
        waitUntil(() -> rows(list, R.id.recyclerView) == 20 && ProductRepository.getOffset() == 20);
        return list;
    }

    @Test
    public void newProductListPagesOnScrollWithItsLoadingRow() {
        ProductListNewActivity list = newProductListFirstPage();
        assertEquals("Agua Cristal 500ml", text(row(list, R.id.recyclerView, 0).findViewById(R.id.name_text)));
        // Reaching row 19 adds a loading row at 20, which makes 21 rows. The second page then
        // replaces that row, giving 40.
        row(list, R.id.recyclerView, 19);
        assertEquals(21, rows(list, R.id.recyclerView));
        assertTrue(row(list, R.id.recyclerView, 20).findViewById(R.id.progressIndicator) != null);
        waitUntil(() -> rows(list, R.id.recyclerView) == 40);
        assertEquals("Leche En Polvo 400g", text(row(list, R.id.recyclerView, 12).findViewById(R.id.name_text)));
        assertEquals("Aceite De Soya 1l", text(row(list, R.id.recyclerView, 28).findViewById(R.id.name_text)));
    }

    @Test
    public void newProductListPagedDuringASearchKeepsEveryProduct() {
        ProductListNewActivity list = newProductListFirstPage();
        search(list, "Leche");
        // Four matches with no footer row.
        waitUntil(() -> rows(list, R.id.recyclerView) == 4);
        row(list, R.id.recyclerView, 3); // the last match shows: the next page loads
        waitUntil(() -> rows(list, R.id.recyclerView) == 40);
        // After the page loads, row 3 holds a product that does not match the query, and row 19 is
        // shown as well, so every product of both pages is listed.
        assertEquals("Cerveza Presidente 355ml", text(row(list, R.id.recyclerView, 3).findViewById(R.id.name_text)));
        assertEquals("Suavizante 1l", text(row(list, R.id.recyclerView, 19).findViewById(R.id.name_text)));
    }
}
