/*
 * Provides one item in a sectioned RecyclerView that shows a list of notifications inside a card
 * with an expandable panel. The item's holder builds a NotificationsAdapter over the section's
 * notifications list when it is constructed. addItems appends to that list and refreshes the
 * adapter once it exists. The constructor chosen decides the mode: without a landing delegate the
 * card is flattened and its header widgets hidden, and with one the header shows a count badge and
 * its "more" controls call the delegate. Tapping a notification opens channel details, show
 * details or video playback in MainActivity, depending on the notification's entity type.
 */
package sections.AccountSections;

import activity.MainActivity;

import adapters.NotificationsAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fragments.MainActivityFragments.AccountFragment;
import fragments.MainActivityFragments.ChannelDetailsFragment;
import fragments.MainActivityFragments.ShowDetailsFragment;

import helpers.Consts;
import helpers.IHelper;
import helpers.Utils;
import helpers.enums.AccountLandingEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import libs.ExpandablePanel;
import libs.RecyclerItemClickListener;
import libs.TextView;

import mall.tv.R;

import models.account.NotificationItemModel;
import models.homepage.EntityModel;

public class NotificationsSection extends StatelessSection {

    private Context context;
    private Activity activity;
    private boolean darkBackground;
    /**
     * Stays null until a holder has been created by initViews.
     */
    private NotificationsAdapter notificationsAdapter;
    private ArrayList<NotificationItemModel> notifications;
    private IHelper.RequestStateDelegate requestStateDelegate;
    private IHelper.LandingDelegate landingDelegate;
    /**
     * Null when the first constructor is used; null or 0 hides the counter text in landing mode.
     */
    private Integer notificationsCount;
    /**
     * Read once and then cleared by initViews, so only the first holder created shows the
     * highlighted badge.
     */
    private boolean hasNewNotifications;

    /**
     * Leaves landingDelegate, notificationsCount and hasNewNotifications unset, so the holder
     * takes the flat layout and onMoreTxtClicked does nothing.
     */
    public NotificationsSection(final Context context, final Activity activity, boolean darkBackground,
                                ArrayList<NotificationItemModel> notifications, final IHelper.RequestStateDelegate requestStateDelegate) {
        super(SectionParameters.builder().itemResourceId(R.layout.notification_section_layout).build());
        this.context = context;
        this.activity = activity;
        this.darkBackground = darkBackground;
        this.notifications = notifications;
        this.requestStateDelegate = requestStateDelegate;
    }

    public NotificationsSection(final Context context, final Activity activity, boolean darkBackground,
                                Integer notificationsCount, boolean hasNewNotifications,
                                ArrayList<NotificationItemModel> notifications, final IHelper.RequestStateDelegate requestStateDelegate,
                                IHelper.LandingDelegate landingDelegate) {
        super(SectionParameters.builder().itemResourceId(R.layout.notification_section_layout).build());
        this.context = context;
        this.activity = activity;
        this.darkBackground = darkBackground;
        this.notificationsCount = notificationsCount;
        this.hasNewNotifications = hasNewNotifications;
        this.notifications = notifications;
        this.requestStateDelegate = requestStateDelegate;
        this.landingDelegate = landingDelegate;
    }

