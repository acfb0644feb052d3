/*
 * Runs the login screen's flows against a per-test ApiServer: email log in and log out, Facebook,
 * register, forgotten password, a wrong password and bad register emails. openLogin launches the
 * app as a guest and opens the account tab, which shows the login form. accountOpen is the success
 * check: the app adds AccountFragment under its class's simple name once a login succeeds.
 * StorageUtil.isLoggedIn confirms the stored login state after each flow. Facebook's answer is
 * built with the SDK's own non-public result factory and delivered as the activity result.
 */
package fragments.MainActivityFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import activity.MainActivity;
import apistub.ApiServer;
import apistub.AppHost;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import fragments.SettingsActivityFragments.SettingsFragment;

import helpers.StorageUtil;

import java.lang.reflect.Method;
import java.util.List;

import mall.tv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the account tab of a guest: the login screen. */
    private MainActivity openLogin() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        main.findViewById(R.id.navigation_account).performClick();
        // The form's email field appearing marks the login screen as shown.
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.emailEditText) != null, 5000));
        return main;
    }

    private static boolean accountOpen(MainActivity main) {
        // Fragments are looked up by the tag they are added under, which is the class's simple
        // name.
        return main.getSupportFragmentManager().findFragmentByTag(AccountFragment.class.getSimpleName()) != null;
    }

    private static void type(MainActivity main, int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    /** Email and password log in and the account opens; the settings' log out makes a guest again. */
    @Test
    public void logsInWithEmailAndPasswordThenLogsOut() throws Exception {
        MainActivity main = openLogin();
        type(main, R.id.emailEditText, "ana@example.com");
        type(main, R.id.passwordEditText, "secret123");
        main.findViewById(R.id.loginButtonCardView).performClick();
        assertTrue(AppHost.waitUntil(() -> accountOpen(main), 10000));
        assertTrue(new StorageUtil(main).isLoggedIn());

        main.findViewById(R.id.settingsImg).performClick();
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getSimpleName()) != null, 5000));
        RecyclerView settings = main.findViewById(R.id.settingsRecycler);
        // The log out row is the last settings item, so it is scrolled into view to be bound
        // before it is clicked.
        settings.scrollToPosition(settings.getAdapter().getItemCount() - 1);
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.logOutCardView) != null, 2000));
        main.findViewById(R.id.logOutCardView).performClick();
        // The confirmation is a DialogFragment found by the tag it is shown with; its button lives
        // in the dialog's own window.
        assertTrue(AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("") != null, 2000));
        ShadowActivity shadow = shadowOf(main);
        // Clearing the queue first makes sure the next started activity is the restart caused by
        // confirming.
        shadow.clearNextStartedActivities();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.positiveCardView).performClick();

        assertTrue(AppHost.waitUntil(() -> shadow.peekNextStartedActivity() != null, 10000));
        // Log out restarts MainActivity rather than only swapping fragments.
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertFalse(new StorageUtil(main).isLoggedIn());
    }

    /**
     * Facebook: the Facebook button starts the SDK's log-in; the SDK's answer (here the one
     * its activity gives back for Ana's account) reaches the app's callback and logs in.
     */
    @Test
    public void logsInWithFacebook() throws Exception {
        MainActivity main = openLogin();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.login_app_with_fb).performClick();
        // The Facebook button starts FacebookActivity for a result, and the returned pair carries
        // the intent that result must match.
        ShadowActivity.IntentForResult facebook = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());

        // The SDK's pending request is taken from the intent, so the answer built below matches
        // the request the SDK is waiting on.
        Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token-ana", FacebookSdk.getApplicationId(), "4021", List.of("email"), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // createTokenResult is not public in the Facebook SDK, so it is reached by reflection and
        // depends on that internal name and signature.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        // Delivering the result as if FacebookActivity had finished lets the SDK pass the token to
        // the app's login callback.
        shadowOf(main).receiveResult(facebook.intent, Activity.RESULT_OK, answer);

        assertTrue(AppHost.waitUntil(() -> accountOpen(main), 10000));
        assertTrue(new StorageUtil(main).isLoggedIn());
    }

    /** Register: the login screen's register link opens the form; a new account is made and logged in. */
    @Test
    public void registersANewAccountAndLogsIn() throws Exception {
        MainActivity main = openLogin();
        // The same id is the register link here and the submit control on the registration form,
        // so it is clicked twice.
        main.findViewById(R.id.registerTxt).performClick();
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.nameEditText) != null, 5000));
        type(main, R.id.nameEditText, "Cara");
        type(main, R.id.surnameEditText, "Diaz");
        type(main, R.id.emailEditText, "cara@example.com");
        type(main, R.id.passwordEditText, "newpass1");
        main.findViewById(R.id.registerTxt).performClick();

        assertTrue(AppHost.waitUntil(() -> accountOpen(main), 10000));
        assertTrue(new StorageUtil(main).isLoggedIn());
    }

    /** Forgot password: in this build (mall.tv) the link opens the site's reset page in the browser. */
    @Test
    public void forgotPasswordOpensTheResetPage() throws Exception {
        MainActivity main = openLogin();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.forgotPasswordTxt).performClick();

        // The link starts a plain browser intent, not one for a result, so it is read with
        // getNextStartedActivity.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.mall.tv/ucet/zapomenute-heslo", browser.getDataString());
    }

    /** A wrong password is refused with the app's message; the login screen stays. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        MainActivity main = openLogin();
        type(main, R.id.emailEditText, "ana@example.com");
        type(main, R.id.passwordEditText, "secret124");
        main.findViewById(R.id.loginButtonCardView).performClick();

        // The toast appears only after the server refuses the login, so the test polls for it.
        assertTrue(AppHost.waitUntil(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(new StorageUtil(main).isLoggedIn());
        assertFalse(accountOpen(main));
    }

    /** Register: a malformed email is stopped in the form; a taken one gets the server's message. */
    @Test
    public void registerRejectsBadAndTakenEmail() throws Exception {
        MainActivity main = openLogin();
        main.findViewById(R.id.registerTxt).performClick();
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.nameEditText) != null, 5000));
        type(main, R.id.nameEditText, "Ana");
        type(main, R.id.surnameEditText, "Novak");
        type(main, R.id.emailEditText, "ana@example");
        type(main, R.id.passwordEditText, "another1");
        main.findViewById(R.id.registerTxt).performClick();
        // The email check runs during the click itself, so the toast is already there without
        // waiting.
        assertEquals("Email is not valid", ShadowToast.getTextOfLatestToast());

        type(main, R.id.emailEditText, "ana@example.com");
        // Queued main-thread work runs before the second submit, so it starts from a settled form.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.registerTxt).performClick();
        // A well-formed email that is already taken passes local checks and is refused by the
        // server.
        assertTrue(AppHost.waitUntil(() -> "This email is already registered.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(new StorageUtil(main).isLoggedIn());
    }
}
