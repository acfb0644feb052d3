/*
 * Renders the user's subscribed authors as a single-item section whose one row holds a grid backed
 * by SavedStarsAdapter. The holder builds that adapter when it is created and stores it in the
 * section's public field, which removeChannel later reads, so removals do nothing until a holder
 * exists. Whether a landing delegate was given selects one of two layouts. Without one, a flat,
 * expanded full list with the header hidden; with one, an elevated preview card showing the
 * subscription counter and a more control that forwards to the delegate.
 */
package sections.AccountSections;

import activity.MainActivity;

import adapters.SavedStarsAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fragments.MainActivityFragments.ChannelDetailsFragment;

import helpers.IHelper;
import helpers.Utils;
import helpers.enums.AccountLandingEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;

import libs.ExpandablePanel;
import libs.TextView;

import mall.tv.R;

import models.homepage.EntityModel;

public class SubscribedAuthorsSection extends StatelessSection {
    private Context context;
    private Activity activity;
    private int spanCount;
    private ArrayList<EntityModel> entities;
    /**
     * Shown as text only in the landing layout; the full-list layout never reads it.
     */
    private int subscribedAuthoursCounter;
    /**
     * Assigned by the holder's initViews; a new holder replaces it.
     */
    public SavedStarsAdapter savedStarsAdapter;
    private IHelper.NoItemsDelegate noItemsDelegate;
    /**
     * Null when the shorter constructor is used, which selects the full-list layout and disables
     * the more click.
     */
    private IHelper.LandingDelegate landingDelegate;

