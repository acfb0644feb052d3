/*
 * Runs the logged-in account tab end to end against an ApiServer that each test instance starts
 * and stopStopServer stops, with AppHost launching the app and polling the view tree until
 * expected texts appear. tap feeds raw touch events to list rows, and serverHas queries the same
 * server through the app's own API client, so UI actions can be checked by their effect on server
 * data. The single test depends on its order: log in, see profile and notifications, open and
 * close a badge, open a notification's show, return to the account, then unsubscribe from the
 * subscriptions list.
 */
package fragments.MainActivityFragments;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import activity.MainActivity;
import api.ApiFunctions;
import api.ApiHelper;
import apistub.ApiServer;
import apistub.AppHost;

import java.io.IOException;
import java.util.List;

import mall.tv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The height qualifier gives the activity a tall window, so more of the account's rows are laid
 * out without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AccountFragmentTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps a row of a list whose rows answer touches (not clicks). */
    private static void tap(RecyclerView list, int position) {
        // getChildAt counts laid-out children, not adapter positions, so position means the nth
        // visible row; it returns null when fewer rows are laid out.
        View row = list.getChildAt(position);
        // Left and top are relative to the list, which is the view receiving the events, so this
        // is the row's centre in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up arrives 50 ms after the down at the same point, so it reads as a tap rather than
        // a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static boolean serverHas(MainActivity main, boolean notifications) {
        try {
            ApiFunctions api = ApiHelper.getClient(main).create(ApiFunctions.class);
            // Only page 0 of notifications is asked for; a null body throws rather than returning
            // false.
            return notifications ? !api.getNotifications(0).execute().body().notifications.isEmpty()
                    : !api.getProfile().execute().body().subscribedChannels.entities.isEmpty();
        } catch (IOException e) {
            // A network failure becomes an unchecked exception, so the polling lambdas can call
            // this and a failed request ends the test instead of reading as "empty".
            throw new IllegalStateException(e);
        }
    }

    /**
     * The account shows the profile with its badges and the notifications (which the app
     * then deletes on the server); a badge opens its details, a notification its show; the
     * subscribed channels open in their own list, where one is unsubscribed.
     */
    @Test
    public void accountShowsProfileBadgesNotificationsAndSubscriptions() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        assertTrue(AppHost.logIn(main, "ana@example.com", "secret123"));
        View decor = main.getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(decor).containsAll(List.of("Ana Novak",
                "Quick Recipes added a new recipe", "A new episode of Ocean Life is out: Kelp Forests")), 5000));
        // This waits until the server has no notifications left, which proves the app sent its
        // delete after showing them.
        assertTrue(AppHost.waitUntil(() -> !serverHas(main, true), 5000));

        main.findViewById(R.id.userBadge1).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(main.findViewById(R.id.badgeDetailsLayout)).contains("Commenter"), 2000));
        main.findViewById(R.id.closeBadgeImg).performClick();

        // Notification rows react to touches, not performClick, so the first visible row is tapped
        // with raw events.
        tap(main.findViewById(R.id.notificationsRecycler), 0);
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(ShowDetailsFragment.class.getSimpleName()) != null
                && AppHost.visibleTexts(decor).contains("Crispy Tofu Bowl"), 5000));

        main.findViewById(R.id.navigation_account).performClick();
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.subscribedAuthorsRecycler) != null, 5000));
        ((View) main.findViewById(R.id.subscribedAuthorsRecycler).getParent()).findViewById(R.id.moreLayout).performClick();
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.landingRecycler) != null
                && AppHost.visibleTexts(main.findViewById(R.id.landingRecycler)).contains("Blue Planet Studio"), 5000));
        // The landing page holds its own subscribedAuthorsRecycler, so the lookup is scoped to
        // landingRecycler.
        RecyclerView channels = main.findViewById(R.id.landingRecycler).findViewById(R.id.subscribedAuthorsRecycler);
        channels.getChildAt(0).findViewById(R.id.moreImg).performClick();
        main.findViewById(R.id.deleteContainer).performClick();
        // This passes only if removing the first channel leaves the account with no subscribed
        // channels on the server.
        assertTrue(AppHost.waitUntil(() -> !serverHas(main, false), 5000));
    }
}
