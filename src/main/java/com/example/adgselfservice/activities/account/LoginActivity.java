/*
 * Login form that builds a User from the trimmed email and password, validates both fields and
 * calls UserApi.Login through Repository.doNetworkWork. On success, loginUser hands User.read() to
 * UserRepository.loginUser, whose callback opens DashActivity. The register and forgot-password
 * buttons open RncActivity and ForgotPasswordActivity. Requests tagged TAG are cancelled on
 * destroy.
 */
package com.example.adgselfservice.activities.account;

import android.app.Activity;
import android.os.Bundle;
import android.util.Patterns;

import androidx.appcompat.app.AppCompatActivity;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.api.UserApi;
import com.example.adgselfservice.models.User;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity extends AppCompatActivity {
    private final String TAG = "LOGIN";

    private TextInputLayout email_layout;
    private TextInputLayout password_layout;
    private TextInputEditText email_text;
    private TextInputEditText password_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Repository.setActivity(this);
        Repository.setPermissions();

        MaterialButton registerBtn = findViewById(R.id.registerBtn);
        MaterialButton loginBtn = findViewById(R.id.loginBtn);
        MaterialButton forgotPasswordBtn = findViewById(R.id.forgotPasswordBtn);

        email_layout = findViewById(R.id.email_layout);
        password_layout = findViewById(R.id.password_layout);
        email_text = findViewById(R.id.email_text);
        password_text = findViewById(R.id.password_text);

        loginBtn.setOnClickListener(view -> this.login());
        registerBtn.setOnClickListener(view -> Repository.openActivity(RncActivity.class, true));
        forgotPasswordBtn.setOnClickListener(view -> Repository.openActivity(ForgotPasswordActivity.class, true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Repository.CancelQueue(TAG);
    }

    /**
     * Checks both fields without returning early, so both errors can show at once. For example, an
     * empty email and an empty password set both layout errors and return false.
     */
    private boolean validate(User user){
        boolean isValid = true;

        if (user.email.isEmpty()) {
            email_layout.setError("Email requerido");
            isValid = false;
        }else{
            if (!Patterns.EMAIL_ADDRESS.matcher(user.email).matches()) {
                email_layout.setError("Email inválido");
                isValid = false;
            }else{
                email_layout.setError(null);
            }
        }

        if (user.password.isEmpty()) {
            password_layout.setError("Contraseña requerida");
            isValid = false;
        }else{
            password_layout.setError(null);
        }

        return isValid;
    }

    private void login(){
        User user = new User();
        // A null Editable becomes "", so the isEmpty checks in validate always have a string to
        // work on.
        user.email = email_text.getText() != null ? email_text.getText().toString().trim() : "";
        user.password = password_text.getText() != null ? password_text.getText().toString().trim() : "";

        if(validate(user)){
            // The second runnable only sets the activity result to RESULT_OK.
            Repository.doNetworkWork(()->UserApi.Login(user, this::loginUser, TAG), ()->setResult(Activity.RESULT_OK));
        }
    }

    /**
     * Passes the value returned by User.read() to UserRepository.loginUser, not the User built
     * from the form. When loginUser calls back, DashActivity is opened.
     */
    private void loginUser(){
        UserRepository.loginUser(User.read(), ()->Repository.openActivity(DashActivity.class, true));
    }
}
