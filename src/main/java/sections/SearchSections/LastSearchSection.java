/*
 * Builds the section's one row. The saved queries are loaded into a single LastSearchAdapterWS
 * when the section is built, and each view holder binds its title, clear button and nested list
 * and then attaches that same adapter. The adapter is handed the search and request-state
 * delegates. A confirmed clear empties the adapter, redraws it and calls SearchesClearedListener,
 * which must handle storage and removing the section.
 */
package sections.SearchSections;

import activity.dialogs.BrilalorDialog;

import adapters.LastSearchAdapterWS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.IHelper;
import helpers.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;

import libs.StatelessSection;

import mall.tv.R;

/**
 * Search screen section with one row that lists the saved search queries; tapping a query searches
 * it again, and the clear button empties the list once the user confirms.
 */
public class LastSearchSection extends StatelessSection {

    /**
     * Needed by the adapter, and with fragmentManager it is a guard for the clear dialog.
     */
    private Activity activity;
    private FragmentManager fragmentManager;
    /**
     * One adapter per section, shared by every view holder, so a clear empties whatever row is on
     * screen.
     */
    private LastSearchAdapterWS lastSearchAdapter;
    private SearchesClearedListener searchesClearedListener;

    /**
     * The saved queries are read once here, so getItemSize is known before the section is added.
     */
    public LastSearchSection(Context context, Activity activity, IHelper.SearchRequestedDelegate searchRequestedDelegate,
                             IHelper.RequestStateDelegate requestStateDelegate, FragmentManager fragmentManager,
                             SearchesClearedListener searchesClearedListener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.last_search_section_layout)
                .build(), 1);

        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.searchesClearedListener = searchesClearedListener;

        // A null result becomes an empty list, so the adapter always gets a list and getItemSize
        // returns 0 when nothing is saved.
        ArrayList<String> savedSearches = Utils.getSavedSearches(context);
        this.lastSearchAdapter = new LastSearchAdapterWS(activity, savedSearches != null ? savedSearches : new ArrayList<>(),
                searchRequestedDelegate, requestStateDelegate);
    }

    /**
     * Number of saved queries the section shows.
     */
    public int getItemSize() {
        return lastSearchAdapter.getItemCount();
    }

    /**
     * Each inflated row gets a new holder wired to the one shared adapter.
     */
    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new LastSearchViewHolder(view);
    }

    /**
     * Called once every saved query has been removed from the list.
     */
    public interface SearchesClearedListener {
        void onSearchesCleared();
    }

    class LastSearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lastSearchTitleTxt)
        TextView lastSearchTitleTxt;
        @BindView(R.id.clearLastSearchTxt)
        TextView clearLastSearchTxt;
        @BindView(R.id.lastSearchRecycler)
        RecyclerView lastSearchRecycler;

        LastSearchViewHolder(View view) {
            super(view);
            // Must run before the three init steps, which all use the bound views.
            ButterKnife.bind(this, view);

            initLocalizations();
            initFontSettings();
            initAdapter();
        }

        private void initLocalizations() {
            Utils.setLocalizationText(lastSearchTitleTxt, Utils.localizations.appRecentlySearched, null);
            Utils.setLocalizationText(clearLastSearchTxt, Utils.localizations.appClearRecentHistory, null);
        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings7(lastSearchTitleTxt);
            Utils.setMultipleFontSettings5(clearLastSearchTxt);
        }

        private void initAdapter() {
            lastSearchRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // The outer search list does the scrolling.
            lastSearchRecycler.setNestedScrollingEnabled(false);
            lastSearchRecycler.setAdapter(lastSearchAdapter);
        }

        /**
         * Asks first; on yes the list is emptied and the listener removes the queries from storage
         * and the section from the screen.
         */
        @OnClick(R.id.clearLastSearchTxt)
        void clearLastSearchClickListener() {
            // Without an activity or a fragment manager the dialog cannot be shown, so the click
            // is ignored.
            if (activity == null || fragmentManager == null) return;

            // The second lambda only dismisses, so answering no leaves the queries untouched.
            new BrilalorDialog(Utils.localizations.appDoYouWantToClearHistory, Utils.localizations.appYes,
                    Utils.localizations.appNo, dialog -> {
                // Clearing and then notifying empties the visible list at once; the listener runs
                // next while the dialog is still open, and dismiss comes last.
                lastSearchAdapter.clear();
                lastSearchAdapter.notifyDataSetChanged();
                searchesClearedListener.onSearchesCleared();
                dialog.dismiss();
            }, Dialog::dismiss)
                    .show(fragmentManager, "");
        }
    }
}
