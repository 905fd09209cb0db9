/*
 * Checks for working Internet access and reacts on the UI thread. The three-argument
 * isNetworkAvailable runs the check on a new single-thread executor. The check combines the
 * private test of the active network's transports with an HTTPS request that must answer 200. On
 * success the positive runnable runs. On failure either the top snackbar is shown or an error is
 * logged, and then the negative runnable runs. All UI and system-service access goes through
 * getActivity() inherited from Repository, so an activity must be reachable whenever these methods
 * run.
 */
package com.example.adgselfservice.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.example.adgselfservice.R;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Connectivity extends Repository {
    /**
     * Shorthand with no failure callback; the check is still asynchronous, so the caller returns
     * before either outcome happens.
     */
    public static void isNetworkAvailable(final boolean dialog, final Runnable runnable) {
        isNetworkAvailable(dialog, runnable, null);
    }

    public static void isNetworkAvailable(final boolean dialog, final Runnable runnable, final Runnable runnableNegative) {
        // A new executor per call moves the blocking HTTP request off the main thread, where
        // Android forbids network I/O.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            boolean connected = false;

            // The && short-circuits, so no HTTP request is attempted when there is no active
            // network with one of the accepted transports.
            if (isNetworkAvailable() && connectGoogle()) {
                connected = true;
            }

            if (connected) {
                // Callbacks are sent back to the UI thread because they, and the snackbar, touch
                // views.
                getActivity().runOnUiThread(() -> {
                    if (runnable != null) {
                        runnable.run();
                    }
                });
            } else {
                getActivity().runOnUiThread(() -> {
                    // dialog chooses between the visible snackbar and a log line; the negative
                    // runnable runs in both cases, after the snackbar is shown.
                    if (dialog) {
                        showSnackBar();
                    } else {
                        Log.e("Sin conexión", "No existe conexión a Internet o Plan de datos para el dispositivo.");
                    }
                    if (runnableNegative != null) {
                        runnableNegative.run();
                    }
                });
            }

            handler.post(() -> {
            });
        });
    }

    // Confirms real Internet access by reaching a well-known host
    public static boolean connectGoogle() {
        try {
            HttpURLConnection urlc = (HttpURLConnection) (new URL("https://www.google.com").openConnection());
            urlc.setRequestProperty("User-Agent", "Test");
            urlc.setRequestProperty("Connection", "close");
            // Only the connect phase is capped, at 10,000 ms (10 s); a timeout surfaces as an
            // IOException and so yields false.
            urlc.setConnectTimeout(10000);
            urlc.connect();

            // Any status other than exactly 200 counts as no access.
            return (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        Network network = connectivityManager.getActiveNetwork();

        // No active network means the device is offline, so there are no capabilities to ask for.
        if (network == null) {
            return false;
        }

        // Capabilities can come back null if the network drops between the two calls; otherwise
        // any one of the four listed transports counts as connected, and any other transport
        // returns false.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);

        return networkCapabilities != null &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH
                        ));
    }

    public static void showSnackBar() {
        // Indefinite duration keeps the bar up until the close button dismisses it; the empty text
        // leaves the look to the custom view added below.
        final Snackbar snackBar = Snackbar.make(getActivity().findViewById(android.R.id.content), "",
                Snackbar.LENGTH_INDEFINITE);

        View snackBarView = snackBar.getView();
        // Transparent background and top gravity let the inflated layout supply the appearance;
        // the cast expects FrameLayout layout parameters on the snackbar view and throws
        // ClassCastException otherwise.
        snackBarView.setBackgroundColor(Color.TRANSPARENT);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
        params.gravity = Gravity.TOP;
        snackBarView.setLayoutParams(params);

        // Inflating against parent_layout with attachToRoot false only borrows that parent for
        // layout parameters; the view is attached to the snackbar instead.
        View customSnackView = getActivity().getLayoutInflater().inflate(R.layout.connectivity_snackbar_view, getActivity().findViewById(R.id.parent_layout), false);

        ImageButton closeBtn = customSnackView.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(view -> snackBar.dismiss());

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackBar.getView();
        // Zero padding and insertion at index 0 put the custom view edge to edge, ahead of the
        // snackbar's existing content.
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.addView(customSnackView, 0);
        snackBar.show();
    }
}
