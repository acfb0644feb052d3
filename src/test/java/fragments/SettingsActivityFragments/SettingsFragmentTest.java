/*
 * Drives a logged-in MainActivity under Robolectric, against a local ApiServer, through the
 * settings screens, and checks each change by its toast, a stored value or the screen that
 * follows. The helpers all act on the fragment in front, which is the last one in the support
 * fragment manager's list. They click or type into its views, or poll for a text or a toast for up
 * to 5 seconds. The single test's steps depend on one another: the gender saved first is what the
 * personal data screen shows later. The language switch comes last because it finishes the
 * activity.
 */
package fragments.SettingsActivityFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import activity.MainActivity;
import activity.dialogs.BrilalorDialog;
import apistub.ApiServer;
import apistub.AppHost;

import helpers.Consts;
import helpers.StorageUtil;

import java.util.List;

import mall.tv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A screen 1600 dp tall lets the recyclers lay out enough rows for the getChildAt calls below to
 * reach the rows they click.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SettingsFragmentTest {

    private final ApiServer server = ApiServer.start();

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Takes the last fragment in the list as the screen in front; an empty list would throw here.
     */
    private static Fragment top(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** Clicks the view of the screen in front and waits until the screen the click opens (or returns to) shows. */
    private static void open(MainActivity main, int id, Class<? extends Fragment> next) {
        // The assertion below waits for the view as well as the class, because a fragment can be
        // on top before its view is created; the class's simple name is the failure message.
        top(main).getView().findViewById(id).performClick();
        assertTrue(next.getSimpleName(), AppHost.waitUntil(() -> next.isInstance(top(main)) && top(main).getView() != null, 5000));
    }

    /**
     * Needs one visible text to equal the given text exactly. The check at 99 instead matches part
     * of a text in the list's toString.
     */
    private static boolean shows(MainActivity main, String text) {
        return AppHost.waitUntil(() -> AppHost.visibleTexts(top(main).getView()).contains(text), 5000);
    }

    private static void type(MainActivity main, int id, String text) {
        ((EditText) top(main).getView().findViewById(id)).setText(text);
    }

    /**
     * Only the latest toast is compared, so a matching toast that a newer one has replaced no
     * longer counts.
     */
    private static boolean toasted(String text) {
        return AppHost.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /**
     * From the settings the gender and the password are changed, a privacy setting is
     * switched and kept, the personal data are shown and a request about them is sent, the terms
     * open, a bug is reported, and the language is switched, which restarts the app on that
     * language's API. (The log out of the settings is tested with the login, in LoginFragmentTest.)
     */
    @Test
    public void changesAccountAndAppSettings() throws Exception {
        MainActivity main = (MainActivity) AppHost.launchApp(server, null);
        // The password logged in with here is the current password typed at 90.
        assertTrue(AppHost.logIn(main, "ana@example.com", "secret123"));
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.settingsImg) != null, 5000));
        main.findViewById(R.id.settingsImg).performClick();
        assertTrue(AppHost.waitUntil(() -> top(main) instanceof SettingsFragment, 5000));

        open(main, R.id.profileContainerCard, fragments.MainActivityFragments.ProfileFragment.class);
        open(main, R.id.genderContainer, ChangeGenderFragment.class);
        // Choosing the other gender is what makes the stored gender "o" in the check at 87.
        top(main).getView().findViewById(R.id.otherLayout).performClick();
        top(main).getView().findViewById(R.id.saveGenderCardView).performClick();
        assertTrue(toasted("Gender changed successfully"));
        assertEquals("o", new StorageUtil(main).loadGender());
        open(main, R.id.backBtnLayout, fragments.MainActivityFragments.ProfileFragment.class);
        open(main, R.id.changePasswordContainer, ChangePasswordFragment.class);
        type(main, R.id.currentPasswordET, "secret123");
        type(main, R.id.newPasswordET, "newsecret9");
        // Saving the password leads back to the profile screen, so open can both click Save and
        // wait for that screen.
        open(main, R.id.savePasswordCardView, fragments.MainActivityFragments.ProfileFragment.class);
        assertTrue(toasted("Password changed successfully"));
        // Popping the profile screen returns to the settings, which the next line waits for.
        main.getSupportFragmentManager().popBackStack();

        assertTrue(AppHost.waitUntil(() -> top(main) instanceof SettingsFragment, 5000));
        open(main, R.id.provacyGDPRConstraint, PrivacyFragment.class);
        open(main, R.id.personaldpCard, PersonalDataProtectionFragment.class);
        // Gender shows as "O" because of the change made at 84; the personal data come as one
        // multi-line text, hence the partial match.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(top(main).getView()).toString().contains("Gender: O"), 5000));
        open(main, R.id.backBtnLayout, PrivacyFragment.class);
        open(main, R.id.privacySettingsCard, PrivacySettingsFragment.class);
        // The switch is clicked only once it is enabled, so the click is not lost while the
        // screen's settings still load.
        assertTrue(AppHost.waitUntil(() -> ((View) top(main).getView().findViewById(R.id.remarketingSwitch)).isEnabled(), 5000));
        top(main).getView().findViewById(R.id.remarketingSwitch).performClick();
        // The condition never holds, so this only lets the switch's request run for 500 ms before
        // the screen is left.
        AppHost.waitUntil(() -> false, 500);
        open(main, R.id.backBtnLayout, PrivacyFragment.class);
        // Reopening the screen builds it anew, so a checked switch at 107 shows the change was
        // kept and not just the click's local state.
        open(main, R.id.privacySettingsCard, PrivacySettingsFragment.class);
        assertTrue(AppHost.waitUntil(() -> ((SwitchCompat) top(main).getView().findViewById(R.id.remarketingSwitch)).isChecked(), 5000));
        open(main, R.id.backBtnLayout, PrivacyFragment.class);
        open(main, R.id.personaldsCard, PersonalDataSettingsFragment.class);
        assertTrue(shows(main, "Ask us to delete your account and all its data."));
        RecyclerView requests = top(main).getView().findViewById(R.id.xeeloRecycler);
        // The second row of the request list is the one clicked; the wait at 110 ensures the rows
        // are bound first.
        requests.getChildAt(1).performClick();
        assertTrue(AppHost.waitUntil(() -> top(main) instanceof PrivacySubmitFragment && top(main).getView() != null, 5000));
        type(main, R.id.nameEditText, "Ana");
        type(main, R.id.surnameEditText, "Novak");
        type(main, R.id.emailEditText, "ana@example.com");
        type(main, R.id.yourMessageEditText, "Please delete my account.");
        top(main).getView().findViewById(R.id.sendFeedbackCardView).performClick();
        // The expected text matches the app's toast exactly, spelling included.
        assertTrue(toasted("Xeelo sent successfull"));
        // With flags 0, popBackStack pops every entry above the one named after SettingsFragment
        // and keeps that entry.
        main.getSupportFragmentManager().popBackStack(SettingsFragment.class.getSimpleName(), 0);

        assertTrue(AppHost.waitUntil(() -> top(main) instanceof SettingsFragment, 5000));
        open(main, R.id.termsLegalConstraint, TermsFragment.class);
        assertTrue(shows(main, "Terms of use"));
        ((RecyclerView) top(main).getView().findViewById(R.id.termsRecycler)).getChildAt(0).performClick();
        // The first row of the terms opens a PersonalDataProtectionFragment, whose text the next
        // line checks.
        assertTrue(AppHost.waitUntil(() -> top(main) instanceof PersonalDataProtectionFragment, 5000));
        assertTrue(shows(main, "Use the service for personal, non-commercial viewing."));
        main.getSupportFragmentManager().popBackStack(SettingsFragment.class.getSimpleName(), 0);

        assertTrue(AppHost.waitUntil(() -> top(main) instanceof SettingsFragment, 5000));
        open(main, R.id.reportBugLayout, ReportBugFragment.class);
        type(main, R.id.yourMessageEditText, "The player froze.");
        // Sending the bug report returns straight to the settings.
        open(main, R.id.sendFeedbackCardView, SettingsFragment.class);
        assertTrue(toasted("Thanks for helping"));

        open(main, R.id.languageLayout, ChangeLanguageFragment.class);
        assertTrue(shows(main, "Slovensky"));
        ((RecyclerView) top(main).getView().findViewById(R.id.languagesRecycler)).getChildAt(1).performClick();
        // Picking the second language first shows a BrilalorDialog to confirm, and that dialog is
        // then the fragment in front.
        assertTrue(AppHost.waitUntil(() -> top(main) instanceof BrilalorDialog, 5000));
        top(main).getView().findViewById(R.id.positiveCardView).performClick();
        // Confirming starts a new activity and finishes this one, so the app restarts on the
        // chosen language.
        assertTrue(AppHost.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5000));
        assertTrue(main.isFinishing());
        // The selected language is stored as JSON, so its id is checked as the "Id":"sk" pair.
        assertTrue(new StorageUtil(main).loadSelectedLanguage().contains("\"Id\":\"sk\""));
        // The API URL now ends in the language's id, "sk/", under the local server's base URL.
        assertEquals(server.baseUrl() + "sk/", Consts.API_URL);
    }
}
