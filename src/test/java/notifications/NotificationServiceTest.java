/*
 * Feeds a push message into the notification service directly and checks the single notification
 * it posts and the intent its tap carries. That intent then launches the app, which should end on
 * the video's info screen. The message image points at the local server, so that address must be
 * running before the payload is built.
 */
package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import activity.MainActivity;
import activity.SplashScreenActivity;

import apistub.ApiServer;
import apistub.AppHost;

import com.google.firebase.messaging.RemoteMessage;

import fragments.MainActivityFragments.VideoInfo;

import java.util.List;

import mall.tv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /** A pushed message shows a notification; tapping it opens the app on the message's video. */
    @Test
    public void pushedVideoMessageShowsNotificationThatOpensTheVideo() throws Exception {
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // The message fields travel as one JSON string under the data key "notification";
        // EntityType 8 with EntityId 103 names the video to open.
        String payload = "{\"Id\":31,\"EntityId\":103,\"EntityType\":8,\"Title\":\"Kelp Forests\","
                + "\"Subtitle\":\"A new episode of Ocean Life is out\",\"Image\":\"" + server.baseUrl() + "img/video-3.png\"}";
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("notification", payload).build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Kelp Forests", shadowOf(shown.get(0)).getContentTitle().toString());
        // The notification's PendingIntent is read back through Robolectric's shadow to get the
        // intent a tap would send.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // A tap starts the splash screen rather than the main activity, so the launch below goes
        // through the app's start-up.
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());

        // Launching with the tap's intent lets the app follow the message to its video.
        MainActivity main = (MainActivity) AppHost.launchApp(server, tap);

        // Ten seconds here instead of five, since start-up and the video request both come before
        // the info screen shows.
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameBottom) instanceof VideoInfo, 10000));
        View page = main.getSupportFragmentManager().findFragmentById(R.id.frameBottom).getView();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(page).contains("Kelp Forests"), 5000));
    }
}
