/*
 * Backs the change password form through data binding. Localized labels come from the given
 * localizations, a text watcher decides whether the eye icon shows, and the click handlers act on
 * the two password fields passed in from the layout. The eye flips one shared visibility flag and
 * applies it to both fields together, so they always show or hide as a pair. Saving checks the
 * trimmed input locally, shows the activity's loader and sends the request. The reply then hides
 * the loader and either clears the fields and leaves the screen, or shows the server's error or a
 * generic one.
 */
package viewmodels.settings_fragments;

import activity.MainActivity;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.BaseObservable;

import api.ApiRequests;

import helpers.Utils;

import models.ChangePassModel;
import models.Localizations;

/**
 * View model for changing the password: the eye shows or hides both passwords, and saving sends
 * the current and the new password.
 */
public class ChangePasswordViewModel extends BaseObservable {

    /**
     * The same minimum the registration asks for.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    //region Variables
    private Activity activity;
    /**
     * Holds the eye's visibility state that the layout reads; here only the text watcher changes
     * it.
     */
    private ChangePassModel changePassModel;
    private Localizations localizations;
    /**
     * Shared by both fields and starts false, so the first eye click reveals them.
     */
    private boolean isPasswordVisible = false;
    //endregion Variables

    //region Initializers
    public ChangePasswordViewModel(Activity activity, ChangePassModel changePassModel, Localizations localizations) {
        this.activity = activity;
        this.changePassModel = changePassModel;
        this.localizations = localizations;
    }
    //endregion Initializers

    //region Getters / Setters
    public ChangePassModel getChangePassModel() {
        return changePassModel;
    }
    //endregion Getters / Setters

    //region setTexts
    public String getTitleText() {
        return null == localizations || null == localizations.appChangePassword ? "" : localizations.appChangePassword;
    }

    public String getCurrentPasswordHintText() {
        return null == localizations || null == localizations.appCurrentPassword ? "" : localizations.appCurrentPassword;
    }

    public String getNewPasswordHintText() {
        return null == localizations || null == localizations.appNewPassword ? "" : localizations.appNewPassword;
    }

    public String getSavePasswordText() {
        return null == localizations || null == localizations.appSave ? "" : localizations.appSave;
    }
    //endregion setTexts

    //region Text Watchers
    /**
     * The eye is shown while the field being typed in holds text.
     */
    public void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
        if (null != changePassModel) {
            // One flag serves every field that uses this watcher, so the last change decides it:
            // emptying one field hides the eye even while the other still has text.
            changePassModel.setShowPasswordEye(null != s && s.length() > 0);
        }
    }
    //endregion Text Watchers

    //region onClick Listeners
    public void eyeClickListener(View view, EditText currentPasswordET, EditText newPasswordET) {
        // Flipped once before being applied, so both fields end up in the same state even if they
        // differed before.
        isPasswordVisible = !isPasswordVisible;
        setPasswordVisible(currentPasswordET);
        setPasswordVisible(newPasswordET);
    }

    private void setPasswordVisible(EditText editText) {
        // A missing field is skipped, and the other field is still updated.
        if (null == editText) {
            return;
        }
        editText.setTransformationMethod(isPasswordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Keeps the cursor at the end, where the transformation would otherwise move it from.
        editText.setSelection(editText.getText().length());
    }

    public void submitNewPasswordClickListener(View view, EditText currentPasswordET, EditText newPasswordET) {
        // Needs MainActivity for the loader and navigation, and the global localizations for the
        // toasts; without them the click does nothing and gives no feedback.
        if (!(activity instanceof MainActivity) || null == currentPasswordET || null == newPasswordET || null == Utils.localizations) {
            return;
        }
        // Trimmed, so a password of only spaces counts as empty and surrounding spaces are never
        // sent.
        String currentPassword = currentPasswordET.getText().toString().trim();
        String newPassword = newPasswordET.getText().toString().trim();
        if (currentPassword.isEmpty() || newPassword.isEmpty()) {
            Utils.toastMsgShort(activity, Utils.localizations.appFillTheFields);
            return;
        }
        // Length is checked after trimming: "  abcde " becomes 5 characters and is rejected.
        if (newPassword.length() < MIN_PASSWORD_LENGTH) {
            Utils.toastMsgShort(activity, Utils.localizations.appPasswordMust6chars);
            return;
        }
        // The loader is shown before the request and hidden first thing in the callback, whatever
        // the outcome.
        Utils.hideKeyboard(activity);
        ((MainActivity) activity).mallLoader(true);
        new ApiRequests().changePassword(activity, currentPassword, newPassword, (success, actionResponseModel, operation) -> {
            ((MainActivity) activity).mallLoader(false);
            // Success needs both a successful request and a true success flag in the response; a
            // null flag counts as failure.
            if (success && null != actionResponseModel && Boolean.TRUE.equals(actionResponseModel.success)) {
                Utils.toastMsgLong(activity, Utils.localizations.appPasswordChangedSuccessfully);
                // Cleared before the screen is popped, so the entered passwords do not stay in the
                // fields.
                currentPasswordET.setText("");
                newPasswordET.setText("");
                // A failing pop is ignored; the password has already been changed by then.
                try {
                    ((MainActivity) activity).getSupportFragmentManager().popBackStack();
                } catch (Exception ignored) {
                }
            } else {
                // The server's reason, such as a wrong current password, when it sent one.
                Utils.toastMsgShort(activity, null != actionResponseModel && null != actionResponseModel.message && !actionResponseModel.message.isEmpty()
                        ? actionResponseModel.message : Utils.localizations.appSomethingWentWrong);
            }
        });
    }
    //endregion onClick Listeners
}
