/*
 * Shows one section item whose layout holds a vertical grid of shows, backed by a ShowAdapter over
 * the entities list. Whether landingDelegate is set picks between two layouts when the holder is
 * built. With no delegate (the second constructor), the grid is flat and expanded and the header
 * controls are hidden. With a delegate, the grid sits in a card with a saved-shows counter, and
 * "more" is forwarded to the delegate. removeShow sends an unsubscribe request, removes the show
 * from the adapter, reports an empty section to noItemsDelegate, and resets the cached user
 * profile. Show clicks open the details screen when the device is online.
 */
package sections;

import activity.MainActivity;

import adapters.ShowAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fragments.MainActivityFragments.ShowDetailsFragment;

import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;
import helpers.enums.AccountLandingEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;

import libs.ExpandablePanel;
import libs.StatelessSection;
import libs.TextView;

import mall.tv.R;

import models.homepage.EntityModel;

@SuppressWarnings("FieldCanBeLocal")
public class XShowsGridSection extends StatelessSection {

    private ArrayList<EntityModel> entities;
    private Context context;
    private int savedShowsCounter;
    private Activity activity;
    private IHelper.NoItemsDelegate noItemsDelegate;
    /**
     * This is null until a holder is built, and removeShow does nothing before then. Each new
     * holder replaces it with a fresh adapter.
     */
    public ShowAdapter seriesAdapter;
    private boolean hasHeaderTitle, hasMore;
    private String headerTitle;
    /**
     * Sets the number of grid columns; for example, 3 puts three shows in each row.
     */
    private int girdSpanCount;
    private IHelper.LandingDelegate landingDelegate;
    private IHelper.RequestStateDelegate requestStateDelegate;

