/*
 * Sends authenticated JSON requests that add one product to the signed-in user's favorites, remove
 * one product from them, or clear them all on the configured host. Each public method shows a
 * progress dialog, reads the stored Host, replaces the shared static baseVolley with a new
 * BaseVolley, and queues a tagged JsonObjectRequest. When Host.read() yields null, the method
 * hides the dialog and sends nothing. The success listener hands the body to a matching private
 * validator, which checks the "error" flag and then either shows an error dialog or hides the
 * progress dialog and runs the caller's runnable.
 */
package com.example.adgselfservice.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.ShowDialog;
import com.example.adgselfservice.volley.BaseVolley;
import com.example.adgselfservice.volley.VolleyErrorMsg;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Esta clase se encarga de manejar los productos favoritos.
 */
public class FavoriteApi extends Repository {

    /**
     * product_code is sent as the only body field, e.g. {"product_code":"ABC"}. runnable is the
     * success callback and may be null. TAG is set on the request so it can be found with others
     * carrying the same tag in Volley's queue.
     */
    public static void Insert(String product_code, Runnable runnable, final String TAG) {
        try {
            // The dialog is shown before the host check, so the null-host branch, the error
            // listener and the validator each hide it again.
            showProgressDialog("Agregando a favoritos", getActivity().getString(R.string.please_wait));

            // Without a stored host, nothing is sent, the runnable is never called and no error
            // dialog appears.
            Host host = Host.read();
            if (host != null) {
                // baseVolley is a static field reached through Repository, so each call replaces
                // the instance that the previous call assigned.
                baseVolley = new BaseVolley();

                final Map<String, String> params = new HashMap<>();
                params.put("product_code", product_code);

                final JSONObject parameters = new JSONObject(params);

                final String url = host.local_host + "/api/favorites/create";
                // An HTTP status outside 200–299 or a body that isn't a JSON object reaches the
                // error listener, not the validator.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> validateInsertResponse(response, runnable), volleyError -> {
                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(volleyError, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Volley builds these headers when the request is dispatched, not when it
                        // is queued, so the token used is the one stored at send time.
                        try {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);
                            return params;
                        } catch (Exception e) {
                            // Any failure while building headers, e.g. a NullPointerException if
                            // getUser() yields null, is rethrown as AuthFailureError so Volley
                            // reports it through the error listener.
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
            // Exceptions thrown while setting up or queuing the request are shown to the user with
            // their message instead of being rethrown.
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Counts the response as a success only when it has an "error" key whose value is false; a
     * missing key counts as a failure. For example, {"error":false} runs the runnable.
     * {"error":true,"message":"X"} shows "Datos inválidos!" with X. {"ok":1} shows "Error
     * inesperado!" with the default text.
     */
    private static void validateInsertResponse(JSONObject response, Runnable runnable) {
        try {
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                final String title = (response.has("message")
                                    ? "Datos inválidos!"
                                    : "Error inesperado!");

                final String message = (response.has("message")
                                    ? response.getString("message")
                                    : "Ha ocurrido un error inesperado.");

                // In both branches the progress dialog is hidden before anything else is shown or
                // run.
                hideProgressDialog();
                ShowDialog.Error(title, message);

            } else {
                hideProgressDialog();
                // A null runnable is allowed; success then only hides the dialog.
                if (runnable != null) {
                    runnable.run();
                }
            }

        } catch (Exception ex) {
            // A getBoolean or getString failure on a malformed field lands here and is reported
            // with the exception message.
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Works like Insert, but against the delete endpoint, with the same body shape, headers, tag
     * and dialog handling; its result goes to validateDeleteResponse.
     */
    public static void Delete(String product_code, Runnable runnable, final String TAG) {
        try {
            showProgressDialog("Removiendo de favoritos", getActivity().getString(R.string.please_wait));

            Host host = Host.read();
            if (host != null) {
                baseVolley = new BaseVolley();

                final Map<String, String> params = new HashMap<>();
                params.put("product_code", product_code);

                final JSONObject parameters = new JSONObject(params);

                final String url = host.local_host + "/api/favorites/delete";
                // Still a POST with a JSON body; only the path differs from Insert.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> validateDeleteResponse(response, runnable), volleyError -> {
                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(volleyError, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<String, String>();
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
     * Same rule as validateInsertResponse: success requires "error" to be present and false, and
     * any error text shown comes from the server's "message".
     */
    private static void validateDeleteResponse(JSONObject response, Runnable runnable) {
        try {
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                final String title = (response.has("message")
                        ? "Datos inválidos!"
                        : "Error inesperado!");

                final String message = (response.has("message")
                        ? response.getString("message")
                        : "Ha ocurrido un error inesperado.");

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
     * Takes no product code. The request carries an empty JSON object, and only the method and
     * path identify the action.
     */
    public static void Empty(Runnable runnable, final String TAG) {
        try {
            showProgressDialog("Limpiando favoritos", getActivity().getString(R.string.please_wait));

            Host host = Host.read();
            if (host != null) {
                baseVolley = new BaseVolley();

                final String url = host.local_host + "/api/favorites/empty";
                // Uses Request.Method.DELETE, unlike Insert and Delete, which POST. The body is an
                // empty JSON object rather than null.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.DELETE, url, new JSONObject(), response -> validateEmptyResponse(response, runnable), volleyError -> {
                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(volleyError, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<String, String>();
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
     * Same success rule as the other validators. On success the progress dialog is hidden before
     * the runnable runs.
     */
    private static void validateEmptyResponse(JSONObject response, Runnable runnable) {
        try {
            // As in the other validators, a body without an "error" key is reported as a failure
            // even when the HTTP status was 200.
            if (!response.has("error") || (response.has("error") && response.getBoolean("error"))) {
                final String title = (response.has("message")
                        ? "Datos inválidos!"
                        : "Error inesperado!");

                final String message = (response.has("message")
                        ? response.getString("message")
                        : "Ha ocurrido un error inesperado.");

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

}
