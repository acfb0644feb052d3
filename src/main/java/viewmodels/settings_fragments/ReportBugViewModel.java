/*
 * Backs a bug-report form: name and email are prefilled from the stored profile when a user is
 * logged in, text watchers keep the three fields in step as the user types, and the send click
 * checks them before posting one combined text through ApiRequests. The getters for the prefilled
 * values also overwrite the fields, so what the form starts with and what would be sent agree
 * until the user edits them. Labels and hints fall back to empty strings whenever the
 * localizations or one of their texts is null. Sending needs the host to be a MainActivity, which
 * supplies the loader and the back stack.
 */
package viewmodels.settings_fragments;

import activity.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.BaseObservable;

import api.ApiRequests;

import helpers.StorageUtil;
import helpers.Utils;

import models.Localizations;
import models.account.UserProfileModel;

/**
 * View model for reporting a bug: name and email start from the logged-in profile, and the
 * report goes to the feedback endpoint as one text.
 */
public class ReportBugViewModel extends BaseObservable {

    //region Variables
    private Activity activity;
    /**
     * Read only by the label and hint getters; the send path takes its messages from
     * Utils.localizations instead.
     */
    private Localizations localizations;
    /**
     * These three fields start empty and are never null, since every writer substitutes "" for a
     * missing value, so the trim calls in the send click can't fail.
     */
    private String fullName = "";
    private String email = "";
    private String message = "";
    //endregion Variables

    //region Initializers
    public ReportBugViewModel(Activity activity, Localizations localizations) {
        this.activity = activity;
        this.localizations = localizations;
    }
    //endregion Initializers

    //region Getters / Setters
    /**
     * The logged-in user's name; it also becomes the form's starting value.
     */
    public String getFilledName(Context context) {
        UserProfileModel userDetails = loadLoggedInUser(context);
        // Any missing link in the chain, including a guest with no stored user, yields "", so the
        // field is overwritten rather than left with an earlier value.
        fullName = null != userDetails && null != userDetails.profile && null != userDetails.profile.fullName ? userDetails.profile.fullName : "";
        return fullName;
    }

    public String getFilledEmail(Context context) {
        UserProfileModel userDetails = loadLoggedInUser(context);
        email = null != userDetails && null != userDetails.profile && null != userDetails.profile.email ? userDetails.profile.email : "";
        return email;
    }

    private UserProfileModel loadLoggedInUser(Context context) {
        // A null context or a logged-out state returns null without reading the stored details,
        // and the getters treat that as no profile.
        if (null == context || !new StorageUtil(context).isLoggedIn()) {
            return null;
        }
        return new StorageUtil(context).loadUserDetails();
    }
    //endregion Getters / Setters

    //region setTexts
    public String getTitleText() {
        return null == localizations || null == localizations.appReportBugTitle ? "" : localizations.appReportBugTitle;
    }

    public String getHintName() {
        return null == localizations || null == localizations.appName ? "" : localizations.appName;
    }

    public String getHintEmail() {
        return null == localizations || null == localizations.appEmail ? "" : localizations.appEmail;
    }

    public String getHintMessage() {
        return null == localizations || null == localizations.appAddYourMessage ? "" : localizations.appAddYourMessage;
    }

    public String getSendText() {
        return null == localizations || null == localizations.appSend ? "" : localizations.appSend;
    }
    //endregion setTexts

    //region Text Watchers
    public void onFullNameTextChanged(CharSequence s, int start, int before, int count) {
        fullName = null == s ? "" : s.toString();
    }

    public void onEmailTextChanged(CharSequence s, int start, int before, int count) {
        email = null == s ? "" : s.toString();
    }

    public void onMessageTextChanged(CharSequence s, int start, int before, int count) {
        message = null == s ? "" : s.toString();
    }
    //endregion Text Watchers

    //region onClick Listeners
    /**
     * All three fields are needed and the email must be valid; the first field in error is marked.
     */
    public void sendReportBugClickListener(View view, EditText fullNameEditText, EditText emailEditText, EditText messageEditText) {
        if (!(activity instanceof MainActivity) || null == Utils.localizations) {
            return;
        }
        // Whitespace-only input counts as empty, so a name of only spaces is reported like a blank
        // one.
        String name = fullName.trim();
        String mail = email.trim();
        String text = message.trim();
        if (name.isEmpty() || mail.isEmpty() || text.isEmpty()) {
            // The check order picks one field: with the name filled but email and message blank,
            // the email field gets focus, and only one toast is shown.
            markError(name.isEmpty() ? fullNameEditText : mail.isEmpty() ? emailEditText : messageEditText, Utils.localizations.appFillTheFields);
            return;
        }
        // This runs only after all three fields are non-empty, so an invalid email never hides a
        // missing name or message.
        if (!Utils.isValidEmail(mail)) {
            markError(emailEditText, Utils.localizations.appEmailIsNotValid);
            return;
        }
        // The loader is switched on before the request and off again at the start of the callback,
        // whatever the outcome.
        Utils.hideKeyboard(activity);
        ((MainActivity) activity).mallLoader(true);
        // For name A, mail b@c and text T the body is "A\nb@c\n\nT": a line for the name, a line
        // for the mail, a blank line, then the message.
        String report = name + "\n" + mail + "\n\n" + text;
        new ApiRequests().sendFeedback(activity, report, (success, actionResponseModel, ANRIsSent) -> {
            ((MainActivity) activity).mallLoader(false);
            // Success needs both the request flag and the response's own success field to be true;
            // a null field counts as failure.
            if (success && null != actionResponseModel && Boolean.TRUE.equals(actionResponseModel.success)) {
                Utils.toastMsgLong(activity, Utils.localizations.appThanksForHelping);
                // The thanks toast is already shown, and any exception from popping the back stack
                // is swallowed, so the user may stay on the screen.
                try {
                    ((MainActivity) activity).getSupportFragmentManager().popBackStack();
                } catch (Exception ignored) {
                }
            } else {
                Utils.toastMsgShort(activity, Utils.localizations.appSomethingWentWrong);
            }
        });
    }

    /**
     * Shows the message as a short toast and moves focus to the field; a null field still gets the
     * toast.
     */
    private void markError(EditText editText, String error) {
        Utils.toastMsgShort(activity, error);
        if (null != editText) {
            editText.requestFocus();
        }
    }
    //endregion onClick Listeners
}
