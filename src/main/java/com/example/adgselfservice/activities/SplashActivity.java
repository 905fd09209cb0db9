/*
 * Splash screen that waits 800 ms and then checks for an existing session. A valid session opens
 * DashActivity; a failed check shows a retry button. onCreate registers the activity with
 * Repository and sets permissions and host before the timer is started. The retry button runs
 * setContent again, and requests tagged TAG are cancelled in onDestroy.
 */
package com.example.adgselfservice.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SplashActivity extends AppCompatActivity {
    private final String TAG = "SPLASH";

    private LinearProgressIndicator linearProgressIndicatorTop;
    private LinearProgressIndicator linearProgressIndicatorBottom;
    private MaterialButton btnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this call must stay above
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        linearProgressIndicatorTop = findViewById(R.id.linearProgressIndicatorTop);
        linearProgressIndicatorBottom = findViewById(R.id.linearProgressIndicatorBottom);
        btnRetry = findViewById(R.id.btnRetry);
        // The retry button stays hidden until a session check fails.
        btnRetry.setVisibility(View.GONE);
        btnRetry.setOnClickListener(view -> setContent());

        Repository.setActivity(this);
        Repository.setPermissions();
        Repository.setHost();

        setDelay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Repository.CancelQueue(TAG);
    }

    /**
     * Each indicator is null-checked before its visibility is changed.
     */
    private void showProgress(){
        if(linearProgressIndicatorTop != null)
            linearProgressIndicatorTop.setVisibility(View.VISIBLE);

        if(linearProgressIndicatorBottom != null)
            linearProgressIndicatorBottom.setVisibility(View.VISIBLE);
    }

    private void hideProgress(){
        if(linearProgressIndicatorTop != null)
            linearProgressIndicatorTop.setVisibility(View.INVISIBLE);

        if(linearProgressIndicatorBottom != null)
            linearProgressIndicatorBottom.setVisibility(View.INVISIBLE);
    }

    private void setDelay(){
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> setContent());
            }
        };
        // Delay in milliseconds before the first session check.
        long SPLASH_SCREEN_DELAY = 800;
        // Each call creates a new Timer that runs the task once.
        Timer timer = new Timer();
        // The task runs on the Timer's background thread and hands setContent to the main thread,
        // which owns the views.
        timer.schedule(timerTask, SPLASH_SCREEN_DELAY);
    }

    /**
     * Shows progress and hides the retry button, then starts UserRepository.checkSession on a new
     * single-thread executor. Success opens DashActivity and failure calls retry. Each press of
     * the retry button repeats this whole sequence.
     */
    private void setContent(){
        showProgress();
        btnRetry.setVisibility(View.GONE);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            UserRepository.checkSession(() -> Repository.openActivity(DashActivity.class, true), this::retry, TAG);

            handler.post(() -> {
            });
        });
    }

    /**
     * Shows the retry button and hides both indicators so the user can start the check again.
     */
    private void retry (){
        btnRetry.setVisibility(View.VISIBLE);
        hideProgress();
    }
}
