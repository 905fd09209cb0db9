/*
 * Runs the product screen for a signed-in user against the server: photos, unit and offer choices,
 * the quantity stepper, and adding, updating and removing the cart line. It also covers the
 * favourite heart, the sync menu and the cart shortcut. openProduct opens the screen and waits for
 * a newly loaded product. The assertions check the server's cart lines and favourites, and
 * followDash checks which dashboard tab a button leads to.
 */
package com.example.adgselfservice.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.cart.CartItemActivity;
import com.example.adgselfservice.bottom_sheets.BottomSheetAddedToCart;
import com.example.adgselfservice.bottom_sheets.BottomSheetRemoveFromCart;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.ProductRepository;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product screen (CartItemActivity) as a signed-in user runs it. */
@RunWith(RobolectricTestRunner.class)
public class CartItemActivityTest extends ScreenTest {

    /**
     * unitId of 0 or less leaves out the "unit_id" extra. The product already held by the static
     * ProductRepository is noted first. Waiting for a different instance makes sure the screen
     * shows the product just loaded, not one left over from an earlier screen.
     */
    private CartItemActivity openProduct(String code, int unitId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartItemActivity.class).putExtra("product_code", code);
        if (unitId > 0) intent.putExtra("unit_id", unitId);
        Product shown = ProductRepository.getProduct().getValue();
        CartItemActivity screen = open(CartItemActivity.class, intent);
        waitUntil(() -> screen.findViewById(R.id.product_layout).getVisibility() == View.VISIBLE
                && ProductRepository.getProduct().getValue() != null && ProductRepository.getProduct().getValue() != shown);
        return screen;
    }

    @Test
    public void productShowsPhotosUnitsAndOffersAndIsAddedToTheCart() {
        signIn();
        CartItemActivity screen = openProduct("P001", 0);
        assertEquals("Agua Cristal 500ml", text(screen.findViewById(R.id.product_name_text)));
        assertEquals("$15", text(screen.findViewById(R.id.product_price_text)));

        // two photos, each loaded from the stand-in by Picasso
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.carouselView)).getChildAt(0)).getChildAt(0);
        assertEquals(2, pages.getChildCount());
        ImageView photo = (ImageView) pages.getChildAt(0);
        // The photo loads asynchronously, so the test waits until the ImageView holds a
        // PicassoDrawable.
        waitWithClock(() -> photo.getDrawable() != null && photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        // units: the box changes the price; back to the unit
        assertEquals(2, rows(screen, R.id.units_recyclerView));
        row(screen, R.id.units_recyclerView, 1).performClick();
        // Selecting the second unit changes the shown price to $360; selecting the first unit
        // restores $15.
        assertEquals("$360", text(screen.findViewById(R.id.product_price_text)));
        row(screen, R.id.units_recyclerView, 0).performClick();
        assertEquals("$15", text(screen.findViewById(R.id.product_price_text)));

        // quantity offers (12 and 48 units): the second sets the quantity
        assertEquals(2, rows(screen, R.id.deals_recyclerView));
        row(screen, R.id.deals_recyclerView, 1).performClick();
        // Choosing the second offer sets the quantity to 48.
        assertEquals("48", text(screen.findViewById(R.id.quantity_text)));

        // stepper and typed quantity
        type(screen, R.id.quantity_text, "3");
        click(screen, R.id.sumQtyBtn);
        click(screen, R.id.sumQtyBtn);
        click(screen, R.id.subtractQtyBtn);
        assertEquals("4", text(screen.findViewById(R.id.quantity_text)));

        click(screen, R.id.addToCartBtn);
        // Waits for both the stored line on the server and the added-to-cart sheet.
        waitUntil(() -> cartLines().size() == 1 && sheet(screen, BottomSheetAddedToCart.class) != null);
        JsonObject line = cartLines().get(0).getAsJsonObject();
        assertEquals("P001", line.get("product_code").getAsString());
        // unit_id is 1 because the first unit was selected again before adding.
        assertEquals(1, line.get("unit_id").getAsInt());
        assertEquals(4, line.get("item_quantity").getAsDouble(), 0);
        // Once the line exists, the add button's label changes to update_item.
        waitUntil(() -> text(screen.findViewById(R.id.addToCartBtn)).equals(screen.getString(R.string.update_item)));

        sheet(screen, BottomSheetAddedToCart.class).getView().findViewById(R.id.goToCartBtn).performClick();
        followDash("CART");
    }

    @Test
    public void productInTheCartIsUpdatedAndRemoved() {
        signIn();
        CartItemActivity first = openProduct("P003", 0);
        // Picks the second unit so that the stored line's unit differs from 1, which the test
        // checks next.
        row(first, R.id.units_recyclerView, 1).performClick();
        click(first, R.id.addToCartBtn);
        waitUntil(() -> sheet(first, BottomSheetAddedToCart.class) != null);
        // Continue shopping leads to the dashboard's SEARCH tab.
        sheet(first, BottomSheetAddedToCart.class).getView().findViewById(R.id.continueShoppingBtn).performClick();
        followDash("SEARCH");
        int box = cartLines().get(0).getAsJsonObject().get("unit_id").getAsInt();
        assertTrue(box != 1);

        // opened again from the cart with the line's unit: the button updates the line
        CartItemActivity screen = openProduct("P003", box);
        assertEquals(screen.getString(R.string.update_item), text(screen.findViewById(R.id.addToCartBtn)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.removeFromCartBtn).getVisibility());
        assertEquals("1", text(screen.findViewById(R.id.quantity_text)));
        click(screen, R.id.sumQtyBtn);
        click(screen, R.id.addToCartBtn);
        // The update changes the existing line to quantity 2 instead of adding a second line, and
        // a snackbar with an action appears.
        waitUntil(() -> cartLines().get(0).getAsJsonObject().get("item_quantity").getAsDouble() == 2
                && screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action) != null);
        assertEquals(1, cartLines().size());
        // The snackbar action opens the dashboard on CART.
        screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        followDash("CART");

        // remove asks first, then removes the line
        CartItemActivity again = openProduct("P003", box);
        click(again, R.id.removeFromCartBtn);
        // Remove first shows a confirmation sheet; its deleteBtn removes the line.
        sheet(again, BottomSheetRemoveFromCart.class).getView().findViewById(R.id.deleteBtn).performClick();
        waitUntil(() -> cartLines().size() == 0
                && text(again.findViewById(R.id.addToCartBtn)).equals(again.getString(R.string.add_to_cart)));
        // With the line gone, the remove button is hidden and the label returns to add_to_cart.
        assertEquals(View.GONE, again.findViewById(R.id.removeFromCartBtn).getVisibility());
    }

    @Test
    public void heartTogglesTheFavouriteAndTheMenuSyncsAndOpensTheCart() {
        signIn();
        CartItemActivity screen = openProduct("P002", 0);
        ImageButton heart = screen.findViewById(R.id.favoriteBtn);
        // P002 starts as a favourite; the resource id the heart's drawable was created from tells
        // which icon is shown.
        assertEquals(R.drawable.ic_favorite_red_filled_24, shadowOf(heart.getDrawable()).getCreatedFromResId());
        click(screen, R.id.favoriteBtn);
        waitUntil(() -> !favourite("P002"));
        waitUntil(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_red_outlined_24);
        click(screen, R.id.favoriteBtn);
        waitUntil(() -> favourite("P002") && shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_red_filled_24);

        // The store is changed under its own lock, the same lock favourite() takes, so the rename
        // does not interleave with other code holding it.
        synchronized (server.store) {
            for (JsonObject p : server.store.products)
                if (p.get("product_code").getAsString().equals("P002")) p.addProperty("product_name", "REFRESCO COLA 3L");
        }
        menu(screen, R.id.action_sync);
        // After action_sync the new name shows with each word capitalised and the rest lowercased:
        // "REFRESCO COLA 3L" becomes "Refresco Cola 3l".
        waitUntil(() -> text(screen.findViewById(R.id.product_name_text)).equals("Refresco Cola 3l"));

        menu(screen, R.id.action_cart);
        followDash("CART");
    }

    /**
     * True when the server store holds a favourite with this product code; the scan runs under the
     * store's lock.
     */
    private boolean favourite(String code) {
        synchronized (server.store) {
            for (JsonObject f : server.store.favourites)
                if (f.get("product_code").getAsString().equals(code)) return true;
        }
        return false;
    }
}
