/*
 * Drives the Search tab: the category list, text search, the category filter and its second-tap
 * toggle, paging to the end of the product list, the barcode scanner result and the favourite
 * heart on product rows. searchTab opens the tab and waits for the first page of 20 products.
 * DashTestBase clears the static search criteria and the selected category before each test, so
 * every test starts from that unfiltered page.
 */
package com.example.adgselfservice.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.cart.CartItemActivity;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.adapters.CategoryAdapter;
import com.example.adgselfservice.adapters.ProductAdapter;
import com.google.android.material.color.MaterialColors;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height: rows fit whole in the list, so its end can be reached
public class SearchTabTest extends DashTestBase {

    private DashActivity dash;
    private RecyclerView products;

    /** The Search tab after its first sync: categories and the first page of products. */
    private View searchTab() {
        // Sets dash and products, which the tests and adapter() read afterwards.
        dash = dash("SEARCH");
        View search = synced(dash);
        products = list(search, R.id.products_recyclerView);
        paged(products, 20);
        return search;
    }

    private ProductAdapter adapter() {
        return (ProductAdapter) products.getAdapter();
    }

    @Test
    public void categoriesLoadAndASubmittedTextFindsItsProducts() {
        View search = searchTab();
        RecyclerView categories = list(search, R.id.categories_recyclerView);
        // Six categories load, and row 1 is LACTEOS, the one the filter test taps.
        assertEquals(6, count(categories));
        assertEquals("LACTEOS", ((CategoryAdapter) categories.getAdapter()).get(1).classification_name);

        ((SearchView) search.findViewById(R.id.searchView)).setQuery("leche", true);
        waitUntil(() -> count(products) == 5);
        for (int i = 0; i < 5; i++) assertTrue(adapter().get(i).product_name.contains("LECHE"));
    }

    @Test
    public void aCategoryFiltersAndASecondTapClearsIt() {
        View search = searchTab();
        RecyclerView categories = list(search, R.id.categories_recyclerView);
        // Tapping category 1 narrows the list to its 7 products, all with classification code LAC.
        row(categories, 1).performClick();
        waitUntil(() -> count(products) == 7);
        for (int i = 0; i < 7; i++) assertEquals("LAC", adapter().get(i).classification_code);
        // an unselected category takes the theme's control colour
        View other = row(categories, 2).findViewById(R.id.category_layout);
        // The expected colour is colorControlNormal resolved from the view's theme; the background
        // has to be a ColorDrawable for the cast to work.
        assertEquals(MaterialColors.getColor(other, android.R.attr.colorControlNormal), ((ColorDrawable) other.getBackground()).getColor());

        // A second tap on the selected category clears the filter, bringing back the first page of
        // 20 with BEB first.
        row(categories, 1).performClick();
        waitUntil(() -> count(products) == 20);
        assertEquals("BEB", adapter().get(0).classification_code);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilNothingIsLeft() {
        searchTab();
        // Each scroll to the last row loads one more page: 20 becomes 40, then 45, so the last
        // page holds only 5.
        for (int expected : new int[]{40, 45}) {
            products.scrollToPosition(count(products) - 1);
            paged(products, expected);
        }
        assertEquals("P045", adapter().get(44).product_code);
        // Scrolling to the end with nothing left shows the toast and keeps 45 rows.
        products.scrollToPosition(44);
        waitUntil(() -> "No hay mas productos para mostrar".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(45, count(products));
    }

    @Test
    public void theScannerSearchesTheScannedCode() {
        View search = searchTab();
        search.findViewById(R.id.scannerBtn).performClick();
        Intent scan = started(CaptureActivity.class);
        // Returns RESULT_OK with the code under Intents.Scan.RESULT, the way the zxing capture
        // screen does. The tab searches that code and finds the single product P011.
        shadowOf(dash).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "7460000000077"));
        waitUntil(() -> count(products) == 1);
        assertEquals("P011", adapter().get(0).product_code);
    }

    @Test
    public void theHeartTogglesAFavouriteAndARowOpensTheProduct() {
        searchTab();
        View row = row(products, 0);
        String code = adapter().get(0).product_code;
        // The first tap adds the product to the store's favourites and sets its flag to 1; the
        // second tap removes it and sets the flag back to 0.
        row.findViewById(R.id.favoriteBtn).performClick();
        waitUntil(() -> adapter().get(0).favorite == 1);
        assertTrue(server.store.favourites.stream().anyMatch(f -> f.get("product_code").getAsString().equals(code)));
        row(products, 0).findViewById(R.id.favoriteBtn).performClick();
        waitUntil(() -> adapter().get(0).favorite == 0);
        assertTrue(server.store.favourites.stream().noneMatch(f -> f.get("product_code").getAsString().equals(code)));

        // Row 2 opens CartItemActivity with that row's product_code.
        row(products, 2).performClick();
        assertEquals(adapter().get(2).product_code, started(CartItemActivity.class).getStringExtra("product_code"));
    }
}
