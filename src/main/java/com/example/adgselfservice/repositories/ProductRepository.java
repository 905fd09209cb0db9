/*
 * Keeps the product catalogue state as static LiveData: a product list, a single selected product,
 * paging values (count, offset, limit) and the search text. A search starts with
 * GetProductQuantityFromApi, which checks the network and asks the API for the number of matches.
 * If getCount() is then above zero, GetProductsFromApi runs the search call and afterwards reads
 * one page from the local database, either replacing the list or appending to it. A single product
 * follows the same path through GetProductFromApi and GetProductFromDatabase. Each step runs on
 * its own single-thread executor, and the chain ends by hiding the progress dialog.
 */
package com.example.adgselfservice.repositories;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.adgselfservice.activities.cart.CartItemActivity;
import com.example.adgselfservice.api.ProductApi;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.utils.Connectivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProductRepository extends Repository {

    /**
     * Read by the count step's follow-up to choose between fetching results and posting an empty
     * list; it is only written through setCount.
     */
    private static int count = 0;
    /**
     * Row offset of the next page read from the database. 0 means the list is rebuilt from
     * scratch; any other value appends. It is advanced by limit after each page.
     */
    private static int offset = 0;
    /**
     * Page size, 20 by default, so successive reads start at offsets 0, 20, 40 and so on.
     */
    private static int limit = 20;
    /**
     * Updated only with postValue, so the setters may be called from background threads; observers
     * receive the value later on the main thread.
     */
    private static final MutableLiveData<ArrayList<Product>> products = new MutableLiveData<>();
    private static final MutableLiveData<Product> product = new MutableLiveData<>();
    /**
     * Sent to the API only when favorites is 0; favourites searches send an empty string instead.
     */
    public static String product_search_criteria;

    public static int getCount() {
        return count;
    }

    public static void setCount(int count) {
        ProductRepository.count = count;
    }

    public static int getOffset() {
        return offset;
    }

    public static void setOffset(int offset) {
        ProductRepository.offset = offset;
    }

    public static int getLimit() {
        return limit;
    }

    public static void setLimit(int limit) {
        ProductRepository.limit = limit;
    }

    public static LiveData<ArrayList<Product>> getProducts() {
        return products;
    }

    public static void setProducts(ArrayList<Product> new_products) {
        products.postValue(new_products);
    }

    public static LiveData<Product> getProduct() {
        return product;
    }

    public static void setProduct(Product new_product) {
        product.postValue(new_product);
    }

    /**
     * Appends to a copy of the current list and posts it; when nothing has been posted yet it starts
     * from an empty list. The list held by observers is never changed off the main thread.
     */
    public static void addProducts(ArrayList<Product> newProducts) {
        ArrayList<Product> oldProducts;
        if (products.getValue() != null) {
            oldProducts = new ArrayList<>(products.getValue());
        } else {
            oldProducts = new ArrayList<>();
        }

        oldProducts.addAll(newProducts);
        products.postValue(oldProducts);
    }

    /**
     * With favorites == 0, the search text and the selected category's classification code (or an
     * empty string if no category is selected) are sent; any other value sends two empty strings
     * and passes favorites through. When no matches are found, an empty list is posted, the dialog
     * is hidden and runnablePost runs without a product call.
     */
    public static void GetProductQuantityFromApi(boolean showProgressDialog, Runnable runnablePost, Runnable runnablePostNegative, String TAG, int favorites) {

        // A new executor is created on every call; the single submitted task still runs after
        // shutdown() below, and the thread ends once it finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            Runnable runAfterResponse = () -> {
                if (getCount() > 0) {
                    // The follow-up search passes false for showProgressDialog regardless of what
                    // the caller asked for.
                    GetProductsFromApi(false, runnablePost, runnablePostNegative, TAG, favorites);
                } else {
                    products.postValue(new ArrayList<>());
                    hideProgressDialog();
                    if (runnablePost != null)
                        runnablePost.run();
                }
            };

            Runnable runCallApi = () -> ProductApi.GetSearchCount(
                    showProgressDialog,
                    (favorites == 0) ? product_search_criteria : "",
                    (favorites == 0 && CategoryRepository.getSelectedCategory() != null) ? CategoryRepository.getSelectedCategory().classification_code : "",
                    favorites,
                    runAfterResponse,
                    runnablePostNegative,
                    TAG);

            // Gates the API call: runCallApi is the action for an available network and
            // runnablePostNegative the alternative.
            Connectivity.isNetworkAvailable(true, runCallApi, runnablePostNegative);

            handler.post(() -> {
            });
        });
        executor.shutdown();
    }

    /**
     * Uses the same search text and category rules as the count call. On response, runnablePost
     * runs before the database read is started, so at that moment the list has not yet been
     * updated.
     */
    public static void GetProductsFromApi(boolean showProgressDialog, Runnable runnablePost, Runnable runnablePostNegative, String TAG, int favorites) {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            Runnable runAfterResponse = () -> {
                if (runnablePost != null)
                    runnablePost.run();

                // Runs on a further executor, so the list update and the offset advance happen
                // asynchronously after runnablePost has returned.
                GetProductsFromDatabase();
            };

            Runnable runCallApi = () -> ProductApi.Search(
                    showProgressDialog,
                    (favorites == 0) ? product_search_criteria : "",
                    (favorites == 0 && CategoryRepository.getSelectedCategory() != null) ? CategoryRepository.getSelectedCategory().classification_code : "",
                    favorites,
                    runAfterResponse,
                    runnablePostNegative,
                    TAG);

            Connectivity.isNetworkAvailable(true, runCallApi, runnablePostNegative);

            handler.post(() -> {
            });
        });
        executor.shutdown();
    }

    private static void GetProductsFromDatabase() {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            // Reads limit rows starting at offset. For example, offset 0 replaces the list with
            // rows 0–19, and offset 20 appends rows 20–39 to a copy of the current list.
            ArrayList<Product> list = Product.read(getOffset(), getLimit());
            if (getOffset() == 0) {
                setProducts(list);
            } else {
                addProducts(list);
            }

            handler.post(() -> {
                // Advanced on the main thread after the list has been posted, for example from 0
                // to 20, so the next search call reads the following page.
                setOffset(getOffset() + getLimit());
                hideProgressDialog();
            });
        });
        executor.shutdown();
    }

    /**
     * Fetches the product by code from the API, then loads it from the local database by code and
     * unit_id. runnablePost runs before that load starts.
     */
    public static void GetProductFromApi(String product_code, int unit_id, boolean showProgressDialog, Runnable runnablePost, Runnable runnablePostNegative, String TAG) {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            Runnable runAfterResponse = () -> {
                if (runnablePost != null)
                    runnablePost.run();
                GetProductFromDatabase(product_code, unit_id);
            };

            Runnable runCallApi = () -> ProductApi.GetByCode(product_code, showProgressDialog, runAfterResponse, runnablePostNegative, TAG);

            Connectivity.isNetworkAvailable(true, runCallApi, runnablePostNegative);

            handler.post(() -> {

            });
        });
        executor.shutdown();
    }

    private static void GetProductFromDatabase(String product_code, int unit_id) {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            // Called from the worker thread, so setProduct's postValue delivers the product to
            // observers on the main thread.
            setProduct(Product.read(product_code, unit_id));

            handler.post(Repository::hideProgressDialog);
        });
        executor.shutdown();
    }

    /**
     * Only product_code is passed, under the key "product_code"; finish is true, so the current
     * activity is closed after the cart item screen starts.
     */
    public static void goToCartItem(Product product) {
        Bundle bundle = new Bundle();
        bundle.putString("product_code", product.product_code);
        openActivity(CartItemActivity.class, true, bundle);
    }

    /**
     * Checks image names 1 to 4 in order, skipping empty ones; each remaining name becomes a URL.
     * For example, with names 1 and 3 set, the result holds two URLs in that order. The fields
     * must be non-null because isEmpty is called on them.
     */
    public static List<String> getImages(Product product) {
        ArrayList<String> images = new ArrayList<>();

        if (!product.image_name1.isEmpty())
            images.add(ImageRepository.getProductImageUrl(product.image_name1));

        if (!product.image_name2.isEmpty())
            images.add(ImageRepository.getProductImageUrl(product.image_name2));

        if (!product.image_name3.isEmpty())
            images.add(ImageRepository.getProductImageUrl(product.image_name3));

        if (!product.image_name4.isEmpty())
            images.add(ImageRepository.getProductImageUrl(product.image_name4));

        // Placeholder image when the product has none
        if (images.isEmpty())
            images.add("http://images.example/empty_box_bg.png");

        return images;
    }
}
