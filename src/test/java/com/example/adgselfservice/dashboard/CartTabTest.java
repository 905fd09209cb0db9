/*
 * Checks the dashboard's Cart tab against the cart kept in the server's store. cartTab signs in,
 * adds a product line and a deal line to the server cart, opens the tab, and sets the shared
 * fields dash, cart and lines, so each test must call it first. Helpers read the server's first
 * cart and its lines, so assertions compare the screen with server state. swipe, sheet and tap
 * reach the swipe callback and the confirmation bottom sheets the tab shows.
 */
package com.example.adgselfservice.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.cart.CartItemActivity;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.activities.dashboard.ui.search.SearchFragment;
import com.example.adgselfservice.activities.deal.DealActivity;
import com.example.adgselfservice.activities.order.OrderCheckoutActivity;
import com.example.adgselfservice.adapters.CartItemAdapter;
import com.example.adgselfservice.bottom_sheets.BottomSheetEmptyCart;
import com.example.adgselfservice.bottom_sheets.BottomSheetRemoveFromCart;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartTabTest extends DashTestBase {

    /**
     * Set by cartTab and null until then.
     */
    private DashActivity dash;
    private View cart;
    private RecyclerView lines;

    /** Signs in, puts 2 x P002 (unit 1) and 1 x deal 1 in the server's cart, and opens the Cart tab. */
    private void cartTab() {
        synced(login());
        addToCart("7460000000014", 1, 0, 2);
        addToCart(null, 0, 1, 1);
        dash = openTab("CART");
        cart = synced(dash);
        lines = list(cart, R.id.items_recyclerView);
        // The tab loads its rows after syncing, so both lines are awaited before any test reads
        // them.
        waitUntil(() -> count(lines) == 2);
    }

    private JsonObject serverCart() {
        // The tests treat the first cart in the server's store as the user's cart.
        return server.store.carts.get(0);
    }

    private JsonArray serverLines() {
        return serverCart().getAsJsonArray("items");
    }

    private double serverQuantity(int line) {
        // Quantities are read from the server's JSON, so a test sees what was saved, not only what
        // the row shows.
        return serverLines().get(line).getAsJsonObject().get("item_quantity").getAsDouble();
    }

    private String total() {
        return text(cart.findViewById(R.id.amount_text));
    }

    /** Swipes a row away as ItemTouchHelper does once the gesture is done. */
    private void swipe(int position) throws ReflectiveOperationException {
        // Finds the ItemTouchHelper among the list's item decorations and reads its private
        // mCallback by reflection, since the helper does not expose it.
        for (int i = 0; i < lines.getItemDecorationCount(); i++)
            if (lines.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                // row is called first so the row at that position has a view holder to pass to
                // onSwiped.
                row(lines, position);
                ((ItemTouchHelper.Callback) callback.get(lines.getItemDecorationAt(i))).onSwiped(lines.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
            }
    }

    /** The bottom sheet of that type the app has shown. */
    private Fragment sheet(Class<? extends BottomSheetDialogFragment> type) {
        // Bottom sheets are shown as fragments, so this waits until one of that type is in the
        // fragment manager and returns the first.
        waitUntil(() -> dash.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return dash.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static void tap(Fragment sheet, int id) {
        sheet.getView().findViewById(id).performClick();
    }

    @Test
    public void linesShowQuantityPriceAndTheServersTotals() {
        cartTab();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_layout).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.empty_cart_layout).getVisibility());
        View line = row(lines, 0);
        JsonObject first = serverLines().get(0).getAsJsonObject();
        assertEquals("2", text(line.findViewById(R.id.quantity_text)));
        // Expected texts go through the app's own StringUtils: DecimalFormat for a line amount,
        // DecimalWithoutZeros for the totals.
        assertEquals("$" + StringUtils.DecimalFormat(first.get("item_amount").getAsDouble()), text(line.findViewById(R.id.amount_text)));
        assertEquals("$" + StringUtils.DecimalWithoutZeros(serverCart().get("total_amount").getAsDouble()), total());
        // the deal's free gift counts in the total without discount, which is shown struck through
        TextView old = cart.findViewById(R.id.old_amount_text);
        assertEquals(View.VISIBLE, old.getVisibility());
        assertEquals("$" + StringUtils.DecimalWithoutZeros(serverCart().get("total_amount_without_discount").getAsDouble()), text(old));
        // The plus button is disabled on the deal's row.
        assertFalse(row(lines, 1).findViewById(R.id.sumQtyBtn).isEnabled());
    }

    @Test
    public void plusAndMinusChangeTheQuantityAndTheTotals() {
        cartTab();
        String before = total();
        row(lines, 0).findViewById(R.id.sumQtyBtn).performClick();
        // Both the server quantity and the shown total are awaited, so the total is compared only
        // after it has changed.
        waitUntil(() -> serverQuantity(0) == 3 && !total().equals(before));
        assertEquals("$" + StringUtils.DecimalWithoutZeros(serverCart().get("total_amount").getAsDouble()), total());
        assertEquals("3", text(row(lines, 0).findViewById(R.id.quantity_text)));

        row(lines, 0).findViewById(R.id.subtractQtyBtn).performClick();
        waitUntil(() -> total().equals(before));
        row(lines, 0).findViewById(R.id.subtractQtyBtn).performClick();
        waitUntil(() -> serverQuantity(0) == 1);
        // A third minus at quantity 1 must not go lower, and after settling the server still holds
        // 1.
        row(lines, 0).findViewById(R.id.subtractQtyBtn).performClick();
        settle();
        assertEquals(1, serverQuantity(0), 0);
    }

    @Test
    public void swipeAndTheDeleteButtonAskBeforeRemovingALine() throws Exception {
        cartTab();
        // The first swipe is cancelled and must leave both lines on the server. The second is
        // confirmed and removes the deal line, leaving the product line whose deal is 0.
        swipe(1);
        tap(sheet(BottomSheetRemoveFromCart.class), R.id.cancelBtn);
        settle();
        assertEquals(2, serverLines().size());
        swipe(1);
        tap(sheet(BottomSheetRemoveFromCart.class), R.id.deleteBtn);
        waitUntil(() -> count(lines) == 1);
        assertEquals(1, serverLines().size());
        assertEquals(0, serverLines().get(0).getAsJsonObject().get("deal").getAsInt());

        // The remaining line is deleted through its own button, which asks with the same sheet.
        row(lines, 0).findViewById(R.id.deleteItemBtn).performClick();
        tap(sheet(BottomSheetRemoveFromCart.class), R.id.deleteBtn);
        waitUntil(() -> count(lines) == 0);
        assertEquals(0, serverLines().size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.empty_cart_layout).getVisibility());
    }

    @Test
    public void emptyAsksThenEmptiesTheCartAndGoToSearchMovesOn() {
        cartTab();
        ((Toolbar) cart.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_empty, 0);
        tap(sheet(BottomSheetEmptyCart.class), R.id.emptyBtn);
        waitUntil(() -> cart.findViewById(R.id.empty_cart_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, serverLines().size());
        assertEquals(View.GONE, cart.findViewById(R.id.cart_layout).getVisibility());

        click(dash, R.id.goToSearchBtn);
        // goToSearchBtn switches the dashboard to the search tab.
        assertTrue(tab(dash) instanceof SearchFragment);
    }

    @Test
    public void toolbarSearchFiltersTheLines() {
        cartTab();
        SearchView search = (SearchView) ((Toolbar) cart.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        // The query "cola" leaves only P002's row, and clearing it brings both rows back.
        search.setQuery("cola", false);
        waitUntil(() -> count(lines) == 1);
        assertEquals("P002", ((CartItemAdapter) lines.getAdapter()).get(0).product_code);
        search.setQuery("", false);
        waitUntil(() -> count(lines) == 2);
    }

    @Test
    public void checkoutAndLinesOpenTheirScreens() {
        cartTab();
        click(dash, R.id.goToCheckoutBtn);
        started(OrderCheckoutActivity.class);
        row(lines, 0).performClick();
        Intent product = started(CartItemActivity.class);
        assertEquals("P002", product.getStringExtra("product_code"));
        // A product row passes its product code and unit id, while a deal row passes its deal id.
        assertEquals(1, product.getIntExtra("unit_id", -1));
        row(lines, 1).performClick();
        assertEquals(1, started(DealActivity.class).getIntExtra("deal_id", -1));
    }
}
