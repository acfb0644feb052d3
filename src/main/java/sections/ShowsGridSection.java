/*
 * Provides a one-row section for a sectioned RecyclerView that shows a titled grid of shows and
 * reacts to taps on them. Building the row's view holder binds its views and creates a ShowAdapter
 * over the section's entity list. It stores that adapter in the public seriesAdapter field and
 * attaches it to a vertical grid, and addSeries and clearSeries then work through it. A tap on a
 * show, given a network connection, logs an analytics event, tells the request-state delegate a
 * request has started and opens the show details screen.
 */
package sections;

import adapters.ShowAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fragments.MainActivityFragments.ShowDetailsFragment;

import helpers.IHelper;
import helpers.SendFirebaseAnalytics;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.HashMap;

import libs.StatelessSection;

import mall.tv.R;

import models.homepage.EntityModel;

public class ShowsGridSection extends StatelessSection
{
    private Context                     context;
    private Activity                    activity;
    public ShowAdapter                  seriesAdapter;
    private String                      parentForAnalytics;
    private IHelper.RequestStateDelegate  requestStateDelegate;
    private ArrayList<EntityModel>  entities;
    /**
     * Column count for the vertical GridLayoutManager built in initSeries.
     */
    private int                         girdSpanCount;

    public ShowsGridSection(Context context, Activity activity, ArrayList<EntityModel> entities, int girdSpanCount, IHelper.RequestStateDelegate requestStateDelegate, String parentForAnalytics)
    {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.shows_list_section_layout)
                .build(), 1);
        this.context               = context;
        this.activity              = activity;
        this.entities              = entities;
        this.girdSpanCount         = girdSpanCount;
        this.requestStateDelegate  = requestStateDelegate;
        this.parentForAnalytics    = parentForAnalytics;
    }

    public void addSeries(ArrayList<EntityModel> entities)
    {
        // Until a view holder has created the adapter this returns at once, so entities passed
        // earlier are not kept anywhere. Once the adapter exists, the whole grid is redrawn after
        // the append.
        if (seriesAdapter == null) return;

        seriesAdapter.addEntities(entities);
        seriesAdapter.notifyDataSetChanged();
    }

    public void clearSeries()
    {
        // Same rule as addSeries: before the first view holder exists there is nothing to clear.
        if (seriesAdapter == null) return;

        seriesAdapter.clearItems();
        seriesAdapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view)
    {
        return new ShowsListViewHolder(view);
    }

    class ShowsListViewHolder extends RecyclerView.ViewHolder implements ShowAdapter.ShowClickListener
    {
        @BindView(R.id.container)
        ConstraintLayout    container;

        @BindView(R.id.showListTitle)
        TextView            showListTitle;

        @BindView(R.id.showsListRecycler)
        RecyclerView        showsListRecycler;

        ShowsListViewHolder(View itemView)
        {
            super(itemView);

            // Binding must come first, because initSeries and initFontSettings read the bound
            // fields.
            ButterKnife.bind(this, itemView);

            initSeries();
            initFontSettings();
        }

        private void initSeries()
        {
            // With no context no adapter is made, so seriesAdapter stays null, or keeps an earlier
            // holder's adapter, and this grid stays empty.
            if ( context == null ) return;

            // Each new holder replaces seriesAdapter, so addSeries and clearSeries reach the
            // adapter of the most recently built holder.
            seriesAdapter = new ShowAdapter(context, entities, false, this, "Series page");
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, girdSpanCount, RecyclerView.VERTICAL, false);

            // Nested scrolling is off so the grid moves with the outer list instead of scrolling
            // by itself.
            showsListRecycler.setNestedScrollingEnabled(false);
            showsListRecycler.setLayoutManager(gridLayoutManager);
            showsListRecycler.setAdapter(seriesAdapter);
        }

        private void initFontSettings()
        {
            Utils.setMultipleFontSettings7(showListTitle);
        }

        /**
         * The position-only callback is left empty; show taps are handled by the slug overload
         * below.
         */
        @Override
        public void onShowClick(int position) {}

        @Override
        public void onShowClick(String slug, int position)
        {
            // Both guards return silently. With no network, a short localized toast is shown
            // instead and nothing is logged or opened.
            if ( activity == null ) return;
            if ( context == null ) return;

            if (!Utils.isNetworkConnected(activity))
            {
                Utils.toastMsgShort(context, Utils.localizations.appNoInternet);
                return;
            }

            /* Send analytics */
            new SendFirebaseAnalytics(context).sendDetailedAnalytics(BrilalorAnalyticsEnum.SERIE_CLICKED, new HashMap<String, String>(){{
                // Double-brace initialization builds an anonymous HashMap subclass holding the
                // tapped show's slug and this section's analytics location.
                put("SerieName", slug);
                put("Location", parentForAnalytics);
            }});

            // The delegate is told a request started before the details screen opens. Only the
            // position is handed on; the slug goes only to analytics.
            requestStateDelegate.onRequestStarted(true);

            /* Open Show details fragment */
            Utils.openDetailsFragment(activity, ShowDetailsFragment.class, position);
        }

        /**
         * Load-more requests from the adapter are ignored in this section.
         */
        @Override
        public void onMore(int currentLists) {}
    }
}
