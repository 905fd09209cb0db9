/*
 * Syncs the dashboard for the logged-in user with one authenticated GET to /api/dash. The reply
 * carries a company, settings, a customer, deals and three product lists, which replace the local
 * stores and the lists that DashboardRepository holds in memory. Get shows an optional progress
 * dialog, queues the request on a new BaseVolley and routes the reply to validateGetResponse or to
 * the error listener. runnable follows a successful sync, and runnableNegative follows a missing
 * host, a network error or a server-reported error. The bearer token is read from UserRepository
 * each time the headers are built.
 */
package com.example.adgselfservice.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Company;
import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.models.Setting;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.ShowDialog;
import com.example.adgselfservice.volley.BaseVolley;
import com.example.adgselfservice.volley.VolleyErrorMsg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DashboardApi extends Repository {
    /**
     * dialog only controls whether the progress dialog is shown; the failure paths call
     * hideProgressDialog either way.
     */
    public static void Get(boolean dialog, Runnable runnable, Runnable runnableNegative, String TAG) {
        try {
            if (dialog) {
                showProgressDialog("Sincronizando", getActivity().getString(R.string.please_wait));
            }

            Host host = Host.read();
            if (host != null) {
                // baseVolley must be a static field of Repository, since a static method assigns
                // it, so each call replaces the instance the previous call left there.
                baseVolley = new BaseVolley();

                String url = host.local_host + "/api/dash";
                JSONObject parameters = new JSONObject();

                // In the error listener, runnableNegative runs before the dialog is hidden and
                // before the error is reported.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, parameters, response -> validateGetResponse(response, runnable, runnableNegative), error -> {
                    if (runnableNegative != null) {
                        runnableNegative.run();
                    }

                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(error, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<>();

                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            // If no user is stored, reading api_token throws; the catch below
                            // wraps that in AuthFailureError, so Volley handles it as a failed
                            // request.
                            params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);
                            return params;
                        } catch (Exception e) {
                            throw new AuthFailureError("Error while retrieving headers", e);
                        }
                    }
                };

                jsonObjectRequest.setTag(TAG);
                baseVolley.addToQueue(jsonObjectRequest);
            } else {
                // Without a stored host nothing is sent, and the caller learns of it only through
                // runnableNegative.
                hideProgressDialog();
                if (runnableNegative != null) runnableNegative.run();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateGetResponse(JSONObject response, Runnable runnable, Runnable runnableNegative) {
        try {
            // The "error" key must exist and read as false; a missing key counts as a server
            // error.
            if (response.has("error") && !(response.has("error") ? response.getBoolean("error") : false)) {
                // These four stores are cleared before "user" is checked, so a success reply
                // without a user leaves them empty and only hides the dialog. Deal is not cleared
                // here; it changes only inside the "deals" block below.
                Company.deleteAll();
                Setting.deleteAll();
                Customer.deleteAll();
                Product.deleteAll();

                // The "user" object is only checked for presence; it is not parsed or stored.
                if (response.has("user") && !response.isNull("user")) {
                    final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                    if (response.has("company") && !response.isNull("company")) {
                        Company company = gson.fromJson(response.getJSONObject("company").toString(), Company.class);
                        Company.write(company);
                    }

                    if (response.has("setting") && !response.isNull("setting")) {
                        Setting setting = gson.fromJson(response.getJSONObject("setting").toString(), Setting.class);
                        Setting.write(setting);
                    }

                    if (response.has("customer") && !response.isNull("customer")) {
                        Customer customer = gson.fromJson(response.getJSONObject("customer").toString(), Customer.class);
                        Customer.write(customer);
                    }

                    // A missing or null "deals" key leaves both the Deal store and
                    // DashboardRepository's deals unchanged, while an empty array clears them: []
                    // leads to Deal.deleteAll() and an empty list.
                    if (response.has("deals") && !response.isNull("deals")) {
                        ArrayList<Deal> deals = gson.fromJson(response.getJSONArray("deals").toString(), new TypeToken<ArrayList<Deal>>() {
                        }.getType());
                        if (deals != null && !deals.isEmpty()) {
                            Deal.write(deals);
                            DashboardRepository.setDeals(deals);
                        } else {
                            Deal.deleteAll();
                            DashboardRepository.setDeals(new ArrayList<>());
                        }
                    }

                    if (response.has("favorites") && !response.isNull("favorites")) {
                        ArrayList<Product> products = gson.fromJson(response.getJSONArray("favorites").toString(), new TypeToken<ArrayList<Product>>() {
                        }.getType());
                        // Favorites, recent purchases and suggestions all go into the one Product
                        // store, which was cleared once above, so it ends up holding rows from all
                        // three lists. An empty array only empties the matching in-memory list.
                        if (products != null && !products.isEmpty()) {
                            Product.write(products);
                            DashboardRepository.setFavorites(products);
                        } else {
                            DashboardRepository.setFavorites(new ArrayList<>());
                        }
                    }

                    if (response.has("recent_purchases") && !response.isNull("recent_purchases")) {
                        ArrayList<Product> products = gson.fromJson(response.getJSONArray("recent_purchases").toString(), new TypeToken<ArrayList<Product>>() {
                        }.getType());
                        if (products != null && !products.isEmpty()) {
                            Product.write(products);
                            DashboardRepository.setRecent_purchases(products);
                        } else {
                            DashboardRepository.setRecent_purchases(new ArrayList<>());
                        }
                    }

                    if (response.has("suggestions") && !response.isNull("suggestions")) {
                        ArrayList<Product> products = gson.fromJson(response.getJSONArray("suggestions").toString(), new TypeToken<ArrayList<Product>>() {
                        }.getType());
                        if (products != null && !products.isEmpty()) {
                            Product.write(products);
                            DashboardRepository.setSuggestions(products);
                        } else {
                            DashboardRepository.setSuggestions(new ArrayList<>());
                        }
                    }

                    // runnable runs while the progress dialog is still shown; this path does not
                    // hide it.
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    hideProgressDialog();
                }
            } else {
                // This branch hides the dialog and shows the message before it runs
                // runnableNegative, which is the reverse of the error listener's order.
                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);

                if (runnableNegative != null) {
                    runnableNegative.run();
                }
            }
        } catch (Exception ex) {
            // An exception here, such as a JSON value of the wrong type, shows an error dialog but
            // neither hides the progress dialog nor runs runnableNegative.
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }
}
