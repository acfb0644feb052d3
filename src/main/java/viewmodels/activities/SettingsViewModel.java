/*
 * Supplies the settings screen's header title from the localized strings it is given, falling back
 * to empty text so data binding never receives null.
 */
package viewmodels.activities;

import androidx.databinding.BaseObservable;

import models.Localizations;

/**
 * View model for the settings screen's header.
 */
public class SettingsViewModel extends BaseObservable {

    //region Variables
    private Localizations localizations;
    //endregion Variables

    //region Initializers
    public SettingsViewModel(Localizations localizations) {
        this.localizations = localizations;
    }
    //endregion Initializers

    //region setTexts
    public String getTitleText() {
        // Empty, not null, when either the localizations or this entry is missing.
        return null == localizations || null == localizations.appSettings ? "" : localizations.appSettings;
    }
    //endregion setTexts
}
