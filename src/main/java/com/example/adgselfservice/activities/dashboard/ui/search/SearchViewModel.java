package com.example.adgselfservice.activities.dashboard.ui.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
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
    private final Observer<ArrayList<Category>> categoriesObserver;
    private final Observer<ArrayList<Product>> productsObserver;

    public SearchViewModel() {
        mCategories = new MutableLiveData<>();
        // These relays stay registered on the repository's LiveData until this ViewModel is
        // cleared.
        categoriesObserver = mCategories::setValue;
        CategoryRepository.getCategories().observeForever(categoriesObserver);

        mProducts = new MutableLiveData<>();
        productsObserver = mProducts::setValue;
        ProductRepository.getProducts().observeForever(productsObserver);
    }

    @Override
    protected void onCleared() {
        CategoryRepository.getCategories().removeObserver(categoriesObserver);
        ProductRepository.getProducts().removeObserver(productsObserver);
    }

    public LiveData<ArrayList<Category>> getCategories() {
        return mCategories;
    }

    public LiveData<ArrayList<Product>> getProducts() {
        return mProducts;
    }
}
