package com.example.adgselfservice.screens;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.AppHarness;
import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.repositories.UserRepository;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Helpers of the product, deal and order screen tests: a signed-in user and the lists the screens show. */
public abstract class ScreenTest extends AppHarness {

    /** Robolectric does not install the manifest's providers; a device starts Picasso's, which loads the product photos. */
    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Signs in and waits for the home tab's sync (company, settings, then the cart stored), as a user reaching these screens has. */
    protected DashActivity signIn() {
        // Clearing the company first makes the wait below see the one this sign-in fetches, not
        // one kept from before.
        UserRepository.setCompany(null);
        DashActivity dash = login();
        // Cart.read() becomes non-null once the synced cart is stored.
        waitUntil(() -> UserRepository.getCompany() != null && Cart.read() != null);
        // the home tab's whole sync has ended: it rewrites the stored products and deals these screens read
        synced(dash);
        return dash;
    }

    /** The stand-in's active cart of the seeded user. */
    protected JsonObject activeCart() {
        synchronized (server.store) {
            // The first cart with active set to 1 is taken. The deep copy is a snapshot that later
            // writes to the store leave unchanged.
            for (JsonObject cart : server.store.carts)
                if (cart.get("active").getAsInt() == 1) return cart.deepCopy();
        }
        return null;
    }

    protected JsonArray cartLines() {
        JsonObject cart = activeCart();
        // A missing cart counts as no lines, so a wait for zero lines can end.
        return cart == null ? new JsonArray() : cart.getAsJsonArray("items");
    }

    /** Waits while letting the clock run: Picasso delivers its loaded photos in batches 200 ms apart. */
    protected static void waitWithClock(BooleanSupplier condition) {
        waitUntil(() -> {
            // Each poll moves the clock 100 ms, so one 200 ms batch needs at most two polls.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Scrolls the list to position, lays it out on a phone-sized screen and returns that row (null if none). */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // scrollToPosition only records the target. The measure and layout below bind the rows
        // around it, and without them no holder is found. Binding a list's last row is also what
        // makes the paging screens load their next page.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static int rows(Activity activity, int listId) {
        // This counts the adapter's items, including footer and loading rows, not just the rows
        // laid out.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Types a query into the toolbar's search view, as the user does. */
    protected static void search(Activity activity, String query) {
        // Pending main-thread work runs before the menu is read and again after the query is set,
        // so the filtering the query starts has been applied on return.
        shadowOf(getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        searchView.setQuery(query, false);
        shadowOf(getMainLooper()).idle();
    }

    /** Picks a menu item of the activity's action bar. */
    protected static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the app to open the dashboard on the given tab, and for that tab's sync, which rewrites the stored products. */
    protected static DashActivity followDash(String tab) {
        DashActivity dash = follow(DashActivity.class);
        assertEquals(tab, dash.getIntent().getStringExtra("fragmentToLoad"));
        synced(dash);
        return dash;
    }

    protected static Fragment sheet(AppCompatActivity activity, Class<? extends Fragment> type) {
        // This returns the first added fragment of that type, or null while there is none, so
        // callers can wait for a sheet to appear.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        return null;
    }
}
