/*
 * Sends register, login, logout and session-check requests as JSON to the stored host through
 * Volley, and turns each reply into dialogs, local storage changes or caller callbacks. Each
 * public method reads Host and builds a JsonObjectRequest against host.local_host plus an
 * /api/user path. It tags the request with the caller's TAG and queues it on a newly created
 * baseVolley. On a successful response, the matching private validate method handles the reply.
 * Register, Login and Logout show a progress dialog first, and their handlers hide it on their
 * normal paths; CheckSession shows none. Login replaces the locally stored User and Customer,
 * while Logout and CheckSession read the stored user's api_token.
 */
package com.example.adgselfservice.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.models.User;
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

public class UserApi extends Repository {

    /**
     * Posts the user to /api/user/register; runnable is called only after the reply passes
     * validateRegisterResponse, and TAG marks the request in the Volley queue.
     */
    public static void Register(final User user, final Runnable runnable, String TAG){

        try{
            showProgressDialog(
                    "Creando usuario",
                    getActivity().getString(R.string.please_wait)
            );

            // With no stored host, nothing is queued and the progress dialog shown above is hidden.
            Host host = Host.read();

            if (host != null){
                baseVolley = new BaseVolley();

                // Only fields annotated with @Expose are serialized, so other User fields never
                // reach the request body.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                String json = gson.toJson(user);

                // The Gson output is reparsed into a JSONObject because JsonObjectRequest takes
                // its body in that form; a JSONException here falls to the outer catch.
                JSONObject params = new JSONObject(json);

                String url = host.local_host + "/api/user/register";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                        response -> validateRegisterResponse(response, runnable),
                        error -> {
                            // On a network or HTTP error the progress dialog is hidden before
                            // VolleyErrorMsg reports it, and runnable is not called.
                            hideProgressDialog();
                            VolleyErrorMsg.onErrorResponse(error, true, false);
                        }
                ){
                    // Both headers mark the body and the expected reply as JSON; any failure while
                    // building them is rethrown as Volley's AuthFailureError.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try{
                            Map<String, String> params = new HashMap<>();
                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            return params;
                        }catch (Exception e){
                            throw new AuthFailureError("Error while retrieving headers", e);
                        }
                    }

                };

