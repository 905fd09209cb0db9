/*
 * Shows the deal list: setDeals binds a DealAdapter to the LiveData from
 * DealRepository.getDeals(), and the requests made here never touch the adapter, so new rows reach
 * it only through that observer. onCreate asks once for the deal quantity, and the sync menu item
 * repeats that request with a progress bar. Scrolling to the last row calls LoadMoreItems, which
 * fetches another page while DealRepository's offset is below its count. One isLoading flag is
 * shared by the sync and paging paths, so while either request runs the other is skipped, and
 * every request carries TAG, which onDestroy hands to Repository.CancelQueue.
 */
package com.example.adgselfservice.activities.deal;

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
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.adapters.DealAdapter;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.DealRepository;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.shashank.sony.fancytoastlib.FancyToast;

public class DealListActivity extends BaseActivity implements DealAdapter.ActionCallback {
    /**
     * Passed with each request from this screen and to Repository.CancelQueue in onDestroy.
     */
    private final String TAG = "DEAL_LIST";
    private DealAdapter dealAdapter;
    private LinearProgressIndicator progressBar;
    private CircularProgressIndicator circularProgressIndicator;
    /**
     * Set before a sync or page request and cleared in both its success and failure callbacks, so
     * a failed request does not leave syncing or paging blocked.
     */
    private boolean isLoading = false;
    /**
     * Back goes to DashActivity through Repository.openActivity, the same target as the toolbar's
     * navigation icon.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Repository.openActivity(DashActivity.class, true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deal_list);

        // Registered with this activity as lifecycle owner, so the callback is only active while
        // the activity is started and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> Repository.openActivity(DashActivity.class, true));

        progressBar = findViewById(R.id.progressBar);

        circularProgressIndicator = findViewById(R.id.circularProgressIndicator);

        // The circular indicator belongs to paging and stays hidden until LoadMoreItems shows it.
        hideCircularProgressIndicator();

        setDeals();

        // The linear bar belongs to the sync menu item and starts invisible.
        hideProgressBar();

        // This startup request neither shows the bar nor sets isLoading, and both its callbacks
        // are empty, so scroll paging is not blocked while it runs.
        DealRepository.GetDealQuantityFromApi(false, () -> {}, () -> {}, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Repository.CancelQueue(TAG);
    }

    private void setDeals(){
        dealAdapter = new DealAdapter(this, true);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager (this));
        recyclerView.setAdapter(dealAdapter);

        // Tied to this activity's lifecycle, so the observer is removed when it is destroyed.
        DealRepository.getDeals().observe(this, deals -> dealAdapter.set(deals));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Skipping while isLoading is set keeps the many onScrolled calls of one fling
                // from starting several page requests.
                if (!isLoading) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Paging starts only when the final row is fully visible: with 20 rows,
                    // position 19 must be completely on screen. With an empty adapter the position
                    // is RecyclerView.NO_POSITION (-1), which also equals 0 - 1, so the condition
                    // holds then too.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == dealAdapter.getItemCount() - 1) {
                        LoadMoreItems();
                    }
                }
            }
        });
    }

    /**
     * Opens DealActivity with the tapped deal's deal_id under the "deal_id" key.
     */
    public void onEdit(Deal deal) {
        Bundle bundle = new Bundle();
        bundle.putInt("deal_id", deal.deal_id);
        Repository.openActivity(DealActivity.class, true, bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_deal_list, menu);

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
            // While a request is pending the sync item is consumed without starting another one.
            if (isLoading) return true;

            Runnable runnableNegative = () -> {
                hideProgressBar();
                isLoading = false;
            };

            isLoading = true;
            showProgressBar();

            // Success and failure both hide the bar and clear isLoading, so either outcome
            // re-enables syncing and paging.
            DealRepository.GetDealQuantityFromApi(false, () -> {
                hideProgressBar();
                isLoading = false;
            }, runnableNegative, TAG);
        } else if (menuItem.getItemId() == R.id.action_cart) {
            DashboardRepository.goToCart();
        }

        // The sync and cart branches fall through here, so the superclass result is returned for
        // every item.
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
                // Each keystroke refilters the adapter; returning true marks the change handled,
                // while submit returns false so SearchView keeps its default submit behavior.
                dealAdapter.getFilter().filter(newText);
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

    private void showCircularProgressIndicator() {
        if (circularProgressIndicator != null) circularProgressIndicator.setVisibility(View.VISIBLE);
    }

    private void hideCircularProgressIndicator() {
        if (circularProgressIndicator != null) circularProgressIndicator.setVisibility(View.GONE);
    }

    private void LoadMoreItems() {
        Runnable runnableNegative = () -> {
            isLoading = false;
            hideCircularProgressIndicator();
        };

        // Offset 20 with count 45 fetches another page; offset 45 with count 45 goes to the else
        // branch instead.
        if (DealRepository.getOffset() < DealRepository.getCount()) {
            isLoading = true;
            showCircularProgressIndicator();

            DealRepository.GetDealsFromApi(false, () -> {
                isLoading = false;
                hideCircularProgressIndicator();
            }, runnableNegative, TAG);
        } else {
            // With nothing left a warning toast is shown, and isLoading and the indicator are
            // reset, so the toast appears again each time a scroll event reaches the end.
            FancyToast.makeText(getApplicationContext(), "No hay mas ofertas para mostrar", FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show();
            isLoading = false;
            hideCircularProgressIndicator();
        }
    }
}
