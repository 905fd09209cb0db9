/*
 * Screen where the user types a confirmation code into a pin field. A code reaches validate either
 * when the pin field is completely filled or when the validate button is pressed. validate checks
 * for an empty code locally and otherwise hands the code to ConfirmationCode.validate with two
 * callbacks: one clears the error text and the other shows the invalid-code message. The resend
 * button asks ConfirmationCode to send the mail again.
 */
package com.example.adgselfservice.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.adgselfservice.R;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.utils.ConfirmationCode;
import com.google.android.material.button.MaterialButton;
import com.poovam.pinedittextfield.LinePinField;

public class ConfirmationCodeActivity extends AppCompatActivity {


    private TextView errorText;
    private String enteredCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_code);

        // Registers by hand because this class extends AppCompatActivity rather than BaseActivity,
        // and the failure callback below reads its string through Repository.getActivity().
        Repository.setActivity(this);



        MaterialButton validateBtn =  findViewById(R.id.validateBtn);
        MaterialButton resendBtn =  findViewById(R.id.resendBtn);
        errorText =  findViewById(R.id.errorText);
        errorText.setText("");

        // Pressing validate before the pin field has ever been completed leaves enteredCode null,
        // so only the required-code message appears.
        validateBtn.setOnClickListener(view -> this.validate());

        resendBtn.setOnClickListener(view -> this.resendCode());

        LinePinField lineField = findViewById(R.id.lineField);
        lineField.setOnTextCompleteListener(enteredText -> {


            // Stored so the validate button can resubmit the last complete code without retyping
            // it.
            enteredCode = enteredText;
            this.validate();
            return true; // Return false to keep the keyboard open else return true to close the keyboard
        });


    }

    private void validate() {

        // Null means no code was completed yet; empty covers a completion with no text. In both
        // cases no validation request is made.
        if(enteredCode == null || enteredCode.isEmpty())
           errorText.setText(getString(R.string.required_code_label));
        else{
            // First runnable runs when the code is accepted and clears the message; second runs on
            // rejection and shows the invalid-code label.
            ConfirmationCode.validate(enteredCode, ()-> errorText.setText(""), ()-> errorText.setText(Repository.getActivity().getString(R.string.invalid_code_label)));
        }
    }


    private void resendCode() {
        ConfirmationCode.sendConfirmationMail(null);
    }
}
