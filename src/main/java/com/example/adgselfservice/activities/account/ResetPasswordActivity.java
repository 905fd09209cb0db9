/*
 * Lets a stored user set a new password. loadUser reads the User off the main thread and shows its
 * email, and resetPassword checks the two password fields, copies them onto that same User and
 * sends it through PasswordApi.Reset. The callback given to the reset, resetSuccessfully, opens
 * ResetPasswordSuccessActivity. Requests carry TAG so onDestroy can cancel them through
 * Repository.CancelQueue.
 */
package com.example.adgselfservice.activities.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.example.adgselfservice.R;
import com.example.adgselfservice.api.PasswordApi;
import com.example.adgselfservice.models.User;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResetPasswordActivity extends AppCompatActivity {
    private final String TAG = "RESET_PASSWORD";
    private TextInputLayout password_layout, password_confirmation_layout;
    private TextInputEditText email_text, password_text, password_confirmation_text;
    /**
     * Filled in the background by loadUser; resetPassword does nothing while it is still null.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        Repository.setActivity(this);
        MaterialButton resetBtn = findViewById(R.id.resetBtn);
        password_layout = findViewById(R.id.password_layout);
        password_confirmation_layout = findViewById(R.id.password_confirmation_layout);
        email_text = findViewById(R.id.email_text);
        password_text = findViewById(R.id.password_text);
        password_confirmation_text = findViewById(R.id.password_confirmation_text);

        resetBtn.setOnClickListener(view -> resetPassword());

        loadUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Repository.CancelQueue(TAG);
    }

    private void loadUser() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        // User.read runs on the executor thread, while the email is set through the main-looper
        // handler because views are touched only on the main thread.
        executor.execute(() -> {
            user = User.read();
            //UI Thread work here
            handler.post(() -> {
                if (user != null) {
                    email_text.setText(user.email);
                }
            });
        });
    }

    /**
     * Same rules as the registration form without an email check: each empty field gets its own
     * error, and two non-empty trimmed values that differ raise a toast and return false.
     */
    private boolean validate() {
        boolean valid = true;
        String password = password_text.getText() != null ? password_text.getText().toString().trim() : "";
        String password_confirmation = password_confirmation_text.getText() != null ? password_confirmation_text.getText().toString().trim() : "";

        if (password.isEmpty()) {
            valid = false;
            password_layout.setError("Contraseña requerida");
        }else {
            password_layout.setError(null);
        }

        if (password_confirmation.isEmpty()) {
            valid = false;
            password_confirmation_layout.setError("Confirmación requerida");
        }else {
            password_confirmation_layout.setError(null);
        }

        if (!password.isEmpty() && !password_confirmation.isEmpty() && ! password.equals(password_confirmation)) {
            valid = false;
            FancyToast.makeText(getApplicationContext(), "Las contraseñas no coinciden",
                    FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show();
        }
        return valid;
    }

    private void resetPassword() {
        // user is checked before validate, so with no stored user the field errors are not
        // refreshed at all.
        if (user != null && validate()) {
            // The new password is written onto the loaded User object itself, which is what
            // PasswordApi.Reset receives.
            user.password = password_text.getText() != null ? password_text.getText().toString().trim() : "";
            user.password_confirmation = password_confirmation_text.getText() != null ? password_confirmation_text.getText().toString().trim() : "";

            Repository.doNetworkWork(
                    () -> PasswordApi.Reset(user, this::resetSuccessfully, TAG),
                    () -> setResult(RESULT_OK));
        }
    }

    private void resetSuccessfully() {
        Repository.openActivity(ResetPasswordSuccessActivity.class, true);
    }
}
