/*
 * Shows a scrollable product list that follows the repository's product data and loads another
 * page when the last row becomes fully visible. onCreate sets up back and toolbar navigation to
 * DashActivity, then the adapter and its observer, then the scroll listener, then requests product
 * quantities. Typing in the search view filters the adapter's list. The isLoading flag, shared by
 * the scroll listener and LoadMoreItems, stops a second page load from starting while one is still
 * running. Requests are tagged with TAG so that onDestroy can cancel them.
 */
package com.example.adgselfservice.activities;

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
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.adapters.ProductAdapterOld2;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.ProductRepository;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.shashank.sony.fancytoastlib.FancyToast;

public class ProductListNewActivity extends BaseActivity implements ProductAdapterOld2.ActionCallback {
    /**
     * Tag attached to every request from this screen, so that Repository.CancelQueue in onDestroy
     * can cancel them as a group.
     */
    private final String TAG = "PRODUCT_LIST_NEW";

    private RecyclerView recyclerView;
    private LinearProgressIndicator progressBar;

    private ProductAdapterOld2 productAdapter;

    /**
     * Set true when a page load starts and cleared by either callback of that load. While it is
     * true, further onScrolled events at the bottom of the list start nothing.
     */
    boolean isLoading = false;
    /**
     * Enabled from construction, so a back press opens DashActivity instead of doing the default
     * back behaviour.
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
        setContentView(R.layout.activity_product_list);

        // Passing this activity as the lifecycle owner ties the callback to the screen's
        // lifecycle.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon leads to the same place as the back press.
        toolbar.setNavigationOnClickListener(view -> Repository.openActivity(DashActivity.class, true));

        progressBar = findViewById(R.id.progressBar);

        // SetProducts must run before initScrollListener, because the listener is added to the
        // recyclerView field that SetProducts assigns.
        SetProducts();
        initScrollListener();

        hideProgressBar();
        // Starts a quantity request with empty success and failure callbacks, so no view waits on
        // its result.
        ProductRepository.GetProductQuantityFromApi(false, ()->{}, ()->{}, TAG, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged TAG, so its callbacks do not run after the adapter and
        // views are gone.
        Repository.CancelQueue(TAG);
    }

    private void SetProducts() {
        recyclerView = findViewById(R.id.recyclerView);

        // The activity passes itself as the adapter's ActionCallback, which is how onEdit gets
        // called.
        productAdapter = new ProductAdapterOld2(this);

        // This must stay a LinearLayoutManager, because onScrolled casts the layout manager to
        // that type.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(productAdapter);

        // Tied to this activity's lifecycle, so the observer is removed when the screen is destroyed.
        ProductRepository.getProducts().observe(this, products -> productAdapter.set(products));
    }

    @Override
    public void onEdit(Product product) {
        // Called by the adapter through ActionCallback. It only shows the product's name in a
        // short info toast.
        FancyToast.makeText(this, product.product_name, FancyToast.LENGTH_SHORT, FancyToast.INFO, false).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_list,menu);

        // The search item may have no action view, which is why the result is null-checked before
        // the listener is attached.
        SearchView searchView = (SearchView)menu.findItem(R.id.search).getActionView();
        if(searchView != null){
            search(searchView);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_sync){
            ProductRepository.GetProductQuantityFromApi(false, ()->{}, ()->{}, TAG, 0);
        }
        // The sync item is not consumed here, so super still receives every item, including sync.
        return super.onOptionsItemSelected(item);
    }

    private void search(SearchView searchView){
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returns false and leaves submit handling to the SearchView, because filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs the adapter's Filter on every keystroke. Android's Filter does its work
                // asynchronously and publishes the result to the list.
                productAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the next page only while the repository offset is below the total count. For example,
     * offset 20 with count 45 starts a load, while offset 45 with count 45 shows the "no more
     * products" warning.
     */
    private void LoadMoreItems(){
        if(ProductRepository.getOffset() < ProductRepository.getCount())
        {
            isLoading = true;
            // A null entry is added at the end as a placeholder row while the page is being
            // fetched.
            productAdapter.add(null);
            ProductRepository.GetProductsFromApi(false, ()->{
                // On success, the last position is removed, which is where the null placeholder
                // was appended.
                productAdapter.remove(productAdapter.getItemCount()-1);
                isLoading = false;
            }, ()->{isLoading = false;}, TAG, 0);
        }
        else {
            FancyToast.makeText(this, "No hay mas productos para mostrar", FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show();
            isLoading = false;
        }
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Starts a load when the last fully visible position is the last index. For
                // example, with 20 items, seeing position 19 completely triggers LoadMoreItems,
                // unless isLoading is already true.
                if (!isLoading && linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == productAdapter.getItemCount() - 1)
                {
                    LoadMoreItems();
                }
            }
        });
    }
}
