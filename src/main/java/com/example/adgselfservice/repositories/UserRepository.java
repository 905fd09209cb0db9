/*
 * Holds the customer as LiveData and the company and setting as plain static fields. It wraps
 * LoginManager for local login state and uses UserApi for server session checks and logout. Each
 * server call is gated by a network check and runs on its own executor thread. Logout goes through
 * a yes/no dialog first.
 */
package com.example.adgselfservice.repositories;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.adgselfservice.R;
import com.example.adgselfservice.api.UserApi;
import com.example.adgselfservice.models.Company;
import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.models.Setting;
import com.example.adgselfservice.models.User;
import com.example.adgselfservice.utils.Connectivity;
import com.example.adgselfservice.utils.LoginManager;
import com.example.adgselfservice.utils.ShowDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserRepository extends Repository {

    /**
     * Only the customer is observable; company and setting are plain fields with no notification
     * when they change.
     */
    private static final MutableLiveData<Customer> customer = new MutableLiveData<>();
    private static Company company;
    private static Setting setting;

    public static Company getCompany() {
        return company;
    }

    public static void setCompany(Company new_company) {
        company = new_company;
    }

    public static Setting getSetting() {
        return setting;
    }

    public static void setSetting(Setting new_setting) {
        setting = new_setting;
    }

    public static LiveData<Customer> getCustomer() { return customer; }

    public static void setCustomer(Customer new_customer) {
        customer.postValue(new_customer);
    }

    /**
     * A null user is ignored. runnable runs only if LoginManager reports a logged-in user after
     * the session is created.
     */
    public static void loginUser(User user, Runnable runnable) {
        if (user != null) {
            LoginManager loginManager = new LoginManager();
            loginManager.createUserLoginSession(user);
            if (loginManager.isUserLoggedIn()) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    /**
     * A new LoginManager is created on every call; login state is kept by LoginManager, not by
     * this class.
     */
    public static User getUser() {
        LoginManager loginManager = new LoginManager();
        return loginManager.getLoggedUser();
    }

    /**
     * The local check runs first, and checkApiSession is passed to checkLogin as its callback for
     * confirming the session with the server.
     */
    public static void checkSession(Runnable runnable, Runnable runnablePostNegative, String TAG) {
        LoginManager loginManager = new LoginManager();
        loginManager.checkLogin(() -> checkApiSession(runnable, runnablePostNegative, TAG));
    }

    /**
     * runnableLogout clears the local session; it is passed to UserApi.CheckSession alongside the
     * positive and negative callbacks, and the API call decides which one runs. The network
     * check's negative branch runs runnablePostNegative.
     */
    public static void checkApiSession(Runnable runnablePostPositive, Runnable runnablePostNegative, String TAG) {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            Runnable runnableLogout = () -> {
                LoginManager loginManager = new LoginManager();
                loginManager.logoutUser();
            };

            Runnable runCallApi = () -> UserApi.CheckSession(runnablePostPositive, runnableLogout, runnablePostNegative, TAG);
            Connectivity.isNetworkAvailable(true, runCallApi, runnablePostNegative);

            handler.post(() -> {
            });

        });
    }

    /**
     * Shows a yes/no dialog with localized title and question; logoutUser runs only on
     * confirmation.
     */
    public static void logout(String TAG) {
        ShowDialog.YesNo(
                getActivity().getString(R.string.logout),
                getActivity().getString(R.string.logout_question),
                () -> logoutUser(TAG));
    }

    /**
     * The network check gets null as its negative action, so nothing is done locally when the
     * network is unavailable. The local session is cleared only through the runnable passed to
     * UserApi.Logout.
     */
    private static void logoutUser(String TAG) {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            Runnable runnable = () -> {
                LoginManager loginManager = new LoginManager();
                loginManager.logoutUser();
            };

            Runnable runCallApi = () -> UserApi.Logout(runnable, TAG);
            Connectivity.isNetworkAvailable(true, runCallApi, null);

            handler.post(() -> {
            });

        });
    }
}
