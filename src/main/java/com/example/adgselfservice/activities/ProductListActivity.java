/*
 * Paged product list backed by a local product store and a network API. On create it fetches the
 * product count; if the count is positive it downloads products and then reads one page from the
 * local store at ProductRepository's offset and limit. The adapter's load-more callback repeats
 * the download and page read while the offset is below the count. Offset and count are kept in
 * static ProductRepository state, and an offset of 0 means the adapter is refilled from scratch.
 * The search view filters the adapter's contents, and both back and the toolbar icon open
 * DashActivity.
 */
package com.example.adgselfservice.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.adapters.ProductAdapterOld;
import com.example.adgselfservice.api.ProductApi;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.ProductRepository;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.utils.Connectivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProductListActivity extends BaseActivity implements ProductAdapterOld.ActionCallback {

    private ProductAdapterOld productAdapter;
    private LinearProgressIndicator progressBar;
    private final String TAG = "PRODUCT_LIST";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar's navigation icon does the same as the back callback below.
        toolbar.setNavigationOnClickListener(view -> Repository.openActivity(DashActivity.class, true));


        RecyclerView recyclerView =  findViewById(R.id.recyclerView);
        progressBar =  findViewById(R.id.progressBar);
        // LoadMoreItems is handed to the adapter as its load-more callback; the adapter decides
        // when to call it.
        productAdapter = new ProductAdapterOld(this, this::LoadMoreItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(productAdapter);


        // Starts hidden; GetDataFromDatabase shows it only while a page is being read.
        hideProgressBar();
        GetProductQuantityFromApi();

    }

    @Override
    public void onEdit(Product product) {
        FancyToast.makeText(this, product.product_name, FancyToast.LENGTH_SHORT, FancyToast.INFO, false).show();
    }


    private final OnBackPressedCallback onBackPressedCallback =
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    Repository.openActivity(DashActivity.class, true);
                }
            };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued work under the tag passed to ProductApi.GetCount and ProductApi.Get.
        Repository.CancelQueue(TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_product_list, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // getActionView can return null when the menu item has no action view, and then search is
        // not wired up.
        if (searchView != null) {
            search(searchView);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sync)
            GetProductQuantityFromApi();

        return super.onOptionsItemSelected(item);

    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on each text change, including an empty string when the query is
                // cleared.
                productAdapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the list does not
        // shift when it appears.
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void GetProductQuantityFromApi() {

        // The connectivity check runs on a worker thread. shutdown below lets this one submitted
        // task finish and then ends the thread.
        ExecutorService execService = Executors.newSingleThreadExecutor();
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        execService.execute(() -> {

            Runnable afterRunnableSuccess = () -> {
                Repository.hideProgressDialog();

                // The count is read from ProductRepository after GetCount succeeds. A count of 0
                // skips the product download and leaves the list untouched.
                if(ProductRepository.getCount() > 0)
                GetDataFromApi();
            };

            Runnable runnableSuccess = () -> ProductApi.GetCount(true, afterRunnableSuccess, TAG);

            // Without a network only the dialog is hidden, and no count request is made.
            Runnable runnableFailure = Repository::hideProgressDialog;


            Connectivity.isNetworkAvailable(true, runnableSuccess, runnableFailure);

            mainThreadHandler.post(() -> {
                //UI Thread work here
                setResult(Activity.RESULT_OK);
            });
        });
        execService.shutdown();
    }

    private void GetDataFromApi() {

        ExecutorService execService = Executors.newSingleThreadExecutor();
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        execService.execute(() -> {

            Runnable afterRunnableSuccess = () -> {
                Repository.hideProgressDialog();
                GetDataFromDatabase();
            };

            // The second argument is the runnable that continues to the local page read once
            // ProductApi.Get succeeds.
            Runnable runnableSuccess = () -> ProductApi.Get(true, afterRunnableSuccess, TAG);

            Runnable runnableFailure = Repository::hideProgressDialog;


            Connectivity.isNetworkAvailable(true, runnableSuccess, runnableFailure);

            mainThreadHandler.post(() -> {
                //UI Thread work here
                setResult(Activity.RESULT_OK);
            });
        });
        execService.shutdown();
    }

    private void GetDataFromDatabase()
    {
        // Called on the main thread, since the progress bar is shown before the worker starts.
        showProgressBar();
        ExecutorService execService = Executors.newSingleThreadExecutor();
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        execService.execute(() -> {
            // Reads one page starting at the current offset. The offset is read again on the UI
            // thread below, so it must not change in between.
            ArrayList<Product> products = Product.read(ProductRepository.getOffset(), ProductRepository.getLimit());

            mainThreadHandler.post(() -> {
                //UI Thread work here

                if (ProductRepository.getOffset() == 0)
                    productAdapter.clear();

                // The offset moves forward by one limit per page. With a limit of 20, it goes 0,
                // 20, 40, and LoadMoreItems compares that value with the count.
                ProductRepository.setOffset(ProductRepository.getOffset() + ProductRepository.getLimit());

                productAdapter.add(products);
                hideProgressBar();

                // Visibility depends on the page just read, not on the adapter's total, so an
                // empty later page also shows the empty layout.
                findViewById(R.id.empty_layout).setVisibility(products.size() > 0? View.GONE:View.VISIBLE);
            });
        });
        execService.shutdown();
    }

    private void LoadMoreItems() {
        // While the offset is below the count, another API download and page read run; once it
        // reaches the count, a warning toast tells the user there are no more products.
        if(ProductRepository.getOffset() < ProductRepository.getCount())
            GetDataFromApi();
        else
            FancyToast.makeText(this, "No hay mas productos para mostrar", FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show();

    }

}
