/*
 * Lists product categories and products for searching, with text search, barcode scan, category
 * filter and paged loading. The view model relays repository LiveData into two adapters, and
 * toolbar sync, search, category taps and scrolling call repository fetches that update that data.
 * The field isLoading is shared by sync and paging so only one of those runs at a time, and every
 * request carries the same tag so that destroying the view cancels them together.
 */
package com.example.adgselfservice.activities.dashboard.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.adapters.CategoryAdapter;
import com.example.adgselfservice.adapters.ProductAdapter;
import com.example.adgselfservice.databinding.FragmentSearchBinding;
import com.example.adgselfservice.models.Category;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.CategoryRepository;
import com.example.adgselfservice.repositories.ProductRepository;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.utils.BarcodeScanner;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.shashank.sony.fancytoastlib.FancyToast;

public class SearchFragment extends Fragment implements CategoryAdapter.ActionCallback, ProductAdapter.ActionCallback {

    private final String TAG = "SEARCH";

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, where it is cleared.
     */
    private FragmentSearchBinding binding;
    private SearchViewModel viewModel;
    private CategoryAdapter categoryAdapter;
    private ProductAdapter productAdapter;
    private CircularProgressIndicator circularProgressIndicator;
    private LinearProgressIndicator linearProgressIndicator;
    /**
     * Shared guard for full sync and next-page loads; each success or failure callback sets it
     * back to false.
     */
    private boolean isLoading = false;
    private BarcodeScanner barcodeScanner;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        binding = FragmentSearchBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        circularProgressIndicator = binding.circularProgressIndicator;
        linearProgressIndicator = binding.linearProgressIndicator;
        hideCircularProgressIndicator();

        // Content stays hidden until the first product list arrives from the view model.
        binding.contentLayout.setVisibility(View.GONE);
        binding.toolbar.setOnMenuItemClickListener(menuItem -> {
            if(menuItem.getItemId() == R.id.action_sync) {
                if(!isLoading) {
                    // Failure path for either step of the chain, so the indicator and guard are
                    // reset whichever request fails.
                    Runnable runnableNegative = () -> {
                        hideLinearProgressIndicator();
                        isLoading = false;
                    };
                    isLoading = true;
                    showLinearProgressIndicator();
                    // Categories are fetched first and products only after they succeed, so a
                    // category failure skips the product request.
                    CategoryRepository.GetCategoriesFromApi(false, () -> ProductRepository.GetProductQuantityFromApi(false, () -> {
                        hideLinearProgressIndicator();
                        isLoading = false;
                    }, runnableNegative, TAG, 0), runnableNegative, TAG);
                }
            }
            return true;
        });
        // The lambda reads barcodeScanner when clicked, by which time the next statement has
        // assigned it.
        binding.scannerBtn.setOnClickListener(view -> barcodeScanner.scan(this::ScanCode));

        barcodeScanner = new BarcodeScanner(getActivity());
        
