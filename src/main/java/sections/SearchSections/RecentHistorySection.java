/*
 * Shows one row with a title, a clear button and a nested list of videos that the caller hands in.
 * Each view holder builds a RecentHistoryAdapter over that same list and gives it the open-video
 * delegate. The clear button only asks for confirmation; on yes, HistoryClearedListener does all
 * the clearing, because the section keeps no state of its own to reset.
 */
package sections.SearchSections;

import activity.dialogs.BrilalorDialog;

import adapters.RecentHistoryAdapter;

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

import models.VideoModel;

/**
 * Search screen section with one row that lists the recently watched videos; a tapped video is
 * handed to the delegate, and the clear button drops the whole history once the user confirms.
 */
public class RecentHistorySection extends StatelessSection {

    /**
     * Used for the nested list's layout manager.
     */
    private Context context;
    private Activity activity;
    private FragmentManager fragmentManager;
    /**
     * Stored as given; every view holder passes this same reference to a new adapter.
     */
    private ArrayList<VideoModel> videos;
    private IHelper.SearchOpenVideoFromHistoryDelegate searchOpenVideoFromHistoryDelegate;
    private HistoryClearedListener historyClearedListener;

    /**
     * Unlike LastSearchSection, this section reads nothing from storage itself; the videos come
     * from the caller.
     */
    public RecentHistorySection(Context context, Activity activity, FragmentManager fragmentManager, ArrayList<VideoModel> videos,
                                IHelper.SearchOpenVideoFromHistoryDelegate searchOpenVideoFromHistoryDelegate,
                                HistoryClearedListener historyClearedListener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.recent_history_section_layout)
                .build(), 1);

        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.videos = videos;
        this.searchOpenVideoFromHistoryDelegate = searchOpenVideoFromHistoryDelegate;
        this.historyClearedListener = historyClearedListener;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new RecentHistoryViewHolder(view);
    }

    /**
     * Called when the user confirms clearing the history; the listener empties the stored history
     * and removes the section.
     */
    public interface HistoryClearedListener {
        void onHistoryCleared();
    }

    class RecentHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recentHistoryTitleTxt)
        TextView recentHistoryTitleTxt;
        @BindView(R.id.clearRecentHistoryTxt)
        TextView clearRecentHistoryTxt;
        @BindView(R.id.recentHistoryRecycler)
        RecyclerView recentHistoryRecycler;

        /**
         * Views are bound before the texts, fonts and adapter are set up, because all three use
         * the bound fields.
         */
        RecentHistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            initLocalizations();
            initFontSettings();
            initAdapter();
        }

        private void initLocalizations() {
            Utils.setLocalizationText(recentHistoryTitleTxt, Utils.localizations.appRecentHistoryVideos, null);
            Utils.setLocalizationText(clearRecentHistoryTxt, Utils.localizations.appClearRecentHistory, null);
        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings7(recentHistoryTitleTxt);
            Utils.setMultipleFontSettings5(clearRecentHistoryTxt);
        }

        private void initAdapter() {
            // With no videos the nested list gets neither a layout manager nor an adapter, so the
            // row shows only its title and clear button.
            if (videos == null) return;
            recentHistoryRecycler.setLayoutManager(new LinearLayoutManager(context));
            // The outer search list does the scrolling.
            recentHistoryRecycler.setNestedScrollingEnabled(false);
            // A new adapter for each view holder, unlike the one shared adapter in
            // LastSearchSection.
            recentHistoryRecycler.setAdapter(new RecentHistoryAdapter(activity, videos, searchOpenVideoFromHistoryDelegate));
        }

        /**
         * Does nothing without an activity or a fragment manager, since the confirmation dialog
         * needs both.
         */
        @OnClick(R.id.clearRecentHistoryTxt)
        void clearRecentHistoryClickListener() {
            if (activity == null || fragmentManager == null) return;

            new BrilalorDialog(Utils.localizations.appDoYouWantToClearHistory, Utils.localizations.appYes,
                    Utils.localizations.appNo, dialog -> {
                // The listener runs before dismiss; this section changes nothing itself, so the
                // visible list stays as it is until the listener acts on the section.
                historyClearedListener.onHistoryCleared();
                dialog.dismiss();
            }, Dialog::dismiss)
                    .show(fragmentManager, "");
        }
    }
}
