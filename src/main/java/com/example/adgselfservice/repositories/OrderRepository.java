/*
 * Places orders and loads the order history page by page into LiveData. Loading starts with
 * GetOrderQuantityFromApi, which asks for a count and, if it is positive, runs GetOrdersFromApi.
 * That request's success reads a page from local storage with the shared offset and limit,
 * replacing the list at offset 0 and appending otherwise, then moves the offset on by limit.
 */
package com.example.adgselfservice.repositories;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.adgselfservice.api.CartApi;
import com.example.adgselfservice.api.OrderApi;
import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.models.Order;
import com.example.adgselfservice.utils.Connectivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OrderRepository extends Repository {
    private static final MutableLiveData<ArrayList<Order>> orders = new MutableLiveData<>();
    public static LiveData<ArrayList<Order>> getOrders() {
        return orders;
    }
    public static void setOrders(ArrayList<Order> value) {
        orders.postValue(value);
    }
    /**
     * Appends to a copy of the held list and posts the copy, so observers never see the list
     * change off the main thread.
     */
    public static void addOrders(ArrayList<Order> value) {
        ArrayList<Order> newOrders = new ArrayList<>(orders.getValue() != null ? orders.getValue() : new ArrayList<Order>());
        newOrders.addAll(value);
        orders.postValue(newOrders);
    }

    /**
     * count, offset and limit work as in DealRepository; with limit 20 the pages start at 0, 20,
     * 40 and so on.
     */
    private static int count = 0;
    public static int getCount() {
        return count;
    }
    public static void setCount(int value) {
        count = value;
    }


    private static int offset = 0;

    public static int getOffset() {
        return offset;
    }

    public static void setOffset(int value) {
        offset = value;
    }

    private static int limit = 20;

    public static int getLimit() {
        return limit;
    }

    public static void setLimit(int value) {
        limit = value;
    }

    public static void placeOrderToApi(Cart cart, Runnable onPlaceOrderSuccess, Runnable onGetAllFailed, String TAG) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {

            // Wraps the caller's callback so a null onPlaceOrderSuccess is skipped; no orders or
            // cart are reloaded here afterwards.
            Runnable onPlaceOrder= () -> {
                if (onPlaceOrderSuccess != null) {
                    onPlaceOrderSuccess.run();
                }
            };

            // onGetAllFailed is passed both to the connectivity check and to the place-order
            // request.
            Runnable PlaceOrder = () -> CartApi.PlaceOrder(cart, onPlaceOrder, onGetAllFailed, TAG);
            Connectivity.isNetworkAvailable(true, PlaceOrder, onGetAllFailed);

            handler.post(() -> {
            });
        });
    }

    public static void GetOrderQuantityFromApi(boolean showProgressDialog, Runnable onGetAll, Runnable onGetAllFailed, String TAG){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {

            Runnable onGetCount = () -> {
                // Here showProgressDialog is passed through to the list fetch. A zero or negative
                // count posts an empty list, hides the dialog and still runs onGetAll.
                if (getCount() > 0) {
                    GetOrdersFromApi(showProgressDialog, onGetAll, onGetAllFailed, TAG);
                } else {
                    setOrders(new ArrayList<>());
                    OrderRepository.hideProgressDialog();

                    if (onGetAll != null) {
                        onGetAll.run();
                    }
                }
            };

            // The count request takes only a success action, and the connectivity check's failure
            // action is hideProgressDialog, so onGetAllFailed is reached only through
            // GetOrdersFromApi.
            Runnable GetCount = () -> OrderApi.GetCount(showProgressDialog, onGetCount, TAG);
            Connectivity.isNetworkAvailable(true, GetCount, OrderRepository::hideProgressDialog);

            handler.post(() -> {
            });
        });
    }

    public static void GetOrdersFromApi(boolean showProgressDialog, Runnable onGetOrdersSuccess, Runnable onGetOrdersFailed, String TAG) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {

            // onGetOrdersSuccess runs before the page is read, so new orders reach observers later
            // through getOrders().
            Runnable onGetOrders = () -> {
                if (onGetOrdersSuccess != null) {
                    onGetOrdersSuccess.run();
                }
                GetOrdersFromDatabase();

            };

            // onGetOrdersFailed goes only to the connectivity check; OrderApi.Get receives the
            // success action alone.
            Runnable GetOrders = () -> OrderApi.Get(showProgressDialog, onGetOrders, TAG);
            Connectivity.isNetworkAvailable(true, GetOrders, onGetOrdersFailed);

            handler.post(() -> {
            });
        });
    }

    private static void GetOrdersFromDatabase() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // Example with limit 20: offset 0 replaces the list and moves offset to 20; the next
            // call appends the page at 20 and moves it to 40. Reloading from the start needs
            // setOffset(0) first.
            ArrayList<Order> localOrders = Order.read(getOffset(), getLimit());
            if (getOffset() == 0) {
                setOrders(localOrders);
            } else {
                addOrders(localOrders);
            }

            handler.post(() -> {
                // Moved on only after the read and on the main thread, so a call started before
                // this runs reads the same page again.
                setOffset(getOffset() + getLimit());

                OrderRepository.hideProgressDialog();

            });
        });
    }
}
