/*
 * Home screen view model that re-publishes five repository streams through MediatorLiveData it
 * owns: the customer from UserRepository, plus deals, favorites, recent purchases and suggestions
 * from DashboardRepository. Sources are attached once in the constructor, and each value a source
 * emits is passed unchanged to the matching mediator through setValue.
 */
package com.example.adgselfservice.activities.dashboard.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.UserRepository;

import java.util.ArrayList;

public class HomeViewModel extends ViewModel {

    private final MediatorLiveData<Customer> mCustomer;
    private final MediatorLiveData<ArrayList<Deal>> mDeals;
    private final MediatorLiveData<ArrayList<Product>> mFavorites;
    private final MediatorLiveData<ArrayList<Product>> mRecent_purchases;
    private final MediatorLiveData<ArrayList<Product>> mSuggestions;

    public HomeViewModel() {
        mCustomer = new MediatorLiveData<>();
        // Each mediator follows its repository LiveData only while the fragment observes it, so
        // the repositories keep no observer of a screen that is gone.
        mCustomer.addSource(UserRepository.getCustomer(), mCustomer::setValue);
        mDeals = new MediatorLiveData<>();
        mDeals.addSource(DashboardRepository.getDeals(), mDeals::setValue);
        mFavorites = new MediatorLiveData<>();
        mFavorites.addSource(DashboardRepository.getFavorites(), mFavorites::setValue);
        mRecent_purchases = new MediatorLiveData<>();
        mRecent_purchases.addSource(DashboardRepository.getRecent_purchases(), mRecent_purchases::setValue);
        mSuggestions = new MediatorLiveData<>();
        mSuggestions.addSource(DashboardRepository.getSuggestions(), mSuggestions::setValue);
    }
    /**
     * The getters return the mediators typed as plain LiveData, so HomeFragment can observe them
     * but not set values; new values come only from the sources.
     */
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
