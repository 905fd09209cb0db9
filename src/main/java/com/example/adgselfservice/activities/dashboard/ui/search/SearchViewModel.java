/*
 * Relays the category and product lists held by the two repositories to the search screen as
 * read-only LiveData. Each MediatorLiveData copies its repository source value on every change, so
 * the fragment never observes repository data directly.
 */
package com.example.adgselfservice.activities.dashboard.ui.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Category;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.CategoryRepository;
import com.example.adgselfservice.repositories.ProductRepository;

import java.util.ArrayList;

public class SearchViewModel extends ViewModel {

    private final MediatorLiveData<ArrayList<Category>> mCategories;
    private final MediatorLiveData<ArrayList<Product>> mProducts;

    public SearchViewModel() {
        mCategories = new MediatorLiveData<>();
        // These relays follow the repository's LiveData only while the screen observes them.
        mCategories.addSource(CategoryRepository.getCategories(), mCategories::setValue);

        mProducts = new MediatorLiveData<>();
        // Same relay pattern as categories; source updates are delivered on the main thread.
        mProducts.addSource(ProductRepository.getProducts(), mProducts::setValue);
    }

    public LiveData<ArrayList<Category>> getCategories() {
        return mCategories;
    }

    /**
     * Returned as LiveData so observers can read but not set the list.
     */
    public LiveData<ArrayList<Product>> getProducts() {
        return mProducts;
    }
}
