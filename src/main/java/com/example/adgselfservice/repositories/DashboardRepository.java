/*
 * Holds four dashboard lists (favorites, deals, recent purchases, suggestions) as LiveData and
 * loads the dashboard in two chained steps on a background thread: DashboardApi.Get, then a cart
 * reload through CartRepository. The goTo methods open DashActivity with a fragmentToLoad string
 * naming the screen wanted.
 */
package com.example.adgselfservice.repositories;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.api.DashboardApi;
import com.example.adgselfservice.models.Company;
import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.models.Setting;
import com.example.adgselfservice.utils.Connectivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DashboardRepository extends Repository {
    /**
     * Each setter here uses postValue, so it may be called from any thread; if several values are
     * posted before the main thread dispatches, observers see only the last.
     */
    private static final MutableLiveData<ArrayList<Product>> favorites = new MutableLiveData<>();
    public static LiveData<ArrayList<Product>> getFavorites() {
        return favorites;
    }
    public static void setFavorites(ArrayList<Product> value) {
        favorites.postValue(value);
    }

    private static final MutableLiveData<ArrayList<Deal>> deals = new MutableLiveData<>();
    public static LiveData<ArrayList<Deal>> getDeals() {
        return deals;
    }
    public static void setDeals(ArrayList<Deal> value) {
        deals.postValue(value);
    }

    private static final MutableLiveData<ArrayList<Product>> recent_purchases = new MutableLiveData<>();
    public static LiveData<ArrayList<Product>> getRecent_purchases() {
        return recent_purchases;
    }
    public static void setRecent_purchases(ArrayList<Product> value) {
        recent_purchases.postValue(value);
    }

    private static final MutableLiveData<ArrayList<Product>> suggestions = new MutableLiveData<>();
    public static LiveData<ArrayList<Product>> getSuggestions() {
        return suggestions;
    }
    public static void setSuggestions(ArrayList<Product> value) {
        suggestions.postValue(value);
    }

    public static void GetDashboardData(boolean showProgressDialog, Runnable onGetAll, Runnable onGetAllFailed, String TAG){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {

            // Runs when the dashboard request succeeds: company, customer and setting are read
            // back into UserRepository before the cart reload starts, and onGetAll is passed on as
            // that reload's success callback, so it fires only after both steps have succeeded.
            Runnable onGetDashboard= () -> {
                UserRepository.setCompany(Company.read());
                UserRepository.setCustomer(Customer.read());
                UserRepository.setSetting(Setting.read());
                // onGetAllFailed is passed to the connectivity check, the dashboard request and
                // this cart reload, so each step reports to the same callback.
                CartRepository.getCartFromApi(false, onGetAll, onGetAllFailed, TAG);
            };

            Runnable GetDashboard = () -> DashboardApi.Get(showProgressDialog, onGetDashboard, onGetAllFailed, TAG);
            Connectivity.isNetworkAvailable(true, GetDashboard, onGetAllFailed);

            handler.post(() -> {
            });
        });
    }

    /**
     * The four goTo methods differ only in the fragmentToLoad value put in the bundle.
     */
    public static void goToSearch() {
        Bundle bundle = new Bundle();
        bundle.putString("fragmentToLoad", "SEARCH");
        openActivity(DashActivity.class, true, bundle);
    }

    public static void goToCart() {
        Bundle bundle = new Bundle();
        bundle.putString("fragmentToLoad", "CART");
        openActivity(DashActivity.class, true, bundle);
    }

    public static void goToProfile() {
        Bundle bundle = new Bundle();
        bundle.putString("fragmentToLoad", "PROFILE");
        openActivity(DashActivity.class, true, bundle);
    }

    public static void goToFavorites() {
        Bundle bundle = new Bundle();
        bundle.putString("fragmentToLoad", "FAVORITES");
        openActivity(DashActivity.class, true, bundle);
    }
}
