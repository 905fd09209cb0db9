/*
 * Lists orders from the LiveData returned by OrderRepository.getOrders(); SetOrders binds it to an
 * OrderAdapter, and the requests made here never touch the adapter, so new rows arrive only
 * through that observer. Sync asks for the order quantity on create and from the sync menu item,
 * and scrolling to the last row calls LoadMoreItems for the next page while OrderRepository's
 * offset is below its count. One isLoading flag guards both paths, so a running sync blocks paging
 * and the reverse. Tapping an order opens OrderActivity, and both back and the toolbar icon go to
 * the profile.
 */
package com.example.adgselfservice.activities.order;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.BaseActivity;
import com.example.adgselfservice.adapters.OrderAdapter;
import com.example.adgselfservice.models.Order;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.OrderRepository;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.shashank.sony.fancytoastlib.FancyToast;

public class OrderListActivity extends BaseActivity implements OrderAdapter.ActionCallback {

    /**
     * Passed with each request from this screen and to Repository.CancelQueue in onDestroy.
     */
    private final String TAG = "ORDER_LIST";

    private OrderAdapter orderAdapter;

    private CircularProgressIndicator circularProgressIndicator;

    private LinearProgressIndicator linearProgressIndicator;

    /**
     * Set before a sync or page request and cleared by both its callbacks; while true, Sync
     * returns at once and scrolling does not page.
     */
    private boolean isLoading = false;

    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            DashboardRepository.goToProfile();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_list);

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> DashboardRepository.goToProfile());

        linearProgressIndicator = findViewById(R.id.linearProgressIndicator);

        circularProgressIndicator = findViewById(R.id.circularProgressIndicator);

        hideProgressBar();

        // The circular indicator belongs to paging and the linear one to Sync, so both start
        // hidden.
        hideCircularProgressIndicator();

        SetOrders();

        // The startup sync goes through Sync, so it shows the linear bar and sets isLoading, which
        // blocks scroll paging until it finishes.
        Sync();
    }

    public void onEdit(Order order) {

        Bundle bundle = new Bundle();

        // OrderActivity reads this id back from the "order_id" extra.
        bundle.putInt("order_id", order.order_id);

        Repository.openActivity(OrderActivity.class, true, bundle);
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
            Sync();
        }

        // The sync branch falls through, so the superclass result is returned for every item.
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
                // Filtering runs on every keystroke; submit returns false so SearchView handles it
                // by default.
                orderAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    private void showProgressBar() {
        linearProgressIndicator.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        linearProgressIndicator.setVisibility(View.INVISIBLE);
    }

    private void showCircularProgressIndicator() {
        if (circularProgressIndicator != null) circularProgressIndicator.setVisibility(View.VISIBLE);
    }

    private void hideCircularProgressIndicator() {
        if (circularProgressIndicator != null) circularProgressIndicator.setVisibility(View.GONE);
    }

    private void Sync() {
        // A second sync while one is pending, from the menu or onCreate, is ignored.
        if (isLoading) return;

        Runnable runnableNegative = () -> {
            hideProgressBar();
            isLoading = false;
        };

        isLoading = true;

        showProgressBar();

        // Success and failure both hide the bar and clear isLoading, so either outcome re-enables
        // Sync and paging.
        OrderRepository.GetOrderQuantityFromApi(false, () -> {
            hideProgressBar();
            isLoading = false;
        }, runnableNegative, TAG);
    }

    private void SetOrders() {

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        orderAdapter = new OrderAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(orderAdapter);

        // Tied to this activity's lifecycle, so it is removed when the activity is destroyed.
        OrderRepository.getOrders().observe(this, orders -> orderAdapter.set(orders));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!isLoading) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The last row must be fully visible: with 15 orders, position 14. With an
                    // empty adapter both sides are -1 (NO_POSITION and 0 - 1), so the condition is
                    // met too.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == orderAdapter.getItemCount() - 1) {
                        LoadMoreItems();
                    }
                }
            }
        });
    }

    private void LoadMoreItems() {
        Runnable runnableNegative = () -> {
            isLoading = false;
            hideCircularProgressIndicator();
        };

        // Offset 10 with count 30 fetches another page; offset 30 with count 30 shows the warning
        // toast instead.
        if (OrderRepository.getOffset() < OrderRepository.getCount()) {
            isLoading = true;
            showCircularProgressIndicator();

            OrderRepository.GetOrdersFromApi(false, () -> {
                isLoading = false;
                hideCircularProgressIndicator();
            }, runnableNegative, TAG);
        } else {
            // After the toast isLoading and the indicator are reset, so it shows again each time a
            // scroll event reaches the end.
            FancyToast.makeText(getApplicationContext(), "No hay mas pedidos para mostrar", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
            isLoading = false;
            hideCircularProgressIndicator();
        }
    }
}
