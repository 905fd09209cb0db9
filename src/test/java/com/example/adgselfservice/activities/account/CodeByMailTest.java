/*
 * Drives two account flows that depend on a mailed six-character code: registering a customer by
 * RNC and resetting a forgotten password. Before each test a GreenMail SMTP server starts on a
 * free loopback port and the app's mail preferences are pointed at it, and after each test it
 * stops. Each flow first submits its form with bad input. It then reads the code from the received
 * mail, enters it on the confirmation screen, and checks both the next screens and the records in
 * the server's store.
 */
package com.example.adgselfservice.activities.account;

import static com.example.adgselfservice.activities.account.LoginTest.dialogMessage;
import static com.example.adgselfservice.activities.account.LoginTest.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.TextView;

import com.example.adgselfservice.AppHarness;
import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.ConfirmationCodeActivity;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.models.User;
import com.google.gson.JsonObject;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: registering by RNC and resetting a forgotten password, each confirmed by a code the app mails. */
@RunWith(RobolectricTestRunner.class)
public class CodeByMailTest extends AppHarness {

    /**
     * Created and started anew for every test, so received messages start counting at one in each
     * test.
     */
    private GreenMail mail;

    @Before
    public void startMail() {
        // Port 0 with dynamicPort lets the server pick a free port, which is why the preference
        // below reads the real port back only after start.
        mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        mail.start();
        // commit writes synchronously, so the host, port and sender are stored before any screen
        // sends mail.
        RuntimeEnvironment.getApplication().getSharedPreferences("MailFile", Context.MODE_PRIVATE).edit()
                .putString("smtp_host", "127.0.0.1").putString("smtp_port", String.valueOf(mail.getSmtp().getPort()))
                .putString("mail_from", "no-reply@adg.example").commit();
    }

    @After
    public void stopMail() {
        mail.stop();
    }

    /** Waits for the count-th mail and returns the code it carries, checking whom it was sent to. */
    private String mailedCode(int count, String to) throws Exception {
        // count is one-based, and waiting for at least count messages keeps a slow send from
        // failing the lookup.
        waitUntil(() -> mail.getReceivedMessages().length >= count);
        MimeMessage message = mail.getReceivedMessages()[count - 1];
        assertEquals(to, message.getAllRecipients()[0].toString());
        String body = ((String) message.getContent()).trim();
        // The code is taken as the last six characters of the trimmed body, so a body ending "...
        // 482913\n" yields "482913"; any text after the code would break this.
        return body.substring(body.length() - 6);
    }

    private static void enterCode(ConfirmationCodeActivity screen, String code) {
        type(screen, R.id.lineField, code);
    }

    @Test
    public void registerByRncWithTheMailedCode() throws Exception {
        RncActivity rnc = open(RncActivity.class);
        click(rnc, R.id.rncBtn);
        assertEquals("RNC requerido", error(rnc, R.id.rnc_layout));

        type(rnc, R.id.rnc_text, "999999999");
        click(rnc, R.id.rncBtn);
        waitUntil(() -> "No existe ningún cliente con el RNC/Cédula 999999999.".equals(dialogMessage()));
        assertNull(error(rnc, R.id.rnc_layout));

        type(rnc, R.id.rnc_text, "130000002");
        click(rnc, R.id.rncBtn);
        String first = mailedCode(1, "cliente2@example.com");
        ConfirmationCodeActivity confirm = follow(ConfirmationCodeActivity.class);
        TextView errorText = confirm.findViewById(R.id.errorText);
        click(confirm, R.id.validateBtn);
        assertEquals(confirm.getString(R.string.required_code_label), text(errorText));
        // Picks a code sure to differ from the mailed one: if the mail carried 000000 the test
        // enters 111111, otherwise 000000.
        enterCode(confirm, first.equals("000000") ? "111111" : "000000");
        assertEquals(confirm.getString(R.string.invalid_code_label), text(errorText));

        click(confirm, R.id.resendBtn);
        String second = mailedCode(2, "cliente2@example.com");
        // A resend may produce the same code again, and only when it differs can the first code be
        // shown to be rejected.
        if (!second.equals(first)) {
            enterCode(confirm, first);
            assertEquals(confirm.getString(R.string.invalid_code_label), text(errorText));
        }
        enterCode(confirm, second);
        // An empty error text after the second code marks it as accepted before the next screen is
        // awaited.
        assertEquals("", text(errorText));

        RegisterActivity register = follow(RegisterActivity.class);
        waitUntil(() -> text(register.findViewById(R.id.messageTxt)).startsWith("Bienvenido FARMACIA CENTRAL"));
        assertEquals("cliente2@example.com", text(register.findViewById(R.id.email_text)));
        type(register, R.id.password_text, "farmacia2024");
        type(register, R.id.password_confirmation_text, "farmacia2024");
        click(register, R.id.registerBtn);
        follow(DashActivity.class);
        // The test treats the last entry of the store's user list as the one this registration
        // created.
        JsonObject created = server.store.users.get(server.store.users.size() - 1);
        assertEquals("cliente2@example.com", created.get("email").getAsString());
        assertEquals("C0002", created.get("customer_code").getAsString());
        // The customer code must also reach the locally saved user, not only the server.
        assertEquals("C0002", User.read().customer_code);
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        click(forgot, R.id.resetBtn);
        assertEquals("Email requerido", error(forgot, R.id.email_layout));
        type(forgot, R.id.email_text, "nadie@");
        click(forgot, R.id.resetBtn);
        assertEquals("Email inválido", error(forgot, R.id.email_layout));
        type(forgot, R.id.email_text, "nadie@example.com");
        click(forgot, R.id.resetBtn);
        // The unknown address is refused by the server in a dialog, not by the form.
        waitUntil(() -> "No existe ningún usuario con ese correo electrónico.".equals(dialogMessage()));

        type(forgot, R.id.email_text, EMAIL);
        click(forgot, R.id.resetBtn);
        String code = mailedCode(1, EMAIL);
        // Before the code is entered, the app already holds the reset token the server issued, in
        // the locally saved user.
        assertEquals(server.store.passwordTokens.get(0).get("token").getAsString(), User.read().token);
        ConfirmationCodeActivity confirm = follow(ConfirmationCodeActivity.class);
        enterCode(confirm, code);

        ResetPasswordActivity reset = follow(ResetPasswordActivity.class);
        waitUntil(() -> EMAIL.equals(text(reset.findViewById(R.id.email_text))));
        click(reset, R.id.resetBtn);
        assertEquals("Contraseña requerida", error(reset, R.id.password_layout));
        assertEquals("Confirmación requerida", error(reset, R.id.password_confirmation_layout));
        type(reset, R.id.password_text, "nueva12345");
        type(reset, R.id.password_confirmation_text, "nueva54321");
        click(reset, R.id.resetBtn);
        assertEquals("Las contraseñas no coinciden", ShadowToast.getTextOfLatestToast());
        // After the mismatch toast, settling and finding nothing started shows the form stayed on
        // this screen.
        settle();
        assertNull(nextStarted());

        type(reset, R.id.password_confirmation_text, "nueva12345");
        click(reset, R.id.resetBtn);
        ResetPasswordSuccessActivity success = follow(ResetPasswordSuccessActivity.class);
        click(success, R.id.loginBtn);
        LoginActivity login = follow(LoginActivity.class);
        // Signing in with the new password proves the reset reached the server.
        type(login, R.id.email_text, EMAIL);
        type(login, R.id.password_text, "nueva12345");
        click(login, R.id.loginBtn);
        follow(DashActivity.class);
    }
}
