/*
 * Shows one order whose id arrives as the "order_id" intent extra. GetDataFromApi runs a
 * connectivity check on a worker thread and, through OrderApi.GetById, hands GetDataFromDatabase
 * in as a callback, so the screen is filled from Order.read() rather than from the API reply
 * itself. GetDataFromDatabase reads on a second worker thread and posts SetOrder back to the main
 * looper, where the detail list and totals are rewritten. The sync menu item reruns the whole
 * chain, and the TAG given to each request is passed to Repository.CancelQueue in onDestroy.
 */
package com.example.adgselfservice.activities.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.BaseActivity;
import com.example.adgselfservice.adapters.OrderDetailAdapter;
import com.example.adgselfservice.api.OrderApi;
import com.example.adgselfservice.models.Order;
import com.example.adgselfservice.models.OrderDetail;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.utils.Connectivity;
import com.example.adgselfservice.utils.DateTimeUtils;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OrderActivity extends BaseActivity implements OrderDetailAdapter.ActionCallback {

    private final String TAG = "ORDER";

    private OrderDetailAdapter orderDetailAdapter;

    private LinearProgressIndicator progressBar;

    private TextView product_quantity_text;

    private TextView item_quantity_text;

    private TextView subtotal_text;

    private TextView discount_text;

    private TextView tax_text;

    private TextView total_text;

    private TextView order_id_text;

    private TextView order_type_text;

    private TextView order_date_text;

    /**
     * Id of the order to show; 0 when the intent has no "order_id" extra, and passed unchanged to
     * OrderApi.GetById.
     */
    private int order_id;

    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Back returns to OrderListActivity, the same target as the toolbar's navigation icon.
            Repository.openActivity(OrderListActivity.class, true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order);

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        order_id = getIntent().hasExtra("order_id") ? getIntent().getIntExtra("order_id", 0) : 0;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> Repository.openActivity(OrderListActivity.class, true));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        progressBar = findViewById(R.id.progressBar);

        product_quantity_text = findViewById(R.id.product_quantity_text);

        item_quantity_text = findViewById(R.id.item_quantity_text);

        subtotal_text = findViewById(R.id.subtotal_text);

        discount_text = findViewById(R.id.discount_text);

        tax_text = findViewById(R.id.tax_text);

        total_text = findViewById(R.id.total_text);

        order_id_text = findViewById(R.id.order_id_text);

        order_type_text = findViewById(R.id.order_type_text);

        order_date_text = findViewById(R.id.order_date_text);

        // The adapter starts empty; rows only arrive through SetOrder.
        orderDetailAdapter = new OrderDetailAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderDetailAdapter);

        // The bar stays hidden until GetDataFromDatabase runs, so it is visible only during the
        // local read.
        hideProgressBar();

        GetDataFromApi();
    }

    public void onEdit(OrderDetail orderDetail) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Repository.CancelQueue(TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_list, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        if (searchView != null) {
            search(searchView);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem.getItemId() == R.id.action_sync) {
            GetDataFromApi();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    private void search(@NonNull SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                orderDetailAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void GetDataFromApi() {

        // A new single-thread executor is made per call; shutdown right after execute lets the
        // queued task finish and then lets the thread end, so repeated syncs leave no idle
        // threads.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            Runnable fromDatabase = this::GetDataFromDatabase;

            // GetById gets GetDataFromDatabase as its callback; nothing here reads the response,
            // so the screen is filled only by that local read.
            Runnable fromApi = () -> OrderApi.GetById(true, order_id, fromDatabase, TAG);

            // The connectivity check receives fromApi and Repository::hideProgressDialog as its
            // callbacks; hideProgressDialog is also called at the end of GetDataFromDatabase.
            Connectivity.isNetworkAvailable(true, fromApi, Repository::hideProgressDialog);


            // setResult is posted as soon as isNetworkAvailable returns, not from the fetch
            // callbacks.
            handler.post(() -> setResult(RESULT_OK));
        });
        executor.shutdown();
    }

    private void GetDataFromDatabase() {
        // showProgressBar changes a view, so this method has to be entered on the main thread;
        // only the read moves to a worker.
        showProgressBar();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            // Order.read() is called with no argument, and its result, possibly null, goes
            // straight to SetOrder.
            Order order = Order.read();

            // View updates are posted to the main looper because Android views may only be changed
            // on the thread that created them.
            handler.post(() -> {
                SetOrder(order);

                Repository.hideProgressDialog();

                hideProgressBar();
            });
        });
        executor.shutdown();
    }

    private void SetOrder(Order order) {

        // Clearing first means a null order leaves the list empty while the text fields keep what
        // they showed before.
        orderDetailAdapter.clear();

        if (order != null) {

            orderDetailAdapter.set(order.details);

            // Product quantity is the number of detail lines; item quantity is
            // order.getItemsCount() formatted by DecimalWithoutZeros.
            product_quantity_text.setText(String.valueOf(order.details.size()));
            item_quantity_text.setText(StringUtils.DecimalWithoutZeros(order.getItemsCount()));

            // Only the total carries the "RD$ " prefix; the type name is wrapped in parentheses,
            // so a name of Pickup shows as "(Pickup)".
            String total = "RD$ " + StringUtils.DecimalFormat(order.order_amount);
            String type = "(" + order.order_type_name + ")";

            subtotal_text.setText(StringUtils.DecimalFormat(order.order_gross_amount));
            discount_text.setText(StringUtils.DecimalFormat(order.order_discount_amount));
            tax_text.setText(StringUtils.DecimalFormat(order.order_tax_amount));
            total_text.setText(total);

            order_id_text.setText(String.valueOf(order.order_id));
            order_type_text.setText(type);
            order_date_text.setText(DateTimeUtils.toPrettyDate(order.order_date));
        }
    }
}
