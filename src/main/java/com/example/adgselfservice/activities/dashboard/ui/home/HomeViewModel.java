package com.example.adgselfservice.activities.dashboard.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.UserRepository;

import java.util.ArrayList;

/**
 * Mirrors the repository LiveData into per-screen LiveData that the fragment can observe with its
 * view lifecycle.
 */
public class HomeViewModel extends ViewModel {

    private final MutableLiveData<Customer> mCustomer;
    private final MutableLiveData<ArrayList<Deal>> mDeals;
    private final MutableLiveData<ArrayList<Product>> mFavorites;
    private final MutableLiveData<ArrayList<Product>> mRecent_purchases;
    private final MutableLiveData<ArrayList<Product>> mSuggestions;
    private final Observer<Customer> customerObserver;
    private final Observer<ArrayList<Deal>> dealsObserver;
    private final Observer<ArrayList<Product>> favoritesObserver;
    private final Observer<ArrayList<Product>> recentPurchasesObserver;
    private final Observer<ArrayList<Product>> suggestionsObserver;

    public HomeViewModel() {
        mCustomer = new MutableLiveData<>();
        // The repository LiveData keeps these observers, and this view model along with them,
        // until onCleared removes them.
        customerObserver = mCustomer::setValue;
        UserRepository.getCustomer().observeForever(customerObserver);
        mDeals = new MutableLiveData<>();
        // setValue must run on the main thread. This relies on the repository emitting on the main
        // thread.
        dealsObserver = mDeals::setValue;
        DashboardRepository.getDeals().observeForever(dealsObserver);
        mFavorites = new MutableLiveData<>();
        favoritesObserver = mFavorites::setValue;
        DashboardRepository.getFavorites().observeForever(favoritesObserver);
        mRecent_purchases = new MutableLiveData<>();
        recentPurchasesObserver = mRecent_purchases::setValue;
        DashboardRepository.getRecent_purchases().observeForever(recentPurchasesObserver);
        mSuggestions = new MutableLiveData<>();
        suggestionsObserver = mSuggestions::setValue;
        DashboardRepository.getSuggestions().observeForever(suggestionsObserver);
    }

    @Override
    protected void onCleared() {
        UserRepository.getCustomer().removeObserver(customerObserver);
        DashboardRepository.getDeals().removeObserver(dealsObserver);
        DashboardRepository.getFavorites().removeObserver(favoritesObserver);
        DashboardRepository.getRecent_purchases().removeObserver(recentPurchasesObserver);
        DashboardRepository.getSuggestions().removeObserver(suggestionsObserver);
    }
    public LiveData<Customer> getCustomer() {
        return mCustomer;
    }
    public LiveData<ArrayList<Deal>> getDeals() {
        return mDeals;
    }
    public LiveData<ArrayList<Product>> getFavorites(){
        return mFavorites;
    }
    public LiveData<ArrayList<Product>> getRecent_purchases(){
        return mRecent_purchases;
    }
    public LiveData<ArrayList<Product>> getSuggestions(){
        return mSuggestions;
    }
}
