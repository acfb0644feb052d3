/*
 * Robolectric test of pairing a TV from the video player against a local API stub: a logged-in
 * user opens the pair sheet and enters a code, and the app then sends the TV control calls over
 * the in-process notification hub. The hub's received calls are read back as text, so the checks
 * match their exact wording. Pairing state lives in a static flag, which is why cleanup resets it.
 */
package activity.dialogs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import activity.MainActivity;

import apistub.ApiServer;
import apistub.AppHost;

import fragments.MainActivityFragments.VideoPlayer;

import helpers.Consts;

import mall.tv.R;

import me.philio.pinentry.PinEntryView;

import microsoft.aspnet.signalr.client.hubs.InProcessHubs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PairTVDialogTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stop() {
        // The pairing flag is static and would stay set for later tests, so it is cleared along
        // with the hubs.
        Consts.isPaired = false;
        InProcessHubs.reset();
        server.stop();
    }

    /**
     * From a video's player a logged-in user pairs a TV by the code it shows; the TV is then
     * told to play that video from the phone's position and to pause when the user pauses.
     */
    @Test
    public void pairsWithTvByCodeAndSendsItTheVideo() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mall.tv/video/quick-recipes-five-minute-pasta")));
        // The link opens its video once the home page has loaded; the user logs in after.
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameTop) instanceof VideoPlayer, 10000));
        // AppHost.logIn reports whether the login went through, and the test stops here if it
        // didn't.
        assertTrue(AppHost.logIn(main, "ana@example.com", "secret123"));
        VideoPlayer player = (VideoPlayer) main.getSupportFragmentManager().findFragmentById(R.id.frameTop);
        player.getView().findViewById(R.id.streamTVImg).performClick();
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(PairTVDialog.class.getSimpleName()) != null, 5000));
        View sheet = main.getSupportFragmentManager().findFragmentByTag(PairTVDialog.class.getSimpleName()).getView();
        ((PinEntryView) sheet.findViewById(R.id.pinView)).setText("482913");
        sheet.findViewById(R.id.pairBtn).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(sheet).contains("Connected to Living room TV"), 5000));

        // After the sheet is closed, the hub is polled, because the control calls arrive
        // asynchronously.
        sheet.findViewById(R.id.backBtnLayout).performClick();
        assertTrue(AppHost.waitUntil(() -> InProcessHubs.received("notificationHub").contains("control [\"watch\",104]"), 5000));
        // The seek position depends on playback time, so only the call's prefix is matched.
        assertTrue(AppHost.waitUntil(() -> InProcessHubs.received("notificationHub").stream().anyMatch(c -> c.startsWith("control [\"seek\",")), 5000));
        // Pausing the phone's player has to produce a pause call for the same video.
        player.getView().findViewById(R.id.exo_pause).performClick();
        assertTrue(AppHost.waitUntil(() -> InProcessHubs.received("notificationHub").contains("control [\"pause\",104]"), 5000));
    }
}
