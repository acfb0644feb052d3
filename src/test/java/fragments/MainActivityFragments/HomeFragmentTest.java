/*
 * Checks the Discover tab and its prompts against a per-test ApiServer, driving the real
 * MainActivity through AppHost and polling until texts or views appear. The first test checks the
 * order and types of the SectionAdapter's sections. It then pulls to refresh twice and checks that
 * a single reload replaces the sections. After that it opens a row's landing page, pages it by
 * scrolling, and follows the banner. The second test fakes an old installed version to get the
 * update dialog, follows the campaign banner, then flips the static Consts flags path to reach the
 * premium download offer. pullToRefresh plays a drag gesture and then calls the layout's private
 * listener itself.
 */
package fragments.MainActivityFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.MainActivity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apistub.ApiServer;
import apistub.AppHost;

import helpers.Consts;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import libs.SectionAdapter;

import mall.tv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sections.AuthorsSection;
import sections.HomeSections.BannerSection;
import sections.HomeSections.HomeHeroSection;
import sections.SeriesSection;
import sections.VideoHorizontalSection;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * A new server per test instance, stopped in stopServer.
     */
    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Discover lists the hero (its image loaded), the banner, the video rows, the shows and
     * the authors; a pull loads them again (once, however often it is pulled while loading); a
     * row's "More" opens its landing page, which loads the next page at the bottom; back on
     * Discover, the banner opens its show.
     */
    @Test
    public void discoverShowsSectionsReloadsAndOpensASectionsLandingPage() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        View decor = main.getWindow().getDecorView();
        // "Latest videos" is the title of a home row, so its appearance marks the home content as
        // loaded.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).contains("Latest videos"), 10000));
        RecyclerView home = main.findViewById(R.id.home_recycler);
        SectionAdapter sections = (SectionAdapter) home.getAdapter();
        // The comparison is order-sensitive, so it also pins the order in which getSections
        // returns its values.
        assertEquals(List.of(HomeHeroSection.class, BannerSection.class, VideoHorizontalSection.class, VideoHorizontalSection.class,
                        SeriesSection.class, AuthorsSection.class, VideoHorizontalSection.class),
                sections.getSections().values().stream().map(Object::getClass).collect(Collectors.toList()));
        assertTrue(AppHost.visibleTexts(home).containsAll(List.of("Ocean Life", "Play trailer", "Chef's Table Replay")));
        // The check waits for a BitmapDrawable, which is there once the hero image has been
        // decoded and set on the view.
        assertTrue(AppHost.waitUntil(() -> ((ImageView) home.findViewById(R.id.heroImg)).getDrawable() instanceof BitmapDrawable, 10000));
        // Rows past the first screen are not bound, so their texts only appear once the list
        // scrolls there.
        home.scrollToPosition(5);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(home).containsAll(List.of("Authors", "Blue Planet Studio")), 5000));

        home.scrollToPosition(0);
        // SwipeRefreshLayout starts a pull only when its content cannot scroll up, so the list
        // must be back at the top.
        assertTrue(AppHost.waitUntil(() -> !home.canScrollVertically(-1), 5000));
        // The section object is kept so the wait below can tell a reloaded section, stored under
        // the same key, from the old one.
        Section latest = sections.getSection("1");
        pullToRefresh(main.findViewById(R.id.swipeRefresher));
        // The second pull arrives while the first reload is still running; the size check below
        // shows it adds no second set of sections.
        pullToRefresh(main.findViewById(R.id.swipeRefresher));
        assertTrue(AppHost.waitUntil(() -> sections.getSection("1") != null && sections.getSection("1") != latest
                && AppHost.visibleTexts(home).contains("Chef's Table Replay"), 10000));
        // Extra time lets any late duplicate load land before the sections are counted.
        AppHost.passTime(500);
        assertEquals(7, sections.getSections().size());

        // Adapter position 2 is the row whose landing page is titled "Latest videos", as the back
        // bar check below shows.
        home.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.moreTxt).performClick();
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.landingRecycler) != null
                && AppHost.visibleTexts(main.findViewById(R.id.landingRecycler)).contains("Crispy Tofu Bowl"), 10000));
        assertEquals("Latest videos", AppHost.visibleTexts(main.findViewById(R.id.backBtnLayout)).get(0));
        // "Five Minute Pasta" is only on the next page, so it must be missing until the scroll
        // reaches the bottom.
        assertFalse(AppHost.visibleTexts(main.findViewById(R.id.landingRecycler)).contains("Five Minute Pasta"));
        ((NestedScrollView) main.findViewById(R.id.customScroller)).scrollTo(0, 100000);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(main.findViewById(R.id.landingRecycler)).contains("Five Minute Pasta"), 10000));

        main.findViewById(R.id.navigation_discover).performClick();
        // Going back to Discover rebuilds its views, so the test waits for the banner image before
        // clicking it.
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.bannerImg) != null, 10000));
        main.findViewById(R.id.bannerImg).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).containsAll(List.of("Quick Recipes", "Five Minute Pasta")), 10000));
    }

    /**
     * An install older than the stand-in's online version is offered the update, whose button
     * opens the store; the campaign banner shows and its button opens the campaign. In the build that
     * sells premium (not Mall TV), the unpaid user's download brings the premium offer instead.
     */
    @Test
    public void updateCampaignAndPremiumPrompts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 0.0.0 is older than the stand-in's online version 1 (0.0.1 in the app's numbering).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.0.0";
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of("A new version is out", "Update for the newest features.", "Later", "Not now", "Update"),
                AppHost.visibleTexts(update.getWindow().getDecorView()));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek does not consume the queued start, while the get below removes it, so the later get
        // sees the campaign's intent.
        assertTrue(AppHost.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals("market://details?id=mall.tv", shadowOf(app).getNextStartedActivity().getDataString());

        View campaign = main.findViewById(R.id.campaignLayout);
        assertTrue(AppHost.waitUntil(campaign::isShown, 5000));
        assertEquals(List.of("Try Premium", "No ads and downloads in full HD.", "Learn more", "Not now"), AppHost.visibleTexts(campaign));
        // clickText returns whether a view with that text was found and clicked; clicking also
        // hides the banner.
        assertTrue(AppHost.clickText(campaign, "Learn more"));
        assertFalse(campaign.isShown());
        assertEquals("https://www.video-portal.example/premium", shadowOf(app).getNextStartedActivity().getDataString());

        assertTrue(AppHost.logIn(main, "ana@example.com", "secret123"));
        // isMallTV is a static flag the app reads at run time. It is switched only after the
        // update and campaign prompts, so those ran under the first build's behaviour.
        Consts.isMallTV = false;
        main.findViewById(R.id.navigation_discover).performClick();
        // clickText inside waitUntil retries until the video's title is on screen and has been
        // clicked.
        assertTrue(AppHost.waitUntil(() -> AppHost.clickText(main.getWindow().getDecorView(), "The Future of Batteries"), 10000));
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.downloadLayout) != null, 10000));
        main.findViewById(R.id.downloadLayout).performClick();
        View premium = main.findViewById(R.id.premiumLayout);
        assertTrue(AppHost.waitUntil(premium::isShown, 5000));
        assertTrue(AppHost.visibleTexts(premium).contains("Premium download description"));
        // The user is not premium, so the download shows the premium offer and not the quality
        // picker, as the last assertion checks.
        assertFalse(Consts.isUserPremium);
        assertTrue(AppHost.clickText(premium, "Not now premium txt"));
        assertFalse(premium.isShown());
        assertFalse(main.isDownloadQualitySelectDialogShown);
    }

    /**
     * A finger's pull on the list. The layout starts refreshing on the drag and calls its listener
     * when its spinner's animation ends; Robolectric runs no view animation, so that call is made here.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        // The down is followed by moves from y 50 to 600, a drag far past the layout's trigger
        // distance, and then an up at the same point.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 600, 0));
        // The layout switches to refreshing on release, but it calls its listener only when its
        // spinner animation ends.
        assertTrue(layout.isRefreshing());
        // mListener is a private field of androidx's SwipeRefreshLayout, so this depends on that
        // library's internal name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
