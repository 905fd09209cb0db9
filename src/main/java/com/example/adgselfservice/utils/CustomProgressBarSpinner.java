/*
 * Shows a modal dialog built from an inflated layout with title and message texts and an optional
 * cancel button. The view is inflated once in the constructor. Each show variant sets the texts
 * and flags, and then show() dismisses any previous dialog, detaches the view and wraps it in a
 * new AlertDialog. cancelable and canceledOnTouchOutside take effect only when show() builds the
 * dialog.
 */
package com.example.adgselfservice.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.adgselfservice.R;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.button.MaterialButton;

public class CustomProgressBarSpinner extends Repository {
    View view;
    AlertDialog alertDialog;
    TextView titleText, messageTxt;
    boolean cancelable, canceledOnTouchOutside;
    MaterialButton cancelBtn;

    public CustomProgressBarSpinner() {
        view = getActivity().getLayoutInflater().inflate(R.layout.custom_progress_bar_spinner,
                getActivity().findViewById(R.id.parent_layout), false);
        titleText = view.findViewById(R.id.titleText);
        messageTxt = view.findViewById(R.id.messageTxt);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        cancelBtn.setVisibility(View.GONE);
        cancelable = true;
        // By default the back button cancels the dialog, but a touch outside it does not.
        canceledOnTouchOutside = false;
    }

    public void show() {
        // dismiss() also detaches the reused view, which has to happen before a new dialog takes
        // it.
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setCancelable(cancelable);

        alertDialog = builder.create();
        // Applied to the created dialog because AlertDialog.Builder offers no such option.
        alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        alertDialog.show();
    }

    public void show(String title, String message) {
        if (titleText != null) {
            titleText.setText(title);
        }
        if (messageTxt != null) {
            messageTxt.setText(message);
        }

        show();
    }

    public void show(String title, String message, boolean cancelable) {
        if (titleText != null) {
            titleText.setText(title);
        }
        if (messageTxt != null) {
            messageTxt.setText(message);
        }

        this.cancelable = cancelable;
        show();
    }

    public void show(String title, String message, boolean cancelable, boolean canceledOnTouchOutside) {
        if (titleText != null) {
            titleText.setText(title);
        }
        if (messageTxt != null) {
            messageTxt.setText(message);
        }

        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        show();
    }

    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        // Android throws IllegalStateException when a view that already has a parent is added to
        // another, so the view is removed from its old dialog's hierarchy here.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setMessage(String message) {
        if (messageTxt != null) {
            messageTxt.setText(message);
        }
    }

    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Like setCanceledOnTouchOutside, stored until the next show().
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isShowing() {
        return alertDialog != null && alertDialog.isShowing();
    }

    public void setNegativeButton(final Runnable runnable) {
        if (cancelBtn != null) {
            cancelBtn.setVisibility(View.VISIBLE);
            // The click only runs the caller's action and leaves closing the dialog to that
            // action, for example by calling dismiss().
            cancelBtn.setOnClickListener(view -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
        }
    }
}
