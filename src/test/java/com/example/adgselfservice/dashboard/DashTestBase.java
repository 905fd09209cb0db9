package com.example.adgselfservice.dashboard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.AppHarness;
import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.api.CartItemApi;
import com.example.adgselfservice.repositories.CartRepository;
import com.example.adgselfservice.repositories.CategoryRepository;
import com.example.adgselfservice.repositories.ProductRepository;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Helpers for the dashboard tab tests: the shown tab, its lists, and the screens it opens. */
public abstract class DashTestBase extends AppHarness {

    /** Static search state starts empty, as in a new process (Robolectric keeps statics between tests). */
    @Before
    public void freshProcess() {
        // A criterion or category left by an earlier test would narrow the lists that each test
        // expects to see in full.
        ProductRepository.product_search_criteria = null;
        CategoryRepository.setSelectedCategory(null);
    }

    /** Signs in and opens the dashboard on the given tab, as DashboardRepository.goToX does. */
    protected static DashActivity dash(String fragmentToLoad) {
        DashActivity home = login();
        // With no tab the dashboard that login opened is used as it is. Otherwise a second
        // DashActivity is opened with the extra.
        return fragmentToLoad == null ? home : openTab(fragmentToLoad);
    }

    protected static DashActivity openTab(String fragmentToLoad) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashActivity.class);
        // A null tab leaves the extra out entirely, which the activity treats as Home.
        return open(DashActivity.class, fragmentToLoad == null ? intent : intent.putExtra("fragmentToLoad", fragmentToLoad));
    }

    protected static RecyclerView list(View parent, int id) {
        return parent.findViewById(id);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Waits until a product list shows n rows and the repository's paging has moved past them. */
    protected static void paged(RecyclerView list, int n) {
        // The next page is requested from the repository's offset, so the row count alone is not
        // enough. The test also waits until the offset has caught up.
        waitUntil(() -> count(list) == n && ProductRepository.getOffset() >= n);
    }

    /** The row view at position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // After scrollToPosition the holder exists only once a layout pass has run.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the app to start an activity and checks which; the intent is returned for its extras. */
    protected static Intent started(Class<?> expected) {
        Intent[] intent = new Intent[1];
        // The one-slot array lets the lambda keep the intent it took. Each poll consumes whatever
        // nextStarted returns.
        waitUntil(() -> (intent[0] = nextStarted()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** Adds a product line (dealId 0) or a deal line to the user's cart through the app's own API, then reloads the cart. */
    protected static void addToCart(String reference, int unitId, int dealId, double quantity) {
        boolean[] done = {false};
        // done turns true only after the cart has been fetched again, so callers see the new line
        // in CartRepository.
        Runnable reload = () -> CartRepository.getCartFromApi(false, () -> done[0] = true, null, "TEST");
        // The cart must already be loaded (for instance by synced). Otherwise getValue() is null
        // and reading cart_id throws.
        int cartId = CartRepository.getCart().getValue().cart_id;
        if (dealId == 0) CartItemApi.Insert(cartId, reference, unitId, quantity, reload, "TEST");
        else CartItemApi.InsertDeal(cartId, dealId, quantity, reload, "TEST");
        waitUntil(() -> done[0]);
    }
}
