package com.example.adgselfservice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.example.adgselfservice.activities.account.LoginActivity;
import com.example.adgselfservice.activities.dashboard.DashActivity;
import com.example.adgselfservice.models.Host;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.volley.Volleys;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.BackendServer;
import stubs.Internet;

/** Test helper: the backend stand-in, the stored Host row, and moving between screens as the app does. */
public abstract class AppHarness {

    public static final String EMAIL = "usuario@example.com";
    public static final String PASSWORD = "secreto123";

    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        Internet.route(server);
        Host host = new Host();
        host.local_host = server.url();
        Host.write(host);
    }

    /** Requests still in flight may finish, the rest are dropped, so none answers into the next test (Volley's queue is static). */
    @After
    public void stopBackend() {
        settle();
        if (Repository.baseVolley != null)
            Volleys.getInstance().getRequestQueue().cancelAll(request -> true);
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests run on other threads meanwhile). */
    public static void waitUntil(BooleanSupplier condition) {
        boolean done = false;
        for (int i = 0; i < 600 && !(done = condition.getAsBoolean()); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out", done);
    }

    public static Fragment tab(DashActivity dash) {
        NavHostFragment host = (NavHostFragment) dash.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_dash);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The shown tab's view, once its first sync has ended (its progress indicator hidden). */
    public static View synced(DashActivity dash) {
        View view = tab(dash).getView();
        View bar = view.findViewById(view.findViewById(R.id.progressBar) != null ? R.id.progressBar : R.id.linearProgressIndicator);
        waitUntil(() -> bar.getVisibility() != View.VISIBLE);
        return view;
    }

    /** Lets pending work settle for a moment, for checks that nothing happened. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the app to start an activity, checks which, and creates it as the system would. */
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted()) != null);
        Intent intent = started[0];
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** The next activity the app started, passing over the system's permission requests. */
    public static Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> activity) {
        return open(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Sends the seeded account's credentials from the login screen. */
    public static void submitLogin() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.email_text, EMAIL);
        type(login, R.id.password_text, PASSWORD);
        click(login, R.id.loginBtn);
    }

    /** Signs in with the seeded account from the login screen and returns the dashboard. */
    public static DashActivity login() {
        submitLogin();
        return follow(DashActivity.class);
    }
}
