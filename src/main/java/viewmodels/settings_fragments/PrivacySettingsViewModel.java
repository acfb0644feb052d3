/*
 * Drives the two privacy switches. Labels come from the localized strings, and one static setup
 * serves both switches, told apart only by a setting key. It loads the user's settings from the
 * server, finds the matching one and binds the switch to it. Each switch is disabled while
 * loading, set to the stored value, then given a listener that posts changes. The local setting is
 * updated only after the server confirms, and a refused change is turned back without starting
 * another post.
 */
package viewmodels.settings_fragments;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.BaseObservable;

import api.ApiRequests;

import helpers.Consts;
import helpers.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import models.GDPRSettingsModel;
import models.Localizations;

/**
 * View model for the privacy settings screen: a switch for personalisation and one for
 * remarketing cookies, each showing and changing the user's setting on the server.
 */
public class PrivacySettingsViewModel extends BaseObservable {

    //region Variables
    private Localizations localizations;
    //endregion Variables

    //region Initializers
    public PrivacySettingsViewModel(Localizations localizations) {
        this.localizations = localizations;
    }
    //endregion Initializers

    //region setTexts
    public String getTitleText() {
        return null == localizations || null == localizations.appPrivacySettings ? "" : localizations.appPrivacySettings;
    }

    public String getPersonalisationTitleText() {
        return null == localizations || null == localizations.appPersonalisation ? "" : localizations.appPersonalisation;
    }

    public String getPersonalisationInfoText() {
        return null == localizations || null == localizations.appPersonalisationInfo ? "" : localizations.appPersonalisationInfo;
    }

    public String getReMarketingTitleText() {
        return null == localizations || null == localizations.appRemarketingCookies ? "" : localizations.appRemarketingCookies;
    }

    public String getReMarketingInfoText() {
        return null == localizations || null == localizations.appRemarketingCookiesInfo ? "" : localizations.appRemarketingCookiesInfo;
    }
    //endregion setTexts

    //region Switches
    public static void setupPersonalisationSwitch(SwitchCompat switchCompat, Context context) {
        setupSwitch(switchCompat, context, Consts.PERSONALISATION);
    }

    public static void setupReMarketingSwitch(SwitchCompat switchCompat, Context context) {
        setupSwitch(switchCompat, context, Consts.REMARKETING_COOKIES);
    }

    /**
     * The switch stays disabled until the user's settings arrive, and stays so when the server has
     * no setting of this kind. A change the server does not confirm is turned back.
     */
    private static void setupSwitch(SwitchCompat switchCompat, Context context, String settingKey) {
        // With no switch or context nothing is fetched, and the switch's state is left unchanged.
        if (null == switchCompat || null == context) {
            return;
        }
        // Disabled before the request, so the user cannot toggle a value that has not loaded yet.
        switchCompat.setEnabled(false);
        new ApiRequests().getGDPR(context, (success, gdprSettingsModels, operation) -> {
            // On failure the switch simply stays disabled, with no message.
            if (!success || null == gdprSettingsModels) {
                return;
            }
            GDPRSettingsModel setting = findSetting(gdprSettingsModels, settingKey);
            if (null == setting) {
                return;
            }
            // Checked before the listener is attached, so setting the first value does not post a
            // change.
            switchCompat.setChecked(setting.enabled);
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Posts only the setting's id; the new checked value is not part of the
                    // request.
                    new ApiRequests().postGDPRSettings(context, setting.id, (postSuccess, actionResponseModel, postOperation) -> {
                        if (postSuccess && null != actionResponseModel && Boolean.TRUE.equals(actionResponseModel.success)) {
                            // The local copy follows the server only after it confirms.
                            setting.enabled = isChecked;
                            return;
                        }
                        // Turned back without posting again.
                        buttonView.setOnCheckedChangeListener(null);
                        buttonView.setChecked(!isChecked);
                        buttonView.setOnCheckedChangeListener(this);
                        if (null != Utils.localizations) {
                            Utils.toastMsgShort(context, Utils.localizations.appSomethingWentWrong);
                        }
                    });
                }
            });
            // Enabled only once a matching setting has been found and the listener is in place.
            switchCompat.setEnabled(true);
        });
    }

    /**
     * The settings come in groups; the one of this kind is looked for in all of them.
     */
    private static GDPRSettingsModel findSetting(HashMap<String, ArrayList<GDPRSettingsModel>> gdprSettingsModels, String settingKey) {
        // Group keys are ignored. The first matching setting that has an id wins, in HashMap
        // iteration order, which is not defined, so duplicates across groups give an arbitrary
        // pick.
        for (ArrayList<GDPRSettingsModel> settings : gdprSettingsModels.values()) {
            if (null == settings) {
                continue;
            }
            for (GDPRSettingsModel setting : settings) {
                // Settings without an id are skipped, because the post needs one.
                if (null != setting && null != setting.id && settingKey.equals(setting.key)) {
                    return setting;
                }
            }
        }
        return null;
    }
    //endregion Switches
}
