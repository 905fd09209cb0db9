/*
 * Main screen after login, with a navigation drawer, a customer summary card and a horizontal list
 * of categories. Each resume runs a chain: SetData reads the stored user on a worker thread,
 * GetDashboardData checks the network and calls DashboardApi.Get, and on success SetDashboardData
 * reads the customer and categories from local storage and fills the views. The loading field is
 * shared by every step of that chain and blocks a second chain from starting in SetData while one
 * is running. Network requests are tagged with TAG so onDestroy can cancel them. Back closes an
 * open drawer, and otherwise logs the user out.
 */
package com.example.adgselfservice.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.order.OrderListActivity;
import com.example.adgselfservice.adapters.CategoryAdapter;
import com.example.adgselfservice.api.DashboardApi;
import com.example.adgselfservice.models.Category;
import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.models.User;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.Connectivity;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DashboardActivity  extends  BaseActivity implements NavigationView.OnNavigationItemSelectedListener, CategoryAdapter.ActionCallback {

    private User user;
    private Customer customer;
    private TextView name_textview;
    private CategoryAdapter categoryAdapter;
    private TextView customer_name_text;
    private TextView address_text;
    private TextView phone_text;
    private TextView visit_text;
    private TextView credit_limit_text;
    private TextView pending_balance_text;
    private TextView available_balance_text;
    private DrawerLayout drawer;
    private final String TAG = "DASH";
    /**
     * Read and written only in runnables posted to the main thread or in main-thread callbacks
     * from SetData onward; the DashboardApi failure lambda writes it wherever that callback runs.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Added with this activity as lifecycle owner and enabled from the start, so every back
        // press is handled by the callback below.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's menu icon; syncState after adding the
        // listener makes the icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // A null tint list keeps each menu icon's own colours instead of the theme tint.
        navigationView.setItemIconTintList(null);



        // The user's name view lives in the drawer header, not in the activity layout, so it is
        // looked up through header 0.
        View headerView = navigationView.getHeaderView(0);

        name_textview = headerView.findViewById(R.id.name_textview);


        //FindView
        customer_name_text = findViewById(R.id.customer_name_text);
        address_text = findViewById(R.id.address_text);
        phone_text = findViewById(R.id.phone_text);
        visit_text = findViewById(R.id.visit_text);
        credit_limit_text = findViewById(R.id.credit_limit_text);
        pending_balance_text = findViewById(R.id.pending_balance_text);
        available_balance_text = findViewById(R.id.available_balance_text);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(DashboardActivity.this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView categories_recyclerView =  findViewById(R.id.categories_recyclerView);

        // The activity is passed as the adapter's ActionCallback, so category taps arrive in
        // onEdit.
        categoryAdapter = new CategoryAdapter(this);
        categories_recyclerView.setLayoutManager(horizontalLayoutManager);
        categories_recyclerView.setAdapter(categoryAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate and on every return to this screen. The loading
        // flag in SetData stops the loads from overlapping.
        SetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    // Cancels queued work under the same tag that is passed to DashboardApi.Get and logout.
    Repository.CancelQueue(TAG);
    }


    private final OnBackPressedCallback onBackPressedCallback =
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // Define what to do when the back button is pressed.
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        // With the drawer closed, back logs out instead of finishing the activity
                        // normally.
                        UserRepository.logout(TAG);
                    }
                }
            };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The sync item calls GetDashboardData directly, so it skips the loading check in SetData
        // and does not set the flag itself.
        if(item.getItemId() == R.id.action_sync)
            GetDashboardData();

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.nav_products)
            Repository.openActivity(ProductListActivity.class, true);
        else if (item.getItemId() == R.id.nav_orders)
            Repository.openActivity(OrderListActivity.class, true);
        else if (item.getItemId() == R.id.nav_dark_mode)
            Repository.switchNightMode();
        else if (item.getItemId() == R.id.nav_settings) {
        }
        else if (item.getItemId() == R.id.nav_logout)
            UserRepository.logout(TAG);

        // Returning true for every item, including the empty settings branch, tells the
        // NavigationView to show the item as selected.
        return true;
    }

    private void closeDrawer() {
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * The flag is set here and cleared at the end of SetDashboardData, or when no user is stored,
     * the network is missing or the dashboard call fails, so a later resume loads again.
     */
    private void SetData() {
        if (loading) {
            return;
        }
        loading = true;
        // Each call creates its own single-thread executor. User.read runs off the main thread,
        // and the result is posted back through a main-looper handler because views may only be
        // touched on the UI thread.
        ExecutorService execService = Executors.newSingleThreadExecutor();
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        execService.execute(() -> {

            user = User.read();
            mainThreadHandler.post(() -> {
                //UI Thread work here
                if (user != null) {
                    name_textview.setText(user.name);
                    // The network refresh starts only when a user is stored, and loading stays
                    // true until the rest of the chain clears it.
                    GetDashboardData();
                } else {
                    loading = false;
                }
            });
        });

    }

    private void GetDashboardData() {

        ExecutorService execService = Executors.newSingleThreadExecutor();
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        execService.execute(() -> {

            // Runs after the API call succeeds and continues the chain into the local reads.
            Runnable afterRunnableSuccess = this::SetDashboardData;
            // A failed API call only clears the loading flag here.
            Runnable runnableSuccess = () -> DashboardApi.Get(true, afterRunnableSuccess, () -> loading = false, TAG);

            // Used when Connectivity reports no network: no request is made, so the dialog is
            // hidden and the flag cleared here.
            Runnable runnableFailure = () -> {
                Repository.hideProgressDialog();
                loading = false;
            };

            // The API call runs only if the network is available; on failure the progress dialog
            // is hidden and the loading flag cleared.
            Connectivity.isNetworkAvailable(true, runnableSuccess, runnableFailure);


            // Posted as soon as the connectivity check has been launched, without waiting for the
            // API call to finish.
            mainThreadHandler.post(() -> {
                //UI Thread work here
                setResult(Activity.RESULT_OK);
            });
        });
    }

    private void SetDashboardData() {

        ExecutorService execService = Executors.newSingleThreadExecutor();
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        execService.execute(() -> {

            // Both reads run on the worker thread and only after a successful API call. Either may
            // yield null, and each null case is handled separately on the UI thread.
            customer = Customer.read();
            ArrayList<Category> categories = Category.readAll();

            mainThreadHandler.post(() -> {
                //UI Thread work here
                if (customer != null) {
                    SetCustomer();
                }

                // Clearing before setting means a null category list leaves the list empty rather
                // than showing the previous entries.
                categoryAdapter.clear();
                if(categories != null){
                categoryAdapter.set(categories);
                }

                // End of the success path: the progress dialog is hidden and the flag cleared so
                // the next resume can load again.
                Repository.hideProgressDialog();
                loading = false;
            });
        });
    }




    private void SetCustomer() {

        // Amounts are shown with an RD$ prefix and formatted by StringUtils.DecimalFormat.
        String credit_limit = "RD$" + StringUtils.DecimalFormat(customer.customer_credit_limited);
        String pending_balance = "RD$" + StringUtils.DecimalFormat(customer.customer_balance);
        // Available balance is the limit minus the balance, but only when closed_credit is 0, the
        // limit is positive and the difference is positive. For example, a limit of 5000 and a
        // balance of 1200 give RD$ followed by formatted 3800. A balance of 6000, or any non-zero
        // closed_credit, gives RD$0.00.
        String available_balance = customer.closed_credit == 0 && customer.customer_credit_limited > 0 && (customer.customer_credit_limited - customer.customer_balance) > 0 ? "RD$" + StringUtils.DecimalFormat(customer.customer_credit_limited - customer.customer_balance) : "RD$0.00";


        //SetViews
        customer_name_text.setText(customer.customer_name);
        address_text.setText(customer.customer_address);
        phone_text.setText(customer.customer_phone);

        // A day_id of 0 or less leaves visit_text as it was, either the layout's text or a value
        // from an earlier load.
        if(customer.day_id > 0){

            visit_text.setText(customer.visit_day_name);

        }

        credit_limit_text.setText(credit_limit);
        pending_balance_text.setText(pending_balance);
        available_balance_text.setText(available_balance);

    }

    private void SetMenu() {

    }

    @Override
    public void onEdit(int position, Category category) {
        // The name is trimmed before it is shown; a null classification_name would throw here.
        Toast.makeText(this, category.classification_name.trim(), Toast.LENGTH_SHORT).show();
    }
}
