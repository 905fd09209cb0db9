/*
 * Password reset entry: validates an email address, then calls PasswordApi.GetToken through
 * Repository.doNetworkWork. On success it sends a confirmation mail, whose two callbacks open
 * ConfirmationCodeActivity and ResetPasswordActivity. The back press and the login button both
 * return to LoginActivity. Requests tagged TAG are cancelled on destroy.
 */
package com.example.adgselfservice.activities.account;

import android.app.Activity;
import android.os.Bundle;
import android.util.Patterns;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.ConfirmationCodeActivity;
import com.example.adgselfservice.api.PasswordApi;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.utils.ConfirmationCode;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ForgotPasswordActivity extends AppCompatActivity {
    private final String TAG = "FORGOT_PASSWORD";

    private TextInputEditText email_text;
    private TextInputLayout email_layout;

    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Repository.openActivity(LoginActivity.class, true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        Repository.setActivity(this);
        MaterialButton loginBtn = findViewById(R.id.loginBtn);
        MaterialButton resetBtn = findViewById(R.id.resetBtn);

        email_layout = findViewById(R.id.email_layout);
        email_text = findViewById(R.id.email_text);

        loginBtn.setOnClickListener(view -> Repository.openActivity(LoginActivity.class, true));
        resetBtn.setOnClickListener(view -> sendResetLink());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Repository.CancelQueue(TAG);
    }


    private void sendResetLink(){
        String email = email_text.getText() != null ? email_text.getText().toString().trim() : "";
        // Selects the whole field so the user can type over it if the address is rejected.
        email_text.selectAll();
        boolean valid = true;

        // An empty address gets "Email required". Anything else must match Android's EMAIL_ADDRESS
        // pattern, or the field gets "Invalid email".
        if(email.isEmpty()){
            email_layout.setError("Email requerido");
            valid = false;
        }else{
            if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                email_layout.setError("Email inválido");
                valid = false;
            }else{
                email_layout.setError(null);
            }
        }

        if(valid)
        {
            // Built before the request is sent, but it runs only when GetToken calls it as its
            // success callback.
            Runnable sendConfirmationMail = ()->{
                // Once the mail is sent the app opens code entry; the reset screen follows a
                // confirmed code.
                ConfirmationCode.sendConfirmationMail(email, ()->{
                    Repository.openActivity(ConfirmationCodeActivity.class, true);
                }, ()->{
                    Repository.openActivity(ResetPasswordActivity.class, true);
                });
            };

            // The second runnable only sets the activity result to RESULT_OK.
            Repository.doNetworkWork(()-> PasswordApi.GetToken(email, sendConfirmationMail, TAG), ()->setResult(Activity.RESULT_OK));
        }
    }

}
