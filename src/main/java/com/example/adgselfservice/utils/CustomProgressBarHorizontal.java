/*
 * Wraps an inflated horizontal progress layout in an AlertDialog that shows a message, a
 * "progress/max" counter and a whole-number percentage. The constructor inflates the layout once
 * and hides the cancel button. Each show variant first sets text. It then dismisses any previous
 * dialog and builds a fresh one around that same view. setMax and setProgress push values into the
 * ProgressBar and refresh both labels from the bar itself, so the labels match what the bar holds.
 */
package com.example.adgselfservice.utils;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.adgselfservice.R;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.button.MaterialButton;

public class CustomProgressBarHorizontal extends Repository {
    /**
     * Inflated once in the constructor and reused by every dialog that show() builds.
     */
    View view;
    AlertDialog alertDialog;
    ProgressBar progressBar;
    TextView messageTxt, progressPercentTxt, progressValueTxt;
    /**
     * Read only when show() builds a dialog, so changing it affects the next show, not a dialog
     * already on screen.
     */
    boolean cancelable;
    MaterialButton cancelBtn;

    public CustomProgressBarHorizontal() {
        view = getActivity().getLayoutInflater().inflate(R.layout.custom_progress_bar_horizontal, getActivity().findViewById(R.id.parent_layout), false);
        progressBar = view.findViewById(R.id.progressBar);
        messageTxt = view.findViewById(R.id.messageTxt);
        progressPercentTxt = view.findViewById(R.id.progressPercentTxt);
        progressValueTxt = view.findViewById(R.id.progressValueTxt);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        // The cancel button stays hidden until setNegativeButton supplies an action.
        cancelBtn.setVisibility(View.GONE);
        cancelable = true;
    }

    public void show() {
        // Dismissing first keeps at most one dialog from this instance visible; alertDialog then
        // refers to the new one.
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setCancelable(cancelable);

        alertDialog = builder.create();
        alertDialog.show();
    }

    public void show(String message) {
        if (messageTxt != null) {
            messageTxt.setText(message);
        }

        show();
    }

    public void show(String message, boolean cancelable) {
        if (messageTxt != null) {
            messageTxt.setText(message);
        }

        this.cancelable = cancelable;
        show();
    }

    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void setMessage(String message) {
        if (messageTxt != null) {
            messageTxt.setText(message);
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isShowing() {
        return alertDialog != null && alertDialog.isShowing();
    }

    public void setNegativeButton(final Runnable runnable) {
        if (cancelBtn != null) {
            cancelBtn.setVisibility(View.VISIBLE);
            // The click runs the caller's action before closing the dialog; with a null runnable
            // it only closes it.
            cancelBtn.setOnClickListener(view -> {
                if (runnable != null) {
                    runnable.run();
                }
                dismiss();
            });
        }
    }

    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
            // Labels are refreshed after setMax too, because ProgressBar clamps the current
            // progress down to a smaller new max.
            setProgressValueText();
        }
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            setProgressValueText();
        }
    }

    private void setProgressValueText() {
        if (progressValueTxt != null) {
            // Values are read back from the bar rather than taken from the arguments; progress 3
            // with max 8 gives "3/8".
            int max = progressBar != null ? progressBar.getMax() : 0;
            int progress = progressBar != null ? progressBar.getProgress() : 0;
            String progressValue = progress + "/" + max;
            progressValueTxt.setText(progressValue);

            setProgressPercentText();
        }
    }

    private void setProgressPercentText() {
        if (progressPercentTxt != null) {
            int max = progressBar != null ? progressBar.getMax() : 0;
            int progress = progressBar != null ? progressBar.getProgress() : 0;
            int percent = 0;

            // Integer division truncates: 3 of 8 gives 300 / 8 = 37%; a max of 0 or less leaves 0%
            // and avoids dividing by zero.
            if (max > 0) {
                percent = progress * 100 / max;
            }

            String progressPercent = percent + "%";
            progressPercentTxt.setText(progressPercent);
        }
    }
}
