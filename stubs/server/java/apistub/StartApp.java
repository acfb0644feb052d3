// The start (host's part, not the app's): starts the API stand-in on 127.0.0.1, launches the app's
// launcher activity from its manifest under Robolectric, lets the splash hand over to the main
// screen and prints what the screen shows. Run by README's start command (mvn -Pstart test), never
// by the test run.
package apistub;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppHost.pointAt(app, server);
            System.out.println("API stand-in: " + server.baseUrl());

            Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            System.out.println("launched: " + screen.getClass().getName());
            // the splash hands over to the next activity it starts
            AppHost.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20000);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                screen = launch(next);
                System.out.println("opened: " + screen.getClass().getName());
            }
            AppHost.waitUntil(() -> false, 5000);

            if (screen instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
                    if (f.isVisible()) System.out.println("open fragment: " + f.getClass().getName());
            }
            System.out.println("visible texts:");
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0)
                System.out.println("  " + text.toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
