package com.example.adgselfservice.activities.dashboard.ui.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Category;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.CategoryRepository;
import com.example.adgselfservice.repositories.ProductRepository;

import java.util.ArrayList;

/**
 * Relays the repository-wide category and product LiveData to the screen.
 */
public class SearchViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<Category>> mCategories;
    private final MutableLiveData<ArrayList<Product>> mProducts;

    public SearchViewModel() {
        mCategories = new MutableLiveData<>();
        // observeForever is never removed here, so these relays stay registered on the
        // repository's LiveData beyond this ViewModel.
        CategoryRepository.getCategories().observeForever(mCategories::setValue);

        mProducts = new MutableLiveData<>();
        ProductRepository.getProducts().observeForever(mProducts::setValue);
    }

    public LiveData<ArrayList<Category>> getCategories() {
        return mCategories;
    }

    public LiveData<ArrayList<Product>> getProducts() {
        return mProducts;
    }
}
