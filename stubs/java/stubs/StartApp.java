// The start of the app on this machine, in place of a device: it starts the backend stand-in, stores
// the Host row pointing at it, starts a mail stand-in (GreenMail) that the app's "MailFile" setting
// names, for the confirmation codes, launches SplashActivity under Robolectric as the launcher would, then
// follows each activity the app starts, printing each screen (activity and visible texts) and saving a
// PNG of it under target/screens/. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package stubs;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.adgselfservice.activities.SplashActivity;
import com.example.adgselfservice.models.Host;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        Internet.route(server);
        Host host = new Host();
        host.local_host = server.url();
        Host.write(host);
        System.out.println("Backend stand-in: " + server.url());
        GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        mail.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("MailFile", 0).edit()
                .putString("smtp_host", "127.0.0.1").putString("smtp_port", String.valueOf(mail.getSmtp().getPort())).commit();

        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Unlike a device, where starting the next activity pauses and stops the current one, here
        // each earlier activity is left in the resumed state that setup() gave it and is never
        // paused, stopped or destroyed.
        for (int screen = 1; activity != null; screen++) {
            Intent next = waitForNextActivity();
            show(activity, screen);
            activity = next == null ? null
                    : (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        for (MimeMessage message : mail.getReceivedMessages())
            System.out.println("Mail to " + message.getAllRecipients()[0] + ": " + message.getContent());
        mail.stop();
        server.stop();
    }

    /**
     * Unlike a device, which has no such limit, the wait gives up after 150 rounds of idling the
     * main looper and sleeping 20 ms (at least 3 s). An activity started later than that is never
     * shown, and the run ends with null.
     */
    private static Intent waitForNextActivity() throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null)
                return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " " + texts);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0)
                texts.add(text.toString());
            else if (hint != null && hint.length() > 0)
                texts.add("(" + hint + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
