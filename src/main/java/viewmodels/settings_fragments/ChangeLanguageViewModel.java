/*
 * Holds the title, description and language options for a language picker. Static setupLanguage
 * fills a RecyclerView with a LanguagesAdapter whose taps open a confirmation dialog. On confirm
 * it swaps the global Consts endpoints and resets ApiHelper.retrofit, then fetches localizations.
 * On success it restarts MainActivity; on failure it puts the previous globals and selection back.
 * The adapter and chosen language live in static fields, so each setupLanguage call replaces what
 * earlier listeners read.
 */
package viewmodels.settings_fragments;

import activity.MainActivity;
import activity.dialogs.BrilalorDialog;

import adapters.LanguagesAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiHelper;
import api.ApiRequests;

import helpers.Consts;
import helpers.StorageUtil;
import helpers.Utils;

import java.util.ArrayList;

import models.LanguageSwitchModel;

public class ChangeLanguageViewModel extends BaseObservable {

    //region Variables
    private Activity activity;
    private FragmentManager fragmentManager;
    private String titleText, descriptionText;
    private ArrayList<LanguageSwitchModel> options;
    /**
     * Static and shared by all instances; dialog callbacks read it when they run, so they see the
     * latest adapter.
     */
    private static LanguagesAdapter languagesAdapter;
    private static LanguageSwitchModel languageToSelect;
    //endregion Variables

    //region Initializers
    public ChangeLanguageViewModel(Activity activity, String titleText, String descriptionText, FragmentManager fragmentManager, ArrayList<LanguageSwitchModel> models){
        this.activity = activity;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.fragmentManager = fragmentManager;
        this.options = models;
    }
    //endregion Initializers

    //region Getters / Setters
    public Activity getActivity(){
        return activity;
    }

    public FragmentManager getFragmentManager(){
        return fragmentManager;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public ArrayList<LanguageSwitchModel> getOptions() {
        return options;
    }
    //endregion Getters / Setters

    public static void setupLanguage(RecyclerView recyclerView, Context context, ArrayList<LanguageSwitchModel> options, FragmentManager fragmentManager, Activity activity) {
        if(null == options || options.isEmpty()){
            return;
        }
        // Marks the first option selected on every setup, whatever flags the list already had.
        options.get(0).isSelected = true;
        languagesAdapter = new LanguagesAdapter(options, position -> {
            // Without a fragment manager no dialog can be shown, so the tap is ignored.
            if (fragmentManager == null) {
                return;
            }
            new BrilalorDialog(Utils.localizations.appAreYouSureYouWantToChangeLanguage, Utils.localizations.appYes, Utils.localizations.appNo,
                    (dialog) -> {
                        // Snapshots the selection and globals before anything changes, so restore
                        // can undo a failed switch.
                        final int previousPosition = languagesAdapter.getSelectedLangPosition();
                        final String previousApiUrl = Consts.API_URL;
                        final String previousSignalRService = Consts.SignalRService;
                        final boolean previousIsSK = Consts.isSK;
                        languageToSelect = languagesAdapter.selectLanguage(position);
                        // A null result from selectLanguage means nothing else is changed; the
                        // dialog just closes.
                        if (languageToSelect == null) {
                            dialog.dismiss();
                            return;
                        }
                        if (null != activity) {
                            ((MainActivity) activity).mallLoader(true);
                        }
                        if (null != context) {
                            // Stored history videos are replaced with an empty list before the
                            // switch.
                            new StorageUtil(context).storeHistoryVideos(new ArrayList<>());
                        }
                        // Cleared whenever API_URL is changed, both here and in restore.
                        ApiHelper.retrofit = null;
                        Consts.API_URL = languageToSelect.languageApiUrl;
                        // Only the id "sk" selects the alternate analytics service and sets isSK;
                        // a null or other id takes the default branch.
                        if (languageToSelect.id != null && languageToSelect.id.equals("sk")) {
                            Consts.SignalRService = "https://analytics-sk.streaming.example/";
                            Consts.isSK = true;
                        } else {
                            Consts.SignalRService = "https://analytics.streaming.example/";
                            Consts.isSK = false;
                        }
                        // Undoes every global change and reselects the previous adapter position.
                        Runnable restore = () -> {
                            ApiHelper.retrofit = null;
                            Consts.API_URL = previousApiUrl;
                            Consts.SignalRService = previousSignalRService;
                            Consts.isSK = previousIsSK;
                            languagesAdapter.selectLanguage(previousPosition);
                        };
                        // Localizations are requested after the globals have been switched.
                        new ApiRequests().getLocalizationsWithDelegate(context, (success, localizations, message) -> {
                            if (success) {
                                // changeLanguage returning false is handled like a failed request,
                                // with an extra toast.
                                if (Utils.changeLanguage(context, languageToSelect, localizations)) {
                                    // Clears saved searches, finishes the current activity and
                                    // starts a fresh MainActivity.
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    if(null!=activity) {
                                        new StorageUtil(activity).clearSearches();
                                        activity.finish();
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    restore.run();
                                    Toast.makeText(context, Utils.localizations.appSomethingWentWrong, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                restore.run();
                            }
                            // The loader is switched off in every outcome.
                            if (null != activity) {
                                ((MainActivity) activity).mallLoader(false);
                            }
                        });
                        // Closes right after sending the request, without waiting for its result.
                        dialog.dismiss();
                    },
                    (dialog) -> {
                        dialog.dismiss();
                    }).show(fragmentManager, "ChangeLanguageDialog");
        });

        recyclerView.setAdapter(languagesAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // A vertical, non-reversed list; nested scrolling is disabled above so it scrolls with its
        // parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

}
