/*
 * Holds the user's orders and pending invoices as static LiveData and offers GetProfileData. That
 * method checks the network, calls the profile API and, on response, chains into the cart fetch so
 * profile and cart load as one sequence.
 */
package com.example.adgselfservice.repositories;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.adgselfservice.api.ProfileApi;
import com.example.adgselfservice.models.Order;
import com.example.adgselfservice.models.PendingInvoice;
import com.example.adgselfservice.utils.Connectivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProfileRepository extends Repository {

    /**
     * Both lists are updated through postValue, so their setters may be called from any thread.
     */
    private static final MutableLiveData<ArrayList<Order>> orders = new MutableLiveData<>();
    private static final MutableLiveData<ArrayList<PendingInvoice>> pendingInvoices = new MutableLiveData<>();

    public static LiveData<ArrayList<Order>> getOrders() { return orders; }
    public static void setOrders(ArrayList<Order> new_orders) { orders.postValue(new_orders);}

    public static LiveData<ArrayList<PendingInvoice>> getPendingInvoices() { return pendingInvoices; }
    public static void setPendingInvoices(ArrayList<PendingInvoice> new_pending_invoices) { pendingInvoices.postValue(new_pending_invoices); }

    /**
     * runnablePost is not run here; it is handed to CartRepository.getCartFromApi, so the caller's
     * success step runs only after the cart stage. runnablePostNegative serves both the network
     * check and the API calls.
     */
    public static void GetProfileData(boolean showProgressDialog, Runnable runnablePost, Runnable runnablePostNegative, String TAG) {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            Runnable runAfterResponse = () -> {
                // The chained cart call passes false for showProgressDialog regardless of the
                // caller's value.
                CartRepository.getCartFromApi(false, runnablePost, runnablePostNegative, TAG);
            };

            Runnable runCallApi = () -> ProfileApi.Get(
                    showProgressDialog,
                    runAfterResponse,
                    runnablePostNegative,
                    TAG);

            Connectivity.isNetworkAvailable(true, runCallApi, runnablePostNegative);

            handler.post(() -> {
            });
        });
    }
}
