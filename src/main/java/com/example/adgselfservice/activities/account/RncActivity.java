/*
 * Starts registration from a customer's RNC. validateRnc checks that the field is not empty and
 * sends it through CustomerApi.validateRnc, with loadCustomer as the callback. loadCustomer reads
 * the stored Customer off the main thread and, back on it, sends a confirmation mail to that
 * customer's email, passing callbacks that open ConfirmationCodeActivity and RegisterActivity. A
 * second button goes straight to LoginActivity.
 */
package com.example.adgselfservice.activities.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.ConfirmationCodeActivity;
import com.example.adgselfservice.api.CustomerApi;
import com.example.adgselfservice.models.Customer;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.utils.ConfirmationCode;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RncActivity extends AppCompatActivity {
    /**
     * Tag for this screen's requests, used by onDestroy to cancel them.
     */
    private final String TAG = "RNC";
    private TextInputLayout rnc_layout;
    private TextInputEditText rnc_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rnc);

        Repository.setActivity(this);
        MaterialButton rncBtn = findViewById(R.id.rncBtn);
        MaterialButton loginBtn = findViewById(R.id.loginBtn);

        rnc_layout = findViewById(R.id.rnc_layout);
        rnc_text = findViewById(R.id.rnc_text);

        rncBtn.setOnClickListener(view -> validateRnc());
        loginBtn.setOnClickListener(view -> Repository.openActivity(LoginActivity.class, true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Repository.CancelQueue(TAG);
    }

    private void validateRnc(){
        String rnc = rnc_text.getText() != null ? rnc_text.getText().toString().trim() : "";

        // Selects the whole entry before checking it, so the user can type over it after an error
        // or a failed lookup.
        rnc_text.selectAll();
        if (rnc.isEmpty()) {
            rnc_layout.setError("RNC requerido");
        }else {
            rnc_layout.setError(null);
            // Only a non-empty, trimmed RNC reaches the network; loadCustomer is handed in as the
            // callback and reads Customer.read afterwards.
            Repository.doNetworkWork(
                    () -> CustomerApi.validateRnc(rnc, this::loadCustomer, TAG),
                    () -> setResult(RESULT_OK));
        }
    }

    private void loadCustomer() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            Customer customer = Customer.read();
            //UI Thread work here
            handler.post(() -> {
                // A null customer ends the flow quietly, with no mail and no navigation.
                if (customer != null) {
                    // Once the mail is sent the code entry screen opens; registration follows a
                    // confirmed code.
                    ConfirmationCode.sendConfirmationMail(
                            customer.customer_email,
                            () -> Repository.openActivity(ConfirmationCodeActivity.class, true),
                            () -> Repository.openActivity(RegisterActivity.class, true));
                }
            });
        });
        // Shutting down right after execute lets the queued read finish and frees the thread
        // afterwards.
        executor.shutdown();
    }
}