                jsonObjectRequest.setTag(TAG);
                baseVolley.addToQueue(jsonObjectRequest);

            } else {
                hideProgressDialog();
            }

        }catch (Exception ex){
            // Failures while building or queuing the request end here and are shown in an error
            // dialog with the exception message.
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * A reply fails only when it carries "error": true; a missing or false "error" counts as
     * success. For example, {"error":true,"message":"x"} gives the title "Datos inválidos!" with
     * text x, while {"error":true} alone gives "Error inesperado!" with the generic text.
     */
    private static void validateRegisterResponse(JSONObject response, Runnable runnable){
        try{
            if (response.has("error") && response.getBoolean("error")){
                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);
            }else{
                // Finish
                hideProgressDialog();

                if (runnable != null){
                    runnable.run();
                }
            }
        }catch (Exception ex){
            // A non-boolean "error" value makes getBoolean throw, and that case ends here.
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Same request shape as Register, posted to /api/user/login; on success the reply's user
     * replaces the stored User and Customer before runnable runs.
     */
    public static void Login(final User user, final Runnable runnable, String TAG){

        try{
            showProgressDialog(
                    "Iniciando sesión",
                    getActivity().getString(R.string.please_wait)
            );

            Host host = Host.read();

            if (host != null){
                baseVolley = new BaseVolley();

                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                String json = gson.toJson(user);

                JSONObject params = new JSONObject(json);

                String url = host.local_host + "/api/user/login";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                        response -> validateLoginResponse(response, runnable),
                        error -> {
                            hideProgressDialog();
                            VolleyErrorMsg.onErrorResponse(error, true, false);
                        }
                ){
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try{
                            Map<String, String> params = new HashMap<>();
                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            return params;
                        }catch (Exception e){
                            throw new AuthFailureError("Error while retrieving headers", e);
                        }
                    }

                };

                jsonObjectRequest.setTag(TAG);
                baseVolley.addToQueue(jsonObjectRequest);

            } else {
                hideProgressDialog();
            }

        }catch (Exception ex){
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    private static void validateLoginResponse(JSONObject response, Runnable runnable){
        try{
            if (response.has("error") && response.getBoolean("error")){
                String title = response.has("message") ? "Datos inválidos!" : "Error inesperado!";
                String message = response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.";

                hideProgressDialog();
                ShowDialog.Error(title, message);
            }else{
                // Delete old User if exists
                User.deleteAll();
                // Both stores are cleared before "user" is checked. A success reply without a
                // user, or with "user": null, therefore leaves no stored user, hides the dialog
                // and skips runnable without any message.
                Customer.deleteAll();

                if (response.has("user") && !response.isNull("user")){
                    // Local storage
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    // Parsed with the same @Expose-only Gson, so fields without @Expose keep their
                    // defaults.
                    User user = gson.fromJson(response.getJSONObject("user").toString(), User.class);

                    User.write(user);
                    // The Customer comes from the nested user.customer of the parsed reply.
                    Customer.write(user.customer);

                    // Finish
                    hideProgressDialog();

                    if (runnable != null){
                        runnable.run();
                    }

                }else{
                    hideProgressDialog();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Posts an empty JSON body to /api/user/logout, authenticated with the stored user's
     * api_token.
     */
    public static void Logout(final Runnable runnable, String TAG){
        try{
            showProgressDialog(
                    "Cerrando sesión",
                    getActivity().getString(R.string.please_wait)
            );

            Host host = Host.read();

            if (host != null){
                baseVolley = new BaseVolley();

                JSONObject params = new JSONObject();

                String url = host.local_host + "/api/user/logout";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                        response -> validateLogoutResponse(response, runnable),
                        error -> {
                            hideProgressDialog();
                            // Logout and CheckSession pass true as the second VolleyErrorMsg flag,
                            // where Register and Login pass false.
                            VolleyErrorMsg.onErrorResponse(error, true, true);
                        }
                ){
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try{
                            Map<String, String> params = new HashMap<>();
                            params.put("Content-Type", "application/json");
                            params.put("Accept", "application/json");
                            // The token is read when Volley asks for headers, not when Logout is
                            // called. An exception here, such as dereferencing a null user, is
                            // rethrown as AuthFailureError.
                            params.put("Authorization", "Bearer " + UserRepository.getUser().api_token);
                            return params;
                        }catch (Exception e){
                            throw new AuthFailureError("Error while retrieving headers", e);
                        }
                    }

                };

                jsonObjectRequest.setTag(TAG);
                baseVolley.addToQueue(jsonObjectRequest);

            } else {
                hideProgressDialog();
            }

        }catch (Exception ex){
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Stricter than the other handlers: a reply without an "error" key also fails. {} or
     * {"error":true} shows the error dialog; only {"error":false} hides the dialog and runs
     * runnable.
     */
    private static void validateLogoutResponse(JSONObject response, Runnable runnable){
        try{
            if ((response.has("error") && response.getBoolean("error"))
                    || (!response.has("error"))
            ){
                hideProgressDialog();
                ShowDialog.Error(
                        "Error inesperado!",
                        response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.");
            }else{
                // Finish
                hideProgressDialog();

                if (runnable != null){
                    runnable.run();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * Sends a GET to /api/user with the stored user's token and routes the outcome to three
     * callbacks. runnable runs when the server's id matches the stored user_id, runnableLogout
     * runs when it does not, and runnableNegative runs on an error reply or a network failure.
     * With no stored host, nothing is sent and no callback runs.
     */
    public static void CheckSession(
            final Runnable runnable,
            final Runnable runnableLogout,
            final Runnable runnableNegative,
            String TAG
    ){
        try{
            Host host = Host.read();

            if (host != null){
                // The user is read once, before queuing, and the same object feeds both the
                // Authorization header and the id comparison in validateCheckSessionResponse.
                User user = UserRepository.getUser();
                baseVolley = new BaseVolley();

                JSONObject params = new JSONObject();

                String url = host.local_host + "/api/user";

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, params,
                        response -> validateCheckSessionResponse(response, user, runnable, runnableLogout, runnableNegative),
                        error -> {

                            // runnableNegative runs before the dialog is hidden and the error is
                            // reported.
                            if (runnableNegative != null){
                                runnableNegative.run();
                            }

                            hideProgressDialog();
                            VolleyErrorMsg.onErrorResponse(error, true, true);
                        }
                ){
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        try{
                            Map<String, String> params = new HashMap<>();
                            params.put("Content-Type", "application/json");
                            // Unlike the other requests, this one sends no Accept header.
                            params.put("Authorization", "Bearer " + user.api_token);
                            return params;
                        }catch (Exception e){
                            throw new AuthFailureError("Error while retrieving headers", e);
                        }
                    }

                };

                jsonObjectRequest.setTag(TAG);
                baseVolley.addToQueue(jsonObjectRequest);

            }

        }catch (Exception ex){
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

    /**
     * With a stored user_id of 7, {"id":7} runs runnable, while {"id":9} or a reply with no id
     * runs runnableLogout. {"error":true} shows the error dialog and then runs runnableNegative.
     */
    private static void validateCheckSessionResponse(
            JSONObject response,
            User user,
            Runnable runnable,
            Runnable runnableLogout,
            Runnable runnableNegative)
    {
        try{
            if (response.has("error") && response.getBoolean("error")) {
                hideProgressDialog();
                ShowDialog.Error(
                        "Error inesperado!",
                        response.has("message") ? response.getString("message") : "Ha ocurrido un error inesperado.");

                if (runnableNegative != null){
                    runnableNegative.run();
                }

            }else{

                // This token is valid and from the correct user!
                if (response.has("id") && response.getInt("id") == user.user_id){
                    if (runnable != null) {
                        runnable.run();
                    }
                }else{
                    if (runnableLogout != null) {
                        runnableLogout.run();
                    }
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
            ShowDialog.Error("Error inesperado!", ex.getMessage());
        }
    }

}
