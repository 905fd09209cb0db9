/*
 * Hosts OrderCheckoutFragment in the container view and sends back presses to the cart through
 * DashboardRepository.goToCart. The fragment is added only on first creation; after recreation the
 * FragmentManager restores it itself.
 */
package com.example.adgselfservice.activities.order;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.BaseActivity;
import com.example.adgselfservice.activities.order.ui.checkout.OrderCheckoutFragment;
import com.example.adgselfservice.databinding.ActivityOrderCheckoutBinding;
import com.example.adgselfservice.repositories.DashboardRepository;

public class OrderCheckoutActivity extends BaseActivity {

    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            DashboardRepository.goToCart();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityOrderCheckoutBinding binding = ActivityOrderCheckoutBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Skipping the transaction on restored state avoids stacking a second fragment over the
        // restored one; commitNow attaches it before onCreate continues.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, OrderCheckoutFragment.newInstance())
                    .commitNow();
        }

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }
}
