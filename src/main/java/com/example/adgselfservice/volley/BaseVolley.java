package com.example.adgselfservice.volley;

import com.android.volley.toolbox.JsonObjectRequest;
import com.example.adgselfservice.repositories.Repository;

/**
 * Hands each API request to the app's single Volleys queue, so a tag cancels requests made
 * through any BaseVolley.
 */
public class BaseVolley extends Repository {

    public void addToQueue(JsonObjectRequest request) {
        Volleys.getInstance().getRequestQueue().add(request);
    }

    public void cancelQueue(String tag) {
        Volleys.getInstance().getRequestQueue().cancelAll(tag);
    }
}
