package fragments.MainActivityFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import activity.MainActivity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apistub.ApiServer;
import apistub.AppHost;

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

import sections.AuthorsSection;
import sections.HomeSections.BannerSection;
import sections.HomeSections.HomeHeroSection;
import sections.SeriesSection;
import sections.VideoHorizontalSection;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Job 2: Discover lists the hero, the banner, the video rows, the shows and the authors; a pull
     * loads them again; a row's "More" opens its landing page, which loads the next page at the bottom.
     */
    @Test
    public void discoverShowsSectionsReloadsAndOpensASectionsLandingPage() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        View decor = main.getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).contains("Latest videos"), 10000));
        RecyclerView home = main.findViewById(R.id.home_recycler);
        SectionAdapter sections = (SectionAdapter) home.getAdapter();
        assertEquals(List.of(HomeHeroSection.class, BannerSection.class, VideoHorizontalSection.class, VideoHorizontalSection.class,
                        SeriesSection.class, AuthorsSection.class, VideoHorizontalSection.class),
                sections.getSections().values().stream().map(Object::getClass).collect(Collectors.toList()));
        assertTrue(AppHost.visibleTexts(home).containsAll(List.of("Ocean Life", "Play trailer", "Chef's Table Replay")));
        home.scrollToPosition(5);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(home).containsAll(List.of("Authors", "Blue Planet Studio")), 5000));

        home.scrollToPosition(0);
        assertTrue(AppHost.waitUntil(() -> !home.canScrollVertically(-1), 5000));
        Section latest = sections.getSection("1");
        pullToRefresh(main.findViewById(R.id.swipeRefresher));
        assertTrue(AppHost.waitUntil(() -> sections.getSection("1") != null && sections.getSection("1") != latest
                && AppHost.visibleTexts(home).contains("Chef's Table Replay"), 10000));

        home.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.moreTxt).performClick();
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.landingRecycler) != null
                && AppHost.visibleTexts(main.findViewById(R.id.landingRecycler)).contains("Crispy Tofu Bowl"), 10000));
        assertEquals("Latest videos", AppHost.visibleTexts(main.findViewById(R.id.backBtnLayout)).get(0));
        assertFalse(AppHost.visibleTexts(main.findViewById(R.id.landingRecycler)).contains("Five Minute Pasta"));
        ((NestedScrollView) main.findViewById(R.id.customScroller)).scrollTo(0, 100000);
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(main.findViewById(R.id.landingRecycler)).contains("Five Minute Pasta"), 10000));
    }

    /**
     * A finger's pull on the list. The layout starts refreshing on the drag and calls its listener
     * when its spinner's animation ends; Robolectric runs no view animation, so that call is made here.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(layout.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
