/*
 * Turns a Volley request failure into a Spanish title and message, logs it and, when show_dialog
 * is set, shows it in an alert. The message is first picked from the error's subclass, then
 * replaced by details from the HTTP response when one exists. For a 401 the logout flag decides
 * between logging the user out and reporting wrong credentials.
 */
package com.example.adgselfservice.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.utils.LoginManager;
import com.example.adgselfservice.utils.ShowDialog;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class VolleyErrorMsg extends Repository {

    public static void onErrorResponse(VolleyError error, boolean show_dialog, boolean logout) {
        String title = "Error";
        String message = "Se ha producido un error desconocido";
        String syncError = "Error al sincronizar.";

        // Order matters: Volley's NoConnectionError extends NetworkError, so it must be tested
        // before NetworkError or it would get the generic connection message.
        if (error instanceof TimeoutError) {
            message = "Tiempo de espera agotado: " + syncError;
        } else if (error instanceof NoConnectionError) {
            message = "No hay conexión: " + syncError;
        } else if (error instanceof AuthFailureError) {
            message = "Autenticación fallida: " + syncError;
        } else if (error instanceof ServerError) {
            message = "El servidor no responde: " + syncError;
        } else if (error instanceof NetworkError) {
            message = "Error de conexión: " + syncError;
        } else if (error instanceof ParseError) {
            message = "Error interno (Parse Error): " + syncError;
        }

        // When a response exists it overrides the type-based message; a non-401 response without a
        // body shows nothing at all. Without a response the type-based message is shown.
        if (error.networkResponse != null) {

            title = "Datos inválidos!";

            // With logout true, a 401 is not logged and shows no dialog; logoutUser is the only
            // effect.
            if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                message = "Usuario y/o contraseña incorrectos.";

                if (logout) {
                    LoginManager loginManager = new LoginManager();
                    loginManager.logoutUser();
                } else {
                    Log.e(title, message);
                    if (show_dialog) ShowDialog.Alert(title, message, true);
                }
            } else if (error.networkResponse.data != null) {
                try {

                    String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                    JSONObject data = new JSONObject(responseBody);
                    // A body that is not JSON or has no "message" key makes parsing throw; the
                    // catch keeps the type-based message, so a ServerError with an HTML body still
                    // shows "El servidor no responde: Error al sincronizar.".
                    message = data.getString("message");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Log.e(title, message);
                if (show_dialog) ShowDialog.Alert(title, message, true);
            }

        } else {
            // For example, a message "timeout" gives "Error al sincronizar.: timeout", replacing
            // the type-based text.
            if (error.getMessage() != null && !error.getMessage().isEmpty()) message = (syncError + ": " + error.getMessage());
            Log.e(title, message);
            if (show_dialog) ShowDialog.Alert(title, message, true);
        }

    }
}
