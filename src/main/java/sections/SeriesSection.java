/*
 * Shows a single-row section with a heading and a horizontal list of series. Its holder also
 * receives series clicks and load-more clicks. Creating the holder stores it on the section,
 * builds the list adapter from the model's entities, and lays the row out one way on the home
 * screen and another way elsewhere. Clicks act only when the activity is a MainActivity and the
 * network is up: they send an analytics event, turn on the loader and switch to a details or
 * landing fragment. When offline they show a toast.
 */
package sections;

import activity.MainActivity;

import adapters.ShowsAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import fragments.MainActivityFragments.HomeLandingFragment;
import fragments.MainActivityFragments.ShowDetailsFragment;

import helpers.SendFirebaseAnalytics;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.enums.LandingTypeEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.HashMap;

import libs.StatelessSection;

import mall.tv.R;

import models.homepage.SectionModel;

public class SeriesSection extends StatelessSection {
    private SeriesViewHolder seriesViewHolder;
    private Context context;
    private boolean isFromHome;
    private Activity activity;

    private String parentForAnalytics;
    private SectionModel sectionModel;
    private ShowsAdapter seriesAdapter;

    public SeriesSection(Context context, Activity activity, SectionModel sectionModel,
                         boolean isFromHome, String parentForAnalytics) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.horizontal_serie_layout)
                .build(), 1);
        this.sectionModel = sectionModel;
        this.context = context;
        this.activity = activity;
        this.isFromHome = isFromHome;
        this.parentForAnalytics = parentForAnalytics;
    }

    /**
     * Refreshes only an existing adapter. Before any holder is built, or when the model had no
     * entities when the holder was created, the call does nothing. The section's own sectionModel
     * field is not replaced.
     */
    public void updateItems(SectionModel sectionModel){
        if(sectionModel !=null && seriesViewHolder!=null && seriesAdapter!=null)
            seriesAdapter.updateEntites(sectionModel.entities);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // The holder is kept so updateItems can tell whether a row exists. Only the most recently
        // created holder is held.
        seriesViewHolder = new SeriesViewHolder(view);
        return seriesViewHolder;
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder implements ApiInterface.SerieItemDelegate {

        @BindView(R.id.container) ConstraintLayout container;
        @BindView(R.id.serie_recycler) RecyclerView recycler;
        @BindView(R.id.serieSectionCategoriesTxt) TextView serieSectionCategoriesTxt;
        @BindView(R.id.loreMoreLayout) LinearLayout loadMoreLayout;
        @BindView(R.id.moreTxt) TextView moreTxt;

        /**
         * Binding precedes the other steps because each of them dereferences the bound views.
         * setupView receives the section's isFromHome flag.
         */
        SeriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initAdapter();
            initFontSettings();
            setupView(isFromHome);
        }

        private void initAdapter() {
            // With no context, model or entity list, the adapter is never created. The list then
            // stays empty and seriesAdapter stays null, which also turns updateItems into a no-op.
            if (context == null || sectionModel == null || sectionModel.entities == null) return;

            seriesAdapter = new ShowsAdapter(sectionModel.entities, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recycler.setLayoutManager(linearLayoutManager);
            recycler.setNestedScrollingEnabled(false);
            recycler.setAdapter(seriesAdapter);
        }

        private void initFontSettings(){
            Utils.setMultipleFontSettings7(moreTxt,serieSectionCategoriesTxt);
        }

        private void setupView(boolean isFromHome){
            // The model must be non-null here, since setupView reads it without a check. A row
            // without a section page hides the load-more layout in either mode.
            if(!sectionModel.hasSectionPage)
                loadMoreLayout.setVisibility(View.GONE);

            // Home rows show the section title rendered from HTML plus a localized load-more label
            // that opens the landing page. Other rows get a top margin of 12, the localized Shows
            // heading, and no load-more controls.
            if(isFromHome){
                serieSectionCategoriesTxt.setText(Html.fromHtml(sectionModel.sectionTitle));
                moreTxt.setText(Utils.localizations.appLoadMore);
                loadMoreLayout.setOnClickListener(v-> onSeriesLoadMoreClicked(sectionModel.id, sectionModel.sectionTitle));
                Utils.setMultipleFontSettings9(serieSectionCategoriesTxt);

            }else {
                Utils.setMargins(context, container, 0, 12, 0, 0);
                Utils.setLocalizationText(serieSectionCategoriesTxt, Utils.localizations.appShows, null);
                Utils.setViewsVisibility(View.GONE, new View[]{loadMoreLayout, moreTxt});
            }
        }

        @Override
        public void onSeriesClicked(String seriesName, int entityId) {
            // Casting the activity to MainActivity is required to switch fragments, so any other
            // activity makes the click a no-op. The exact string "Search page" selects the
            // after-search event, and any other value selects the plain click event.
            // parentForAnalytics must be non-null because equals is called on it.
            if (!(activity instanceof MainActivity)) return;

            //Show toast if user has no internet
            if (!Utils.isNetworkConnected(activity)) {
                Utils.toastMsgShort(activity, Utils.localizations.appNoInternet);
            } else {
                //Send series click analytics
                new SendFirebaseAnalytics(activity).sendDetailedAnalytics(parentForAnalytics.equals("Search page") ? BrilalorAnalyticsEnum.SERIE_CLICKED_AFTER_SEARCH : BrilalorAnalyticsEnum.SERIE_CLICKED, new HashMap<String, String>() {{
                    put("SerieName", seriesName);
                    put("SerieEntityId", String.valueOf(entityId));
                    put("Location", parentForAnalytics);
                }});

                ((MainActivity) activity).mallLoader(true);
                ((MainActivity) activity).changeFragment(ShowDetailsFragment.newFragment(entityId),
                        ShowDetailsFragment.class.getSimpleName());
            }
        }

        @Override
        public void onSeriesLoadMoreClicked(int sectionId, String sectionName) {
            // Triggered from the home row's load-more layout. It always logs Home page as the
            // location and opens a series landing page for the given section id and name.
            if (!(activity instanceof MainActivity)) return;

            if (!Utils.isNetworkConnected(activity)) {
                Utils.toastMsgShort(activity,Utils.localizations.appNoInternet);
            } else {
                new SendFirebaseAnalytics(activity).sendDetailedAnalytics(BrilalorAnalyticsEnum.LANDING_CLICKED, new HashMap<String, String>(){{
                    put("CategoryName", sectionName);
                    put("Location", "Home page");
                }});
                ((MainActivity) activity).mallLoader(true);
                ((MainActivity) activity).changeFragment(HomeLandingFragment.newFragment(sectionId,sectionName, LandingTypeEnum.SERIES),
                        HomeLandingFragment.class.getSimpleName());
            }
        }

    }
}
