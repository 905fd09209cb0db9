/*
 * Drives checkout, the order list and the order screen after `signIn()`, checking what each screen
 * shows against the server's stored carts and orders. The checkout test builds a two-line cart
 * through `CartItemApi`, places the order with a note and follows the app to the dashboard's
 * profile tab. The order test adds 23 older copies of the first seeded order, so paging and
 * newest-first order can be checked.
 */
package com.example.adgselfservice.screens;

import static org.junit.Assert.assertEquals;


import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.activities.order.OrderActivity;
import com.example.adgselfservice.activities.order.OrderCheckoutActivity;
import com.example.adgselfservice.activities.order.OrderListActivity;
import com.example.adgselfservice.activities.order.OrderPlacedSuccessActivity;
import com.example.adgselfservice.api.CartItemApi;
import com.example.adgselfservice.repositories.CartRepository;
import com.example.adgselfservice.repositories.OrderRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checkout, the order list and the order screen as a signed-in user runs them. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends ScreenTest {

    @Test
    public void checkoutShowsTheCartAndPlacesTheOrderWithItsNote() {
        signIn();
        int cartId = activeCart().get("cart_id").getAsInt(); // 3 water (P001) and 2 yogurt (P010), as the product screen adds them
        // Each insert is awaited before the next, so the first line is stored before the second is
        // added.
        CartItemApi.Insert(cartId, "7460000000007", 1, 3, null, "TEST");
        waitUntil(() -> cartLines().size() == 1);
        CartItemApi.Insert(cartId, "7460000000070", 1, 2, null, "TEST");
        waitUntil(() -> cartLines().size() == 2);
        // The cart is read after both inserts, so its amounts cover both lines.
        JsonObject cart = activeCart();

        OrderCheckoutActivity checkout = open(OrderCheckoutActivity.class);
        waitUntil(() -> rows(checkout, R.id.recyclerView) == 2);
        // Two lines hold 3 + 2 = 5 items.
        assertEquals("2", text(checkout.findViewById(R.id.product_quantity_text)));
        assertEquals("5", text(checkout.findViewById(R.id.item_quantity_text)));
        assertEquals(StringUtils.DecimalFormat(cart.get("gross_amount").getAsDouble()), text(checkout.findViewById(R.id.subtotal_text)));
        assertEquals(StringUtils.DecimalFormat(cart.get("discount_amount").getAsDouble()), text(checkout.findViewById(R.id.discount_text)));
        assertEquals(StringUtils.DecimalFormat(cart.get("tax_amount").getAsDouble()), text(checkout.findViewById(R.id.tax_text)));
        // Only the total carries the "$" sign.
        assertEquals("$" + StringUtils.DecimalFormat(cart.get("total_amount").getAsDouble()), text(checkout.findViewById(R.id.total_text)));

        search(checkout, "Yogurt");
        waitUntil(() -> rows(checkout, R.id.recyclerView) == 1);
        // Clearing the query brings both lines back before the order is placed, so the order's
        // details hold both.
        search(checkout, "");

        type(checkout, R.id.note_text, "Dejar en recepción");
        click(checkout, R.id.placeOrderBtn);
        OrderPlacedSuccessActivity success = follow(OrderPlacedSuccessActivity.class);
        // The newest order is the last stored one. Two seeded orders plus this one make three.
        JsonObject order = server.store.orders.get(server.store.orders.size() - 1);
        assertEquals(3, server.store.orders.size());
        assertEquals("Dejar en recepción", order.get("order_note").getAsString());
        assertEquals(2, order.getAsJsonArray("details").size());

        click(success, R.id.btnAction);
        // The success screen's button opens the dashboard on its profile tab. `followDash` checks
        // the tab and waits for that tab's sync.
        DashActivity profile = followDash("PROFILE");
        waitUntil(() -> rows(profile, R.id.orders_recyclerView) == 3);
        // The new order is listed first, with its id prefixed by "#".
        assertEquals("#" + order.get("order_id").getAsInt(), text(row(profile, R.id.orders_recyclerView, 0).findViewById(R.id.order_id_text)));
        assertEquals(0, cartLines().size());
        // The cart is emptied both in the store and in `CartRepository`'s LiveData.
        waitUntil(() -> CartRepository.getCart().getValue().item_count == 0);
    }

    @Test
    public void ordersPageBy20NewestFirstFilterAndOpenWithTheirLines() {
        // This is the store's own list, so the copies added below are the orders the server has.
        List<JsonObject> orders = server.store.orders;
        // The store is locked here, as in the helpers that read it.
        synchronized (server.store) { // 23 older orders besides the two seeded
            for (int id = 3; id <= 25; id++) {
                JsonObject copy = orders.get(0).deepCopy();
                copy.addProperty("order_id", id);
                // Each copy gets the order id 3 to 25, and its day of the month is that id, so 25
                // orders exist in all.
                copy.addProperty("order_date", String.format("2025-04-%02d 08:00:00", id));
                orders.add(copy);
            }
        }
        signIn();
        OrderListActivity list = open(OrderListActivity.class);
        waitUntil(() -> rows(list, R.id.recyclerView) == 20 && OrderRepository.getOffset() == 20);
        // Newest first: the two seeded orders lead, with 2 before 1, ahead of the older copies.
        assertEquals("2", text(row(list, R.id.recyclerView, 0).findViewById(R.id.order_id_text)));
        assertEquals("1", text(row(list, R.id.recyclerView, 1).findViewById(R.id.order_id_text)));
        row(list, R.id.recyclerView, 19);
        // Scrolling to row 19 loads the remaining five orders: 25 in all.
        waitUntil(() -> rows(list, R.id.recyclerView) == 25);

        search(list, "2025-05-10");
        // The date query matches a single order, which the intent extra below shows is order 1.
        waitUntil(() -> rows(list, R.id.recyclerView) == 1);
        row(list, R.id.recyclerView, 0).performClick();
        OrderActivity order = follow(OrderActivity.class);
        assertEquals(1, order.getIntent().getIntExtra("order_id", 0));
        waitUntil(() -> rows(order, R.id.recyclerView) == 3);
        JsonObject stored = orders.get(0);
        assertEquals("1", text(order.findViewById(R.id.order_id_text)));
        assertEquals("3", text(order.findViewById(R.id.product_quantity_text)));
        // The order screen prefixes its total with "RD$ ", unlike checkout's "$".
        assertEquals("RD$ " + StringUtils.DecimalFormat(stored.get("order_amount").getAsDouble()), text(order.findViewById(R.id.total_text)));
        assertEquals(StringUtils.DecimalFormat(stored.get("order_tax_amount").getAsDouble()), text(order.findViewById(R.id.tax_text)));

        search(order, "AGUA");
        // The search also filters the order's own lines, ignoring case: one of the three matches.
        waitUntil(() -> rows(order, R.id.recyclerView) == 1);

        order.getOnBackPressedDispatcher().onBackPressed();
        follow(OrderListActivity.class);
    }
}
