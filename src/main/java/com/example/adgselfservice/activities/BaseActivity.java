/*
 * Base activity for the app's screens, keeping the static Repository pointed at whichever activity
 * is in front. On create it also asks Repository to set up permissions and gives Repository a new
 * progress spinner. On resume it registers the activity again. It can also start the background
 * and foreground services, checking the running services first so the foreground one is only
 * started when it is not already running. The click handler does nothing.
 */
package com.example.adgselfservice.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.services.MyBackgroundService;
import com.example.adgselfservice.services.MyForegroundService;
import com.example.adgselfservice.utils.CustomProgressBarSpinner;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repository keeps the current activity in a static field, and other code reads it through
        // Repository.getActivity().
        Repository.setActivity(this);
        Repository.setPermissions();
        // Each subclass that is created replaces the shared spinner with a fresh instance tied to
        // this activity's lifetime.
        Repository.customProgressBarSpinner = new CustomProgressBarSpinner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume because another activity may have replaced the static reference
        // while this one was paused.
        Repository.setActivity(this);
    }

    @Override
    public void onClick(View view) {

    }


    private void startServices() {
        // Start MyBackgroundService
        Intent intentBackgroundService = new Intent(this, MyBackgroundService.class);
        // The background service is started on every call, with no running check.
        startService(intentBackgroundService);

        // Check if MyForegroundService is running
        if(!isForegroundServiceRunning()){
            Intent intentForegroundService = new Intent(this, MyForegroundService.class);
            startForegroundService(intentForegroundService);
        }

    }

    /**
     * Scans every service returned by ActivityManager and compares the fully qualified class name.
     * Integer.MAX_VALUE asks for the list without a size cap.
     */
    public boolean isForegroundServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (MyForegroundService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


}
