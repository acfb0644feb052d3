/*
 * Loads the terms from the API and fills the screen: the response's title goes into the given
 * header view, and its sections feed a LegalAdapter in a vertical RecyclerView. setupAdapter is
 * static and takes every view it needs as a parameter, so the instance's getters only hand back
 * what the constructor stored. A MainActivity host shows its loader while the request runs.
 */
package viewmodels.settings_fragments;

import activity.MainActivity;

import adapters.LegalAdapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiRequests;

import helpers.Utils;

/**
 * View model for the terms screen: the legal texts come from the API, their title goes to the
 * header and each section becomes a row that opens its text.
 */
public class TermsViewModel extends BaseObservable {

    //region Variables
    private Activity activity;
    private TextView titleTextView;
    //endregion Variables

    //region Initializers
    public TermsViewModel(Activity activity, TextView titleTextView) {
        this.activity = activity;
        this.titleTextView = titleTextView;
    }
    //endregion Initializers

    //region Getters / Setters
    public Activity getActivity() {
        return activity;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }
    //endregion Getters / Setters

    /**
     * Loads the legal texts; without an activity there is nothing to load them for.
     */
    public static void setupAdapter(RecyclerView recyclerView, Activity activity, TextView titleTextView) {
        // Returns before the loader starts, so a null list or activity never leaves the loader
        // showing.
        if (null == recyclerView || null == activity) {
            return;
        }
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).mallLoader(true);
        }
        new ApiRequests().getTerms(activity, (success, legalModel, operation) -> {
            if (success && null != legalModel) {
                // A missing title or header view leaves the header unchanged, while the sections
                // are still shown.
                if (null != titleTextView && null != legalModel.title) {
                    titleTextView.setText(legalModel.title);
                }
                if (null != legalModel.sections) {
                    // The layout manager and adapter are set only when sections arrive, so a
                    // failed load leaves the list empty.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(new LegalAdapter(activity, legalModel.sections));
                }
            } else if (null != Utils.localizations) {
                // The failure toast is skipped when no localizations are loaded, but the loader
                // below is still hidden.
                Utils.toastMsgShort(activity, Utils.localizations.appSomethingWentWrong);
            }
            // Runs on both outcomes, so the loader started above is hidden once the callback runs.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).mallLoader(false);
            }
        });
    }
}
