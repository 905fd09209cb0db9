package com.example.adgselfservice.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by BaseActivity.startServices(); it has no background work of its own yet, so it stops.
 */
public class MyBackgroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
