/*
 * Walks the shows tab as a logged-in user. Category tabs filter the grid, and a show's page sorts
 * its episodes and switches seasons. Back returns to the filtered grid, and then a category page
 * and a channel page are opened directly, as links and notifications open them. Each step polls
 * the visible texts of the window's decor view, so the order checks compare the positions of texts
 * in that list. tap and pick stand in for a finger on a row and for a choice in a popup.
 */
package fragments.MainActivityFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.MainActivity;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import apistub.ApiServer;
import apistub.AppHost;

import helpers.Utils;

import java.util.List;

import mall.tv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class ShowsFragmentTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The shows grid and its category tabs; a show's page (information, sort, seasons), and
     * back to the grid; a category's page; a channel's page with its videos, which a logged-in
     * user subscribes to.
     */
    @Test
    public void showsGridShowCategoryAndChannelPages() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        View decor = main.getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).contains("Latest videos"), 10000));
        // Logging in comes first because subscribing at the end needs a logged-in user.
        assertTrue(AppHost.logIn(main, "ben@example.com", "password1"));

        main.findViewById(R.id.navigation_categorie).performClick();
        // The "All" tab shows two shows; the wait also covers the recycler not existing yet.
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.showsListRecycler) != null
                && ((RecyclerView) main.findViewById(R.id.showsListRecycler)).getChildCount() == 2, 10000));
        RecyclerView tabs = main.findViewById(R.id.section_recycler);
        assertEquals(List.of("All", "Nature", "Food"), AppHost.visibleTexts(tabs));
        // Tab 1 is "Nature", after "All", and the grid then holds a single show.
        tap(tabs, 1);
        RecyclerView grid = main.findViewById(R.id.showsListRecycler);
        assertTrue(AppHost.waitUntil(() -> grid.getChildCount() == 1, 10000));
        // The show opens from its image view inside the grid cell.
        grid.getChildAt(0).findViewById(R.id.item_image).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).containsAll(List.of("Ocean Life", "The Deep Dark", "Coral Cities")), 10000));
        // The full description is checked after "Read more" has been clicked.
        assertTrue(AppHost.clickText(decor, "Read more"));
        assertTrue(AppHost.visibleTexts(decor).contains("Ocean Life follows the animals and plants of the sea, one habitat per episode."));
        pick(main.findViewById(R.id.latestLayout), "Oldest");
        // Both indexOf calls read the same visible list. The wait ends when "Coral Cities" is
        // listed and comes before "The Deep Dark", as an oldest-first order gives. A missing title
        // gives -1, which fails the first check.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).indexOf("Coral Cities") >= 0
                && AppHost.visibleTexts(decor).indexOf("Coral Cities") < AppHost.visibleTexts(decor).indexOf("The Deep Dark"), 10000));
        // Season 2 shows "Kelp Forests" and not "The Deep Dark", so the episode list has been
        // replaced, not extended.
        pick(main.findViewById(R.id.seasonsLayout), "Season 2");
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).contains("Kelp Forests")
                && !AppHost.visibleTexts(decor).contains("The Deep Dark"), 10000));
        main.findViewById(R.id.backBtnLayout).performClick();
        // Back lands on the grid still filtered to one show, so the chosen tab is kept.
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.showsListRecycler) != null
                && ((RecyclerView) main.findViewById(R.id.showsListRecycler)).getChildCount() == 1, 10000));

        // What a link to the category calls.
        main.changeFragment(CategoryDetailsFragment.newFragment(401), CategoryDetailsFragment.class.getSimpleName());
        // Category 401 is "Nature"; its page lists the show's episodes.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).containsAll(List.of("Nature", "Wild places and the life in them.", "Kelp Forests")), 10000));
        assertTrue(AppHost.clickText(main.findViewById(R.id.categoryDetailsRecycler), "Blue Planet Studio"));
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).containsAll(List.of("Nature films from every ocean.", "Subscribe", "Kelp Forests")), 10000));
        // This channel's page does not show the play-trailer button.
        assertFalse(main.findViewById(R.id.playTrailerCardView).isShown());
        main.findViewById(R.id.subscribeContainer).performClick();
        // The loading layout going away marks the subscribe call as done; only then is the
        // button's text read.
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.loadingLayout).getVisibility() == View.GONE, 10000));
        assertTrue(AppHost.visibleTexts(main.findViewById(R.id.subscribeContainer)).contains("Subscribed"));
        // The page again, as a notification or the home banner opens it.
        Utils.openDetailsFragment(main, ChannelDetailsFragment.class, 301);
        // Reopened by id 301 through Utils, the page shows "Subscribed", so the subscription comes
        // back with the page's data.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).containsAll(List.of("Nature films from every ocean.", "Subscribed")), 10000));
    }

    /** A tap on the list's row, as a finger gives it. */
    private static void tap(RecyclerView list, int position) {
        // The coordinates are in the list's own space, since a row's left and top are relative to
        // its parent list.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down event and an up event at the same point, 50 ms apart, reach the list's touch
        // handling rather than calling a click on the row view.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the picker of the layout and picks the entry. */
    private static void pick(View layout, String entry) {
        layout.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Every item whose title equals entry is clicked through the popup's listener. With no
        // match nothing is picked, and the caller's next wait fails.
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            // contentEquals compares the String with the title by characters, since a title is a
            // CharSequence and need not be a String.
            if (entry.contentEquals(item.getTitle())) shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        }
    }
}
