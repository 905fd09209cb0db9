/*
 * Fetches the stored company's orders and pending invoices and keeps them in two places: the Order
 * and PendingInvoice stores, and the lists in ProfileRepository. Get sends company_id,
 * company_catalog_id and company_cxc to "/api/profile" with a bearer token. validateGetResponse
 * parses the reply and runs runnable on success. runnableNegative runs on a missing host or
 * company, a network error, an error reply, or an exception while parsing.
 */
package com.example.adgselfservice.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Company;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.models.Order;
import com.example.adgselfservice.models.PendingInvoice;
import com.example.adgselfservice.repositories.ProfileRepository;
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

/**
 * Dialog helpers, getActivity and the static baseVolley field are not declared here and come from
 * Repository, as in ProductApi.
 */
public class ProfileApi extends Repository {

    /**
     * Nothing is sent when no host or no company is stored: the progress dialog is then hidden and
     * runnableNegative runs.
     */
    public static void Get(boolean dialog, final Runnable runnable, final Runnable runnableNegative, String TAG) {

        // Exceptions while building the request show an error dialog but do not run
        // runnableNegative; only the response handler's catch does that.
        try {

            if (dialog) {
                showProgressDialog("Sincronizando", getActivity().getString(R.string.please_wait));
            }

            final Host host = Host.read();
            final Company company = UserRepository.getCompany();

            if (host != null && company != null) {

                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                // All three company fields are sent as JSON strings taken straight from the stored
                // Company.
                params.put("company_id", company.company_id);
                params.put("company_catalog_id", company.company_catalog_id);
                params.put("company_cxc", company.company_cxc);

                JSONObject jsonObject = new JSONObject(params);

                String url = host.local_host + "/api/profile";

                JsonObjectRequest objectRequest =
                        new JsonObjectRequest(
                                Request.Method.POST,
                                url,
                                jsonObject,
                                response -> validateGetResponse(response, runnable, runnableNegative),
                                error -> {
                                    // On a network error, runnableNegative runs before the dialog
                                    // closes and the Volley error is shown.
                                    if (runnableNegative != null) {
                                        runnableNegative.run();
                                    }
                                    hideProgressDialog();
                                    VolleyErrorMsg.onErrorResponse(error, true, false);
                                }
                        ) {

                            // Volley reads the token when it sends the request; a failure here
                            // reaches the error listener above as an AuthFailureError.
                            @Override
                            public Map<String, String> getHeaders() throws AuthFailureError {
                                try {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("Content-Type", "application/json");
                                    params.put("Accept", "application/json");
                                    params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);

                                    return params;
                                } catch (Exception ex) {
                                    // If there are errors while retrieving headers, then throw an error
                                    throw new AuthFailureError("Error while retrieving headers", ex);
                                }
                            }
                        };

                objectRequest.setTag(TAG);
                baseVolley.addToQueue(objectRequest);

            } else {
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

            // Only an explicit boolean "error": false counts as success; a missing key counts as
            // an error.
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {

                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);

                if (runnableNegative != null) {
                    runnableNegative.run();
                }

            } else {

                // Orders are deleted before the reply is read. If "orders" is missing or null, the
                // Order store is left empty while ProfileRepository keeps its previous order list.
                Order.deleteAll();
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                if (response.has("orders") && !response.isNull("orders")) {

                    ArrayList<Order> orders = gson
                            .fromJson(
                                    response.getJSONArray("orders").toString(),
                                    new TypeToken<ArrayList<Order>>() {
                                    }.getType()
                            );

                    // An empty array clears the store again and sets an empty list, so
                    // ProfileRepository holds no orders from an earlier load.
                    if (orders != null && !orders.isEmpty()) {
                        Order.write(orders);
                        ProfileRepository.setOrders(orders);
                    } else {
                        Order.deleteAll();
                        ProfileRepository.setOrders(new ArrayList<>());
                    }
                }

                // No deleteAll comes before the pending-invoice write. A missing or null
                // "pending_invoices" key leaves both the store and ProfileRepository unchanged.
                if (response.has("pending_invoices") && !response.isNull("pending_invoices")) {

                    ArrayList<PendingInvoice> pendingInvoices = gson
                            .fromJson(
                                    response.getJSONArray("pending_invoices").toString(),
                                    new TypeToken<ArrayList<PendingInvoice>>() {
                                    }.getType()
                            );

                    if (pendingInvoices != null && !pendingInvoices.isEmpty()) {
                        PendingInvoice.write(pendingInvoices);
                        ProfileRepository.setPendingInvoices(pendingInvoices);
                    } else {
                        PendingInvoice.deleteAll();
                        ProfileRepository.setPendingInvoices(new ArrayList<>());
                    }
                }

                // runnable runs after any success reply, even one with neither key, and the
                // progress dialog is still open.
                if (runnable != null) {
                    runnable.run();
                }
            }

        } catch (Exception ex) {
            // Unlike the ProductApi handlers, this catch also closes the dialog and runs
            // runnableNegative, so a parse failure reaches the caller's failure path.
            ex.printStackTrace();
            hideProgressDialog();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
            if (runnableNegative != null) runnableNegative.run();
        }
    }

}
