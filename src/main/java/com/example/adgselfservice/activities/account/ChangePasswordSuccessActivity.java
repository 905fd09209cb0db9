/*
 * Confirmation screen shown after a password change. Both the continue button and the back press
 * go to the profile through DashboardRepository.goToProfile.
 */
package com.example.adgselfservice.activities.account;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.BaseActivity;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.button.MaterialButton;

public class ChangePasswordSuccessActivity extends BaseActivity {

    /**
     * Replaces the default back behaviour, so back leads to the profile and not to the previous
     * screen.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            DashboardRepository.goToProfile();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_success);

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        Repository.setActivity(this);
        MaterialButton continueBtn = findViewById(R.id.continueBtn);
        continueBtn.setOnClickListener(view -> {
            DashboardRepository.goToProfile();
        });
    }

}
