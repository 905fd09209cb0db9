/*
 * Base class whose static helpers all repositories share. It holds the current activity, shows and
 * hides a progress spinner on the UI thread, opens activities with optional extras, and requests
 * runtime permissions. It also runs work on background threads with results posted to the main
 * looper, stores a default host, resolves theme colours, cancels Volley requests by tag and
 * toggles night mode. Nearly every helper goes through getActivity(), so setActivity must be
 * called first.
 */
package com.example.adgselfservice.repositories;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.utils.Connectivity;
import com.example.adgselfservice.utils.CustomProgressBarSpinner;
import com.example.adgselfservice.volley.BaseVolley;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Repository {

    /**
     * Held weakly so a finished activity can be collected. getActivity() fails with a
     * NullPointerException until setActivity has been called, and returns null once the activity
     * is collected.
     */
    static WeakReference<Activity> activity;
    public static Activity getActivity() { return activity.get(); }
    public static void setActivity(Activity currentActivity) { activity = new WeakReference<>(currentActivity); }

    public static CustomProgressBarSpinner customProgressBarSpinner;
    public static BaseVolley baseVolley;

    /**
     * Uses runOnUiThread so background threads can call it. The spinner is created on first use
     * and reused afterwards.
     */
    public static void showProgressDialog(String Title, String Description) {
        getActivity().runOnUiThread(() -> {
            if (customProgressBarSpinner == null)
                customProgressBarSpinner = new CustomProgressBarSpinner();

            customProgressBarSpinner.show(Title, Description, false, false);
        });
    }

    /**
     * Does nothing to the spinner if it was never created.
     */
    public static void hideProgressDialog() {
        getActivity().runOnUiThread(() -> {
            if (customProgressBarSpinner != null)
                customProgressBarSpinner.dismiss();
        });
    }

    /**
     * finish is called after startActivity, so the new screen starts before the current one leaves
     * the back stack.
     */
    public static void openActivity(Class<?> goToActivity, boolean finish) {
        Intent intent = new Intent(getActivity(), goToActivity);
        getActivity().startActivity(intent);

        if (finish)
            getActivity().finish();
    }

    public static void openActivity(Class<?> goToActivity, boolean finish, Bundle bundle) {
        Intent intent = new Intent(getActivity(), goToActivity);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);

        if (finish)
            getActivity().finish();
    }

    /**
     * Requests the whole list with request code 1 as soon as any single permission is missing.
     */
    public static void setPermissions() {
        int PERMISSION_ALL = 1;
        String[] PERMISSIONS = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE
        };

        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    getActivity(),
                    PERMISSIONS,
                    PERMISSION_ALL
            );
        }
    }

    /**
     * Returns false at the first permission not granted. A null context or null array skips the
     * check and returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * runnable is the action for an available network; otherwise only the progress dialog is
     * hidden. runnablePost is posted to the main thread once isNetworkAvailable returns, in every
     * case.
     */
    public static void doNetworkWork(Runnable runnable, Runnable runnablePost) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            Runnable runnableNegative = () -> {
                hideProgressDialog();
            };

            Connectivity.isNetworkAvailable(true, runnable, runnableNegative);

            handler.post(runnablePost);

        });
    }

    /**
     * A null runnable is skipped. runnablePost is posted to the main looper only after runnable
     * has returned, so it runs after the background work.
     */
    public static void doBackgroundWork(Runnable runnable, Runnable runnablePost) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            if (runnable != null)
                runnable.run();

            handler.post(runnablePost);
        });
    }

    /**
     * Writes the default host only when none is stored, so an existing host is never overwritten.
     */
    public static void setHost() {
        Host host = Host.read();
        if (host == null) {
            host = new Host();

            // Default host when none has been stored yet
            host.local_host = "http://10.20.20.63:8080";
            Host.write(host);
        }
    }

    /**
     * resolveAttribute follows references (last argument true), so resourceId is set when the
     * attribute points to a colour resource.
     */
    public static int getColorControlNormal() {
        TypedValue typedValue = new TypedValue();
        Repository.getActivity().getTheme().resolveAttribute(android.R.attr.colorControlNormal, typedValue,true);
        // A colour resource, such as a colour state list, gives its default colour; a colour the
        // theme defines directly is the raw data.
        return typedValue.resourceId != 0 ? ContextCompat.getColor(getActivity(), typedValue.resourceId) : typedValue.data;
    }

    /**
     * Resolves colorControlHighlight the same way as getColorControlNormal.
     */
    public static int getColorControlHighlight() {
        TypedValue typedValue = new TypedValue();
        Repository.getActivity().getTheme().resolveAttribute(android.R.attr.colorControlHighlight, typedValue,true);
        return typedValue.resourceId != 0 ? ContextCompat.getColor(getActivity(), typedValue.resourceId) : typedValue.data;
    }

    /**
     * Does nothing when baseVolley has not been set.
     */
    public static void CancelQueue(String TAG) {
        if (baseVolley != null)
            baseVolley.cancelQueue(TAG);
    }

    /**
     * MODE_NIGHT_YES becomes MODE_NIGHT_NO; every other mode, including following the system,
     * becomes MODE_NIGHT_YES. The activity is then recreated so the new mode takes effect.
     */
    public static void switchNightMode() {
        int night_mode = AppCompatDelegate.getDefaultNightMode();
        if (night_mode == AppCompatDelegate.MODE_NIGHT_YES) {
            night_mode = AppCompatDelegate.MODE_NIGHT_NO;
        } else {
            night_mode = AppCompatDelegate.MODE_NIGHT_YES;
        }
        AppCompatDelegate.setDefaultNightMode(night_mode);
        getActivity().recreate();
    }
}
