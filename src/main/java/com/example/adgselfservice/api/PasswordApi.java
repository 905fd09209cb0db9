/*
 * Sends four password-related JSON POST requests through Volley to the server whose base address
 * comes from the stored Host record: a reset-link request, a token request, a password reset and
 * an authenticated password change. Each public method shows a progress dialog and builds a JSON
 * body from a string map. It then queues a tagged request on a new BaseVolley, stored in the
 * shared baseVolley field inherited from Repository, and passes the reply to a matching private
 * validator. Each validator treats a true "error" field as failure and shows an error dialog;
 * otherwise it hides the dialog and runs the caller's optional callback. The token validator also
 * stores the email and returned token as a User record.
 */
package com.example.adgselfservice.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.models.User;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.ShowDialog;
import com.example.adgselfservice.volley.BaseVolley;
import com.example.adgselfservice.volley.VolleyErrorMsg;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PasswordApi extends Repository {

    /**
     * Posts {"email": email} to /api/password/forgot-password. If Host.read returns null, the
     * dialog is hidden and nothing is sent or shown. Exceptions thrown while building or queuing
     * the request are caught and shown in an error dialog with the exception message.
     */
    public static void SendLink(String email, final Runnable runnable, final String TAG) {
        try {

            // The dialog opens before the host lookup, so every later branch closes it: the
            // null-host branch, the error listener and each validator branch.
            showProgressDialog("Enviando enlace", getActivity().getString(R.string.please_wait));

            Host host = Host.read();

            if (host != null) {

                // Overwrites the inherited static field on every call, so it always refers to the
                // most recently built instance.
                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("email", email);

                JSONObject parameters = new JSONObject(params);

                String url = host.local_host + "/api/password/forgot-password";

                // A successful reply goes to the validator. A network or HTTP failure first closes
                // the dialog and then hands the VolleyError to VolleyErrorMsg with the fixed flags
                // true and false.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> validateSendLinkResponse(response, runnable), volleyError -> {
                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(volleyError, true, false);
                }) {
                    // Sends only JSON content-type and accept headers. This endpoint gets no
                    // Authorization header, unlike Change.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<>();
                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            return params;
                        } catch (Exception ex) {
                            // Failures are wrapped because AuthFailureError is the only checked
                            // exception getHeaders may throw.
                            throw new AuthFailureError("Error while retrieving headers", ex);
                        }
                    }
                };

                // The tag identifies this request in the queue, so a caller can cancel requests in
                // bulk with Volley's cancelAll(tag).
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
     * Outcomes by reply: {"error":true,"message":"m"} gives the title "Datos inválidos!" with text
     * m. {"error":true} gives "Error inesperado!" with the generic text. {"error":false}, or no
     * "error" key at all, counts as success. If "error" holds a value getBoolean cannot read as a
     * boolean, the JSONException goes to the catch.
     */
    private static void validateSendLinkResponse(JSONObject response, Runnable runnable) {
        try {


            if (response.has("error") && response.getBoolean("error")) {

                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);
            } else {

                hideProgressDialog();

                // The callback is optional; when it is null, success only closes the dialog.
                if (runnable != null)
                    runnable.run();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Posts {"email": email} to /api/password/token-password. The same email is captured by the
     * response lambda so the validator can store it alongside the returned token.
     */
    public static void GetToken(String email, Runnable runnable, String TAG) {
        try {

            showProgressDialog("Validando usuario", getActivity().getString(R.string.please_wait));

            Host host = Host.read();

            if (host != null) {

                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("email", email);

                JSONObject parameters = new JSONObject(params);

                String url = host.local_host + "/api/password/token-password";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> validateGetTokenResponse(email, response, runnable), volleyError -> {
                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(volleyError, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<>();
                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            return params;
                        } catch (Exception ex) {
                            throw new AuthFailureError("Error while retrieving headers", ex);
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
     * Uses the same error rules as the other validators. On success it also replaces the stored
     * User data with the email and token before running the callback.
     */
    private static void validateGetTokenResponse(String email, JSONObject response, Runnable runnable) {
        try {


            if (response.has("error") && response.getBoolean("error")) {

                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);
            } else {

                // Earlier User records are cleared first. If the reply then lacks "token",
                // getString throws after this deletion, so the old records are gone and no new one
                // is written.
                User.deleteAll();

                User user = new User();
                user.email = email;
                user.token = response.getString("token");

                // Only email and token are set here; the other User fields keep their defaults.
                User.write(user);

                hideProgressDialog();

                if (runnable != null)
                    runnable.run();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Posts the email, token, password and password_confirmation fields of the given User to
     * /api/password/reset-password. A null user throws inside the try once the dialog is open, and
     * the exception is reported through the catch's error dialog.
     */
    public static void Reset(User user, final Runnable runnable, final String TAG) {
        try {

            showProgressDialog("Restableciendo contraseña", getActivity().getString(R.string.please_wait));

            Host host = Host.read();

            if (host != null) {

                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("email", user.email);
                params.put("token", user.token);
                params.put("password", user.password);
                params.put("password_confirmation", user.password_confirmation);


                // Field names follow the map keys exactly, so the server receives
                // password_confirmation rather than a camel-case name.
                JSONObject parameters = new JSONObject(params);

                String url = host.local_host + "/api/password/reset-password";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> validateResetResponse(response, runnable), volleyError -> {
                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(volleyError, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<>();
                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            return params;
                        } catch (Exception ex) {
                            throw new AuthFailureError("Error while retrieving headers", ex);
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
     * On success the callback runs after the dialog closes. On a reported error the callback is
     * not run, so the caller stays on its current step.
     */
    private static void validateResetResponse(JSONObject response, Runnable runnable) {
        try {


            if (response.has("error") && response.getBoolean("error")) {

                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);

            } else {

                hideProgressDialog();

                if (runnable != null)
                    runnable.run();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Posts the current password, new password and confirmation to /api/password/change-password.
     * It is the only request here that sends a bearer token.
     */
    public static void Change(String current_password, String new_password, String new_password_confirmation, final Runnable runnable, final String TAG) {
        try {

            // Shows the same progress title as Reset.
            showProgressDialog("Restableciendo contraseña", getActivity().getString(R.string.please_wait));

            Host host = Host.read();

            if (host != null) {

                baseVolley = new BaseVolley();

                Map<String, String> params = new HashMap<>();
                params.put("current_password", current_password);
                params.put("new_password", new_password);
                params.put("new_password_confirmation", new_password_confirmation);

                JSONObject parameters = new JSONObject(params);

                String url = host.local_host + "/api/password/change-password";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters, response -> validateChangeResponse(response, runnable), volleyError -> {
                    hideProgressDialog();
                    VolleyErrorMsg.onErrorResponse(volleyError, true, false);
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try {
                            Map<String, String> params = new HashMap<>();
                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            // The token is read when Volley asks for the headers, which happens
                            // while the request is being sent, not when it is queued. If getUser
                            // returns null, the resulting exception is wrapped in
                            // AuthFailureError, and Volley passes it to the error listener above
                            // instead of the outer catch.
                            params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);
                            return params;
                        } catch (Exception ex) {
                            throw new AuthFailureError("Error while retrieving headers", ex);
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
     * Follows the same rules as validateResetResponse. The only difference lies in which request
     * feeds it; the callback runs only when "error" is absent or false.
     */
    private static void validateChangeResponse(JSONObject response, Runnable runnable) {
        try {


            if (response.has("error") && response.getBoolean("error")) {

                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);
            } else {

                hideProgressDialog();

                if (runnable != null)
                    runnable.run();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }


}