        SetSearchView();
        SetCategories();
        SetProducts();

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the same category-then-product chain as the toolbar sync action once the view
        // exists.
        Sync();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Uses the same tag as every request started here, so fetches still in flight are tied to
        // this view's life.
        Repository.CancelQueue(TAG);
    }

    private void showLinearProgressIndicator() {
        if (linearProgressIndicator != null) {
            linearProgressIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void hideLinearProgressIndicator() {
        if (linearProgressIndicator != null) {
            linearProgressIndicator.setVisibility(View.GONE);
        }
    }
    
    private void showCircularProgressIndicator() {
        if (circularProgressIndicator != null) {
            circularProgressIndicator.setVisibility(View.VISIBLE);
        }
    }
    
    private void hideCircularProgressIndicator() {
        if (circularProgressIndicator != null) {
            circularProgressIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEdit(int position, Category item) {
        if(item.is_selected){
            item.is_selected = false;
            categoryAdapter.notifyItemChanged(position);
        }else{
            if(CategoryRepository.getSelectedCategory() != null){
                categoryAdapter.unselectCategories();
                // A full refresh is needed because the previously selected row's position is not
                // known here.
                categoryAdapter.notifyDataSetChanged();
            }
            item.is_selected = true;
            categoryAdapter.notifyItemChanged(position);
        }
        CategoryRepository.setSelectedCategory(item.is_selected ? item : null);
        categoryAdapter.setSelectedPosition(item.is_selected ? position : RecyclerView.NO_POSITION);

        //Get the products of the selected category and show the progress dialog
        ProductRepository.GetProductQuantityFromApi(true, () -> {}, Repository::hideProgressDialog, TAG, 0);
    }

    @Override
    public void onEdit(Product item) {
        ProductRepository.goToCartItem(item);
    }

    /**
     * Skipped while a sync or page load is running, so a second tap or call never overlaps.
     */
    private void Sync() {
        if (!isLoading) {
            Runnable runnableNegative = () -> {
                hideLinearProgressIndicator();
                isLoading = false;
            };
            isLoading = true;
            CategoryRepository.GetCategoriesFromApi(false, () ->
                    ProductRepository.GetProductQuantityFromApi(false, () -> {
                        hideLinearProgressIndicator();
                        isLoading = false;
                    }, runnableNegative, TAG, 0)
                    , runnableNegative, TAG);
        }
    }

    private void SetCategories() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView categories_recyclerView = binding.categoriesLayout.categoriesRecyclerView;
        categoryAdapter = new CategoryAdapter(this);
        categories_recyclerView.setLayoutManager(layoutManager);
        categories_recyclerView.setAdapter(categoryAdapter);
        // Observing with the view lifecycle stops updates once the view is destroyed but the
        // fragment remains.
        viewModel.getCategories().observe(getViewLifecycleOwner(), categoryAdapter::set);
    }

    private void SetProducts(){
        RecyclerView products_recyclerView = binding.productsRecyclerView;
        productAdapter = new ProductAdapter(this, TAG, null);
        products_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        products_recyclerView.setAdapter(productAdapter);
        viewModel.getProducts().observe(getViewLifecycleOwner(), products -> {
            productAdapter.set(products);
            binding.contentLayout.setVisibility(View.VISIBLE);
        });
        products_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The guard keeps continuous scroll events from starting a new page request while
                // one is in flight.
                if (!isLoading) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Loads more when the last row is fully visible; with 20 items that is
                    // position 19.
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == productAdapter.getItemCount() - 1) {
                        LoadMoreItems();
                    }
                }
            }
        });
    }

    private void SetSearchView() {
        binding.searchView.setIconifiedByDefault(false);
        binding.searchView.setSubmitButtonEnabled(true);
        // Restores the last search from the repository without submitting, since the criteria are
        // already stored there.
        binding.searchView.setQuery(ProductRepository.product_search_criteria, false);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The criteria live in a shared repository field, so the fetch below and later
                // page loads use the uppercased text.
                ProductRepository.product_search_criteria = query.toUpperCase();
                ProductRepository.GetProductQuantityFromApi(true, () -> {}, () -> {}, TAG, 0);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                ProductRepository.product_search_criteria = newText.toUpperCase();
                // Typing only stores the text; the list reloads on submit or when the box is
                // cleared, which restores the unfiltered list.
                if(newText.isEmpty()){
                    ProductRepository.GetProductQuantityFromApi(true, () -> {}, () -> {}, TAG, 0);
                }
                return true;
            }
        });
    }

    private void LoadMoreItems() {
        Runnable runnableNegative = () -> {
            isLoading = false;
            hideCircularProgressIndicator();
        };
        // Offset below count means more rows remain; with offset 20 and count 45 a page is
        // fetched, with offset 45 and count 45 the warning toast shows instead.
        if(ProductRepository.getOffset() < ProductRepository.getCount()){
            isLoading = true;
            showCircularProgressIndicator();
            ProductRepository.GetProductsFromApi(false, () -> {
                isLoading = false;
                hideCircularProgressIndicator();
            }, runnableNegative, TAG, 0);
        }else{
            FancyToast.makeText(getContext(), "No hay mas productos para mostrar", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
            isLoading = false;
            hideCircularProgressIndicator();
        }
    }

    private void ScanCode() {
        if (barcodeScanner != null) {
            // Submitting the query runs onQueryTextSubmit, so a scanned code is searched just like
            // typed text.
            binding.searchView.setQuery(barcodeScanner.GetBarcode(), true);
        }
    }
}