    public XShowsGridSection(Context context, Activity activity, int savedShowsCounter, ArrayList<EntityModel> entities, int girdSpanCount, boolean hasHeaderTitle, boolean hasMore, String headerTitle, IHelper.RequestStateDelegate requestStateDelegate, IHelper.NoItemsDelegate noItemsDelegate, IHelper.LandingDelegate landingDelegate) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.x_shows_list_section_layout)
                .build(), 1);
        this.context = context;
        this.activity = activity;
        this.entities = entities;
        this.savedShowsCounter = savedShowsCounter;
        this.girdSpanCount = girdSpanCount;
        this.hasHeaderTitle = hasHeaderTitle;
        this.headerTitle = headerTitle;
        this.hasMore = hasMore;
        this.noItemsDelegate = noItemsDelegate;
        this.landingDelegate = landingDelegate;
        this.requestStateDelegate = requestStateDelegate;
    }

    /**
     * This constructor leaves landingDelegate null, which makes initSeries choose the flat,
     * headerless layout.
     */
    public XShowsGridSection(Context context, Activity activity, int savedShowsCounter, ArrayList<EntityModel> entities, int girdSpanCount, boolean hasHeaderTitle, boolean hasMore, String headerTitle, IHelper.RequestStateDelegate requestStateDelegate, IHelper.NoItemsDelegate noItemsDelegate) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.x_shows_list_section_layout)
                .build(), 1);
        this.context = context;
        this.activity = activity;
        this.entities = entities;
        this.savedShowsCounter = savedShowsCounter;
        this.girdSpanCount = girdSpanCount;
        this.hasHeaderTitle = hasHeaderTitle;
        this.headerTitle = headerTitle;
        this.hasMore = hasMore;
        this.noItemsDelegate = noItemsDelegate;
        this.requestStateDelegate = requestStateDelegate;
    }

    /**
     * Returns without effect if context or the adapter is missing, or if the adapter gives no item
     * or no entityId at this position.
     */
    public void removeShow(int position){
        if (context == null)
            return;
        if(seriesAdapter == null || seriesAdapter.getItem(position) == null || seriesAdapter.getItem(position).entityId == null)
            return;

        // The request's outcome is not checked here; the local removal below goes ahead
        // regardless.
        new ApiRequests().unsubscribeVideo(context, seriesAdapter.getItem(position).entityId);

        // remove returns the number of shows left. When it reaches 0, noItemsDelegate, which must
        // then be non-null, is asked to drop this section's title and content, keyed by this
        // class's simple name.
        int remainingItems = seriesAdapter.remove(position);
        if (remainingItems == 0){
            noItemsDelegate.onRemoveSectionTitleAndContent(XShowsGridSection.class.getSimpleName(), Utils.localizations.appSubscribedShows);
        }
        // The cached profile is reset after every removal that gets this far, followed by clearing
        // the adapter's selection.
        Consts.userProfileModel = null;
        seriesAdapter.clearSelected();

    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // Unlike VideoListSection, the holder is not stored; its constructor builds seriesAdapter
        // through initSeries.
        return new ShowsListViewHolder(view);
    }

    class ShowsListViewHolder extends RecyclerView.ViewHolder implements ShowAdapter.ShowClickListener {

        @BindView(R.id.container)
        ConstraintLayout container;
        @BindView(R.id.showListTitle)
        TextView showListTitle;
        @BindView(R.id.moreImg)
        ImageView moreImg;
        @BindView(R.id.headerIcon)
        ImageView headerIcon;
        @BindView(R.id.handle)
        LinearLayout handle;
        @BindView(R.id.showsListRecycler)
        RecyclerView showsListRecycler;
        @BindView(R.id.notificationExpandablePanel)
        ExpandablePanel expandableView;
        @BindView(R.id.savedShowsCounterContainer)
        LinearLayout savedShowsCounterContainer;
        @BindView(R.id.savedShowsCounterTxt)
        TextView savedShowsCounterTxt;
        @BindView(R.id.cardViewItem)
        CardView cardViewItem;

        ShowsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initSeries();
        }

        private void initSeries(){
            if(landingDelegate == null){
                seriesAdapter = new ShowAdapter(context, entities, false, true, false, this);
                // Flat layout: the panel is forced open, the card loses elevation and corner
                // radius, margins drop to zero, the grid gets 30 bottom padding, and the header
                // views are hidden.
                expandableView.setExpand(true);
                expandableView.setBackgroundResource(R.drawable.empty_shape);
                cardViewItem.setCardElevation(0f);
                cardViewItem.setMaxCardElevation(0);
                cardViewItem.setRadius(0f);
                Utils.setPadding(context, showsListRecycler, 0, 0, 0, 30);
                Utils.setMargins(context, expandableView, 0, 0, 0, 0);
                Utils.setMargins(context, showsListRecycler, 0, 0, 0, 0);
                Utils.setViewsVisibility(View.GONE, new View[]{moreImg, headerIcon, handle, showListTitle});
            }else{
                seriesAdapter = new ShowAdapter(context, entities, false, false, true, this);
                // The counter shows the number passed to the constructor, not the size of
                // entities.
                savedShowsCounterTxt.setText(String.valueOf(savedShowsCounter));
                Utils.setMargins(context, cardViewItem, 10, 4, 10, 12);
                Utils.setPadding(context, showsListRecycler, 0, 0, 0, 0);
                Utils.setViewsVisibility(View.VISIBLE, new View[]{savedShowsCounterContainer, savedShowsCounterTxt});
            }
            // With clipToPadding off, items draw into the bottom padding set above instead of
            // being cut off at it.
            showsListRecycler.setClipToPadding(false);
            showsListRecycler.setNestedScrollingEnabled(false);
            showsListRecycler.setLayoutManager(new GridLayoutManager(context, girdSpanCount, RecyclerView.VERTICAL, false));
            showsListRecycler.setAdapter(seriesAdapter);
            // This runs after the flat branch has hidden the title, so a non-empty headerTitle
            // with hasHeaderTitle set shows it again in either layout.
            if(hasHeaderTitle && headerTitle != null && !headerTitle.isEmpty()){
                Utils.setViewsVisibility(View.VISIBLE, new View[]{showListTitle});
                showListTitle.setText(headerTitle);
            }
        }

        @OnClick({R.id.moreLayout, R.id.moreImg})
        void onLoadMoreLandingClicked(){
            // With no landing delegate, a click only hides moreImg.
            if(landingDelegate == null) {
                Utils.setViewsVisibility(View.GONE, new View[]{moreImg});
                return;
            }
            landingDelegate.onLandingMoreClicked(AccountLandingEnum.SHOWS);
        }

        @Override
        public void onShowClick(int position) {
            if(activity == null)
                return;

            // The request delegate, which must be non-null, is told a request has started before
            // the details fragment opens. The adapter position is passed to that fragment.
            if (Utils.isNetworkConnected(activity)) {
                requestStateDelegate.onRequestStarted(true);
                Utils.openDetailsFragment(activity, ShowDetailsFragment.class, position);
            } else {
                // When offline, a localized toast is shown and nothing opens.
                Toast.makeText(context, Utils.localizations.appNoInternet, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onShowClick(String showType, int position) {

        }

        @Override
        public void onMore(int position) {
            // The settings menu opens only when hasMore is true; otherwise the click is ignored.
            if(hasMore && activity != null && seriesAdapter != null)
                ((MainActivity)activity).showSavedSettings("series", position, seriesAdapter.getItem(position), seriesAdapter.getItem(position).shareUrl);
        }
    }
}
