/*
 * Sends cart requests to the server at the stored host's local_host and keeps the local cart store
 * in step with the reply. Each public method opens a progress dialog (optionally, in GetActive)
 * and builds a Volley JsonObjectRequest with bearer-token headers. It tags the request with the
 * caller's TAG and queues it through a new BaseVolley stored in the inherited static baseVolley
 * field. A parsed reply goes to the matching private validate method, which picks between the
 * success runnable and an error dialog; transport errors go to VolleyErrorMsg instead. GetActive
 * is the only method here that writes local storage, replacing the Cart, CartItem and
 * CartItemDealDetail rows.
 */
package com.example.adgselfservice.api;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.models.CartItem;
import com.example.adgselfservice.models.CartItemDealDetail;
import com.example.adgselfservice.models.Company;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.ShowDialog;
import com.example.adgselfservice.volley.BaseVolley;
import com.example.adgselfservice.volley.VolleyErrorMsg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CartApi extends Repository {

    /**
     * When dialog is false no progress dialog is opened, although the hide calls below still run.
     * If the host or company is missing, nothing is sent: the dialog is hidden and runnableNegative runs.
     */
    public static void GetActive(boolean dialog, Runnable runnable, Runnable runnableNegative, String TAG) {
        try {
            if (dialog) {
                showProgressDialog("Sincronizando", getActivity().getString(R.string.please_wait));
            }

            Host host = Host.read();
            // The company comes from UserRepository here, while CartItemApi reads it with
            // Company.read(); its three ids form the request body.
            Company company = UserRepository.getCompany();

            if (host != null && company != null) {
                // Each call overwrites the inherited static baseVolley with a new BaseVolley, and
                // the request below is queued through that instance.
                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("company_catalog_id", company.company_catalog_id);
                params.put("company_cxc", company.company_cxc);
                params.put("company_id", company.company_id);

                // The map becomes a JSON body whose values are all strings, e.g.
                // {"company_id":"7",...}.
                JSONObject parameters = new JSONObject(params);

                String url = host.local_host + "/api/cart/active";

                // Volley calls exactly one of the two listeners: the first with the parsed JSON on
                // an HTTP success, the second with a VolleyError on a network, HTTP or parse
                // failure.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> {

                    validateGetActiveResponse(response, runnable, runnableNegative);

                }, error -> {
                    // On transport failure runnableNegative runs before the progress dialog is
                    // hidden, the reverse of the order used in validateGetActiveResponse.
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

                // The caller's TAG marks the request in the Volley queue, so requests can be
                // picked out by that tag, as Volley's cancelAll(tag) does.
                jsonObjectRequest.setTag(TAG);
                baseVolley.addToQueue(jsonObjectRequest);
            } else {
                hideProgressDialog();
                if (runnableNegative != null) runnableNegative.run();
            }
        } catch (Exception ex) {
            // Setup failures land here, such as a null activity or a JSON error. The exception
            // message is shown, but this catch does not call hideProgressDialog and runs neither
            // runnable.
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Treats the reply as a success only when it has an "error" key whose value is false; a
     * missing key or error true both take the failure branch. For example,
     * {"error":true,"message":"x"} shows "Datos inválidos!" with x, while {} shows "Error
     * inesperado!" with the generic text. An error value that is neither a boolean nor a
     * "true"/"false" string makes getBoolean throw, which ends in the catch below.
     */
    private static void validateGetActiveResponse(@NonNull JSONObject response, Runnable runnable, Runnable runnableNegative) {
        try {
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                String title = (response.has("message")) ? "Datos inválidos!" : "Error inesperado!";
                String message = (response.has("message")) ? response.getString("message") : "Ha ocurrido un error inesperado.";
                hideProgressDialog();
                ShowDialog.Error(title, message);
                if (runnableNegative != null) {
                    runnableNegative.run();
                }
            } else {
                // The three local cart tables are cleared before data is checked, so a success
                // reply with missing or null data still leaves no stored cart.
                Cart.deleteAll();
                CartItem.deleteAll();
                CartItemDealDetail.deleteAll();

                if (response.has("data") && !response.isNull("data")) {
                    // Only fields annotated with @Expose are read from the data object into Cart;
                    // other keys are ignored.
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    Cart cart = gson.fromJson(response.getJSONObject("data").toString(), Cart.class);

                    Cart.write(cart);

                    // This path does not call hideProgressDialog before handing control to
                    // runnable, so the dialog is still open when runnable starts.
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    // With no data the dialog is hidden but neither runnable runs, so the caller
                    // gets no callback for a missing cart.
                    hideProgressDialog();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Takes no negative callback: on a missing host, a failure reply or a transport error the
     * caller is not called back. cart must be non-null because cart_id builds the DELETE URL, e.g.
     * cart_id 12 gives /api/cart/empty/12.
     */
    public static void Empty(Cart cart, Runnable runnable, String TAG) {
        try {
            showProgressDialog("Vaceando carrito", getActivity().getString(R.string.please_wait));

            Host host = Host.read();

            if (host != null) {
                baseVolley = new BaseVolley();

                String url = host.local_host + "/api/cart/empty/" + cart.cart_id;

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.DELETE, url, new JSONObject(), response -> {

                    validateEmptyResponse(response, runnable);

                }, error -> {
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
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateEmptyResponse(@NonNull JSONObject response, Runnable runnable) {
        try {
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                String title = (response.has("message")) ? "Datos inválidos!" : "Error inesperado!";
                String message = (response.has("message")) ? response.getString("message") : "Ha ocurrido un error inesperado.";
                hideProgressDialog();
                ShowDialog.Error(title, message);
            } else {
                // Success runs runnable without hiding the progress dialog, unlike the failure
                // branch above.
                if (runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Requires a non-null cart; its id and note join the three company ids in the POST body, e.g.
     * cart_id 12 is sent as "12". Unlike GetActive, it opens the progress dialog unconditionally.
     */
    public static void PlaceOrder(Cart cart, Runnable runnable, Runnable runnableNegative, String TAG) {
        try {
            showProgressDialog("Confirmando pedido", getActivity().getString(R.string.please_wait));

            Host host = Host.read();
            Company company = UserRepository.getCompany();

            if (host != null && company != null) {
                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("company_catalog_id", company.company_catalog_id);
                params.put("company_cxc", company.company_cxc);
                params.put("company_id", company.company_id);
                params.put("cart_id", String.valueOf(cart.cart_id));
                params.put("note", cart.note);

                JSONObject parameters = new JSONObject(params);

                String url = host.local_host + "/api/cart/order/place";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> {

                    validatePlaceOrderResponse(response,runnable, runnableNegative);

                }, error -> {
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

    private static void validatePlaceOrderResponse(@NonNull JSONObject response, Runnable runnable, Runnable runnableNegative) {
        try {
            // Uses the same error rule as validateGetActiveResponse. On success it hides the
            // progress dialog before running runnable and writes nothing locally.
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                String title = (response.has("message")) ? "Datos inválidos!" : "Error inesperado!";
                String message = (response.has("message")) ? response.getString("message") : "Ha ocurrido un error inesperado.";
                hideProgressDialog();
                ShowDialog.Error(title, message);
                if (runnableNegative != null) {
                    runnableNegative.run();
                }
            } else {
                hideProgressDialog();
                if (runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

}
