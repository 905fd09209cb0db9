/*
 * Exercises the profile tab after signing in. The change-password form is checked field by field,
 * then against the server's current password, and the new password is proved by signing in with
 * it. Logout is tested twice: first by answering no to the confirmation dialog, which must leave
 * the session untouched, then by answering yes, after which the local flag is cleared and the
 * server itself rejects the old token.
 */
package com.example.adgselfservice.activities.account;

import static com.example.adgselfservice.activities.account.LoginTest.dialogMessage;
import static com.example.adgselfservice.activities.account.LoginTest.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import com.example.adgselfservice.AppHarness;
import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.repositories.UserRepository;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 5: the profile's settings sheet changes the password and logs out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest extends AppHarness {

    /** Signs in and switches to the profile tab, as the user does. */
    private DashActivity profile() {
        DashActivity dash = login();
        ((BottomNavigationView) dash.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        // Switching tabs attaches the profile view later, so its password button is awaited before
        // anything clicks it.
        waitUntil(() -> dash.findViewById(R.id.passwordBtn) != null);
        return dash;
    }

    /**
     * Every call retypes all three fields, so each check starts from a fully specified form.
     */
    private void changePassword(ChangePasswordActivity screen, String current, String password, String confirmation) {
        type(screen, R.id.current_password_text, current);
        type(screen, R.id.new_password_text, password);
        type(screen, R.id.new_password_confirmation_text, confirmation);
        click(screen, R.id.changeBtn);
    }

    @Test
    public void changePasswordChecksTheFormAndTheCurrentPassword() {
        click(profile(), R.id.passwordBtn);
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        changePassword(change, "", "", "");
        assertEquals("Contraseña actual requerida", error(change, R.id.current_password_layout));
        // Each submit from here fixes one more field and checks the next rule: 8 characters
        // minimum, a required confirmation, then a matching one.
        changePassword(change, PASSWORD, "corta", "corta");
        assertEquals("Mínimo 8 caracteres", error(change, R.id.new_password_layout));
        changePassword(change, PASSWORD, "nueva12345", "");
        assertEquals("Confirmación requerida", error(change, R.id.new_password_confirmation_layout));
        changePassword(change, PASSWORD, "nueva12345", "nueva54321");
        assertEquals("Las contraseñas no coinciden", error(change, R.id.new_password_confirmation_layout));
        // None of the form errors may have sent the user to another screen.
        settle();
        assertNull(nextStarted());

        changePassword(change, "equivocada", "nueva12345", "nueva12345");
        waitUntil(() -> "La contraseña actual es incorrecta.".equals(dialogMessage()));
        // The refusal dialog is dismissed so it does not cover the form for the next submit.
        ShadowDialog.getLatestDialog().dismiss();

        changePassword(change, PASSWORD, "nueva12345", "nueva12345");
        ChangePasswordSuccessActivity success = follow(ChangePasswordSuccessActivity.class);
        click(success, R.id.continueBtn);
        DashActivity dash = follow(DashActivity.class);
        waitUntil(() -> dash.findViewById(R.id.passwordBtn) != null);

        // Signing in afresh with the new password shows the change was stored on the server.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.email_text, EMAIL);
        type(login, R.id.password_text, "nueva12345");
        click(login, R.id.loginBtn);
        follow(DashActivity.class);
    }

    @Test
    public void logoutAsksThenEndsTheSessionOnTheServerToo() throws Exception {
        DashActivity dash = profile();
        String token = UserRepository.getUser().api_token;
        click(dash, R.id.logoutBtn);
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.btnNo).performClick();
        settle();
        // Answering no must close the question without starting any screen, and the token below
        // must be unchanged.
        assertTrue(!question.isShowing() && nextStarted() == null);
        assertEquals(token, UserRepository.getUser().api_token);

        click(dash, R.id.logoutBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        follow(LoginActivity.class);
        assertEquals(false, RuntimeEnvironment.getApplication().getSharedPreferences("LoginFile", Context.MODE_PRIVATE)
                .getBoolean("IsUserLoggedIn", false));
        // A direct request with the old bearer token shows logout ended the session on the server,
        // not only in local preferences, because the answer must be 401.
        HttpURLConnection check = (HttpURLConnection) new URL(server.url() + "/api/user").openConnection();
        check.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(401, check.getResponseCode());
    }
}
