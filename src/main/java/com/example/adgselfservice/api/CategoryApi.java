/*
 * Fetches the category list from the server and replaces the local Category store with it. Get
 * optionally opens a progress dialog, sends an authenticated GET to /api/category/all through a
 * new BaseVolley, and passes the reply to validateGetResponse. That method shows the server
 * message and runs runnableNegative on failure. On success it clears Category and writes the
 * parsed list before running runnable.
 */
package com.example.adgselfservice.api;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Category;
import com.example.adgselfservice.models.Host;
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

public class CategoryApi extends Repository {

    /**
     * With dialog false no progress dialog is opened, but hideProgressDialog is still called on
     * the failure paths. A missing host hides it and runs runnableNegative without sending
     * anything.
     */
    public static void Get(boolean dialog, Runnable runnable, Runnable runnableNegative, String TAG) {
        try {
            if (dialog) {
                showProgressDialog("Sincronizando", getActivity().getString(R.string.please_wait));
            }

            Host host = Host.read();

            if (host != null) {
                baseVolley = new BaseVolley();

                String url = host.local_host + "/api/category/all";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), response -> {

                    validateGetResponse(response, runnable, runnableNegative);

                }, error -> {
                    // On transport failure runnableNegative runs first, then the dialog is hidden
                    // and VolleyErrorMsg reports the error.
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
                hideProgressDialog();
                if (runnableNegative != null) runnableNegative.run();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateGetResponse(@NonNull JSONObject response, Runnable runnable, Runnable runnableNegative) {
        try {
            // Only an "error" key equal to false is success; {} or {"error":true} shows an error
            // dialog and runs runnableNegative.
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                String title = (response.has("message")) ? "Datos inválidos!" : "Error inesperado!";
                String message = (response.has("message")) ? response.getString("message") : "Ha ocurrido un error inesperado.";
                hideProgressDialog();
                ShowDialog.Error(title, message);
                if (runnableNegative != null) {
                    runnableNegative.run();
                }
            } else {
                // Stored categories are deleted before data is checked. A success reply with null
                // or missing data therefore leaves the table empty and only hides the dialog, with
                // no callback.
                Category.deleteAll();
                if (response.has("data") && !response.isNull("data")) {
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                    // data must be a JSON array; an object there makes getJSONArray throw, ending
                    // in the catch below after the old categories were already deleted.
                    ArrayList<Category> items = gson.fromJson(response.getJSONArray("data").toString(), new TypeToken<ArrayList<Category>>() {
                    }.getType());

                    // An empty array writes nothing but still runs runnable, so the caller sees
                    // success with no categories stored. runnable runs without this method hiding
                    // the dialog.
                    if (items != null) {
                        if (!items.isEmpty()) {
                            Category.write(items);
                        }
                    }

                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    hideProgressDialog();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

}
