package com.example.adgselfservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.adgselfservice.R;
import com.example.adgselfservice.repositories.Repository;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails a confirmation code to the customer and checks the code typed back. The SMTP server is the
 * one the "MailFile" preferences name (smtp_host, smtp_port, mail_from), else the string resources.
 */
public class ConfirmationCode extends Repository {

    private static final String PREFER_NAME = "MailFile";
    private static String email;
    private static String code;
    private static Runnable onConfirmed;

    /**
     * Sends a new code to email (null: to the address used last); onSent runs once the mail is
     * sent, onConfirmed once validate finds the code right.
     */
    public static void sendConfirmationMail(String email, Runnable onSent, Runnable onConfirmed) {
        if (email != null)
            ConfirmationCode.email = email;
        ConfirmationCode.onConfirmed = onConfirmed;
        code = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));

        showProgressDialog("Enviando código", getActivity().getString(R.string.please_wait));
        SharedPreferences settings = getActivity().getApplicationContext().getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
        Properties properties = new Properties();
        properties.put("mail.smtp.host", settings.getString("smtp_host", getActivity().getString(R.string.smtp_host)));
        properties.put("mail.smtp.port", settings.getString("smtp_port", getActivity().getString(R.string.smtp_port)));
        String from = settings.getString("mail_from", getActivity().getString(R.string.mail_from));
        String to = ConfirmationCode.email;
        String text = "Su código de confirmación es: " + code;

        doBackgroundWork(() -> {
            try {
                MimeMessage message = new MimeMessage(Session.getInstance(properties));
                message.setFrom(new InternetAddress(from));
                message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
                message.setSubject("Código de confirmación", "UTF-8");
                message.setText(text, "UTF-8");
                Transport.send(message);
            } catch (Exception e) {
                e.printStackTrace();
                getActivity().runOnUiThread(() -> {
                    hideProgressDialog();
                    ShowDialog.Error("Error inesperado!", "No se pudo enviar el código a " + to);
                });
                return;
            }
            getActivity().runOnUiThread(() -> {
                hideProgressDialog();
                if (onSent != null)
                    onSent.run();
            });
        }, () -> { });
    }

    public static void sendConfirmationMail(String email) {
        sendConfirmationMail(email, null, onConfirmed);
    }

    public static void validate(String enteredCode, Runnable onValid, Runnable onInvalid) {
        if (code != null && code.equals(enteredCode)) {
            onValid.run();
            if (onConfirmed != null)
                onConfirmed.run();
        } else {
            onInvalid.run();
        }
    }
}
