/*
 * Shows a list of channel cards as one section of a sectioned RecyclerView. The item view,
 * inflated from topauthors_layout, holds a nested RecyclerView driven by TopAuthAdapter. The
 * holder is also the adapter's delegate, so taps on a channel or on load more come back to it. It
 * then sends an analytics event and opens ChannelDetailsFragment or a channel HomeLandingFragment
 * through MainActivity. The constructors differ in which options they set: home mode with a
 * SectionModel, title and top-margin flags, or a grid with a span count.
 */
package sections;

import activity.MainActivity;

import adapters.TopAuthAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import fragments.MainActivityFragments.ChannelDetailsFragment;
import fragments.MainActivityFragments.HomeLandingFragment;

import helpers.SendFirebaseAnalytics;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.enums.LandingTypeEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.HashMap;

import libs.StatelessSection;

import mall.tv.R;

import models.homepage.EntityModel;
import models.homepage.SectionModel;

public class AuthorsSection extends StatelessSection {

    /**
     * Public, and replaced each time a new AuthorsViewHolder is created, so updateItems reaches
     * only the most recently built adapter.
     */
    public TopAuthAdapter adapter;
    private ArrayList<EntityModel> entityModels;
    private Context context;
    private Activity activity;
    private boolean hasTitle;
    private boolean hasMarginTop;
    private String parentForAnalytics;
    private boolean isFromHome;
    private boolean isGrid;
    /**
     * Column count for the grid layout, read only when isGrid is true; for example, 3 gives three
     * columns scrolling vertically.
     */
    private int spanCount;

    private SectionModel sectionModel;

    /**
     * Home-page form: the title, the load-more text and the load-more target all come from
     * sectionModel. isGrid stays false, so the cards form a horizontal list.
     */
    public AuthorsSection(Context context, Activity activity, SectionModel sectionModel, boolean isFromHome, boolean hasMarginTop, String parentForAnalytics) {
        super(SectionParameters
                .builder()
                .itemResourceId(R.layout.topauthors_layout)
                .build(), 1);

        this.sectionModel = sectionModel;
        this.activity = activity;
        entityModels = sectionModel.entities;
        this.context = context;
        this.hasMarginTop = hasMarginTop;
        this.isFromHome = isFromHome;
        this.parentForAnalytics = parentForAnalytics;
    }

    public AuthorsSection(Context context, Activity activity, ArrayList<EntityModel> lst, boolean hasTitle, String parentForAnalytics) {
        super(SectionParameters
                .builder()
                .itemResourceId(R.layout.topauthors_layout)
                .build(), 1);

        this.context = context;
        this.activity = activity;
        entityModels = lst;
        this.hasTitle = hasTitle;
        this.parentForAnalytics = parentForAnalytics;
    }

    /**
     * Fixes hasTitle and hasMarginTop to true and leaves isFromHome false, so the title shows the
     * localized authors label with a 10 dp top margin.
     */
    public AuthorsSection(Context context, Activity activity, ArrayList<EntityModel> lst, String parentForAnalytics) {
        super(SectionParameters
                .builder()
                .itemResourceId(R.layout.topauthors_layout)
                .build(), 1);
        entityModels = lst;
        this.context = context;
        this.activity = activity;
        hasTitle = true;
        hasMarginTop = true;
        this.parentForAnalytics = parentForAnalytics;
    }

    /**
     * The only constructor that can enable the grid; hasMarginTop stays false, so no top margin is
     * applied.
     */
    public AuthorsSection(Context context, Activity activity, ArrayList<EntityModel> lst, boolean isFromHome, boolean hasTitle,
                          boolean isGrid, int spanCount, String parentForAnalytics) {
        super(SectionParameters
                .builder()
                .itemResourceId(R.layout.topauthors_layout)
                .build(), 1);
        entityModels = lst;
        this.context = context;
        this.activity = activity;
        this.isFromHome = isFromHome;
        this.isGrid = isGrid;
        this.hasTitle = hasTitle;
        this.spanCount = spanCount;
        this.parentForAnalytics = parentForAnalytics;
    }

    /**
     * Does nothing until a view holder has created the adapter.
     */
    public void updateItems(ArrayList<EntityModel> items) {
        if (adapter != null)
            adapter.updateItems(items);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new AuthorsViewHolder(view);
    }

    public class AuthorsViewHolder extends RecyclerView.ViewHolder implements ApiInterface.ChannelItemDelegate {

