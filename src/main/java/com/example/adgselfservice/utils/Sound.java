package com.example.adgselfservice.utils;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.example.adgselfservice.repositories.Repository;

public class Sound extends Repository {

    /**
     * Plays the device's default notification sound, when it has one.
     */
    public static void notification() {
        Ringtone ringtone = RingtoneManager.getRingtone(getActivity(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null)
            ringtone.play();
    }
}
