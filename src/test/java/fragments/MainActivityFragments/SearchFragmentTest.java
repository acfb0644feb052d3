/*
 * Checks the search screen opened from the home search box: live results as the field's text
 * changes, more videos after scrolling to the end, and recent searches. The field and the results
 * recycler are looked up once and reused, because each step only changes the text or the scroll
 * position. The visible texts of the recycler are polled after each change.
 */
package fragments.MainActivityFragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import activity.MainActivity;

import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import apistub.ApiServer;
import apistub.AppHost;

import java.util.List;

import mall.tv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Typing shows the matching channels, shows and videos; scrolling to the end adds more
     * videos; a search from the search button is kept among the recent searches, which an empty field
     * shows and which search again when tapped, paging from their start.
     */
    @Test
    public void typingShowsResultsScrollingAddsMoreAndRecentSearchesSearchAgain() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        View decor = main.getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).contains("Latest videos"), 10000));
        // The search box is looked up inside the home recycler, where the home screen shows it.
        main.findViewById(R.id.home_recycler).findViewById(R.id.searchContainer).performClick();
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.searchET) != null, 5000));
        EditText field = main.findViewById(R.id.searchET);
        View results = main.findViewById(R.id.searchFragmentRecycler);

        // Setting the text is enough to start a search, with no button pressed; "ci" matches both
        // an author and a show.
        field.setText("ci");
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(results).containsAll(List.of("Authors", "City Kitchen", "Shows", "Coral Cities")), 5000));

        field.setText("te");
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(results).contains("Tech Talks Live"), 5000));
        ((NestedScrollView) main.findViewById(R.id.customScroller)).scrollTo(0, results.getHeight());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(results).containsAll(
                List.of("Tech Talks Live", "The Future of Batteries", "Five Minute Pasta")), 5000));

        // A search from this button is what the recent-searches list is checked for below.
        main.findViewById(R.id.searchImg).performClick();
        field.setText("");
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(results).containsAll(List.of("Recently searched", "te")), 5000));
        assertTrue(AppHost.clickText(results, "te"));
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(results).contains("Tech Talks Live"), 5000));
        // The repeated search starts again at the first page, so a video from the second page is
        // absent until the list is scrolled.
        assertFalse(AppHost.visibleTexts(results).contains("Five Minute Pasta"));
        ((NestedScrollView) main.findViewById(R.id.customScroller)).scrollTo(0, 0);
        ((NestedScrollView) main.findViewById(R.id.customScroller)).scrollTo(0, results.getHeight());
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(results).contains("Five Minute Pasta"), 5000));
    }
}
