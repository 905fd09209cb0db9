/*
 * Final screen after a password reset: both its button and the back gesture lead to LoginActivity
 * through Repository.openActivity.
 */
package com.example.adgselfservice.activities.account;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.example.adgselfservice.R;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.button.MaterialButton;

public class ResetPasswordSuccessActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_success);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        Repository.setActivity(this);

        MaterialButton loginBtn = findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(view -> Repository.openActivity(LoginActivity.class, true));
    }
    /**
     * Created enabled, so while this activity is started back navigates to login instead of taking
     * the default back action.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Repository.openActivity(LoginActivity.class, true);
        }
    };
}
