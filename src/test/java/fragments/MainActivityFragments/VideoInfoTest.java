/*
 * Exercises the video page shown under the player. The first test downloads a video, pauses and
 * resumes it, plays it offline and deletes it. The second covers likes, dislikes, subscribing,
 * saving, sharing, season playlists, badges and related videos; the third votes in a poll. Each
 * test logs in and opens a video, then finds its page through pageOf or the fragment in
 * frameBottom. It acts on the page's views and checks both what the page shows and what the stub
 * server records, read back through api with the user's stored token.
 */
package fragments.MainActivityFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import activity.MainActivity;
import apistub.ApiServer;
import apistub.AppHost;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import downloader.DownloadContext;
import downloader.HLSDownloaderService;
import helpers.StorageUtil;
import helpers.Utils;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mall.tv.R;

import models.homepage.EntityModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoInfoTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A video is downloaded in the picked quality, paused and resumed, and the server records
     * it; then, without network, it is listed among the downloads and played from the download; back
     * online, it is deleted, on the server too.
     */
    @Test
    public void downloadPauseResumeThenListPlayOfflineAndDelete() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        assertTrue(AppHost.logIn(main, "ana@example.com", "secret123"));
        View decor = main.getWindow().getDecorView();
        main.findViewById(R.id.navigation_discover).performClick();
        // clickText is retried inside the wait, so it succeeds as soon as the discover list shows
        // the title.
        assertTrue(AppHost.waitUntil(() -> AppHost.clickText(decor, "The Future of Batteries"), 10000));
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.downloadLayout) != null, 10000));
        // The page is the fragment in frameBottom; the test reads its download views directly as
        // fields.
        VideoInfo info = (VideoInfo) main.getSupportFragmentManager().findFragmentById(R.id.frameBottom);

        info.downloadLayout.performClick();
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        ListView qualities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<Object> labels = new ArrayList<>();
        for (int i = 0; i < qualities.getCount(); i++) labels.add(qualities.getItemAtPosition(i));
        // The quality dialog lists every rendition, lowest first.
        assertEquals(List.of("360p", "720p", "1080p"), labels);
        // Position 1 picks "720p".
        qualities.performItemClick(null, 1, 1);
        // The progress row is shown at once, before any download service runs.
        assertTrue(info.downloadRelativeLayout.isShown());

        // Android starts the download service the tracker asked for; the user pauses at once.
        Robolectric.buildService(HLSDownloaderService.class, startedService(HLSDownloaderService.class)).create().startCommand(0, 1);
        // Item 0 pauses the download. It stays queued with downloads paused and does not yet count
        // as an offline download.
        popupItem(info, 0);
        DownloadManager manager = DownloadContext.getDownloadContext().getDownloadManager();
        assertTrue(AppHost.waitUntil(() -> manager.getCurrentDownloads().get(0).state == Download.STATE_QUEUED, 5000));
        assertTrue(manager.getDownloadsPaused());
        assertFalse(Utils.hasOfflineDownloads());
        // Item 1 resumes the download, which runs to "Downloaded" and shows its toast.
        popupItem(info, 1);
        assertTrue(AppHost.waitUntil(() -> info.downloadStatusTxt.getText().toString().equals("Downloaded"), 10000));
        assertEquals("Downloaded successfully", ShadowToast.getTextOfLatestToast());
        // The finished download is also recorded on the server; the test polls it through the
        // user's profile.
        assertTrue(AppHost.waitUntil(() -> downloadedVideos(main) == 1, 5000));

        main.findViewById(R.id.miniPlayerClose).performClick();
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored after the offline part.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is how the app sees that there is no connection here.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.navigation_account).performClick();
        // While offline, the account tab's landing fragment lists the downloads.
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("LandingFragment") != null, 5000));
        View downloads = main.getSupportFragmentManager().findFragmentByTag("LandingFragment").getView();
        assertTrue(AppHost.clickText(downloads, "The Future of Batteries"));
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("OfflinePlayer") != null, 5000));
        View offlinePlayer = main.getSupportFragmentManager().findFragmentByTag("OfflinePlayer").getView();
        Player offline = ((PlayerView) offlinePlayer.findViewById(R.id.player_view)).getPlayer();
        // The player's work loop runs on the emulated clock: let it tick while waiting.
        assertTrue(AppHost.waitUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            return offline.getPlaybackState() == Player.STATE_READY;
        }, 10000));
        // 412000 ms is 6 min 52 s, the full length of the downloaded stream.
        assertEquals(412000, offline.getDuration());

        offlinePlayer.findViewById(R.id.closeOfflinePlayerImg).performClick();
        // The network is back before deleting, so the delete reaches the server as well as the
        // local download store.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        downloads.findViewById(R.id.moreImgContainer).performClick();
        // The delete option is looked up on the activity, not inside the row.
        main.findViewById(R.id.deleteContainer).performClick();
        // Deleting empties the download manager; the server's count follows, polled below.
        assertTrue(AppHost.waitUntil(() -> manager.getCurrentDownloads().isEmpty(), 5000));
        assertFalse(Utils.hasOfflineDownloads());
        assertTrue(AppHost.visibleTexts(downloads).contains("No saved or subscribed items"));
        assertTrue(AppHost.waitUntil(() -> downloadedVideos(main) == 0, 5000));
    }

    /** The intent of the last service the app started of this class. */
    static Intent startedService(Class<?> service) {
        // Pops started-service intents in the order they were started, skipping intents for other
        // classes, and returns the first one for the given class. Popped intents are gone, so a
        // later call sees only newer starts. When the queue runs out, an AssertionError is thrown.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null)
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) return intent;
        throw new AssertionError("the app started no " + service.getSimpleName());
    }

    /** Opens the download button's menu (pause, resume, cancel) and picks the item. */
    private static void popupItem(VideoInfo info, int item) {
        // With a download under way, the click on the download button opens a popup menu, which is
        // taken as the latest one Robolectric recorded.
        info.downloadLayout.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item goes straight to the menu's click listener, which skips showing the popup
        // itself.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
    }

    /**
     * On an episode's page a logged-in viewer likes, then dislikes, unsubscribes from the
     * channel, saves the video and shares it; the season's playlist lists its episodes and another
     * season opens its first one with its own playlist; a commenter's badge shows its details; a
     * related video opens, and a tap on its title row, which also opens a quiz, does nothing.
     */
    @Test
    public void episodePageActionsPlaylistBadgeAndRelated() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        assertTrue(AppHost.logIn(main, "ana@example.com", "secret123"));
        // Opens video 101 with playlist 201, both start values 0.
        main.openVideowithPlaylist(101, 201, 0, 0, null);
        View page = pageOf(main, 101);
        // Before any action the page shows 310 likes and 4 dislikes.
        assertTrue(AppHost.visibleTexts(page).containsAll(List.of("Coral Cities", "Blue Planet Studio", "Subscribed", "310", "4", "Save")));

        page.findViewById(R.id.likeLayout).performClick();
        AppHost.passTime(1000);
        // The like counts after a second: 310 + 1 = 311.
        assertEquals(List.of("311"), AppHost.visibleTexts(page.findViewById(R.id.likeLayout)));
        // Each button gets a second for its call. The dislike takes back the like, so likes return
        // to 310 and dislikes go from 4 to 5. The subscription turns off and saving turns on.
        for (int button : new int[] {R.id.dislikeLayout, R.id.subscribeBtn, R.id.bookmarkLayout}) {
            page.findViewById(button).performClick();
            AppHost.passTime(1000);
        }
        assertEquals(List.of("310"), AppHost.visibleTexts(page.findViewById(R.id.likeLayout)));
        assertEquals(List.of("5"), AppHost.visibleTexts(page.findViewById(R.id.dislikeLayout)));
        assertTrue(AppHost.visibleTexts(page).containsAll(List.of("Subscribe", "Saved")));
        // The server agrees: 310 likes, disliked, not subscribed, bookmarked.
        JsonObject video = video(main, 101);
        assertEquals(310, video.getAsJsonObject("EntityCounts").getAsJsonObject("Likes").get("Count").getAsInt());
        assertTrue(video.get("Disliked").getAsBoolean());
        assertFalse(video.getAsJsonObject("Content").get("Subscribed").getAsBoolean());
        assertTrue(video.get("Bookmarked").getAsBoolean());

        page.findViewById(R.id.shareLayout).performClick();
        AppHost.passTime(500);
        // The share goes through a chooser. The chooser's EXTRA_INTENT holds the actual share
        // intent, which carries the video's ShareUrl as its text.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(video.get("ShareUrl").getAsString(), share.getStringExtra(Intent.EXTRA_TEXT));

        page.findViewById(R.id.showPlaylistImg).performClick();
        AppHost.passTime(500);
        assertTrue(AppHost.visibleTexts(page.findViewById(R.id.playlistContainer)).containsAll(List.of("Coral Cities", "The Deep Dark")));

        // The comments tab is opened first, so that badgeOf can find a shown badge.
        page.findViewById(R.id.commentsSelectedView).performClick();
        AppHost.passTime(1000);
        badgeOf(page.findViewById(R.id.commentsLayout)).performClick();
        AppHost.passTime(500);
        assertTrue(AppHost.visibleTexts(main.findViewById(R.id.badgeDetailsLayout)).containsAll(List.of("Commenter", "Wrote comments")));
        main.findViewById(R.id.closeBadgeImg).performClick();
        AppHost.passTime(500);

        // Item 1 of the season picker is the second season. It opens that season's first episode,
        // 103, with a playlist of only its own episode ("1/1").
        page.findViewById(R.id.playlistSerieLayout).performClick();
        PopupMenu seasons = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(seasons).getOnMenuItemClickListener().onMenuItemClick(seasons.getMenu().getItem(1));
        View second = pageOf(main, 103);
        assertTrue(AppHost.visibleTexts(second).contains("Kelp Forests"));
        assertFalse(AppHost.visibleTexts(second.findViewById(R.id.playlistContainer)).contains("The Deep Dark"));
        assertEquals("1/1", ((TextView) second.findViewById(R.id.playlistCountTxt)).getText().toString());

        second.findViewById(R.id.relatedSelectedView).performClick();
        AppHost.passTime(500);
        // The related video "Coral Cities" opens the page of 101 again.
        assertTrue(AppHost.clickText(second.findViewById(R.id.relatedVideosRecycler), "Coral Cities"));
        View related = pageOf(main, 101);
        assertTrue(AppHost.visibleTexts(related).contains("Coral Cities"));
        // The title row also opens a quiz; this video has none, so the tap does nothing.
        related.findViewById(R.id.titleLayout).performClick();
        // The page is still shown, so the tap left it in place.
        assertTrue(related.isShown());
    }

    /** A logged-in vote on a video's poll sends the option and shows the results with the vote counted. */
    @Test
    public void pollVoteShowsTheResults() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        assertTrue(AppHost.logIn(main, "ana@example.com", "secret123"));
        // Video 106 is opened without a thumbnail, starting at 0.
        main.openVideoNoThumbnail(new EntityModel(106, ""), 0, false);
        View poll = pageOf(main, 106).findViewById(R.id.pollLayoutContainer);
        assertTrue(AppHost.visibleTexts(poll).containsAll(List.of("Which battery will win?", "Solid state", "Sodium-ion", "Lithium iron")));

        assertTrue(AppHost.clickText(poll, "Sodium-ion"));
        AppHost.passTime(1500);
        // After the vote the counts total 12 + 8 + 5 = 25, so 12/25 = 48.00%, 8/25 = 32.00% and
        // 5/25 = 20.00%.
        assertTrue(AppHost.visibleTexts(poll).containsAll(List.of("48.00% 12 votes", "32.00% 8 votes", "20.00% 5 votes")));
    }

    /** The page of the video that the player opened, once shown. */
    private static View pageOf(MainActivity main, int entityId) {
        // Waits until the activity's videoInfoFragment has a view and holds the given entity,
        // which also passes over the page of a previous video. The further 1500 ms lets the page
        // fill in.
        assertTrue(AppHost.waitUntil(() -> main.videoInfoFragment != null && main.videoInfoFragment.getView() != null
                && main.videoInfoFragment.videoData.entityId == entityId, 10000));
        AppHost.passTime(1500);
        return main.videoInfoFragment.getView();
    }

    /** The first badge shown under a commenter's name. */
    private static View badgeOf(View view) {
        // Searches depth-first, and the first SimpleDraweeView with a click listener wins. A
        // ViewGroup that is not shown is not searched, and null means no badge was found.
        if (view instanceof SimpleDraweeView && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup && view.isShown())
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = badgeOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** The video as the API gives it to the logged-in user. */
    private JsonObject video(MainActivity main, int entityId) throws Exception {
        return api(main, "Video?videoEntityId=" + entityId);
    }

    /** How many downloaded videos the user's profile on the server lists. */
    private int downloadedVideos(MainActivity main) {
        try {
            // Checked exceptions are wrapped in AssertionError so the method can be called inside
            // a waitUntil condition.
            return api(main, "Profile").getAsJsonObject("DownloadedVideos").get("TotalEntities").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** What the API answers the logged-in user at the path. */
    private JsonObject api(MainActivity main, String path) throws Exception {
        // Each call opens a new connection to the stub server's base URL followed by the path.
        URLConnection c = new URL(server.baseUrl() + path).openConnection();
        // The stored auth token goes into the Authorization header, so the server answers for the
        // logged-in user.
        c.setRequestProperty("Authorization", new StorageUtil(main).loadAuthToken());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // The whole body must be one JSON object; anything else fails here.
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
