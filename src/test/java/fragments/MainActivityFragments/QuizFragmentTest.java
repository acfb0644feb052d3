/*
 * Drives the app from a quiz video's deep link through login, registration, one answer and the end
 * of the quiz, judging each step only by the texts the quiz fragment shows. The test finds
 * VideoInfo in frameBottom, then finds the QuizFragment among VideoInfo's child fragments by the
 * class's simple name. After every action it polls the fragment's visible texts through shows.
 * InProcessHubs holds static state, so the test changes its time scale and stop() puts the scale
 * back after every test.
 */
package fragments.MainActivityFragments;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import activity.MainActivity;
import activity.dialogs.LoginDialog;

import apistub.ApiServer;
import apistub.AppHost;

import mall.tv.R;

import microsoft.aspnet.signalr.client.hubs.InProcessHubs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizFragmentTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, which
     * stop() stops.
     */
    private final ApiServer server = ApiServer.start();

    @After
    public void stop() {
        // The hubs are reset and the scale goes back to 1 before the server stops, so the next
        // test starts with fresh hub state.
        InProcessHubs.reset();
        InProcessHubs.timeScale = 1;
        server.stop();
    }

    /**
     * On the quiz video's page a guest logs in from the quiz, is registered, answers the
     * first question right and sees the result, the leaderboard and the final result.
     */
    @Test
    public void guestLogsInJoinsAnswersAndWins() throws Exception {
        // The scale is set before launch, so the quiz's hub already runs at 0.1 from the start;
        // the later longer limits (15000, 20000) leave room for the quiz's timed steps.
        InProcessHubs.timeScale = 0.1;
        MainActivity main = (MainActivity) AppHost.launchApp(server, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mall.tv/video/friday-quiz-night")));
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameBottom) instanceof VideoInfo, 10000));
        VideoInfo info = (VideoInfo) main.getSupportFragmentManager().findFragmentById(R.id.frameBottom);
        assertTrue(AppHost.waitUntil(() -> info.getChildFragmentManager().findFragmentByTag(QuizFragment.class.getSimpleName()) != null, 10000));
        QuizFragment quiz = (QuizFragment) info.getChildFragmentManager().findFragmentByTag(QuizFragment.class.getSimpleName());
        assertTrue(AppHost.waitUntil(() -> shows(quiz, "Headphones") && shows(quiz, "Starts in 01:00"), 10000));

        quiz.getView().findViewById(R.id.joinQuizTxt).performClick();
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(LoginDialog.class.getSimpleName()) != null, 5000));
        View dialog = ((LoginDialog) main.getSupportFragmentManager().findFragmentByTag(LoginDialog.class.getSimpleName())).getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.emailEditText)).setText("ana@example.com");
        ((EditText) dialog.findViewById(R.id.passwordEditText)).setText("secret123");
        dialog.findViewById(R.id.loginButtonCardView).performClick();
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(LoginDialog.class.getSimpleName()) == null, 5000));
        // The app registers the player once it has reconnected; where that races the reconnection
        // (QuizHelper.showLoginDialog), the join card is back and the player taps it.
        assertTrue(AppHost.waitUntil(() -> shows(quiz, "Ana") || shows(quiz, "Headphones") && !shows(quiz, "Login"), 5000));
        // Only in the second case does a tap on the join card register the player.
        if (!shows(quiz, "Ana")) quiz.getView().findViewById(R.id.joinQuizCardView).performClick();
        assertTrue(AppHost.waitUntil(() -> shows(quiz, "Ana") && shows(quiz, "1 Quiz players"), 5000));

        // The wait needs both the question text and an enabled second answer, so the click on the
        // next step lands on a question that can be answered.
        assertTrue(AppHost.waitUntil(() -> shows(quiz, "Pacific") && quiz.getView().findViewById(R.id.secondAnswer).isEnabled(), 15000));
        assertTrue(shows(quiz, "Question 1 / 3"));
        quiz.getView().findViewById(R.id.secondAnswer).performClick();
        assertTrue(AppHost.waitUntil(() -> shows(quiz, "Quiz correct answer + 10 Quiz points"), 5000));
        assertTrue(AppHost.waitUntil(() -> shows(quiz, "Leaderboard") && shows(quiz, "Ana Novak") && shows(quiz, "10 points"), 5000));
        assertTrue(AppHost.waitUntil(() -> shows(quiz, "You won!"), 20000));
        assertTrue(shows(quiz, "Final results"));
    }

    /**
     * Texts match whole, not in part: "Ana" is found only where a view reads exactly "Ana", not
     * inside "Ana Novak". A fragment that has no view yet counts as showing nothing.
     */
    private static boolean shows(QuizFragment quiz, String text) {
        return quiz.getView() != null && AppHost.visibleTexts(quiz.getView()).contains(text);
    }
}
