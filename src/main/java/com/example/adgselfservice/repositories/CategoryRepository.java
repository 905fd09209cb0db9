/*
 * Holds the category list in LiveData and the selected category in a plain static field. The list
 * is reloaded through CategoryApi on a background thread; when the request reports success,
 * Category.readAll() is read and posted, then the caller's success callback runs.
 */
package com.example.adgselfservice.repositories;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.adgselfservice.api.CategoryApi;
import com.example.adgselfservice.models.Category;
import com.example.adgselfservice.utils.Connectivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CategoryRepository extends Repository {
    private static final MutableLiveData<ArrayList<Category>> categories = new MutableLiveData<>();

    public static LiveData<ArrayList<Category>> getCategories() {
        return categories;
    }
    public static void setCategories(ArrayList<Category> value) {
        categories.postValue(value);
    }

    /**
     * Not LiveData, so setting it notifies no observer; readers get whatever was last set, and
     * null until then.
     */
    private static Category selectedCategory;

    public static Category getSelectedCategory() {
        return selectedCategory;
    }

    public static void setSelectedCategory(Category value) {
        selectedCategory = value;
    }

    public static void GetCategoriesFromApi(boolean showProgressDialog, Runnable onGetCategoriesSuccess, Runnable onGetCategoriesFailed, String TAG) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {

            Runnable onGetCategories = () -> {
                // The callback below runs right after postValue, which may not yet have reached
                // observers, so code in it should not expect getCategories() to hold the new list.
                ArrayList<Category> localcategories = Category.readAll();
                setCategories(localcategories);

                if (onGetCategoriesSuccess != null) {
                    onGetCategoriesSuccess.run();
                }
            };

            Runnable GetCategories = () -> CategoryApi.Get(showProgressDialog,  onGetCategories, onGetCategoriesFailed, TAG);
            // onGetCategoriesFailed is passed both to the connectivity check and, through
            // GetCategories, to the request.
            Connectivity.isNetworkAvailable(true, GetCategories, onGetCategoriesFailed);

            handler.post(() -> {
            });
        });
    }

}
