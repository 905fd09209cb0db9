/*
 * Checks the login screen three ways. Form errors are shown without any request. A refused sign-in
 * shows the server's message, while a correct one opens the dashboard with the user and its token
 * stored. A server that accepts a connection but never answers yields a timeout dialog. The two
 * helpers, error and dialogMessage, are also imported by the other account tests.
 */
package com.example.adgselfservice.activities.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.example.adgselfservice.AppHarness;
import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.models.User;
import com.example.adgselfservice.repositories.UserRepository;
import com.google.android.material.textfield.TextInputLayout;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 5: signing in checks the form, shows the server's refusal, and stores the user on success. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppHarness {

    /**
     * Returns the layout's error as plain text, or null when none is set, which the tests use to
     * assert that a field's error was cleared.
     */
    static String error(android.app.Activity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null also covers a dialog that was dismissed, so a waitUntil on a message only ends
        // while that dialog is on screen.
        return dialog == null || !dialog.isShowing() ? null : text(dialog.findViewById(R.id.messageTxt));
    }

    @Test
    public void formErrorsSendNothing() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.loginBtn);
        assertEquals("Email requerido", error(login, R.id.email_layout));
        assertEquals("Contraseña requerida", error(login, R.id.password_layout));

        type(login, R.id.email_text, "usuario@example");
        type(login, R.id.password_text, PASSWORD);
        click(login, R.id.loginBtn);
        assertEquals("Email inválido", error(login, R.id.email_layout));
        assertNull(error(login, R.id.password_layout));
        settle();
        // No token issued on the server shows the invalid form never sent a request.
        assertEquals(0, server.store.tokens.size());
        assertNull(nextStarted());
    }

    @Test
    public void wrongCredentialsShowTheServersMessageAndGoodOnesOpenTheDashboard() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.email_text, EMAIL);
        type(login, R.id.password_text, "equivocada");
        click(login, R.id.loginBtn);
        waitUntil(() -> "Usuario y/o contraseña incorrectos.".equals(dialogMessage()));
        assertNull(nextStarted());

        type(login, R.id.password_text, PASSWORD);
        click(login, R.id.loginBtn);
        follow(com.example.adgselfservice.activities.dashboard.DashActivity.class);
        assertEquals(EMAIL, User.read().email);
        assertEquals(1, server.store.tokens.size());
        // The stored api_token must be the one token the server issued for this sign-in.
        assertEquals(server.store.tokens.keySet().iterator().next(), UserRepository.getUser().api_token);
    }

    @Test
    public void aServerThatNeverAnswersShowsATimeout() throws Exception {
        // A bound loopback socket with backlog 1 lets the client's connection complete in the
        // system queue, but nothing ever reads or replies, so the app's request can only end by
        // timing out. Closing the socket at the end of the try frees the port.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Host host = Host.read();
            host.local_host = "http://127.0.0.1:" + silent.getLocalPort();
            Host.updateHost(host);
            submitLogin();
            waitUntil(() -> "Tiempo de espera agotado: Error al sincronizar.".equals(dialogMessage()));
        }
    }
}
