/*
 * Calls the app's API classes directly, after a setup that recreates a signed-in user's state.
 * That state is a token the server knows, the logged-in preferences, and the company and settings
 * parsed from the server's store, saved locally and loaded into UserRepository. Each test then
 * checks one path: cart pricing after inserting items, a call failing because no company is
 * loaded, and paging the product search into local storage.
 */
package com.example.adgselfservice.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.example.adgselfservice.AppHarness;
import com.example.adgselfservice.activities.account.LoginActivity;
import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.models.CartItem;
import com.example.adgselfservice.models.Company;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.models.Setting;
import com.example.adgselfservice.repositories.ProductRepository;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 3: the app's API classes against the backend stand-in, one path each. */
@RunWith(RobolectricTestRunner.class)
public class ShopApiTest extends AppHarness {

    private static final String TAG = "API_TEST";

    /** The state a signed-in user has once the dashboard loaded: a session, the company and its settings. */
    @Before
    public void signedIn() {
        server.store.tokens.put("api-test-token", 1);
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginFile", Context.MODE_PRIVATE).edit()
                .putBoolean("IsUserLoggedIn", true).putInt("user_id", 1).putString("api_token", "api-test-token").commit();
        // Only fields marked @Expose are read from the store's JSON into Company and Setting.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        Company.write(gson.fromJson(server.store.company, Company.class));
        Setting.write(gson.fromJson(server.store.setting, Setting.class));
        UserRepository.setCompany(Company.read());
        UserRepository.setSetting(Setting.read());
        open(LoginActivity.class);
    }

    /** Runs one API call and waits for its success callback. */
    private static void call(java.util.function.Consumer<Runnable> api) {
        // A one-element array lets the lambda flip the flag, since a captured local must stay
        // effectively final; only the success callback sets it.
        boolean[] done = {false};
        api.accept(() -> done[0] = true);
        waitUntil(() -> done[0]);
    }

    @Test
    public void insertedItemsArePricedInTheActiveCart() {
        call(done -> CartApi.GetActive(false, done, null, TAG));
        // The cart id from the first GetActive must still be the active cart after the inserts.
        int cartId = Cart.read().cart_id;
        // 12 units reach P001's first quantity offer (13.50 instead of 15.00); P002 is one unit at 95.00; tax 18 %.
        call(done -> CartItemApi.Insert(cartId, "7460000000007", 1, 12, done, TAG));
        call(done -> CartItemApi.Insert(cartId, "7460000000014", 1, 1, done, TAG));
        call(done -> CartApi.GetActive(false, done, null, TAG));

        Cart cart = Cart.read();
        assertEquals(cartId, cart.cart_id);
        assertEquals(2, cart.item_count);
        CartItem offer = cart.items.get(0);
        assertEquals("P001", offer.product_code);
        assertEquals(13.5, offer.item_price, 0.001);
        // Worked from the numbers above: P001 is 12 × 13.50 = 162.00, shown with tax as 162 × 1.18
        // = 191.16. Gross is 162 + 95 = 257.00, tax is 257 × 0.18 = 46.26, and the total is
        // 303.26. Without the offer, 12 × 15 + 95 = 275, and 275 × 1.18 = 324.50.
        assertEquals(191.16, offer.item_amount, 0.001);
        assertEquals(257.0, cart.gross_amount, 0.001);
        assertEquals(46.26, cart.tax_amount, 0.001);
        assertEquals(303.26, cart.total_amount, 0.001);
        assertEquals(324.5, cart.total_amount_without_discount, 0.001);
    }

    @Test
    public void aCallWithNoCompanyStoredHidesItsDialogAndReportsTheFailure() {
        UserRepository.setCompany(null);
        OrderApi.GetCount(true, null, TAG);
        settle();
        // Even with no company set, Repository's progress spinner must end hidden, both with no
        // callbacks and with a failure callback.
        assertFalse(Repository.customProgressBarSpinner.isShowing());

        boolean[] failed = {false};
        CartApi.GetActive(true, null, () -> failed[0] = true, TAG);
        waitUntil(() -> failed[0]);
        assertFalse(Repository.customProgressBarSpinner.isShowing());
    }

    @Test
    public void searchPagesThroughTheCatalogue() {
        // With 45 products and a limit of 20, the loop runs for offsets 0, 20 and 40, and the last
        // page holds 5 products.
        ProductRepository.setLimit(20);
        call(done -> ProductApi.GetSearchCount(false, null, "", 0, done, null, TAG));
        assertEquals(45, ProductRepository.getCount());
        for (int offset = 0; offset < 45; offset += 20) {
            ProductRepository.setOffset(offset);
            call(done -> ProductApi.Search(false, null, "", 0, done, null, TAG));
        }
        // Product.read is given offset 40 and limit 20 and reads what the searches saved locally,
        // here P041 to P045.
        ArrayList<Product> last = Product.read(40, 20);
        assertEquals(5, last.size());
        assertEquals("P041", last.get(0).product_code);
        assertEquals("P045", last.get(4).product_code);
        assertEquals("P021", Product.read(20, 20).get(0).product_code);
    }
}
