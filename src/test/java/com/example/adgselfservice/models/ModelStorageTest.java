/*
 * Round-trips each model through its static write and read methods: carts with items and deal
 * details, products with units, orders with details, deals by id and by page, and user deletion.
 * Each test builds plain objects, writes them, reads them back through the model's own queries and
 * checks which child rows come back attached to which parent.
 */
package com.example.adgselfservice.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The models' own write/read code round-trips through the ORM, as the app uses it. */
@RunWith(RobolectricTestRunner.class)
public class ModelStorageTest {

    @Test
    public void cartIsReadBackWithItemsAndDealDetails() {
        // This free detail shares cart_item_id 7 with dealLine, so it should be read back under
        // that line only.
        CartItemDealDetail free = new CartItemDealDetail();
        free.cart_item_id = 7; free.cart_id = 3; free.product_code = "P002"; free.free = 1;
        CartItem dealLine = new CartItem();
        dealLine.cart_item_id = 7; dealLine.cart_id = 3; dealLine.product_code = "P001"; dealLine.deal = 1; dealLine.item_quantity = 2;
        dealLine.deal_details = new ArrayList<>(Arrays.asList(free));
        CartItem line = new CartItem();
        line.cart_item_id = 8; line.cart_id = 3; line.product_code = "P003"; line.item_quantity = 1.5;
        Cart cart = new Cart();
        cart.cart_id = 3; cart.total_amount = 99.5; cart.item_count = 2;
        cart.items = new ArrayList<>(Arrays.asList(dealLine, line));
        Cart.write(cart);

        Cart read = Cart.read();
        assertEquals(99.5, read.total_amount, 0);
        assertEquals(2, read.items.size());
        // getItemsCount sums the line quantities, 2 + 1.5 = 3.5, and ignores the stored item_count
        // of 2.
        assertEquals(3.5, read.getItemsCount(), 0);
        assertEquals("P002", read.items.get(0).deal_details.get(0).product_code);
        // The plain line, id 8, comes back with an empty deal_details list, not a null one.
        assertEquals(0, read.items.get(1).deal_details.size());
    }

    @Test
    public void productIsReadByCodeWithItsUnits() {
        Product product = new Product();
        // The product's reference has a trailing space and the unit detail's does not, yet the box
        // is still linked to the product.
        product.company_id = "1"; product.product_code = "P001"; product.product_reference = "REF1 ";
        product.unit_id = 1; product.unit_name = "UNIDAD"; product.product_first_price = 10;
        UnitDetail box = new UnitDetail();
        box.company_id = "1"; box.product_reference = "REF1"; box.unit_id = 2; box.unit_name = "CAJA"; box.unit_factor = 12;
        product.unit_details = new ArrayList<>(Arrays.asList(box));
        Product.write(product);

        Product read = Product.read("P001", 2);
        // Two units come back: the product's own base unit, UNIDAD with id 1, first, then the
        // stored box.
        assertEquals(2, read.unit_details.size());
        assertEquals("UNIDAD", read.unit_details.get(0).unit_name);
        // The second argument picks the selected unit by id: 2 picks CAJA, while 0 falls back to
        // the base unit, id 1.
        assertEquals("CAJA", read.getSelectedUnit().unit_name);
        assertEquals(1, Product.read("P001", 0).getSelectedUnit().unit_id);
        // An unknown code reads as null, not as an empty product.
        assertNull(Product.read("P999", 0));
    }

    @Test
    public void orderIsReadWithItsOwnDetailsOnly() {
        for (int id = 1; id <= 2; id++) {
            OrderDetail line = new OrderDetail();
            line.order_id = id; line.product_code = "P00" + id;
            Order order = new Order();
            order.order_id = id;
            order.details = new ArrayList<>(Arrays.asList(line));
            Order.write(order);
        }

        // With two orders stored, read() returns order 1, and only its own detail P001 is
        // attached, not order 2's.
        Order read = Order.read();
        assertEquals(1, read.details.size());
        assertEquals("P001", read.details.get(0).product_code);
    }

    @Test
    public void dealIsReadByIdAndPaged() {
        for (int id = 1; id <= 25; id++) {
            Deal deal = new Deal();
            deal.deal_id = id; deal.company_id = "1"; deal.product_reference = "REF" + id;
            DealDetail detail = new DealDetail();
            detail.deal_id = id; detail.product_code = "P" + id;
            deal.details = new ArrayList<>(Arrays.asList(detail));
            Deal.write(deal);
        }
        assertEquals("P7", Deal.read(7).details.get(0).product_code);
        // read(offset, limit): offset 0 with limit 20 gives 20 deals, and offset 20 gives the
        // remaining 5, starting at id 21.
        assertEquals(20, Deal.read(0, 20).size());
        ArrayList<Deal> secondPage = Deal.read(20, 20);
        assertEquals(5, secondPage.size());
        assertEquals(21, secondPage.get(0).deal_id);
    }

    @Test
    public void deleteRemovesOnlyThatRow() {
        User first = new User(); first.email = "a@example.com";
        User second = new User(); second.email = "b@example.com";
        User.write(first); User.write(second);

        // After first is deleted, one user remains, and read() returns the second.
        User.delete(first);
        assertEquals(1, User.readAll().size());
        assertEquals("b@example.com", User.read().email);
    }
}
