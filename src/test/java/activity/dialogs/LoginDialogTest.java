/*
 * Robolectric tests of the login and register dialogs, reached as a guest from a quiz video's join
 * button against a local API stub. openLoginDialog brings the app as far as the open login dialog;
 * each test then opens the register dialog, found under the tag "X", and completes an account
 * flow. One registers with typed details. The other fakes the Facebook SDK's answer by building
 * its internal token result through reflection and delivering it as the activity result. Both
 * count success as a stored user with both dialogs gone.
 */
package activity.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import activity.MainActivity;
import apistub.ApiServer;
import apistub.AppHost;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import fragments.MainActivityFragments.QuizFragment;
import fragments.MainActivityFragments.VideoInfo;

import helpers.StorageUtil;

import java.lang.reflect.Method;
import java.util.List;

import mall.tv.R;

import microsoft.aspnet.signalr.client.hubs.InProcessHubs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stop() {
        InProcessHubs.reset();
        server.stop();
    }

    /** A guest on the quiz video's page taps join: the quiz asks for a log-in with the login dialog. */
    private MainActivity openLoginDialog() throws Exception {
        // The dialogs' Facebook callback managers are static: a new process starts without those of an earlier test.
        LoginDialog.callbackManager = null;
        RegisterDialog.callbackManager = null;
        MainActivity main = (MainActivity) AppHost.launchApp(server, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mall.tv/video/friday-quiz-night")));
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameBottom) instanceof VideoInfo, 10000));
        VideoInfo info = (VideoInfo) main.getSupportFragmentManager().findFragmentById(R.id.frameBottom);
        assertTrue(AppHost.waitUntil(() -> info.getChildFragmentManager().findFragmentByTag(QuizFragment.class.getSimpleName()) != null, 10000));
        QuizFragment quiz = (QuizFragment) info.getChildFragmentManager().findFragmentByTag(QuizFragment.class.getSimpleName());
        // Join is clicked only once the quiz fragment has a view holding the button, since the
        // fragment is found before its view necessarily exists.
        assertTrue(AppHost.waitUntil(() -> quiz.getView() != null && quiz.getView().findViewById(R.id.joinQuizTxt) != null, 10000));
        quiz.getView().findViewById(R.id.joinQuizTxt).performClick();
        assertTrue(AppHost.waitUntil(() -> dialog(main, LoginDialog.class.getSimpleName()) != null, 5000));
        return main;
    }

    /**
     * Returns the decor view of the DialogFragment under the tag, or null when there is no such
     * fragment or it has no Dialog, so callers can poll for a dialog to open or close.
     */
    private static View dialog(MainActivity main, String tag) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
    }

    /** From the dialogs: the login dialog's register opens the register dialog; a new account is made and logged in. */
    @Test
    public void registersFromTheDialogs() throws Exception {
        MainActivity main = openLoginDialog();
        dialog(main, LoginDialog.class.getSimpleName()).findViewById(R.id.registerButtonTxt).performClick();
        // The register dialog is looked up under the tag "X".
        assertTrue(AppHost.waitUntil(() -> dialog(main, "X") != null, 5000));
        View register = dialog(main, "X");
        ((EditText) register.findViewById(R.id.nameEditText)).setText("Cara");
        ((EditText) register.findViewById(R.id.surnameEditText)).setText("Diaz");
        ((EditText) register.findViewById(R.id.emailEditText)).setText("cara@example.com");
        ((EditText) register.findViewById(R.id.passwordEditText)).setText("newpass1");
        // Submitting with all four fields filled sends the registration to the stub.
        register.findViewById(R.id.registerCardView).performClick();

        // Success needs the stored login and both dialogs closed, so a login that leaves either
        // dialog open fails the test.
        assertTrue(AppHost.waitUntil(() -> new StorageUtil(main).isLoggedIn()
                && dialog(main, "X") == null && dialog(main, LoginDialog.class.getSimpleName()) == null, 10000));
    }

    /**
     * From the dialogs: the register dialog's Facebook button logs in with the SDK's answer, which reaches both
     * dialogs' callbacks.
     */
    @Test
    public void logsInWithFacebookFromTheDialogs() throws Exception {
        MainActivity main = openLoginDialog();
        dialog(main, LoginDialog.class.getSimpleName()).findViewById(R.id.registerButtonTxt).performClick();
        assertTrue(AppHost.waitUntil(() -> dialog(main, "X") != null, 5000));
        // Earlier started activities are cleared, so the next one read is the Facebook login
        // started by the button.
        shadowOf(main).clearNextStartedActivities();
        dialog(main, "X").findViewById(R.id.register_login_app_with_fb).performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());

        // The SDK's own login request is taken from the started intent, so the faked result
        // answers exactly that request.
        Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token-ana", FacebookSdk.getApplicationId(), "4021", List.of("email"), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // The token result comes from a non-public factory found by reflection, with the request's
        // runtime class as its first parameter type.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        // Returning RESULT_OK with the result extra makes the SDK report a successful login to its
        // registered callbacks.
        shadowOf(main).receiveResult(facebook.intent, Activity.RESULT_OK, answer);

        // Here success is a stored user profile rather than the logged-in flag, again with both
        // dialogs closed.
        assertTrue(AppHost.waitUntil(() -> new StorageUtil(main).loadUserDetails() != null
                && dialog(main, "X") == null && dialog(main, LoginDialog.class.getSimpleName()) == null, 10000));
    }
}
