/*
 * Covers the live tab against a per-test ApiServer, with SignalR hubs running in process.
 * InProcessHubs keeps static records of what each hub received, so stopServer resets them, and
 * checked() reads them to see that a feed has joined its room. openLiveTab launches the app, waits
 * for home content, then switches to Live. One test checks the tab's rows and a live section's
 * landing page. The other logs in, opens a live video, sends a chat message that must come back
 * through the hub, and opens the online report.
 */
package fragments.MainActivityFragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import activity.MainActivity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import apistub.ApiServer;
import apistub.AppHost;

import java.util.List;

import mall.tv.R;

import microsoft.aspnet.signalr.client.hubs.InProcessHubs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
        // Hub records are static and outlive the test instance, so without this reset one test's
        // joins could satisfy the next test's checks.
        InProcessHubs.reset();
    }

    private static MainActivity openLiveTab(ApiServer server) throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        View decor = main.getWindow().getDecorView();
        // The tab is switched only after home content has loaded, so the launch has finished when
        // Live is opened.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).contains("Latest videos"), 10000));
        main.findViewById(R.id.navigation_live).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).contains("Live now"), 10000));
        return main;
    }

    /** The live tab lists the live, upcoming and playback rows; a live section's page lists its videos. */
    @Test
    public void liveTabShowsItsRowsAndASectionsPage() throws Exception {
        MainActivity main = openLiveTab(server);
        View decor = main.getWindow().getDecorView();
        List<String> texts = AppHost.visibleTexts(decor);
        assertTrue(texts.toString(), texts.containsAll(List.of("Tech Talks Live", "Friday Quiz Night", "Coming up", "Launch Day Countdown")));
        ((RecyclerView) main.findViewById(R.id.liveFragmentRecycler)).scrollToPosition(2);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).containsAll(List.of("Replays", "Chef's Table Replay")), 5000));

        // What the row's "more" link calls.
        main.changeFragment(LiveLandingFragment.newFragment(901, "Live now"), LiveLandingFragment.class.getSimpleName());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(main.findViewById(R.id.landingRecycler)).contains("Friday Quiz Night"), 10000));
        texts = AppHost.visibleTexts(main.findViewById(R.id.homeLandingContainer));
        assertTrue(texts.toString(), texts.containsAll(List.of("Live now", "Tech Talks Live")));
        // "Launch Day Countdown" is an upcoming item shown on the tab. Its absence shows that the
        // section page lists only that section's videos.
        assertFalse(texts.toString(), texts.contains("Launch Day Countdown"));
    }

    /** On a live video, a sent chat message comes back from the chat hub and is shown; the online report lists its reports. */
    @Test
    public void liveVideoShowsSentChatMessageAndOnlineReport() throws Exception {
        MainActivity main = openLiveTab(server);
        View decor = main.getWindow().getDecorView();
        assertTrue(AppHost.logIn(main, "ana@example.com", "secret123"));
        // Logging in leaves the Live tab for the account, so the test waits for the account name
        // and then switches back.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).contains("Ana Novak"), 10000));
        main.findViewById(R.id.navigation_live).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).contains("Tech Talks Live"), 10000));

        assertTrue(AppHost.clickText(decor, "Tech Talks Live"));
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).contains("Live chat"), 10000));
        // Both feeds have joined the video's room on their hubs.
        assertTrue(AppHost.waitUntil(() -> checked("chatHub") && checked("OnlineReportingHub"), 10000));
        main.findViewById(R.id.liveChatHeader).performClick();
        ((EditText) main.findViewById(R.id.addYourLiveCommentEditText)).setText("Hello from the sofa");
        main.findViewById(R.id.sendLiveCommentBtn).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(main.findViewById(R.id.liveChatRecycler))
                .containsAll(List.of("Ana Novak", "Hello from the sofa")), 5000));

        main.findViewById(R.id.liveReportHeader).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(main.findViewById(R.id.liveReportsRecycler))
                .contains("First up: the battery test, 14 hours so far."), 5000));
    }

    private static boolean checked(String hub) {
        // The check is true if any recorded call on that hub starts with "check ".
        return InProcessHubs.received(hub).stream().anyMatch(c -> c.startsWith("check "));
    }
}
