/*
 * Password change form that validates three fields and then calls PasswordApi.Change through
 * Repository.doNetworkWork. The success callback opens ChangePasswordSuccessActivity. The back
 * press and the cancel button both go to the profile through DashboardRepository.goToProfile.
 * Requests tagged TAG are cancelled when the screen is destroyed.
 */
package com.example.adgselfservice.activities.account;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.BaseActivity;
import com.example.adgselfservice.api.PasswordApi;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordActivity extends BaseActivity {

    private final String TAG = "CHANGE_PASSWORD";

    private TextInputEditText current_password_text;
    private TextInputEditText new_password_text;
    private TextInputEditText new_password_confirmation_text;

    private TextInputLayout current_password_layout;
    private TextInputLayout new_password_layout;
    private TextInputLayout new_password_confirmation_layout;

    /**
     * Overrides the default back behaviour so that back returns to the profile.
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
        setContentView(R.layout.activity_change_password);

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        Repository.setActivity(this);

        MaterialButton changeBtn = findViewById(R.id.changeBtn);
        MaterialButton cancelBtn = findViewById(R.id.cancelBtn);

        current_password_layout = findViewById(R.id.current_password_layout);
        new_password_layout = findViewById(R.id.new_password_layout);
        new_password_confirmation_layout = findViewById(R.id.new_password_confirmation_layout);

        current_password_text = findViewById(R.id.current_password_text);
        new_password_text = findViewById(R.id.new_password_text);
        new_password_confirmation_text = findViewById(R.id.new_password_confirmation_text);

        changeBtn.setOnClickListener(view -> changePassword());
        cancelBtn.setOnClickListener(view -> {
            DashboardRepository.goToProfile();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Repository.CancelQueue(TAG);
    }

    /**
     * Reads each field trimmed, treating a null Editable as "". Fields are checked in order and
     * the method returns at the first failure, so a field later in the order keeps whatever error
     * it showed before. For example, current "abc" and new "1234567" clears the current-password
     * error, sets "Minimum 8 characters" on the new password and returns false without touching
     * the confirmation layout.
     */
    private boolean validate()
    {
        String current_password = current_password_text.getText() != null ? current_password_text.getText().toString().trim() : "";
        String new_password = new_password_text.getText() != null ? new_password_text.getText().toString().trim() : "";
        String new_password_confirmation = new_password_confirmation_text.getText() != null ? new_password_confirmation_text.getText().toString().trim() : "";

        if(current_password.isEmpty()){
            current_password_layout.setError("Contraseña actual requerida");
            return false;
        }else{
            current_password_layout.setError(null);
        }

        if(new_password.isEmpty()){
            new_password_layout.setError("Nueva contraseña requerida");
            return false;
        }else if(new_password.length() < 8){
            new_password_layout.setError("Mínimo 8 caracteres");
            return false;
        }else{
            new_password_layout.setError(null);
        }

        if(new_password_confirmation.isEmpty()){
            new_password_confirmation_layout.setError("Confirmación requerida");
            return false;
        }else if(new_password_confirmation.length() < 8){
            new_password_confirmation_layout.setError("Mínimo 8 caracteres");
            return false;
        }else{
            new_password_confirmation_layout.setError(null);
        }

        // The comparison is exact and case-sensitive. A mismatch puts the same error on both the
        // new and confirmation layouts.
        if(!new_password.equals(new_password_confirmation)){
            new_password_layout.setError("Las contraseñas no coinciden");
            new_password_confirmation_layout.setError("Las contraseñas no coinciden");
            return false;
        }else{
            new_password_layout.setError(null);
            new_password_confirmation_layout.setError(null);
        }

        return true;
    }

    /**
     * The fields are read again here because validate returns only a boolean, not the values. The
     * trimming and null handling match validate.
     */
    private void changePassword()
    {
        if(validate())
        {
            String current_password = current_password_text.getText() != null ? current_password_text.getText().toString().trim() : "";
            String new_password = new_password_text.getText() != null ? new_password_text.getText().toString().trim() : "";
            String new_password_confirmation = new_password_confirmation_text.getText() != null ? new_password_confirmation_text.getText().toString().trim() : "";

            Runnable onChanged = () -> changeSuccessfully();
            // Passed as the second runnable to doNetworkWork. It only sets the activity result to
            // RESULT_OK.
            Runnable error = () -> setResult(Activity.RESULT_OK);

            Repository.doNetworkWork(()->{
                // PasswordApi.Change runs onChanged on success, which opens the success screen and
                // finishes this one.
                PasswordApi.Change(current_password, new_password, new_password_confirmation, onChanged, TAG);
            }, error);
        }
    }

    /**
     * Opens the success screen, with true as the second argument to Repository.openActivity.
     */
    private void changeSuccessfully(){
        Repository.openActivity(ChangePasswordSuccessActivity.class, true);
    }
}
