/*
 * Adds, removes and edits cart lines on the server at the stored host's local_host. Insert and
 * InsertDeal POST a body built from Company.read(), Setting.read() and the line's values. Delete
 * sends a DELETE naming the cart item id, and Update PUTs the CartItem serialized by Gson. Each
 * request carries bearer-token headers, is tagged with the caller's TAG and is queued through a
 * new BaseVolley stored in the inherited baseVolley field. Replies go to a private validate method
 * that shows the server message on failure and runs the caller's runnable on success; unlike
 * CartApi.GetActive, none of these methods write local storage.
 */
package com.example.adgselfservice.api;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.CartItem;
import com.example.adgselfservice.models.Company;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.models.Setting;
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

public class CartItemApi extends Repository {

    /**
     * Every value is sent as a JSON string: with cart_id 12, unit_id 3 and item_quantity 2, the
     * body holds "12", "3" and "2.0", since String.valueOf on a double keeps the decimal part.
     * There is no negative callback, so a failed insert only shows up through dialogs.
     */
    public static void Insert(int cart_id, String product_reference, int unit_id, double item_quantity, Runnable runnable, String TAG) {
        try {
            showProgressDialog("Agregando item", getActivity().getString(R.string.please_wait));

            Host host = Host.read();
            Company company = Company.read();
            Setting setting = Setting.read();

            // All three of host, company and setting must be present. If any is missing, nothing
            // is sent and no callback runs, and the progress dialog opened above is hidden.
            if (host != null && company != null && setting != null) {
                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("company_catalog_id", company.company_catalog_id);
                params.put("warehouse_code", company.warehouse_code);
                // price_to_use_in_orders is taken from the Setting read when Insert is called, not
                // when Volley sends the request.
                params.put("price_to_use_in_orders", String.valueOf(setting.price_to_use_in_orders));
                params.put("cart_id", String.valueOf(cart_id));
                params.put("product_reference", product_reference);
                params.put("item_quantity", String.valueOf(item_quantity));
                params.put("unit_id", String.valueOf(unit_id));

                JSONObject parameters = new JSONObject(params);

                String url = host.local_host + "/api/cart/item/create";

                // This listener receives only HTTP success replies; whether the insert worked is
                // decided by the "error" key in validateInsertResponse.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> {

                    validateInsertResponse(response, runnable);

                }, error -> {
                    // On transport failure the dialog is hidden and VolleyErrorMsg shows the
                    // error; the caller's runnable does not run.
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

                // TAG lets the caller pick this request out of the Volley queue, e.g. with
                // cancelAll(tag).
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

    /**
     * Success requires an "error" key equal to false; a missing key counts as failure. The title
     * is "Datos inválidos!" when the reply has a message and "Error inesperado!" otherwise, so
     * {"error":true} gets the generic title and text.
     */
    private static void validateInsertResponse(@NonNull JSONObject response, Runnable runnable) {
        try {
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                String title = (response.has("message")) ? "Datos inválidos!" : "Error inesperado!";
                String message = (response.has("message")) ? response.getString("message") : "Ha ocurrido un error inesperado.";
                hideProgressDialog();
                ShowDialog.Error(title, message);
            } else {
                // The dialog is hidden first, so runnable starts with no progress dialog from this
                // request still open.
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

    /**
     * Adds a deal rather than a product. The body carries deal_id in place of product_reference
     * and unit_id, and goes to /api/cart/item/create/deal. As in Insert, host, company and setting
     * must all be present.
     */
    public static void InsertDeal(int cart_id, int deal_id, double item_quantity, Runnable runnable, String TAG) {
        try {
            showProgressDialog("Agregando item", getActivity().getString(R.string.please_wait));

            Host host = Host.read();
            Company company = Company.read();
            Setting setting = Setting.read();

            if (host != null && company != null && setting != null) {
                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("company_catalog_id", company.company_catalog_id);
                params.put("warehouse_code", company.warehouse_code);
                params.put("price_to_use_in_orders", String.valueOf(setting.price_to_use_in_orders));
                params.put("cart_id", String.valueOf(cart_id));
                params.put("deal_id", String.valueOf(deal_id));
                // item_quantity is a double, so 1 is sent as "1.0".
                params.put("item_quantity", String.valueOf(item_quantity));

                JSONObject parameters = new JSONObject(params);

                String url = host.local_host + "/api/cart/item/create/deal";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> {

                    validateInsertDealResponse(response, runnable);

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

    /**
     * Same rule as validateInsertResponse: only an "error" key equal to false counts as success,
     * and success hides the dialog before running runnable.
     */
    private static void validateInsertDealResponse(@NonNull JSONObject response, Runnable runnable) {
        try {
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                String title = (response.has("message")) ? "Datos inválidos!" : "Error inesperado!";
                String message = (response.has("message")) ? response.getString("message") : "Ha ocurrido un error inesperado.";
                hideProgressDialog();
                ShowDialog.Error(title, message);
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

    /**
     * Needs only the host. cartItem must be non-null because its cart_item_id is appended to the
     * URL, e.g. id 40 gives /api/cart/item/delete/40; a null cartItem throws before the request is
     * built and ends in the outer catch.
     */
    public static void Delete(CartItem cartItem, Runnable runnable, String TAG) {
        try {
            showProgressDialog("Borrando item", getActivity().getString(R.string.please_wait));

            Host host = Host.read();

            if (host != null) {
                baseVolley = new BaseVolley();

                String url = host.local_host + "/api/cart/item/delete/" + cartItem.cart_item_id;

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.DELETE, url, new JSONObject(), response -> {

                    validateDeleteResponse(response, runnable);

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

    private static void validateDeleteResponse(@NonNull JSONObject response, Runnable runnable) {
        try {
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                String title = (response.has("message")) ? "Datos inválidos!" : "Error inesperado!";
                String message = (response.has("message")) ? response.getString("message") : "Ha ocurrido un error inesperado.";
                hideProgressDialog();
                ShowDialog.Error(title, message);
            } else {
                // Success runs runnable but leaves the progress dialog open, unlike
                // validateInsertResponse.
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
     * When dialog is false no progress dialog is shown, though hideProgressDialog still runs on
     * the failure paths. A missing host hides the dialog and runs runnableNegative, so both
     * outcomes reach the caller.
     */
    public static void Update(boolean dialog, CartItem cartItem, Runnable runnable, Runnable runnableNegative, String TAG) {
        try {
            if (dialog) {
                showProgressDialog("Actualizando item", getActivity().getString(R.string.please_wait));
            }

            Host host = Host.read();

            if (host != null) {
                baseVolley = new BaseVolley();

                // Only @Expose fields of cartItem are serialized, so the PUT body holds exactly
                // the annotated fields; a field must be annotated in CartItem to be sent.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                String json = gson.toJson(cartItem);
                // A null cartItem serializes to "null", which is not a JSON object, so this
                // constructor throws and the outer catch reports it.
                JSONObject parameters = new JSONObject(json);

                String url = host.local_host + "/api/cart/item/update";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, url, parameters, response -> {

                    validateUpdateResponse(response, runnable, runnableNegative);

                }, error -> {
                    // On transport failure runnableNegative runs before the dialog is hidden, the
                    // reverse of the order in validateUpdateResponse.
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
            // Setup failures land here. The exception message is shown, but hideProgressDialog is
            // not called and neither callback runs.
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Failure hides the dialog, shows the server message and runs runnableNegative; success runs
     * runnable without hiding the dialog.
     */
    private static void validateUpdateResponse(@NonNull JSONObject response, Runnable runnable, Runnable runnableNegative) {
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
