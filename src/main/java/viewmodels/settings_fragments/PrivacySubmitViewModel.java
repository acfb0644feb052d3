/*
 * Collects a personal data request form and posts it. Text watchers copy each field's text into
 * this view model as the user types, and the send click checks those copies; the EditTexts passed
 * in are used only to move the focus. A valid form becomes a map of name, surname, email, message
 * and the request type given at construction. It is sent through the API while the activity's
 * loader is shown. On success a long toast confirms it and the screen is popped; on failure the
 * server's message or a generic one is shown.
 */
package viewmodels.settings_fragments;

import activity.MainActivity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.BaseObservable;

import api.ApiRequests;

import helpers.Utils;

import java.util.HashMap;

import models.Localizations;

/**
 * View model for submitting one kind of personal data request: the person's name, surname, email
 * and message go to the server with the request's type.
 */
public class PrivacySubmitViewModel extends BaseObservable {

    //region Variables
    private Activity activity;
    /**
     * Title of the request kind, shown as the screen title.
     */
    private String titleText;
    /**
     * Sent as the request's Type; null becomes an empty string.
     */
    private String type;
    private Localizations localizations;
    /**
     * These start empty rather than null, so trimming in the send handler works even before
     * anything is typed.
     */
    private String name = "";
    private String surname = "";
    private String email = "";
    private String message = "";
    //endregion Variables

    //region Initializers
    public PrivacySubmitViewModel(Activity activity, String titleText, String type, Localizations localizations) {
        this.activity = activity;
        this.titleText = titleText;
        this.type = type;
        this.localizations = localizations;
    }
    //endregion Initializers

    //region setTexts
    public String getTitleText() {
        return null == titleText ? "" : titleText;
    }

    public String getNameHeaderText() {
        return null == localizations || null == localizations.appName ? "" : localizations.appName;
    }

    public String getSurnameHeaderText() {
        return null == localizations || null == localizations.appSurname ? "" : localizations.appSurname;
    }

    public String getEmailHeaderText() {
        return null == localizations || null == localizations.appEmail ? "" : localizations.appEmail;
    }

    public String getYourMessageHeaderText() {
        return null == localizations || null == localizations.appAddYourMessage ? "" : localizations.appAddYourMessage;
    }

    public String getSendMessageText() {
        return null == localizations || null == localizations.appSend ? "" : localizations.appSend;
    }
    //endregion setTexts

    //region Text Watchers
    public void onNameTextChanged(CharSequence s, int start, int before, int count) {
        // Stores the untrimmed text; trimming happens only when sending.
        name = null == s ? "" : s.toString();
    }

    public void onSurnameTextChanged(CharSequence s, int start, int before, int count) {
        surname = null == s ? "" : s.toString();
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
     * Every field is needed and the email must be valid; the first field in error gets the focus.
     */
    public void sendFeedbackClickListener(View view, EditText nameEditText, EditText surnameEditText, EditText emailEditText, EditText messageEditText) {
        // Without MainActivity or the global localizations the click does nothing and shows no
        // message.
        if (!(activity instanceof MainActivity) || null == Utils.localizations) {
            return;
        }
        String nameValue = name.trim();
        String surnameValue = surname.trim();
        String emailValue = email.trim();
        String messageValue = message.trim();
        // Checked in form order: with the name filled but surname and email empty, the surname
        // field gets the message and the focus.
        EditText emptyField = nameValue.isEmpty() ? nameEditText
                : surnameValue.isEmpty() ? surnameEditText
                : emailValue.isEmpty() ? emailEditText
                : messageValue.isEmpty() ? messageEditText : null;
        if (null != emptyField) {
            markError(emptyField, Utils.localizations.appFillTheFields);
            return;
        }
        // Runs only once every field is non-empty, and checks the trimmed email.
        if (!Utils.isValidEmail(emailValue)) {
            markError(emailEditText, Utils.localizations.appEmailIsNotValid);
            return;
        }
        // Keys are the request's field names as sent; the values are the trimmed texts.
        HashMap<String, String> model = new HashMap<>();
        model.put("Name", nameValue);
        model.put("Surname", surnameValue);
        model.put("Email", emailValue);
        model.put("Message", messageValue);
        model.put("Type", null == type ? "" : type);
        // The loader shown here is hidden first thing in the callback.
        Utils.hideKeyboard(activity);
        ((MainActivity) activity).mallLoader(true);
        new ApiRequests().postXeelo(activity, model, (success, actionResponseModel, operation) -> {
            ((MainActivity) activity).mallLoader(false);
            // A null or false success flag in the response counts as failure.
            if (success && null != actionResponseModel && Boolean.TRUE.equals(actionResponseModel.success)) {
                Utils.toastMsgLong(activity, Utils.localizations.appXeeloSentSuccessfull);
                // A failing pop is ignored; the request has already been sent.
                try {
                    ((MainActivity) activity).getSupportFragmentManager().popBackStack();
                } catch (Exception ignored) {
                }
            } else {
                // Prefers the server's non-empty message over the generic text.
                Utils.toastMsgShort(activity, null != actionResponseModel && null != actionResponseModel.message && !actionResponseModel.message.isEmpty()
                        ? actionResponseModel.message : Utils.localizations.appSomethingWentWrong);
            }
        });
    }

    /**
     * Shows the error as a toast rather than on the field itself, and focuses the field when one
     * was passed.
     */
    private void markError(EditText editText, String error) {
        Utils.toastMsgShort(activity, error);
        if (null != editText) {
            editText.requestFocus();
        }
    }
    //endregion onClick Listeners
}
