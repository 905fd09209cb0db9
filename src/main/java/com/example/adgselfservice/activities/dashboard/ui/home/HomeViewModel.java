package com.example.adgselfservice.activities.dashboard.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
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

    public HomeViewModel() {
        mCustomer = new MutableLiveData<>();
        // observeForever is never removed here. The repository LiveData keeps these lambdas, and
        // this view model along with them, for as long as the repository lives.
        UserRepository.getCustomer().observeForever(mCustomer::setValue);
        mDeals = new MutableLiveData<>();
        // setValue must run on the main thread. This relies on the repository emitting on the main
        // thread.
        DashboardRepository.getDeals().observeForever(mDeals::setValue);
        mFavorites = new MutableLiveData<>();
        DashboardRepository.getFavorites().observeForever(mFavorites::setValue);
        mRecent_purchases = new MutableLiveData<>();
        DashboardRepository.getRecent_purchases().observeForever(mRecent_purchases::setValue);
        mSuggestions = new MutableLiveData<>();
        DashboardRepository.getSuggestions().observeForever(mSuggestions::setValue);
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