    /**
     * Leaves landingDelegate null, so holders built from this section use the full-list layout.
     */
    public SubscribedAuthorsSection(Context context, Activity activity, int subscribedAuthoursCounter, int spanCount, ArrayList<EntityModel> entities, IHelper.NoItemsDelegate noItemsDelegate) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.subscribed_authors_section_layout)
                .build());

        this.context = context;
        this.activity = activity;
        this.spanCount = spanCount;
        this.entities = entities;
        this.subscribedAuthoursCounter = subscribedAuthoursCounter;
        this.noItemsDelegate = noItemsDelegate;
    }

    /**
     * Supplies a landing delegate, so holders use the preview-card layout and more clicks reach
     * the delegate.
     */
    public SubscribedAuthorsSection(Context context, Activity activity, int subscribedAuthoursCounter, int spanCount, ArrayList<EntityModel> entities, IHelper.NoItemsDelegate noItemsDelegate, IHelper.LandingDelegate landingDelegate) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.subscribed_authors_section_layout)
                .build());

        this.context = context;
        this.activity = activity;
        this.spanCount = spanCount;
        this.entities = entities;
        this.subscribedAuthoursCounter = subscribedAuthoursCounter;
        this.noItemsDelegate = noItemsDelegate;
        this.landingDelegate = landingDelegate;
    }

    @Override
    public int getContentItemsTotal() {
        // The whole grid sits inside one section item, so the section always reports exactly one
        // row.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new SubscribedAuthorsViewHolder(view);
    }

    /**
     * Nothing is bound here because all setup happens once in the holder's constructor.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Requires a context, an adapter and a non-null item with a non-null entityId at that
     * position; otherwise nothing happens.
     */
    public void removeChannel(int position) {
        if (context != null && savedStarsAdapter != null && savedStarsAdapter.getItem(position) != null && savedStarsAdapter.getItem(position).entityId != null) {
            // The unsubscribe request is issued before the local removal, and the item is removed
            // without waiting for its outcome.
            new ApiRequests().unsubscribeVideo(context, savedStarsAdapter.getItem(position).entityId);
            // A return of 0 from remove makes the section ask noItemsDelegate to drop its title
            // and content, keyed by this class's simple name and the localized title.
            if (savedStarsAdapter.remove(position) == 0) {
                noItemsDelegate.onRemoveSectionTitleAndContent(SubscribedAuthorsSection.class.getSimpleName(), Utils.localizations.appSubscribedAuthors);

            }
            // Selection is cleared after every removal that passed the checks, whether or not the
            // section was dropped.
            savedStarsAdapter.clearSelected();
        }
    }

    /**
     * Acts as the adapter's ChannelInterface, so author taps and item more-menu taps from the grid
     * come back here.
     */
    class SubscribedAuthorsViewHolder extends RecyclerView.ViewHolder implements SavedStarsAdapter.ChannelInterface {
        @BindView(R.id.subscribedAuthorsRecycler)
        RecyclerView subscribedAuthorsRecycler;
        @BindView(R.id.notificationExpandablePanel)
        ExpandablePanel expandableView;
        @BindView(R.id.savedAuthoursCounterContainer)
        LinearLayout savedAuthorsCounterContainer;
        @BindView(R.id.subscribedAuthorsTxt)
        TextView subscribedAuthorsTxt;
        @BindView(R.id.savedAuthoursCounterTxt)
        TextView savedAuthorsCounterTxt;
        @BindView(R.id.moreImg)
        ImageView moreImg;
        @BindView(R.id.headerIcon)
        ImageView headerIcon;
        @BindView(R.id.handle)
        LinearLayout handle;
        @BindView(R.id.cardViewItem)
        CardView cardViewItem;

        SubscribedAuthorsViewHolder(View view) {
            super(view);
            // Binding must come first because initViews reads the bound views.
            ButterKnife.bind(this, view);
            initViews();
        }

        private void initViews() {
            if (landingDelegate == null) {
                savedStarsAdapter = new SavedStarsAdapter(context, entities, this, false, true);
                expandableView.setExpand(true);
                // Turning off clipping lets grid items draw into the bottom padding set below.
                subscribedAuthorsRecycler.setClipToPadding(false);
                expandableView.setBackgroundResource(R.drawable.empty_shape);
                cardViewItem.setCardElevation(0);
                cardViewItem.setMaxCardElevation(0);
                cardViewItem.setRadius(0);
                // The full list needs no header, so the more control, icon, title and handle are
                // hidden.
                Utils.setViewsVisibility(View.GONE, new View[]{moreImg, headerIcon, subscribedAuthorsTxt, handle});
                Utils.setMargins(context, subscribedAuthorsRecycler, 0, 0, 0, 0);
                Utils.setPadding(context, subscribedAuthorsRecycler, 0, 0, 0, 30);
                Utils.setMargins(context, expandableView, 0, 0, 0, 0);
            } else {
                savedStarsAdapter = new SavedStarsAdapter(context, entities, this, true, false);
                Utils.setMargins(context, cardViewItem, 10, 4, 10, 15);
                Utils.setViewsVisibility(View.VISIBLE, new View[]{savedAuthorsCounterContainer, savedAuthorsCounterTxt});
                // The counter comes from the constructor argument, not from the size of entities.
                savedAuthorsCounterTxt.setText(String.valueOf(subscribedAuthoursCounter));
            }
            // spanCount sets the number of columns; with 3, for example, nine authors fill three
            // rows.
            GridLayoutManager manager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
            subscribedAuthorsRecycler.setLayoutManager(manager);
            subscribedAuthorsRecycler.setAdapter(savedStarsAdapter);
            // Disabling nested scrolling stops the inner grid from scrolling separately inside the
            // outer list.
            subscribedAuthorsRecycler.setNestedScrollingEnabled(false);
        }

        @OnClick({R.id.moreLayout, R.id.moreImg})
        void onMoreLandingClicked() {
            // Without a delegate the more controls are hidden anyway, so a click has nowhere to
            // go.
            if (landingDelegate == null) return;
            landingDelegate.onLandingMoreClicked(AccountLandingEnum.AUTHORS);
        }

        @Override
        public void onAuthorClick(int entityId) {
            // Opens the channel details screen for the tapped author's id.
            if(activity == null) return;
            Utils.openDetailsFragment(activity, ChannelDetailsFragment.class, entityId);
        }

        @Override
        public void onMoreClick(int position) {
            // The activity is cast to MainActivity, which shows the saved-item settings for a
            // channel with the item and its share URL.
            if (activity != null && savedStarsAdapter != null) {
                ((MainActivity) activity).showSavedSettings("channel", position, savedStarsAdapter.getItem(position), savedStarsAdapter.getItem(position).shareUrl);
            }
        }
    }
}
