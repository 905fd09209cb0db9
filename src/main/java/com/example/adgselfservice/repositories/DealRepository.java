/*
 * Loads deals page by page, and single deals by id, into LiveData. The list path first asks
 * DealApi for a count; when it is positive it fetches deals and reads a page from local storage
 * using the shared offset and limit. Offset 0 replaces the list, any other offset appends, and the
 * offset then moves on by limit. The single-deal path fetches by id and reads that deal back into
 * getDeal().
 */
package com.example.adgselfservice.repositories;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.adgselfservice.api.DealApi;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.utils.Connectivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DealRepository extends Repository {
    /**
     * count, offset and limit are plain statics shared by every caller; offset is advanced on the
     * main thread after each page read.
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

    /**
     * Page size; with the default 20, pages start at offsets 0, 20, 40 and so on.
     */
    private static int limit = 20;

    public static int getLimit() {
        return limit;
    }

    public static void setLimit(int value) {
        limit = value;
    }


    private static final MutableLiveData<Deal> deal = new MutableLiveData<>();
    public static LiveData<Deal> getDeal() {
        return deal;
    }
    public static void setDeal(Deal value) {
        deal.postValue(value);
    }


    private static final MutableLiveData<ArrayList<Deal>> deals = new MutableLiveData<>();
    public static LiveData<ArrayList<Deal>> getDeals() {
        return deals;
    }
    public static void setDeals(ArrayList<Deal> value) {
        deals.postValue(value);
    }
    public static void addDeals(ArrayList<Deal> value) {
        // Appends to a copy of the list that is already held, so observers never see it change off the main thread.
        ArrayList<Deal> newDeals = new ArrayList<>(deals.getValue() != null ? deals.getValue() : new ArrayList<Deal>());
        newDeals.addAll(value);
        deals.postValue(newDeals);
    }


    public static void GetDealFromApi(int deal_id, boolean showProgressDialog, Runnable onGetDealSuccess, Runnable onGetDealFailed, String TAG) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {

            // The caller's success callback runs before the deal is read back, and that read is
            // itself asynchronous, so the new deal reaches getDeal() only afterwards.
            Runnable onGetDeal = () -> {
                if (onGetDealSuccess != null) {
                    onGetDealSuccess.run();
                }
                GetDealFromDatabase(deal_id);

            };

            Runnable GetDeal = () -> DealApi.GetById(deal_id, showProgressDialog , onGetDeal, onGetDealFailed, TAG);
            Connectivity.isNetworkAvailable(true, GetDeal, onGetDealFailed);

            handler.post(() -> {
            });
        });
    }

    /**
     * Reads the deal on its own thread and posts it, then hides the progress dialog on the main
     * thread.
     */
    private static void GetDealFromDatabase(int deal_id) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Deal localDeal = Deal.read(deal_id);
            setDeal(localDeal);

            handler.post(() -> {
                DealRepository.hideProgressDialog();

            });
        });
    }

    /**
     * If the count is zero, an empty list is posted, the dialog hidden and onGetAll still called,
     * as in OrderRepository.
     */
    public static void GetDealQuantityFromApi(boolean showProgressDialog, Runnable onGetAll, Runnable onGetAllFailed, String TAG) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {

            Runnable onGetCount = () -> {
                // Any count above zero fetches the list; zero or a negative count takes the
                // empty-list branch. The list fetch is made with showProgressDialog false whatever
                // this call was given.
                if (getCount() > 0) {
                    GetDealsFromApi(false, onGetAll, onGetAllFailed, TAG);
                } else {
                    setDeals(new ArrayList<>());
                    DealRepository.hideProgressDialog();

                    if (onGetAll != null) {
                        onGetAll.run();
                    }
                }
            };

            Runnable GetCount = () -> DealApi.GetCount(showProgressDialog, onGetCount, onGetAllFailed, TAG);
            Connectivity.isNetworkAvailable(true, GetCount, onGetAllFailed);

            handler.post(() -> {
            });
        });
    }

    public static void GetDealsFromApi(boolean showProgressDialog, Runnable onGetDealsSuccess, Runnable onGetDealsFailed, String TAG) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {

            // As with a single deal, the success callback runs before the page is read, so the
            // list arrives afterwards through getDeals().
            Runnable onGetDeals= () -> {
                if (onGetDealsSuccess != null) {
                    onGetDealsSuccess.run();
                }
                GetDealsFromDatabase();
            };

            Runnable GetDeals = () -> DealApi.Get(showProgressDialog, onGetDeals, onGetDealsFailed, TAG);
            Connectivity.isNetworkAvailable(true, GetDeals, onGetDealsFailed);

            handler.post(() -> {
            });
        });
    }

    private static void GetDealsFromDatabase() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // Example with limit 20: at offset 0 the page read replaces the list and offset
            // becomes 20; the next call reads at offset 20, appends, and offset becomes 40.
            // Starting over needs setOffset(0) first.
            ArrayList<Deal> localDeals = Deal.read(getOffset(), getLimit());
            if (getOffset() == 0) {
                setDeals(localDeals);
            } else {
                addDeals(localDeals);
            }

            handler.post(() -> {
                // Advanced only after the read and on the main thread, so a second call begun
                // before this runs reads at the same offset.
                setOffset(getOffset() + getLimit());

                DealRepository.hideProgressDialog();

            });
        });
    }
}
