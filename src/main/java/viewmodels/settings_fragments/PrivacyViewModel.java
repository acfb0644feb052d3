/*
 * Backs the privacy menu by supplying its localized labels and turning each entry's click into
 * navigation through MainActivity. The two settings entries show the loader and switch fragments
 * at once, leaving the new screens to hide the loader when their own data arrives. The protection
 * entry fetches its text first and then opens the screen with that title and description. An empty
 * or failed response keeps the user on this menu and shows an error.
 */
package viewmodels.settings_fragments;

import activity.MainActivity;

import android.app.Activity;

import androidx.databinding.BaseObservable;

import api.ApiRequests;

import fragments.SettingsActivityFragments.PersonalDataProtectionFragment;
import fragments.SettingsActivityFragments.PersonalDataSettingsFragment;
import fragments.SettingsActivityFragments.PrivacySettingsFragment;

import helpers.Utils;

import models.Localizations;

/**
 * View model for the privacy screen: its three entries open the privacy settings, the personal
 * data settings and the personal data protection text.
 */
public class PrivacyViewModel extends BaseObservable {

    //region Variables
    private Activity activity;
    private Localizations localizations;
    //endregion Variables

    //region Initializers
    public PrivacyViewModel(Activity activity, Localizations localizations) {
        this.activity = activity;
        this.localizations = localizations;
    }
    //endregion Initializers

    //region setTexts
    public String getTitleText() {
        return null == localizations || null == localizations.appPrivacy ? "" : localizations.appPrivacy;
    }

    public String getPersonalDataProtectionText() {
        return null == localizations || null == localizations.appPersonalDataProtection ? "" : localizations.appPersonalDataProtection;
    }

    public String getPersonalDataSettingsText() {
        return null == localizations || null == localizations.appPersonalDataSettings ? "" : localizations.appPersonalDataSettings;
    }

    public String getPrivacySettingsText() {
        return null == localizations || null == localizations.appPrivacySettings ? "" : localizations.appPrivacySettings;
    }
    //endregion setTexts

    //region onClick Listeners
    /**
     * The loader stays on until the opened screen hides it.
     */
    public void onPrivacySettingsClicked() {
        // Clicks from any other activity are ignored, since the loader and fragment switching
        // belong to MainActivity.
        if (!(activity instanceof MainActivity)) {
            return;
        }
        ((MainActivity) activity).mallLoader(true);
        ((MainActivity) activity).changeFragment(new PrivacySettingsFragment(), PrivacySettingsFragment.class.getSimpleName());
    }

    public void onPersonalDataSettingsClicked() {
        if (!(activity instanceof MainActivity)) {
            return;
        }
        ((MainActivity) activity).mallLoader(true);
        ((MainActivity) activity).changeFragment(new PersonalDataSettingsFragment(), PersonalDataSettingsFragment.class.getSimpleName());
    }

    /**
     * Loads the personal data protection text first; the screen opens only with a text to show.
     */
    public void onPersonalDataProtectionClicked() {
        if (!(activity instanceof MainActivity)) {
            return;
        }
        ((MainActivity) activity).mallLoader(true);
        // The loader stays on during the request; on success it is left for the opened screen to
        // hide.
        new ApiRequests().getPersonalData(activity, (success, personalDataModel, operation) -> {
            // A missing or empty description counts as failure even when the request succeeded; a
            // null title is passed on as is.
            if (success && null != personalDataModel && null != personalDataModel.description && !personalDataModel.description.isEmpty()) {
                ((MainActivity) activity).changeFragment(PersonalDataProtectionFragment.newFragment(personalDataModel.title, personalDataModel.description), PersonalDataProtectionFragment.class.getSimpleName());
            } else {
                ((MainActivity) activity).mallLoader(false);
                // The loader is hidden before this check, so it goes off even when no message can
                // be shown.
                if (null != Utils.localizations) {
                    Utils.toastMsgShort(activity, Utils.localizations.appSomethingWentWrong);
                }
            }
        });
    }
    //endregion onClick Listeners
}
