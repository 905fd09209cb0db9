/*
 * Sends favorite changes to FavoriteApi from a background thread, each behind a connectivity check
 * that is given no failure action. runnablePost is handed to the API call unchanged. setFavorite
 * picks add or remove from the product's current favorite flag.
 */
package com.example.adgselfservice.repositories;

import android.os.Handler;
import android.os.Looper;

import com.example.adgselfservice.api.FavoriteApi;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.utils.Connectivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FavoriteRepository extends Repository {
    public static void setFavorite(Product product, Runnable runnablePost, String TAG) {
        // favorite 0 adds and 1 removes; any other value does nothing, and product must not be
        // null.
        if (product.favorite == 0) {
            addToFavorites(product, runnablePost, TAG);
        } else if (product.favorite == 1) {
            removeFromFavorites(product, runnablePost, TAG);
        }

    }

    public static void addToFavorites(Product product, Runnable runnablePost, String TAG) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // Favorites are sent by product_code, whereas the cart insert uses product_reference.
            Runnable runnableApi = () -> FavoriteApi.Insert(product.product_code, runnablePost, TAG);
            Connectivity.isNetworkAvailable(true, runnableApi);
            handler.post(() -> {
            });
        });
    }
    public static void removeFromFavorites(Product product, Runnable runnablePost, String TAG) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            Runnable runnableApi = () -> FavoriteApi.Delete(product.product_code, runnablePost, TAG);
            Connectivity.isNetworkAvailable(true, runnableApi);
            handler.post(() -> {
            });
        });
    }

    /**
     * Clears every favorite in one request, with no product involved.
     */
    public static void emptyFavorites(Runnable runnablePost, String TAG) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Runnable runnableApi = () -> FavoriteApi.Empty(runnablePost, TAG);
            Connectivity.isNetworkAvailable(true, runnableApi);
            handler.post(() -> {
            });
        });
    }
}
