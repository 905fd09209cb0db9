/*
 * Looks up a customer by RNC/Cédula on the stored host and, on success, replaces the locally
 * stored customer with the one the server returns. validateRnc shows a progress dialog, builds a
 * GET with no bearer token and queues it on a new BaseVolley. Volley then hands the JSON to
 * validateRncResponse or the reply to the error listener. The progress and activity helpers come
 * from Repository, and runnable is called only after the customer has been written.
 */
package com.example.adgselfservice.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.utils.ShowDialog;
import com.example.adgselfservice.volley.BaseVolley;
import com.example.adgselfservice.volley.VolleyErrorMsg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomerApi extends Repository {

    /**
     * If Host.read() returns null, no request is sent and the progress dialog opened here is
     * hidden. TAG lets callers cancel the request through the queue.
     */
    public static void validateRnc(String rnc, Runnable runnable, String TAG) {
        try {
            showProgressDialog("Validando RNC/Cédula", getActivity().getString(R.string.please_wait));
            Host host = Host.read();
            if (host != null) {
                baseVolley = new BaseVolley();

                // The RNC becomes the last path segment, so "101" gives local_host +
                // "/api/customer/101".
                String url = host.local_host + "/api/customer/" + rnc;
                JSONObject parameters = new JSONObject();

                // Volley calls exactly one of the two listeners; the error path hides the dialog
                // before VolleyErrorMsg reports the failure.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, parameters, response -> validateRncResponse(response, runnable), error -> {
                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(error, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // No Authorization header is added, so this lookup does not read
                        // UserRepository's user.
                        try {
                            Map<String, String> params = new HashMap<>();

                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            return params;
                        } catch (Exception e) {
                            throw new AuthFailureError("Error while retrieving headers", e);
                        }
                    }
                };

                jsonObjectRequest.setTag(TAG);
                baseVolley.addToQueue(jsonObjectRequest);
            } else {
                hideProgressDialog();
            }
        } catch (Exception ex) {
            // The catch shows an error dialog with the exception message; it does not hide the
            // progress dialog opened above.
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateRncResponse(JSONObject response, Runnable runnable) {
        try {
            // Success needs an "error" key whose value reads as false: {"error":false} passes,
            // while a missing key or {"error":true} goes to the else branch, and a non-boolean
            // value throws into the catch.
            if (response.has("error") && !(response.has("error") ? response.getBoolean("error") : false)) {
                // The stored customer is cleared before "data" is checked, so a success reply
                // without usable "data" leaves no customer stored and only hides the dialog.
                Customer.deleteAll();

                if (response.has("data") && !response.isNull("data")) {
                    // Only Customer fields marked with @Expose are filled from the JSON.
                    final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                    Customer customer = gson.fromJson(response.getJSONObject("data").toString(), Customer.class);
                    Customer.write(customer);

                    // On this path the progress dialog is not hidden here; runnable is the only
                    // follow-up.
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    hideProgressDialog();
                }
            } else {
                // The title depends on whether the server sent a message:
                // {"error":true,"message":"X"} gives "Datos inválidos!" with X, and {"error":true}
                // gives the generic title and text.
                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }
}
