/*
 * Checks the Profile tab against the server's customer data: details, credit figures, last orders
 * and pending invoices. It also checks that available credit stops at zero, and that the dark-mode
 * button recreates the dashboard at night while keeping the Profile tab. The night mode set
 * through AppCompatDelegate applies to the whole process, so dayMode resets it after every test.
 */
package com.example.adgselfservice.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.activities.dashboard.ui.profile.ProfileFragment;
import com.example.adgselfservice.activities.order.OrderActivity;
import com.example.adgselfservice.activities.order.OrderListActivity;
import com.example.adgselfservice.repositories.Repository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest extends DashTestBase {

    /**
     * Runs after each test, so a night mode left by the dark-mode test does not carry into later
     * tests in the same process.
     */
    @After
    public void dayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void showsTheCustomerCreditLastOrdersAndPendingInvoices() {
        View profile = synced(dash("PROFILE"));
        RecyclerView orders = list(profile, R.id.orders_recyclerView), invoices = list(profile, R.id.pending_invoices_recyclerView);
        // Both lists fill asynchronously, so the test waits for 2 orders and 3 invoices before
        // reading any text.
        waitUntil(() -> count(orders) == 2 && count(invoices) == 3);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.content_layout).getVisibility());
        // shown[i] is the expected text of ids[i]. The available balance is the limit minus the
        // pending balance: 50,000.00 − 12,500.50 = 37,499.50.
        String[] shown = {"COLMADO LA ESQUINA", "CALLE DUARTE 12, SANTO DOMINGO", "809-555-0101", "Se le visita los LUNES", "$50,000.00", "$12,500.50", "$37,499.50"};
        int[] ids = {R.id.customer_name_text, R.id.address_text, R.id.phone_text, R.id.visit_text, R.id.credit_limit_text, R.id.pending_balance_text, R.id.available_balance_text};
        for (int i = 0; i < ids.length; i++) assertEquals(shown[i], text(profile.findViewById(ids[i])));
        assertEquals("FAC-000101", text(row(invoices, 0).findViewById(R.id.invoice_text)));
    }

    @Test
    public void availableCreditIsZeroOnceTheBalanceReachesTheLimit() {
        // Sets the balance to 60000, above the 50000 limit. The difference would be −10000, but
        // the tab must show $0.00.
        server.store.customers.get(0).addProperty("customer_balance", 60000);
        View profile = synced(dash("PROFILE"));
        waitUntil(() -> profile.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals("$60,000.00", text(profile.findViewById(R.id.pending_balance_text)));
        assertEquals("$0.00", text(profile.findViewById(R.id.available_balance_text)));
    }

    @Test
    public void darkModeRecreatesTheTabAtNightAndOrdersOpen() {
        DashActivity dash = dash("PROFILE");
        synced(dash);
        click(dash, R.id.darkModeBtn);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Changing night mode destroys this activity; the recreated one is then taken from
        // Repository.getActivity().
        waitUntil(dash::isDestroyed);
        DashActivity night = (DashActivity) Repository.getActivity();
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits for the comparison.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(tab(night) instanceof ProfileFragment);

        View profile = synced(night);
        RecyclerView orders = list(profile, R.id.orders_recyclerView);
        waitUntil(() -> count(orders) == 2);
        row(orders, 0).performClick();
        // The first order row opens OrderActivity with order_id 2; the default of -1 makes a
        // missing extra fail.
        assertEquals(2, started(OrderActivity.class).getIntExtra("order_id", -1));
        click(night, R.id.showMoreBtn);
        started(OrderListActivity.class);
    }
}
