/*
 * A Robolectric test drives the app against a local API stub to check how it reacts to losing and
 * then regaining the network. It opens a quiz video by link and cuts connectivity by clearing the
 * shadow's active network, stopping the stub and broadcasting the change. It then checks the quiz
 * page's dialog and the categories screen's no-internet view. Recovery starts a fresh stub, points
 * the app at it and restores the saved network before pressing Retry.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import activity.dialogs.NoInternetDialog;
import apistub.ApiServer;
import apistub.AppHost;
import fragments.MainActivityFragments.QuizFragment;
import fragments.MainActivityFragments.VideoInfo;

import java.util.List;

import mall.tv.R;

import microsoft.aspnet.signalr.client.hubs.InProcessHubs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ApiServer server = ApiServer.start();

    @After
    public void stop() {
        // Resets the in-process hubs, reached through static calls, so the next test starts from
        // their reset state.
        InProcessHubs.reset();
        server.stop();
    }

    /**
     * When the network goes, the live quiz's page shows the connection-lost dialog; a screen
     * that can't load shows the no-internet view, and once the network is back, Retry loads it.
     */
    @Test
    public void lostNetworkShowsDialogAndNoInternetViewRetryReloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppHost.launchApp(server, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mall.tv/video/friday-quiz-night")));
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameBottom) instanceof VideoInfo, 10000));
        VideoInfo info = (VideoInfo) main.getSupportFragmentManager().findFragmentById(R.id.frameBottom);
        assertTrue(AppHost.waitUntil(() -> info.getChildFragmentManager().findFragmentByTag(QuizFragment.class.getSimpleName()) != null, 10000));
        View quiz = info.getChildFragmentManager().findFragmentByTag(QuizFragment.class.getSimpleName()).getView();
        // Waiting for the countdown text makes sure the quiz has loaded from the stub before the
        // network is cut.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(quiz).contains("Starts in 01:00"), 10000));

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Kept so the same network can be restored later; clearing it makes the app see no
        // connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Stopping the stub as well makes requests fail as they would offline, not only the
        // connectivity check.
        server.stop();
        // The broadcast is what tells the app the network changed; setting the shadow alone sends
        // no notification.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppHost.waitUntil(() -> info.getChildFragmentManager().findFragmentByTag(NoInternetDialog.class.getSimpleName()) != null, 6000));
        NoInternetDialog dialog = (NoInternetDialog) info.getChildFragmentManager().findFragmentByTag(NoInternetDialog.class.getSimpleName());
        assertEquals(List.of("Connection lost", "Connect again", "Cancel"), AppHost.visibleTexts(dialog.getDialog().getWindow().getDecorView()));
        dialog.getDialog().findViewById(R.id.cancelDialogText).performClick();
        // The dialog counts as closed once its Dialog is gone or no longer showing, since
        // dismissing may leave either state.
        assertTrue(AppHost.waitUntil(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing(), 5000));

        // Closing the mini player and switching to categories makes the app load a screen that
        // can't load offline, so it shows the no-internet view.
        main.findViewById(R.id.miniPlayerClose).performClick();
        main.findViewById(R.id.navigation_categorie).performClick();
        View noInternet = main.findViewById(R.id.noInternetXX);
        assertTrue(AppHost.waitUntil(noInternet::isShown, 10000));
        assertEquals(List.of("No internet", "Retry"), AppHost.visibleTexts(noInternet));

        server = ApiServer.start();
        // The app is pointed at the fresh stub before the network comes back, so Retry's requests
        // reach it.
        AppHost.pointAt(app, server);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppHost.clickText(noInternet, "Retry"));
        // Retry has worked when the no-internet view is hidden and the container shows a category
        // from the stub.
        assertTrue(AppHost.waitUntil(() -> !noInternet.isShown() && AppHost.visibleTexts(main.findViewById(R.id.container)).contains("Nature"), 10000));
    }
}
