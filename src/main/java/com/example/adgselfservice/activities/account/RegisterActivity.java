/*
 * Collects an email and a matching password for a customer already loaded from local storage,
 * registers a user account for that customer and then logs in. onCreate wires the views and starts
 * loadCustomer, which reads the Customer off the main thread and posts a greeting and the stored
 * email back to the UI. register runs validate and, if it passes, builds a User from the
 * customer's code and name plus the trimmed fields and sends it through UserApi.Register, with
 * login chained as its callback. login's callback loginUser ends by opening DashActivity. Every
 * request carries TAG so onDestroy can cancel them through Repository.CancelQueue.
 */
package com.example.adgselfservice.activities.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.api.UserApi;
import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.models.User;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RegisterActivity extends AppCompatActivity {
    /**
     * Shared by each request this screen makes, so onDestroy can cancel them by the same tag.
     */
    private final String TAG = "REGISTER";
    private TextInputLayout email_layout, password_layout, password_confirmation_layout;
    private TextInputEditText email_text, password_text, password_confirmation_text;
    /**
     * Null until the background read in loadCustomer finishes; while it is null, register shows
     * field errors but sends nothing.
     */
    private Customer customer;
    private TextView messageTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        Repository.setActivity(this);
        MaterialButton registerBtn = findViewById(R.id.registerBtn);
        registerBtn.setOnClickListener(view -> register());

        email_layout = findViewById(R.id.email_layout);
        password_layout = findViewById(R.id.password_layout);
        password_confirmation_layout = findViewById(R.id.password_confirmation_layout);
        email_text = findViewById(R.id.email_text);
        password_text = findViewById(R.id.password_text);
        password_confirmation_text = findViewById(R.id.password_confirmation_text);
        messageTxt = findViewById(R.id.messageTxt);

        loadCustomer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Repository.CancelQueue(TAG);
    }

    private void loadCustomer() {
        // A one-off single-thread executor keeps Customer.read off the main thread; calling
        // shutdown right after execute still lets the queued task run but frees the thread once it
        // ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            customer = Customer.read();
            //UI Thread work here
            handler.post(() -> {
                // Runs on the main thread through the handler; a null customer leaves the default
                // message and an empty email field.
                if (customer != null) {
                    String message = "Bienvenido " + customer.customer_name + ", regístrate para continuar.";
                    messageTxt.setText(message);
                    email_text.setText(customer.customer_email);
                }
            });
        });
        executor.shutdown();
    }

    private void register() {
        // validate is evaluated first, so field errors are refreshed even when the customer has
        // not loaded yet.
        if (validate() && customer != null) {
            User user = new User();
            user.customer_code = customer.customer_code;
            user.name = customer.customer_name;
            // Null text becomes an empty string and values are trimmed exactly as validate read
            // them, so the values sent match the values checked.
            user.email = email_text.getText() != null ? email_text.getText().toString().trim() : "";
            user.password = password_text.getText() != null ? password_text.getText().toString().trim() : "";
            user.password_confirmation = password_confirmation_text.getText() != null ? password_confirmation_text.getText().toString().trim() : "";

            // The first callback sends the registration and hands login(user) to UserApi.Register
            // as its callback; the second sets RESULT_OK.
            Repository.doNetworkWork(
                    () -> UserApi.Register(user, () -> login(user), TAG),
                    () -> setResult(RESULT_OK));
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so all errors show at once, and
     * clears a field's error with null when it passes. Example: email "abc" gets "Email inválido",
     * an empty password gets "Contraseña requerida", and the result is false.
     */
    private boolean validate() {
        boolean valid = true;
        String email = email_text.getText() != null ? email_text.getText().toString().trim() : "";
        String password = password_text.getText() != null ? password_text.getText().toString().trim() : "";
        String password_confirmation = password_confirmation_text.getText() != null ? password_confirmation_text.getText().toString().trim() : "";

        if (email.isEmpty()) {
            valid = false;
            email_layout.setError("Email requerido");
        }else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            valid = false;
            email_layout.setError("Email inválido");
        }else{
            email_layout.setError(null);
        }

        if (password.isEmpty()) {
            valid = false;
            password_layout.setError("Contraseña requerida");
        }else{
            password_layout.setError(null);
        }

        if (password_confirmation.isEmpty()) {
            valid = false;
            password_confirmation_layout.setError("Confirmación requerida");
        }else{
            password_confirmation_layout.setError(null);
        }

        // The mismatch toast appears only when both passwords are filled, so an empty field shows
        // only its own error; trimmed values are compared, so "abc " and "abc" count as equal.
        if(!password.isEmpty() && !password_confirmation.isEmpty() && !password.equals(password_confirmation)) {
            valid = false;
            FancyToast.makeText(getApplicationContext(), "Las contraseñas no coinciden",
                    FancyToast.LENGTH_SHORT, FancyToast.WARNING, false).show();
        }

        return valid;
    }

    /**
     * Logs in with the same User object just sent to registration, reusing its email and password.
     */
    private void login(User user) {
        Repository.doNetworkWork(
                () -> UserApi.Login(user, this::loginUser, TAG),
                () -> setResult(RESULT_OK));
    }

    private void loginUser() {
        // Passes the User read from storage, not the one built in register, to
        // UserRepository.loginUser, whose callback opens DashActivity.
        UserRepository.loginUser(User.read(), () -> Repository.openActivity(DashActivity.class, true));
    }
}
