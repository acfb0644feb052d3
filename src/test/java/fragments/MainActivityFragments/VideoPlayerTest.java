package fragments.MainActivityFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import activity.MainActivity;
import apistub.ApiServer;
import apistub.AppHost;
import helpers.CastQueueHelper;

import java.util.List;

import mall.tv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stop() {
        CastQueueHelper.stopCasting();
        server.stop();
    }

    /**
     * Job 14, as far as it runs without a Chromecast: the player gets no CastContext (no Google Play
     * services under Robolectric), goes on without casting and keeps the cast button hidden. Once a
     * session is up, the video page's cast panel holds the queue: a video opened while casting is
     * offered for the queue and added, and a tapped row becomes the one playing.
     */
    @Test
    public void castQueueAddsAndPlaysAVideoWithoutAReceiver() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        assertTrue(AppHost.waitUntil(() -> AppHost.clickText(main.getWindow().getDecorView(), "The Future of Batteries"), 10000));
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameBottom) instanceof VideoInfo, 10000));
        VideoInfo info = (VideoInfo) main.getSupportFragmentManager().findFragmentById(R.id.frameBottom);
        VideoPlayer player = (VideoPlayer) main.getSupportFragmentManager().findFragmentById(R.id.frameTop);
        assertEquals(View.GONE, player.getView().findViewById(R.id.media_route_button).getVisibility());
        assertFalse(CastQueueHelper.isCasting);

        // What VideoPlayer.onCastSessionStarted does when a session starts (it needs the CastContext):
        // the queue's clicks go to the player, the page opens its cast panel, the video is queued.
        CastQueueHelper.setCastPlayerDelegate(player);
        info.onCastConnected();
        player.addItem(info.videoData);
        View panel = info.getView().findViewById(R.id.castContainer);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(panel).equals(List.of("The Future of Batteries", "1/1", "06:52", "The Future of Batteries")), 5000));

        main.onBackPressed();
        assertTrue(AppHost.clickText(main.findViewById(R.id.container), "Chef's Table Replay"));
        View queueOptions = main.findViewById(R.id.queueOptionsLayout);
        assertTrue(AppHost.waitUntil(queueOptions::isShown, 5000));
        assertEquals(List.of("Play", "Add to queue", "Dismiss"), AppHost.visibleTexts(queueOptions));
        main.findViewById(R.id.addToQueueLayout).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(panel).equals(
                List.of("The Future of Batteries", "1/2", "06:52", "The Future of Batteries", "30:10", "Chef's Table Replay")), 5000));

        RecyclerView queue = info.getView().findViewById(R.id.castQueueRecycler);
        queue.getChildAt(1).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(panel).subList(0, 2).equals(List.of("Chef's Table Replay", "2/2")), 5000));
        assertEquals(1, CastQueueHelper.currentPlayingInQueue);
    }
}