        @BindView(R.id.topAuthRecycler)
        RecyclerView recycler;
        @BindView(R.id.topAuthTxt)
        TextView topAuthTxt;
        @BindView(R.id.loreMoreLayout)
        LinearLayout loreMoreLayout;
        @BindView(R.id.moreTxt)
        TextView moreTxt;
        @BindView(R.id.container)
        ConstraintLayout container;

        AuthorsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The adapter is created before setupView, and both run once per holder because they
            // are called from the constructor.
            initAdapter();
            setupView(isFromHome);
        }

        private void initAdapter() {
            // The holder passes itself as the ChannelItemDelegate, so the adapter can call back
            // into onChannelClicked and onChannelLoadMoreClicked.
            adapter = new TopAuthAdapter(isGrid, entityModels, this);
            recycler.setLayoutManager(isGrid ? new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false) :
                    new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recycler.setNestedScrollingEnabled(false);
            recycler.setAdapter(adapter);
        }

        private void setupView(boolean fromHome) {
            // The 10 dp top margin is converted to pixels for the current screen; without
            // hasMarginTop the margin is 0.
            int top = hasMarginTop ? Utils.getPixelFromDP(context, 10) : 0;
            Utils.setMargins(context, container, 0, top, 0, 0);
            if (fromHome) {
                topAuthTxt.setText(sectionModel.sectionTitle);
                moreTxt.setText(Utils.localizations.appLoadMore);
                // Load more reuses this holder's own delegate method, passing the section's id and
                // title.
                loreMoreLayout.setOnClickListener(v -> onChannelLoadMoreClicked(sectionModel.id, sectionModel.sectionTitle));
            } else {
                Utils.setLocalizationText(topAuthTxt, Utils.localizations.appAuthors, null);
                // Outside the home page, the load-more views get the "G" visibility setting, and
                // so does the title when hasTitle is false.
                Utils.setViewsVisibility("G", moreTxt, loreMoreLayout);
                if (!hasTitle)
                    Utils.setViewsVisibility("G", topAuthTxt);
            }
            Utils.setMultipleFontSettings7(topAuthTxt, moreTxt);
        }

        @Override
        public void onChannelClicked(final String title, final int entityId) {
            // Returns silently without a context or activity; when offline, it shows a toast and
            // does not navigate.
            if (activity == null || context == null) return;
            if (!Utils.isNetworkConnected(activity)) {
                Utils.toastMsgShort(context, Utils.localizations.appNoInternet);
                return;
            }
            // The event depends on the origin: a parentForAnalytics of exactly "Search page" sends
            // CHANNEL_CLICKED_AFTER_SEARCH, and anything else sends CHANNEL_CLICKED. The origin is
            // also sent as Location.
            new SendFirebaseAnalytics(context).sendDetailedAnalytics(
                    parentForAnalytics.equals("Search page") ? BrilalorAnalyticsEnum.CHANNEL_CLICKED_AFTER_SEARCH : BrilalorAnalyticsEnum.CHANNEL_CLICKED, new HashMap<String, String>() {{
                        put("ChannelName", title);
                        put("ChannelEntityId", String.valueOf(entityId));
                        put("Location", parentForAnalytics);
                    }});

            ChannelDetailsFragment channelDetailsFragment = new ChannelDetailsFragment();
            Bundle bundle = new Bundle();
            // ChannelDetailsFragment receives the channel's entity id under CHANNEL_ID.
            bundle.putInt("CHANNEL_ID", entityId);
            channelDetailsFragment.setArguments(bundle);

            ((MainActivity) activity).changeFragment(channelDetailsFragment, ChannelDetailsFragment.class.getSimpleName());
        }

        @Override
        public void onChannelLoadMoreClicked(final int id, final String title) {
            // The instanceof check also rejects a null activity, since both navigation calls below
            // need MainActivity.
            if (!(activity instanceof MainActivity)) return;
            if (!Utils.isNetworkConnected(activity)) {
                Utils.toastMsgShort(activity, Utils.localizations.appNoInternet);
                return;
            }
            // Location is always "Home page" here, whatever parentForAnalytics holds, and the
            // loader is switched on before changeFragment is called.
            new SendFirebaseAnalytics(activity).sendDetailedAnalytics(BrilalorAnalyticsEnum.LANDING_CLICKED, new HashMap<String, String>() {{
                put("CategoryName", title);
                put("Location", "Home page");
            }});

            ((MainActivity) activity).mallLoader(true);
            ((MainActivity) activity).changeFragment(HomeLandingFragment.newFragment(id, title, LandingTypeEnum.CHANNEL), HomeLandingFragment.class.getSimpleName());
        }

    }

}