    /**
     * The section's list must be non-null. Items added before a holder exists are picked up when
     * initViews builds the adapter from this list. After that, the adapter is told to redraw.
     */
    public void addItems(ArrayList<NotificationItemModel> items) {
        this.notifications.addAll(items);

        if(notificationsAdapter != null) {
            notificationsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getContentItemsTotal() {
        // There is only one item
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new NotificationViewHolder(view);
    }

    /**
     * Empty because all setup happens once in the holder's constructor, so rebinding a recycled
     * holder does not refresh its views.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {}

    /**
     * Holds the whole notification card and acts as the click listener for rows of the nested
     * list.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder implements RecyclerItemClickListener.ClickListener {

        @BindView(R.id.handle)
        LinearLayout handle;
        @BindView(R.id.moreImg)
        ImageView moreImg;
        @BindView(R.id.headerIcon)
        ImageView headerIcon;
        @BindView(R.id.notificationTitle)
        TextView notificationTitle;
        @BindView(R.id.notificationCounterTxt)
        TextView notificationCounterTxt;
        @BindView(R.id.notificationsRecycler)
        RecyclerView notificationsRecycler;
        @BindView(R.id.notificationExpandablePanel)
        ExpandablePanel notificationExpandablePanel;
        @BindView(R.id.notificationCounterContainer)
        LinearLayout notificationCounterContainer;
        @BindView(R.id.cardViewItem)
        CardView cardViewItem;

        NotificationViewHolder(View view) {
            super(view);
            // Must run before initViews, which reads the fields that binding fills in.
            ButterKnife.bind(this, view);

            initViews();
        }

        private void initViews() {
            // With no context or activity, the views stay as inflated and no adapter or row click
            // listener is created.
            if(context == null) return;
            if(activity == null) return;

            // New notifications get a filled circle badge with white text, which
            // hideNotificationCircle later reverts to the plain style used in the else branch.
            if(hasNewNotifications) {
                hasNewNotifications = false;
                Utils.setMargins(context, notificationCounterContainer, 0, 6, 0, 2);
                notificationCounterContainer.setBackgroundResource(R.drawable.circle_badge);
                notificationCounterTxt.setTextColor(Color.parseColor("#ffffff"));
                hideNotificationCircle();
            } else {
                notificationCounterContainer.setBackground(null);
                notificationCounterTxt.setTextColor(Utils.getColor(context, 8));
            }

            // Each holder creates its own adapter and replaces the section's reference, so
            // addItems notifies only the most recent one.
            notificationsAdapter = new NotificationsAdapter(activity, darkBackground, notifications);
            notificationsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            notificationsRecycler.setAdapter(notificationsAdapter);
            // Nested scrolling is turned off so the outer list, not this inner list, handles
            // scroll gestures.
            notificationsRecycler.setNestedScrollingEnabled(false);
            // Row taps are sent to onItemClick and onLongItemClick below.
            notificationsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(context, notificationsRecycler, this));

            // Embedded mode: the card loses its elevation and corners, and the header row (title,
            // icon, handle, more button, counter) is hidden.
            if(landingDelegate == null) {
                cardViewItem.setCardElevation(0);
                cardViewItem.setMaxCardElevation(0);
                cardViewItem.setRadius(0);
                notificationsRecycler.setClipToPadding(false);
                notificationExpandablePanel.setExpand(!AccountFragment.expandDownloads);
                notificationExpandablePanel.setBackgroundResource(R.drawable.empty_shape);
                Utils.setMargins(context, notificationExpandablePanel, 0, 0, 0, 0);
                Utils.setMargins(context, notificationsRecycler, 0, 0, 0, 0);
                Utils.setPadding(context, notificationsRecycler, 0, 0, 0, 10);
                Utils.setViewsVisibility(View.GONE, new View[] {moreImg, notificationTitle, headerIcon, handle, notificationCounterContainer});
            } else {
                Utils.setMargins(context, cardViewItem, 10, 8, 10, 11);
                // In both modes the panel's expanded state is the opposite of
                // AccountFragment.expandDownloads.
                notificationExpandablePanel.setExpanded(!AccountFragment.expandDownloads);
                Utils.setViewsVisibility(View.VISIBLE, new View[] {notificationCounterContainer});

                // For example, a count of 5 shows "5". A count of null or 0 makes the text
                // invisible while its container stays visible and keeps its space.
                if(notificationsCount != null && notificationsCount != 0) {
                    notificationCounterTxt.setText(String.valueOf(notificationsCount));
                } else {
                    notificationCounterTxt.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Timer runs its task on a background thread, so the view changes are posted back with
         * runOnUiThread. After about 1500 ms the badge loses its circle and its text returns to
         * the plain color.
         */
        private void hideNotificationCircle() {
            try {
                new Timer().schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(() -> {
                                    notificationCounterContainer.setBackground(null);
                                    notificationCounterTxt.setTextColor(Utils.getColor(context, 8));
                                });
                            }
                        },
                        1500
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @OnClick({R.id.moreImg, R.id.moreLayout})
        void onMoreTxtClicked() {
            // Only the landing mode has a delegate, so taps in the embedded mode are ignored.
            if(landingDelegate == null) return;
            landingDelegate.onLandingMoreClicked(AccountLandingEnum.NOTIFICATIONS);
        }

        @Override
        public void onItemClick(View view, int position) {
            // Every branch below relies on MainActivity, either to open fragments and the player
            // or to read its player state.
            if(!(activity instanceof MainActivity)) return;

            // Reset on every tap so an action id from an earlier notification is not carried into
            // this one.
            Consts.CURRENT_ACTION_ID = 0;
            NotificationItemModel notificationItemModel = notificationsAdapter.getItem(position);
            switch (notificationItemModel.entityType) {
                case 2:
                    // Signals a request in progress before the channel details fragment is opened
                    // with the entity id.
                    requestStateDelegate.onRequestStarted(true);
                    Utils.openDetailsFragment(activity, ChannelDetailsFragment.class, notificationItemModel.entityId);
                    break;
                case 7:
                    requestStateDelegate.onRequestStarted(true);
                    Utils.openDetailsFragment(activity, ShowDetailsFragment.class, notificationItemModel.entityId);
                    break;
                case 8:
                    try {
                        // A null or 0 actionEntityId leaves the action id at 0.
                        if(notificationItemModel.actionEntityId != null && notificationItemModel.actionEntityId != 0) {
                            Consts.CURRENT_ACTION_ID = notificationItemModel.actionEntityId;
                        }

                        // Example: if entity 42 was last opened from a notification, this one is
                        // also 42 with a nonzero action id, and a video is open, the player is
                        // closed before the video is opened again.
                        if (Consts.CURRENT_NOTIFICATION_ENTITY_ID == notificationItemModel.entityId.intValue()
                                && Consts.CURRENT_ACTION_ID != 0 && ((MainActivity) activity).isVideoOpen) {
                            ((MainActivity)activity).closePlayer();
                        }

                        // Remembered so the check above can recognize a later tap on a
                        // notification for the same entity.
                        Consts.CURRENT_NOTIFICATION_ENTITY_ID = notificationItemModel.entityId;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The video is opened by entity id alone, with an empty second value for the
                    // model.
                    EntityModel entityModel = new EntityModel(notificationItemModel.entityId.intValue(), "");
                    ((MainActivity) activity).openVideoNoThumbnail(entityModel, 0, false);
                    break;
                // Any other entity type opens nothing and only calls mallLoader with false.
                default:
                    ((MainActivity)activity).mallLoader(false);
                    break;
            }
        }

        /**
         * Long presses on rows are accepted but have no effect.
         */
        @Override
        public void onLongItemClick(View view, int position) {

        }
    }
}
