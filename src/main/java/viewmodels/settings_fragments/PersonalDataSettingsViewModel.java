/*
 * Backs the personal data settings screen. It gives data binding a localized title and info text,
 * and a static helper fetches the list of request kinds and fills the recycler view with an
 * adapter over them. The helper also ends the loading state that the privacy screen started before
 * opening this one, whether the fetch succeeds or fails.
 */
package viewmodels.settings_fragments;

import activity.MainActivity;

import adapters.XeeloAdapter;

import android.app.Activity;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiRequests;

import helpers.Utils;

import models.Localizations;

/**
 * View model for the personal data settings screen: the kinds of personal data requests come from
 * the API, and each row opens the form that submits one.
 */
public class PersonalDataSettingsViewModel extends BaseObservable {

    //region Variables
    private Activity activity;
    private Localizations localizations;
    //endregion Variables

    //region Initializers
    public PersonalDataSettingsViewModel(Activity activity, Localizations localizations) {
        this.activity = activity;
        this.localizations = localizations;
    }
    //endregion Initializers

    //region Getters / Setters
    public Activity getActivity() {
        // Returns the activity given at construction, which the static setup below takes as an
        // argument.
        return activity;
    }
    //endregion Getters / Setters

    //region setTexts
    public String getTitleText() {
        return null == localizations || null == localizations.appPersonalDataSettings ? "" : localizations.appPersonalDataSettings;
    }

    public String getPersonalDataSettingsInfoText() {
        return null == localizations || null == localizations.appPersonalDataSettingsInfo ? "" : localizations.appPersonalDataSettingsInfo;
    }
    //endregion setTexts

    /**
     * Loads the request kinds into the list and hides the loader that opened this screen.
     */
    public static void setupAdapter(RecyclerView recyclerView, Activity activity) {
        // Without both there is nothing to fill, and the loader is left as it was.
        if (null == recyclerView || null == activity) {
            return;
        }
        // The callback runs later, so the list stays empty until the response arrives.
        new ApiRequests().getXeelo(activity, (success, xeeloAndLegalModels, operation) -> {
            if (success && null != xeeloAndLegalModels) {
                // A vertical list that is not reversed; nested scrolling is turned off, which
                // leaves scrolling to any enclosing scrolling parent.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(new XeeloAdapter(activity, xeeloAndLegalModels));
            } else if (null != Utils.localizations) {
                Utils.toastMsgShort(activity, Utils.localizations.appSomethingWentWrong);
            }
            // Runs on success and failure alike, so the loader does not stay on once the response
            // is in.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).mallLoader(false);
            }
        });
    }
}
