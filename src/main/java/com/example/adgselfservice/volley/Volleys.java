/*
 * Lazily builds a single Volley RequestQueue and hands out that shared instance to all callers.
 */
package com.example.adgselfservice.volley;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.adgselfservice.repositories.Repository;

public class Volleys extends Repository {

    private static Volleys volleys = null;
    private final RequestQueue requestQueue;

    private Volleys() {
        // The application context keeps the queue independent of any single activity's lifecycle.
        requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
    }

    public static Volleys getInstance() {
        if (volleys == null) {
            volleys = new Volleys();
        }
        return volleys;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
