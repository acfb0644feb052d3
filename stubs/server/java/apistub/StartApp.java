// The start (host's part, not the app's): starts the API stand-in on 127.0.0.1, launches the app's
// launcher activity from its manifest under Robolectric, lets the splash hand over to the main
// screen and prints what the screen shows. Run by README's start command (mvn -Pstart test), never
// by the test run.
package apistub;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            System.out.println("API stand-in: " + server.baseUrl());
            Activity screen = AppHost.launchApp(server, null);
            System.out.println("opened: " + screen.getClass().getName());
            AppHost.waitUntil(() -> false, 5000);

            if (screen instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
                    if (f.isVisible()) System.out.println("open fragment: " + f.getClass().getName());
            }
            System.out.println("visible texts:");
            for (String text : AppHost.visibleTexts(screen.getWindow().getDecorView()))
                System.out.println("  " + text);
        } finally {
            server.stop();
        }
    }
}
