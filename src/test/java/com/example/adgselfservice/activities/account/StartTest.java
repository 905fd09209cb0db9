/*
 * Covers the splash screen when a session is stored. A token the server knows opens the dashboard,
 * and one it refuses opens login and clears the stored logged-in flag. An offline server shows a
 * retry button, which leads on to the dashboard once the server is back.
 */
package com.example.adgselfservice.activities.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.example.adgselfservice.AppHarness;
import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.SplashActivity;
import com.example.adgselfservice.activities.dashboard.DashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 5: the splash screen checks a stored session with the server (no session: ScreensTest) or offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness {

    /** Stores a session as a login would have left it, with a token the server knows (or not). */
    private void storeSession(String token, boolean knownToServer) {
        // The token goes into the server's token store only when knownToServer is true, while the
        // preferences below are written either way with the same user id 1.
        if (knownToServer) server.store.tokens.put(token, 1);
        // commit writes synchronously, so the splash screen reads the session this test just
        // stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginFile", Context.MODE_PRIVATE).edit()
                .putBoolean("IsUserLoggedIn", true).putInt("user_id", 1).putString("email", EMAIL)
                .putString("api_token", token).commit();
    }

    @Test
    public void withValidSessionOpensDashboard() {
        storeSession("valid-token", true);
        open(SplashActivity.class);
        follow(DashActivity.class);
    }

    @Test
    public void withRefusedSessionOpensLoginAndForgetsIt() {
        storeSession("stale-token", false);
        open(SplashActivity.class);
        follow(LoginActivity.class);
        assertEquals(false, RuntimeEnvironment.getApplication().getSharedPreferences("LoginFile", Context.MODE_PRIVATE)
                .getBoolean("IsUserLoggedIn", false));
    }

    @Test
    public void whenServerFailsShowsRetryThatWorksOnceItIsBack() {
        storeSession("valid-token", true);
        server.setOnline(false);
        SplashActivity splash = open(SplashActivity.class);
        View retry = splash.findViewById(R.id.btnRetry);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        // While the retry button is shown, no screen may have been started.
        assertEquals(null, nextStarted());

        server.setOnline(true);
        click(splash, R.id.btnRetry);
        follow(DashActivity.class);
    }
}
