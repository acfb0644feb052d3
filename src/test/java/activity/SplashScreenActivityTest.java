/*
 * Robolectric tests of the app's start through its splash screen against a local API stub; AppHost
 * launches the app and returns the MainActivity the splash leads to. One test starts without an
 * intent and checks that the main screen lands on the Discover tab with the home fragment and the
 * stub's home sections. The other checks that a video link resolves to the splash activity and
 * that the app then opens that video's page.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import apistub.ApiServer;
import apistub.AppHost;
import fragments.MainActivityFragments.HomeFragment;
import fragments.MainActivityFragments.VideoInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import mall.tv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * One stub per test instance, started when JUnit creates the instance and stopped after each
     * test.
     */
    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /** The launcher loads what the app needs, then the main screen opens on Discover. */
    @Test
    public void splashOpensMainScreenOnDiscoverWithHomeSections() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);

        View decor = main.getWindow().getDecorView();
        // The home section title is waited for first, because the home content arrives
        // asynchronously from the stub.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).contains("Latest videos"), 10000));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName()).isVisible());
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_discover, navigation.getSelectedItemId());
        List<String> texts = AppHost.visibleTexts(decor);
        // The list of visible texts is the failure message, so a missing label reports what was on
        // screen instead.
        assertTrue(texts.toString(), texts.contains("Discover"));
        assertTrue(texts.toString(), texts.contains("Chef's Table Replay"));
    }

    /** A video's link opens the app through the splash, which opens that video's page. */
    @Test
    public void videoLinkOpensItsVideoPage() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mall.tv/video/quick-recipes-five-minute-pasta"));
        // Checks the manifest routing: the link has to be handled by the splash, not by the main
        // activity directly.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashScreenActivity.class.getName(), handler.activityInfo.name);

        MainActivity main = (MainActivity) AppHost.launchApp(server, link);

        // The video page lives in the bottom frame, and its title and channel appear only after
        // its data loads.
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameBottom) instanceof VideoInfo, 10000));
        View page = main.getSupportFragmentManager().findFragmentById(R.id.frameBottom).getView();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(page).contains("Five Minute Pasta"), 5000));
        assertTrue(AppHost.visibleTexts(page).contains("City Kitchen"));
    }
}
