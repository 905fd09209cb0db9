/*
 * Shows the activity_order_placed_success layout and sends both its action button and the back
 * gesture to the profile through DashboardRepository.goToProfile.
 */
package com.example.adgselfservice.activities.order;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.BaseActivity;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.button.MaterialButton;

public class OrderPlacedSuccessActivity extends BaseActivity {

    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            DashboardRepository.goToProfile();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_placed_success);

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // The activity is handed to Repository.setActivity only after the layout and back callback
        // are in place.
        Repository.setActivity(this);

        MaterialButton btnAction = findViewById(R.id.btnAction);

        // The button and the back callback share one target, so leaving this screen always leads
        // to the profile.
        btnAction.setOnClickListener(v -> DashboardRepository.goToProfile());
    }
}
