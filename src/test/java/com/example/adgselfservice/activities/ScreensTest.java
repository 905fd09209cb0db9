/*
 * Starts each activity the installed app declares under its own package, passing the extras some
 * screens read, and checks that every one shows its window. A second test opens the splash screen
 * with no stored session and expects the login screen with its sign-in button.
 */
package com.example.adgselfservice.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.example.adgselfservice.AppHarness;
import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppHarness {

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        // GET_ACTIVITIES is needed for the package info to carry the activities array at all.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.example.adgselfservice", PackageManager.GET_ACTIVITIES).activities;
        int opened = 0;
        for (ActivityInfo info : activities) {
            // Entries outside the app's package are skipped, so only the app's own screens are
            // opened and counted.
            if (!info.name.startsWith("com.example.adgselfservice."))
                continue;
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name)
                    .putExtra("product_code", "P001").putExtra("deal_id", 1).putExtra("order_id", 1);
            Activity activity = open(Class.forName(info.name).asSubclass(Activity.class), intent);
            assertTrue(info.name, activity.getWindow().getDecorView().isShown());
            opened++;
        }
        settle();
        // The count pins how many app screens exist, so adding or removing one in the manifest
        // means changing 21.
        assertEquals(21, opened);
    }

    @Test
    public void splashWithoutSessionLeadsToLogin() {
        open(SplashActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        assertEquals("Entrar", text(login.findViewById(R.id.loginBtn)).toString());
    }
}
