/*
 * Robolectric test of the download tracker's state reports, driven through the shared
 * DownloadContext with a listener that records each state in order. It starts one download from a
 * stream the stub serves and closes the quality dialog with its negative button. It then starts
 * one from a stream the stub lacks and checks both the recorded states and the absent request.
 */
package downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import apistub.ApiServer;
import apistub.AppHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import models.homepage.EntityModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class DownloadTrackerTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Closing the quality dialog without a pick tells 1337 (not started), and a stream that
     * can't be read tells Download.STATE_FAILED (4) and leaves no request to play offline.
     */
    @Test
    public void closedQualityDialogTellsNotStartedUnreadableStreamTellsFailed() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHost.launchApp(server, null);
        DownloadTracker tracker = DownloadContext.getDownloadContext().getDownloadTracker();
        List<Integer> states = new ArrayList<>();
        // Listeners added during the app's start are removed, so the list holds only the states
        // these two downloads report.
        tracker.clearListeners();
        tracker.addListener((state, entity) -> states.add(state));

        Uri stream = Uri.parse(server.baseUrl() + "media/1/index.m3u8");
        tracker.toggleDownload(main.getSupportFragmentManager(), "Coral Cities", stream, new EntityModel(101, "Coral Cities", stream.toString()),
                DownloadContext.getDownloadContext().buildRenderersFactory(false));
        // Waits until the latest dialog shown is the quality dialog.
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // List equality fails on an extra report as well as on a missing one, so exactly one state
        // is expected.
        assertTrue(AppHost.waitUntil(() -> states.equals(List.of(1337)), 5000));

        // The stream under 999 is one the stub doesn't serve, so reading it fails.
        Uri missing = Uri.parse(server.baseUrl() + "media/999/index.m3u8");
        tracker.toggleDownload(main.getSupportFragmentManager(), "Gone", missing, new EntityModel(999, "Gone", missing.toString()),
                DownloadContext.getDownloadContext().buildRenderersFactory(false));
        // The loader retries a failed load after a delay, on the emulated clock: let it tick.
        assertTrue(AppHost.waitUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            // Each poll advances the clock by 100 ms until the second state arrives or the wait
            // times out.
            return states.size() == 2;
        }, 10000));
        assertEquals(List.of(1337, 4), states);
        // A failed read must leave no stored request for that stream.
        assertNull(tracker.getDownloadRequest(missing));
    }
}
