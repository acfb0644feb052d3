/*
 * Plays videos through the player fragment in five cases: a home-row video with its settings, mini
 * player and fullscreen; the hero's trailer; autoplay to the next episode; an ad at a cue point;
 * and the cast queue without a receiver. home() launches the app and dismisses the first prompt.
 * playerOf and passUntil step the app's time until main.videoPlayerFragment is replaced and has
 * its ExoPlayer. The tests read static state in Consts and CastQueueHelper directly.
 */
package fragments.MainActivityFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import activity.MainActivity;
import apistub.ApiServer;
import apistub.AppHost;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennetia.drag.DragView;

import helpers.CastQueueHelper;
import helpers.Consts;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import mall.tv.R;

import models.homepage.EntityModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        // Casting state lives in static fields of CastQueueHelper, so casting is stopped before
        // the next test runs.
        CastQueueHelper.stopCasting();
        server.stop();
    }

    /**
     * A video of a home row opens maximized in the player with its stream from the API and
     * its view counted; quality and captions are picked in the settings; back minimizes, the mini
     * player maximizes again; fullscreen on and off.
     */
    @Test
    public void homeRowVideoPlaysItsStreamWithSettingsMiniPlayerAndFullscreen() throws Exception {
        MainActivity main = home();
        View decor = main.getWindow().getDecorView();
        assertTrue(AppHost.clickText(decor, "The Future of Batteries"));
        // With null as the previous player, any player fragment that has an ExoPlayer counts.
        VideoPlayer player = playerOf(main, null);
        // The stream is the URI the API gave for this video, under the stub server's base URL.
        assertEquals(server.baseUrl() + "media/6/index.m3u8", player.player.getCurrentMediaItem().playbackProperties.uri.toString());
        DragView drag = main.findViewById(R.id.playerDraggable);
        assertTrue(drag.isMaximize());
        // The view count read back from the server, 12101, shows the opening was counted.
        assertEquals(12101, video(106).getAsJsonObject("EntityCounts").getAsJsonObject("Views").get("Count").getAsInt());

        View settings = main.findViewById(R.id.settingsContainer);
        openSettings(player, settings, R.id.qualityLayout);
        // The list starts with Auto, then goes from highest quality to lowest.
        assertEquals(List.of("Quality", "Auto", "1080p", "720p", "360p"), AppHost.visibleTexts(settings));
        assertTrue(AppHost.clickText(settings, "720p"));
        AppHost.passTime(1000);
        // The picked quality becomes the label of the settings row.
        assertEquals("720p", ((TextView) settings.findViewById(R.id.selectedQualityTxt)).getText().toString());
        openSettings(player, settings, R.id.captionsLayout);
        assertEquals(List.of("Subtitles", "Subtitle off", "English"), AppHost.visibleTexts(settings));
        // Kept so the check below can show that picking captions builds a new ExoPlayer instead of
        // reusing this one.
        SimpleExoPlayer withoutCaptions = player.player;
        assertTrue(AppHost.clickText(settings, "English"));
        AppHost.passTime(1000);
        // Consts.currentSubtitle points at the English captions file on the server.
        assertEquals(server.baseUrl() + "captions/6/en.json", Consts.currentSubtitle.jsonUrl);
        assertNotSame(withoutCaptions, player.player);

        // Back minimizes the drag view rather than leaving the screen; the mini player then shows
        // the title.
        main.onBackPressed();
        AppHost.passTime(1000);
        assertTrue(drag.isMinimize());
        assertEquals("The Future of Batteries", ((TextView) main.findViewById(R.id.miniPlayerTitle)).getText().toString());
        main.findViewById(R.id.miniPlayerContainerLayout).performClick();
        AppHost.passTime(1000);
        assertTrue(drag.isMaximize());

        // minmaxLayout toggles fullscreen: the first click sets Consts.isFullScreen and landscape,
        // the second clears the flag.
        player.minmaxLayout.performClick();
        AppHost.passTime(1000);
        assertTrue(Consts.isFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        player.minmaxLayout.performClick();
        AppHost.passTime(1000);
        assertFalse(Consts.isFullScreen);
    }

    /** The hero's "Play trailer" opens the trailer's stream in the trailer player; back closes it. */
    @Test
    public void heroTrailerPlaysInTheTrailerPlayerAndBackClosesIt() throws Exception {
        MainActivity main = home();
        assertTrue(AppHost.clickText(main.getWindow().getDecorView(), "Play trailer"));
        // The trailer opens in a fragment tagged "TrailerPlayer", not in the main player.
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("TrailerPlayer") != null, 10000));
        AppHost.passTime(1000);
        View trailer = main.getSupportFragmentManager().findFragmentByTag("TrailerPlayer").getView();
        PlayerView view = trailer.findViewById(R.id.player_view);
        assertEquals(server.baseUrl() + "media/1/index.m3u8", view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(AppHost.visibleTexts(trailer).contains("Coral Cities"));

        main.onBackPressed();
        AppHost.passTime(500);
        // Back removes the trailer fragment entirely.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("TrailerPlayer"));
    }

    /** An episode that plays to its end opens the next one of its season's playlist (autoplay is on by default). */
    @Test
    public void episodeAtItsEndOpensTheNextInThePlaylist() throws Exception {
        MainActivity main = home();
        // Opens episode 101 of playlist 201.
        main.openVideowithPlaylist(101, 201, 0, 0, null);
        VideoPlayer first = playerOf(main, null);
        // getDuration is only read once the player is READY.
        assertTrue(passUntil(() -> first.player.getPlaybackState() == Player.STATE_READY, 10000));
        // Seeking to one second before the end lets playback finish within the loop's time steps.
        first.seekToMS(first.player.getDuration() - 1000);
        // Waits for a new fragment to take first's place and be resumed.
        assertTrue(passUntil(() -> main.videoPlayerFragment != first && main.videoPlayerFragment.isResumed(), 10000));
        VideoPlayer next = main.videoPlayerFragment;
        assertEquals(102, (int) next.videoData.entityId);
        // This episode warns first (its alert message); the player starts once the viewer goes on.
        assertTrue(AppHost.visibleTexts(next.getView()).contains("This episode shows scenes some viewers may find disturbing."));
        assertTrue(AppHost.clickText(next.getView(), "Continue"));
        // next already differs from first, so this call waits for next to set up its ExoPlayer
        // after "Continue".
        playerOf(main, first);
        assertEquals(server.baseUrl() + "media/2/index.m3u8", next.player.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    /**
     * A monetized video asks the API for an ad (Rkl) at its cue point and plays it in the ad
     * player, the video paused; once the countdown is over the ad is skipped and the video goes on.
     */
    @Test
    public void adAskedAtTheCuePointPlaysAndIsSkippedAfterTheCountdown() throws Exception {
        MainActivity main = home();
        // Video 103 is opened without a thumbnail, starting at 0.
        main.openVideoNoThumbnail(new EntityModel(103, ""), 0, false);
        VideoPlayer player = playerOf(main, null);
        PlayerView ad = player.getView().findViewById(R.id.ad_player_view);
        // The ad player exists once the ad has been fetched and set up.
        assertTrue(passUntil(() -> ad.getPlayer() != null, 10000));
        assertEquals(server.baseUrl() + "media/ads/1-720.m3u8", ad.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The main video does not play while the ad is shown.
        assertFalse(player.player.getPlayWhenReady());

        // The 6000 ms let the countdown run out before skip is tapped.
        AppHost.passTime(6000);
        player.adSecondsSkipTxt.performClick();
        AppHost.passTime(500);
        assertEquals(View.GONE, ad.getVisibility());
        // After the skip the ad view is gone and the main video plays again.
        assertTrue(player.player.getPlayWhenReady());
    }

    /**
     * As far as it runs without a Chromecast: the player gets no CastContext (no Google Play
     * services under Robolectric), goes on without casting and keeps the cast button hidden. Once a
     * session is up, the video page's cast panel holds the queue: a video opened while casting is
     * offered for the queue and added, and a tapped row becomes the one playing.
     */
    @Test
    public void castQueueAddsAndPlaysAVideoWithoutAReceiver() throws Exception {
        MainActivity main = home();
        assertTrue(AppHost.clickText(main.getWindow().getDecorView(), "The Future of Batteries"));
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameBottom) instanceof VideoInfo, 10000));
        VideoInfo info = (VideoInfo) main.getSupportFragmentManager().findFragmentById(R.id.frameBottom);
        VideoPlayer player = (VideoPlayer) main.getSupportFragmentManager().findFragmentById(R.id.frameTop);
        // The route button stays GONE, since the player has no CastContext here.
        assertEquals(View.GONE, player.getView().findViewById(R.id.media_route_button).getVisibility());
        assertFalse(CastQueueHelper.isCasting);

        // What VideoPlayer.onCastSessionStarted does when a session starts (it needs the CastContext):
        // the queue's clicks go to the player, the page opens its cast panel, the video is queued.
        CastQueueHelper.setCastPlayerDelegate(player);
        info.onCastConnected();
        player.addItem(info.videoData);
        View panel = info.getView().findViewById(R.id.castContainer);
        // The panel reads the playing title, the position "1/1", the queued row's duration "06:52"
        // (412 s) and its title.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(panel).equals(List.of("The Future of Batteries", "1/1", "06:52", "The Future of Batteries")), 5000));

        // Back leaves the page so a home row can be tapped; with a session up, the tap shows queue
        // options.
        main.onBackPressed();
        assertTrue(AppHost.clickText(main.findViewById(R.id.container), "Chef's Table Replay"));
        View queueOptions = main.findViewById(R.id.queueOptionsLayout);
        assertTrue(AppHost.waitUntil(queueOptions::isShown, 5000));
        assertEquals(List.of("Play", "Add to queue", "Dismiss"), AppHost.visibleTexts(queueOptions));
        main.findViewById(R.id.addToQueueLayout).performClick();
        // The queue now holds both videos at position "1/2", and the new row shows its own
        // duration and title.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(panel).equals(
                List.of("The Future of Batteries", "1/2", "06:52", "The Future of Batteries", "30:10", "Chef's Table Replay")), 5000));

        RecyclerView queue = info.getView().findViewById(R.id.castQueueRecycler);
        // Tapping row 1 makes it the video playing, so the panel shows its title and "2/2".
        queue.getChildAt(1).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(panel).subList(0, 2).equals(List.of("Chef's Table Replay", "2/2")), 5000));
        // currentPlayingInQueue counts from zero, so the second row is 1.
        assertEquals(1, CastQueueHelper.currentPlayingInQueue);
    }

    private MainActivity home() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        View decor = main.getWindow().getDecorView();
        // The launch shows a prompt with "Not now", which is dismissed so the home rows can be
        // tapped.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).contains("Not now"), 10000));
        AppHost.clickText(decor, "Not now");
        return main;
    }

    /** Lets the app's time pass until the condition holds; false after ms. */
    private static boolean passUntil(BooleanSupplier condition, long ms) {
        // Checks before each step and moves the app's time in 100 ms steps, so a limit of 10000
        // allows at most 100 steps. A last check after the loop gives the result.
        for (long passed = 0; passed < ms && !condition.getAsBoolean(); passed += 100) AppHost.passTime(100);
        return condition.getAsBoolean();
    }

    /** The player that replaces the one given, once its stream is set up. */
    private static VideoPlayer playerOf(MainActivity main, VideoPlayer previous) {
        // The extra second lets the new player load its stream before the caller reads it.
        assertTrue(passUntil(() -> main.videoPlayerFragment != previous && main.videoPlayerFragment.player != null, 10000));
        AppHost.passTime(1000);
        return main.videoPlayerFragment;
    }

    private static void openSettings(VideoPlayer player, View settings, int panel) {
        // The settings open only after a wait for playback to be READY, so the quality and caption
        // lists are filled.
        AppHost.waitUntil(() -> player.player.getPlaybackState() == Player.STATE_READY, 10000);
        player.moreImgControlls.performClick();
        AppHost.passTime(1000);
        settings.findViewById(panel).performClick();
        AppHost.passTime(1000);
    }

    private JsonObject video(int entityId) throws Exception {
        // No Authorization header is sent, so the video is read as an anonymous viewer.
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + "Video?videoEntityId=" + entityId).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
