/*
 * Robolectric tests of a video page's comments, opened by link against a local API stub,
 * optionally after logging in through an earlier launch. The helpers walk shown views to find rows
 * by their text and let the main looper's clock advance while polling, because the comment queue
 * posts delayed work that plain waiting wouldn't run. The tests post and delete a comment, reply
 * with a mention picked from the "@" popup, like and then dislike a comment, and check that a
 * guest is sent to log in.
 */
package epoxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import activity.MainActivity;
import activity.dialogs.BrilalorDialog;
import activity.dialogs.RepliesDialog;
import apistub.ApiServer;
import apistub.AppHost;

import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import fragments.MainActivityFragments.LoginFragment;
import fragments.MainActivityFragments.VideoInfo;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import mall.tv.R;

import microsoft.aspnet.signalr.client.hubs.InProcessHubs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentsControllerTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
        InProcessHubs.reset();
    }

    /** Opens the coral video's page by its link (as Ana, who logs in first, if asked), on its comments. */
    private Fragment openComments(boolean asAna) throws Exception {
        // The login happens in a separate launch whose stored state the link launch reads; only
        // the second launch opens the video.
        if (asAna) assertTrue(AppHost.logIn(AppHost.launchApp(server, null), "ana@example.com", "secret123"));
        MainActivity main = (MainActivity) AppHost.launchApp(server,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mall.tv/video/ocean-life-coral-cities")));
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameBottom) instanceof VideoInfo, 10000));
        Fragment info = main.getSupportFragmentManager().findFragmentById(R.id.frameBottom);
        // The title shows once the page's data has loaded, and only then is the comments tab
        // clicked.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(info.getView()).contains("Coral Cities"), 10000));
        info.getView().findViewById(R.id.commentsSelectedView).performClick();
        // A comment from the stub showing up means the list has loaded.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(info.getView()).contains("Which reef was this filmed at?"), 10000));
        return info;
    }

    /** Like AppHost.waitUntil, but the app's clock goes on too, so its delayed posts (the comment queue's ticks) run. */
    private static boolean waitAsTimeGoes(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // Each pass advances the looper by 50 ms of app time and sleeps 20 ms of real time; a
        // 10000 ms timeout allows up to about 500 passes, so up to about 25 s of app time.
        for (long end = System.currentTimeMillis() + timeoutMs; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
        }
        // One last check after time runs out, so a condition met on the final tick still passes.
        return condition.getAsBoolean();
    }

    /** The shown row (an item of the list) that holds the text. */
    private static View row(View list, String text) {
        View view = find(list, text);
        while (view != null && view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    private static View find(View view, String text) {
        // Hidden views and their subtrees are skipped, so rows that aren't shown never match.
        if (!view.isShown()) return null;
        // The trimmed text has to match exactly; a partial match isn't enough.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** A video's top comments and comments are listed; one's own new comment shows up and can be deleted. */
    @Test
    public void postsAndDeletesAComment() throws Exception {
        Fragment info = openComments(true);
        View page = info.getView();
        View list = page.findViewById(R.id.commentsRecycler);
        assertTrue(AppHost.visibleTexts(page.findViewById(R.id.topCommentsRecycler)).contains("The coral timelapse is amazing."));
        assertTrue(AppHost.visibleTexts(list).containsAll(List.of("The coral timelapse is amazing.", "Which reef was this filmed at?")));

        // The box is taken from the add button's parent, so the field beside this button is the
        // one filled.
        TextView box = ((View) page.findViewById(R.id.addCommentBtn).getParent()).findViewById(R.id.commentEditText);
        box.setText("Lovely colours");
        page.findViewById(R.id.addCommentBtn).performClick();
        // Posting goes through the comment queue, so this wait also advances the app's clock.
        assertTrue(waitAsTimeGoes(() -> AppHost.visibleTexts(list).contains("Lovely colours"), 10000));

        // Delete is opened from the new comment's own row and confirmed with the dialog's positive
        // button.
        row(list, "Lovely colours").findViewById(R.id.deleteCommentLayout).performClick();
        assertTrue(AppHost.waitUntil(() -> info.getChildFragmentManager().findFragmentByTag(BrilalorDialog.class.getSimpleName()) != null, 2000));
        ((DialogFragment) info.getChildFragmentManager().findFragmentByTag(BrilalorDialog.class.getSimpleName()))
                .getDialog().findViewById(R.id.positiveCardView).performClick();
        assertTrue(waitAsTimeGoes(() -> !AppHost.visibleTexts(list).contains("Lovely colours"), 10000));
        // The other comment remains, showing that the delete removed only that one row.
        assertTrue(AppHost.visibleTexts(list).contains("Which reef was this filmed at?"));
    }

    /** A comment's replies open in the replies dialog; a reply that mentions someone picked from "@" is added there. */
    @Test
    public void repliesWithAMention() throws Exception {
        Fragment info = openComments(true);
        View top = info.getView().findViewById(R.id.topCommentsRecycler);
        // Replies open from a top comment's row, not from the main list.
        row(top, "The coral timelapse is amazing.").findViewById(R.id.viewRepliesLayout).performClick();
        assertTrue(waitAsTimeGoes(() -> info.getChildFragmentManager().findFragmentByTag(RepliesDialog.class.getSimpleName()) != null, 5000));
        View dialog = info.getChildFragmentManager().findFragmentByTag(RepliesDialog.class.getSimpleName()).getView();
        assertTrue(waitAsTimeGoes(() -> AppHost.visibleTexts(dialog).contains("Agreed, I watched it twice."), 5000));

        SocialAutoCompleteTextView box = dialog.findViewById(R.id.commentEditText);
        // Focus and a cursor at the end, just after "@", let the autocomplete show its mention
        // list once the looper runs.
        box.requestFocus();
        box.setText("Thanks @");
        box.setSelection(box.length());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box.isPopupShowing());
        // Committing the completion at position 0 picks the first suggestion, which completes the
        // mention after "@".
        box.onCommitCompletion(new CompletionInfo(0, 0, null));
        // No leading space is added because the completion leaves a trailing space, as the
        // expected text shows.
        box.append("for the tip");
        dialog.findViewById(R.id.addCommentBtn).performClick();
        assertTrue(waitAsTimeGoes(() -> AppHost.visibleTexts(dialog).contains("Thanks @Ben Carter for the tip"), 10000));

        // The campaign banner that may have come with the home page is closed first, as back would.
        MainActivity main = (MainActivity) info.getActivity();
        if (main.campaignIsVisible()) assertTrue(AppHost.clickText(main.getWindow().getDecorView(), "Not now"));
        // Back then closes the replies dialog, and the wait below checks that its tag disappears.
        main.onBackPressed();
        assertTrue(AppHost.waitUntil(() -> info.getChildFragmentManager().findFragmentByTag(RepliesDialog.class.getSimpleName()) == null, 5000));
    }

    /** A like and then a dislike of a comment are counted; the dislike takes the like back. */
    @Test
    public void likesAndDislikesAComment() throws Exception {
        Fragment info = openComments(true);
        View comment = row(info.getView().findViewById(R.id.commentsRecycler), "Which reef was this filmed at?");
        // Both counters are read from the same row so that they track one comment.
        TextView likes = comment.findViewById(R.id.likesCount), dislikes = comment.findViewById(R.id.dislikeCount);

        comment.findViewById(R.id.likesLayout).performClick();
        // Counts are compared as text, so one like shows as "1".
        assertTrue(waitAsTimeGoes(() -> "1".equals(likes.getText().toString()), 5000));
        comment.findViewById(R.id.dislikeLayout).performClick();
        // After the dislike, the like count drops back to "0", so a comment holds only one of the
        // two votes.
        assertTrue(waitAsTimeGoes(() -> "1".equals(dislikes.getText().toString()) && "0".equals(likes.getText().toString()), 5000));
    }

    /** A guest's comment is not sent: the login screen opens instead. */
    @Test
    public void guestIsSentToLogIn() throws Exception {
        Fragment info = openComments(false);
        View page = info.getView();
        ((TextView) ((View) page.findViewById(R.id.addCommentBtn).getParent()).findViewById(R.id.commentEditText)).setText("Hello");
        page.findViewById(R.id.addCommentBtn).performClick();

        MainActivity main = (MainActivity) info.getActivity();
        // The login fragment opens on the activity's fragment manager, not the page's.
        assertTrue(waitAsTimeGoes(() -> main.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getSimpleName()) != null, 5000));
        // The typed text never reaches the list.
        assertFalse(AppHost.visibleTexts(page.findViewById(R.id.commentsRecycler)).contains("Hello"));
    }
}
