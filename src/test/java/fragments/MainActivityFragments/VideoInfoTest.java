package fragments.MainActivityFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import activity.MainActivity;
import apistub.ApiServer;
import apistub.AppHost;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.PlayerView;

import downloader.DownloadContext;
import downloader.HLSDownloaderService;
import helpers.Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mall.tv.R;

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
     * Job 13: a video is downloaded in the picked quality, paused and resumed, then, without network
     * and server, listed among the downloads, played from the download and deleted.
     */
    @Test
    public void downloadPauseResumeThenListPlayOfflineAndDelete() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        assertTrue(AppHost.logIn(main, "ana@example.com", "secret123"));
        View decor = main.getWindow().getDecorView();
        main.findViewById(R.id.navigation_discover).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.clickText(decor, "The Future of Batteries"), 10000));
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.downloadLayout) != null, 10000));
        VideoInfo info = (VideoInfo) main.getSupportFragmentManager().findFragmentById(R.id.frameBottom);

        info.downloadLayout.performClick();
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        ListView qualities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<Object> labels = new ArrayList<>();
        for (int i = 0; i < qualities.getCount(); i++) labels.add(qualities.getItemAtPosition(i));
        assertEquals(List.of("360p", "720p", "1080p"), labels);
        qualities.performItemClick(null, 1, 1);
        assertTrue(info.downloadRelativeLayout.isShown());

        // Android starts the download service the tracker asked for; the user pauses at once.
        Robolectric.buildService(HLSDownloaderService.class, startedService(HLSDownloaderService.class)).create().startCommand(0, 1);
        popupItem(info, 0);
        DownloadManager manager = DownloadContext.getDownloadContext().getDownloadManager();
        assertTrue(AppHost.waitUntil(() -> manager.getCurrentDownloads().get(0).state == Download.STATE_QUEUED, 5000));
        assertTrue(manager.getDownloadsPaused());
        assertFalse(Utils.hasOfflineDownloads());
        popupItem(info, 1);
        assertTrue(AppHost.waitUntil(() -> info.downloadStatusTxt.getText().toString().equals("Downloaded"), 10000));
        assertEquals("Downloaded successfully", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.miniPlayerClose).performClick();
        server.stop();
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.navigation_account).performClick();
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
        assertEquals(412000, offline.getDuration());

        offlinePlayer.findViewById(R.id.closeOfflinePlayerImg).performClick();
        downloads.findViewById(R.id.moreImgContainer).performClick();
        main.findViewById(R.id.deleteContainer).performClick();
        assertTrue(AppHost.waitUntil(() -> manager.getCurrentDownloads().isEmpty(), 5000));
        assertFalse(Utils.hasOfflineDownloads());
        assertTrue(AppHost.visibleTexts(downloads).contains("No saved or subscribed items"));
    }

    /** The intent of the last service the app started of this class. */
    static Intent startedService(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null)
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) return intent;
        throw new AssertionError("the app started no " + service.getSimpleName());
    }

    /** Opens the download button's menu (pause, resume, cancel) and picks the item. */
    private static void popupItem(VideoInfo info, int item) {
        info.downloadLayout.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
    }
}
