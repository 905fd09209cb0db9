/*
 * Drives the deal list and the deal screen under Robolectric after `signIn()`, polling with
 * `waitUntil` on adapter counts, on `DealRepository`'s static offset and LiveData, and on the cart
 * kept in the server's store. The deal screen is opened through `openDeal`, which waits for the
 * repository's deal to change, so the test never reads a deal left from an earlier screen. One
 * test checks that a destroyed list stops following `DealRepository`'s shared deals.
 */
package com.example.adgselfservice.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.deal.DealActivity;
import com.example.adgselfservice.activities.deal.DealListActivity;
import com.example.adgselfservice.bottom_sheets.BottomSheetAddedToCart;
import com.example.adgselfservice.bottom_sheets.BottomSheetRemoveFromCart;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.repositories.DealRepository;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The deal list and the deal screen as a signed-in user runs them. */
@RunWith(RobolectricTestRunner.class)
public class DealScreensTest extends ScreenTest {

    @Test
    public void dealListPagesBy20WithDetailsFiltersAndOpensADeal() {
        signIn();
        DealListActivity list = open(DealListActivity.class);
        // the page is shown, then the offset moves on: only then does scrolling load the next one
        waitUntil(() -> rows(list, R.id.recyclerView) == 20 && DealRepository.getOffset() == 20);
        // `row` scrolls to the position and lays the list out, so its view holder exists before
        // its children are read.
        View first = row(list, R.id.recyclerView, 0);
        assertEquals("Agua Cristal 500ml", text(first.findViewById(R.id.product_name_text)));
        // The first deal has one detail line and the fourth has two; each row holds its own nested
        // detail list.
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.details_recyclerView)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) row(list, R.id.recyclerView, 3).findViewById(R.id.details_recyclerView)).getAdapter().getItemCount());

        // Only the scroll to the last loaded row is needed here. Waiting for 25 rows shows that
        // the next page adds five deals, fewer than a full page of 20.
        row(list, R.id.recyclerView, 19);
        waitUntil(() -> rows(list, R.id.recyclerView) == 25);

        // a query with capitals finds the two water deals
        search(list, "AGUA");
        waitUntil(() -> rows(list, R.id.recyclerView) == 2);
        assertEquals("Agua Cristal 1gl", text(row(list, R.id.recyclerView, 1).findViewById(R.id.product_name_text)));

        row(list, R.id.recyclerView, 1).performClick();
        DealActivity deal = follow(DealActivity.class);
        // The clicked row's id travels as the "deal_id" extra, and 0 is read only if it is
        // missing.
        assertEquals(21, deal.getIntent().getIntExtra("deal_id", 0));
    }

    @Test
    public void aSyncThatFindsNoDealsEndsLoadingAndTheClosedListLeavesNoObserver() {
        signIn();
        // The controller is kept so the test can take this screen through pause, stop and destroy
        // itself.
        ActivityController<DealListActivity> screen = Robolectric.buildActivity(DealListActivity.class).setup();
        DealListActivity list = screen.get();
        waitUntil(() -> rows(list, R.id.recyclerView) == 20 && DealRepository.getOffset() == 20);
        // The first page is saved so it can be pushed back into the shared LiveData after the
        // screen is gone.
        ArrayList<Deal> page = DealRepository.getDeals().getValue();
        // With the store's deals cleared, the sync returns nothing, and the list must end its
        // loading with zero rows.
        server.store.deals.clear();
        shadowOf(list).clickMenuItem(R.id.action_sync);
        waitUntil(() -> list.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertEquals(0, rows(list, R.id.recyclerView));

        // the closed list no longer follows the shared deals
        screen.pause().stop().destroy();
        // If the destroyed screen still observed the repository, this would bring its row count
        // back to 20.
        DealRepository.setDeals(page);
        settle();
        assertEquals(0, rows(list, R.id.recyclerView));
    }

    private DealActivity openDeal(int dealId) {
        // The current value is kept, so the wait below needs a different object, not just a
        // visible layout.
        Deal shown = DealRepository.getDeal().getValue();
        DealActivity screen = open(DealActivity.class, new Intent(RuntimeEnvironment.getApplication(), DealActivity.class).putExtra("deal_id", dealId));
        waitUntil(() -> screen.findViewById(R.id.product_layout).getVisibility() == View.VISIBLE
                && DealRepository.getDeal().getValue() != shown);
        return screen;
    }

    @Test
    public void dealIsShownAddedUpdatedAndRemoved() {
        signIn();
        DealActivity screen = openDeal(4);
        assertEquals("Limpia Cristales 500ml", text(screen.findViewById(R.id.product_name_text)));
        // The quantity text is built from the deal's minimum of 24.
        assertEquals("Por la compra de 24 unidad", text(screen.findViewById(R.id.deal_quantity_text)));
        assertTrue(text(screen.findViewById(R.id.price_text)).matches("\\$[0-9.]+ c/u"));
        assertEquals(2, rows(screen, R.id.details_recyclerView));

        // Adding shows the added-to-cart sheet, stores one cart line marked as a deal (deal 1,
        // deal_id 4) with its two detail lines, then relabels the button as an update.
        click(screen, R.id.addToCartBtn);
        waitUntil(() -> sheet(screen, BottomSheetAddedToCart.class) != null);
        JsonObject line = cartLines().get(0).getAsJsonObject();
        assertEquals(1, line.get("deal").getAsInt());
        assertEquals(4, line.get("deal_id").getAsInt());
        assertEquals(2, line.getAsJsonArray("deal_details").size());
        waitUntil(() -> text(screen.findViewById(R.id.addToCartBtn)).equals(screen.getString(R.string.update_item)));

        // Raising the quantity to 2 and pressing the button again updates the same line rather
        // than adding one, and a snackbar confirms it.
        click(screen, R.id.sumQtyBtn);
        click(screen, R.id.addToCartBtn);
        waitUntil(() -> cartLines().get(0).getAsJsonObject().get("item_quantity").getAsDouble() == 2
                && screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);

        click(screen, R.id.removeFromCartBtn);
        // The sheet is read right after the click with no wait, then its delete button confirms
        // the removal.
        sheet(screen, BottomSheetRemoveFromCart.class).getView().findViewById(R.id.deleteBtn).performClick();
        waitUntil(() -> cartLines().size() == 0
                && text(screen.findViewById(R.id.addToCartBtn)).equals(screen.getString(R.string.add_to_cart)));

        // Back must return to the deal list.
        screen.getOnBackPressedDispatcher().onBackPressed();
        follow(DealListActivity.class);
    }
}
