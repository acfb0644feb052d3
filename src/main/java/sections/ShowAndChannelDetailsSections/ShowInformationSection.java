/*
 * Shows the header block of a detail screen as a one-item list section, filled from series,
 * channel or category data depending on which constructor built it. The holder binds its views,
 * applies tablet sizing, fonts and localized labels, and then picks a setupViews overload from the
 * isChannel and isCategory flags. User actions all run through the holder: read-more toggles
 * between a cut and a full description, and the trailer card opens the series trailer. The back
 * controls pop the fragment back stack. The subscribe button sends a subscribe or unsubscribe
 * request, updates the button at once and corrects it in onSubscribeCompleted.
 */
package sections.ShowAndChannelDetailsSections;

import activity.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import helpers.Consts;
import helpers.FacebookAppEvents;
import helpers.IHelper;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BothPlatformsAnalyticsEnum;
import helpers.enums.BrilalorAnalyticsEnum;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.HashMap;

import libs.GlideApp;
import libs.StatelessSection;

import mall.tv.R;

import models.ActionResponseModel;
import models.AllCommentsModel;
import models.CategoryModel;
import models.ChannelDetailsModel;
import models.CommentResponseModel;
import models.SerieDetailsModel;
import models.homepage.EntityModel;

/**
 * Holds whichever model its constructor received, and the other two stay null. The flags tell the
 * holder which model to read.
 */
public class ShowInformationSection extends StatelessSection {
    private SerieDetailsModel serieDetailsModel;
    private ChannelDetailsModel channelDetailsModel;
    private CategoryModel categoryModel;
    private boolean isChannel;
    private boolean isCategory;
    private Context context;
    private Activity activity;
    private IHelper.RequestStateDelegate requestStateDelegate;

    /**
     * Series variant: both flags stay false, so the holder reads serieDetailsModel, and the
     * trailer and subscribe actions use it.
     */
    public ShowInformationSection(Context context, Activity activity, SerieDetailsModel serieDetailsModel, IHelper.RequestStateDelegate requestStateDelegate) {
        super(SectionParameters.builder().itemResourceId(R.layout.show_information_layout_section).build(), 1);
        this.context = context;
        this.activity = activity;
        this.serieDetailsModel = serieDetailsModel;
        this.requestStateDelegate = requestStateDelegate;
    }

    /**
     * Channel variant. With isChannel false and no category flag, the holder falls to the series
     * branch, finds a null model and leaves the views at their layout defaults.
     */
    public ShowInformationSection(Context context, Activity activity, boolean isChannel, ChannelDetailsModel channelDetailsModel, IHelper.RequestStateDelegate requestStateDelegate) {
        super(SectionParameters.builder().itemResourceId(R.layout.show_information_layout_section).build(), 1);
        this.context = context;
        this.activity = activity;
        this.isChannel = isChannel;
        this.channelDetailsModel = channelDetailsModel;
        this.requestStateDelegate = requestStateDelegate;
    }

    /**
     * Category variant. isCategory is read only when isChannel is false, so category data is shown
     * only if callers pass isChannel as false.
     */
    public ShowInformationSection(Context context, Activity activity, boolean isChannel, boolean isCategory, CategoryModel categoryModel, IHelper.RequestStateDelegate requestStateDelegate) {
        super(SectionParameters.builder().itemResourceId(R.layout.show_information_layout_section).build(), 1);
        this.context = context;
        this.activity = activity;
        this.isChannel = isChannel;
        this.categoryModel = categoryModel;
        this.isCategory = isCategory;
        this.requestStateDelegate = requestStateDelegate;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ShowInformationViewHolder(view);
    }

    /**
     * The section always has exactly one row, the information block.
     */
    @Override
    public int getContentItemsTotal() {
        return 1;
    }

    class ShowInformationViewHolder extends RecyclerView.ViewHolder implements ApiInterface.VideoInfoDelegate {
        @BindView(R.id.serieImg)
        ImageView serieImg;

        @BindView(R.id.showDescriptionTxt)
        ExpandableTextView showDescriptionTxt;

        @BindView(R.id.moreDescriptionTxt)
        TextView moreDescriptionTxt;

        @BindView(R.id.playTrailerTxt)
        TextView playTrailerTxt;

        @BindView(R.id.playTrailerCardView)
        CardView playTrailerCardView;

        @BindView(R.id.subscribeTxt)
        TextView subscribeTxt;

        @BindView(R.id.subscribeContainer)
        LinearLayout subscribeContainer;

        @BindView(R.id.tagsTxt)
        TextView tagsTxt;

        @BindView(R.id.channelImage)
        SimpleDraweeView channelImage;

        @BindView(R.id.channelImageCardView)
        CardView channelImageCardView;

        @BindView(R.id.titleTxt)
        TextView titleTxt;

        @BindView(R.id.actionsLayout)
        LinearLayout actionsLayout;

        @BindView(R.id.contentView)
        View contentView;

        /**
         * Full description kept for the read-more toggle. It stays empty, or keeps its previous
         * text, when setDescription returns early.
         */
        String descriptionToSet = "";
        /**
         * Character count at which the description is cut. A cut shows 74 characters plus three
         * dots, which is 77 in total.
         */
        final int DESCRIPTION_VISIBLE_LIMIT = 77;

        ShowInformationViewHolder(View itemView) {
            super(itemView);
            // Binding has to come first because every init and setup step below writes to the
            // bound fields.
            ButterKnife.bind(this, itemView);
            initTabletDimenRation();
            initFontSettings();
            initLocalizations();
            // isChannel is tested before isCategory, so when both flags are true the channel model
            // is used.
            if (isChannel)
                setupViews(context, channelDetailsModel);
            else if (isCategory)
                setupViews(context, categoryModel);
            else
                setupViews(context, serieDetailsModel);
        }

        /**
         * On tablets, replaces contentView's layout params with zero-size ones. Their
         * dimensionRatio of 2:1.35 lets ConstraintLayout derive the view's size from that ratio.
         */
        private void initTabletDimenRation() {
            if (Utils.isTablet()) {
                final ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
                layoutParams.dimensionRatio = "2:1.35";
                contentView.setLayoutParams(layoutParams);
            }
        }

        private void setDescription(String description) {
            // Null, empty or whitespace-only text hides both the description and the read-more
            // link.
            if (description == null || description.trim().isEmpty()){
                moreDescriptionTxt.setVisibility(View.GONE);
                showDescriptionTxt.setVisibility(View.GONE);
                return;
            }

            descriptionToSet = description;

            // Example: a 100-character text shows its first 74 characters followed by three dots,
            // with the read-more link visible. A 76-character text is shown whole and the link is
            // hidden. Both branches parse the string as HTML.
            if (descriptionToSet.length() >= DESCRIPTION_VISIBLE_LIMIT) {
                showDescriptionTxt.setText(Html.fromHtml(String.format("%s...", descriptionToSet.substring(0, DESCRIPTION_VISIBLE_LIMIT - 3))));
                moreDescriptionTxt.setVisibility(View.VISIBLE);
            } else {
                showDescriptionTxt.setText(Html.fromHtml(descriptionToSet));
                moreDescriptionTxt.setVisibility(View.GONE);
            }
        }

        private void setupViews(Context context, SerieDetailsModel serieDetailsModel) {
            if (context == null || serieDetailsModel == null)
                return;

            if (serieDetailsModel.title != null && !serieDetailsModel.title.isEmpty())
                titleTxt.setText(serieDetailsModel.title);

            // The small image uses serieAppImage first and falls back to serieImage. With neither,
            // its card is made invisible but still keeps its space in the layout.
            if (serieDetailsModel.serieAppImage != null && !serieDetailsModel.serieAppImage.isEmpty()) {
                channelImage.setImageURI(Uri.parse(serieDetailsModel.serieAppImage));
                Utils.setViewsVisibility(View.VISIBLE, channelImageCardView);
            } else if (serieDetailsModel.serieImage != null && !serieDetailsModel.serieImage.isEmpty()) {
                channelImage.setImageURI(Uri.parse(serieDetailsModel.serieImage));
                Utils.setViewsVisibility(View.VISIBLE, channelImageCardView);
            } else
                Utils.setViewsVisibility(View.INVISIBLE, channelImageCardView);

            if (serieDetailsModel.tags != null && serieDetailsModel.tags.length() > 0) {
                Utils.setViewsVisibility(View.VISIBLE, tagsTxt);
                tagsTxt.setText(serieDetailsModel.tags);
            } else
                Utils.setViewsVisibility(View.INVISIBLE, tagsTxt);

            // The large image is loaded with Glide, and only from serieImage.
            if (serieDetailsModel.serieImage != null && !serieDetailsModel.serieImage.isEmpty()) {
                Utils.setViewsVisibility(View.VISIBLE, serieImg);
                GlideApp.with(context).load(serieDetailsModel.serieImage).into(serieImg);
            } else
                Utils.setViewsVisibility(View.INVISIBLE, serieImg);

            setDescription(serieDetailsModel.description);

            if (serieDetailsModel.hasTrailer)
                Utils.setViewsVisibility("V", playTrailerCardView);

            // A null counts or subscribed value counts as not subscribed.
            if (serieDetailsModel.counts != null && Boolean.TRUE.equals(serieDetailsModel.counts.subscribed)) {
                // Only the subscribed state changes the background and text colour here. Otherwise
                // the layout's own defaults stay.
                subscribeTxt.setText(Utils.localizations.appSubscribed);
                subscribeContainer.setBackgroundResource(R.drawable.rounded_layout_orange);
                subscribeTxt.setTextColor(Color.parseColor("#cc0000"));
            } else
                subscribeTxt.setText(Utils.localizations.appSubscribe);
        }

        /**
         * Follows the same flow as the series overload, with the logo in the small image and the
         * cover in the large one. There is no tag or trailer handling.
         */
        private void setupViews(Context context, ChannelDetailsModel channelDetailsModel) {
            if (context == null || channelDetailsModel == null)
                return;

            if (channelDetailsModel.title != null && !channelDetailsModel.title.isEmpty())
                titleTxt.setText(channelDetailsModel.title);

            if (channelDetailsModel.logo != null && !channelDetailsModel.logo.isEmpty()) {
                channelImage.setImageURI(Uri.parse(channelDetailsModel.logo));
                Utils.setViewsVisibility(View.VISIBLE, channelImageCardView);
            } else
                Utils.setViewsVisibility(View.INVISIBLE, channelImageCardView);

            if (channelDetailsModel.cover != null && !channelDetailsModel.cover.isEmpty()) {
                GlideApp.with(context).load(channelDetailsModel.cover).into(serieImg);
                Utils.setViewsVisibility(View.VISIBLE, serieImg);
            } else
                Utils.setViewsVisibility(View.INVISIBLE, serieImg);

            setDescription(channelDetailsModel.description);


            if (channelDetailsModel.counts != null && Boolean.TRUE.equals(channelDetailsModel.counts.subscribed)) {
                subscribeTxt.setText(Utils.localizations.appSubscribed);
                subscribeContainer.setBackgroundResource(R.drawable.rounded_layout_orange);
                subscribeTxt.setTextColor(Color.parseColor("#cc0000"));
            } else
                subscribeTxt.setText(Utils.localizations.appSubscribe);
        }

        private void setupViews(Context context, CategoryModel categoryModel) {
            if (context == null || categoryModel == null)
                return;

            if (categoryModel.title != null && !categoryModel.title.isEmpty())
                titleTxt.setText(categoryModel.title);

            // Counts are shown only when both are present: for example, 12 videos and 3 series
            // give "12 | 3". Otherwise tagsTxt keeps its layout text.
            if (categoryModel.videosCount != null && categoryModel.seriesCount != null)
                tagsTxt.setText(categoryModel.videosCount + " | " + categoryModel.seriesCount);
            // Categories never show the small image, and GONE removes its space.
            Utils.setViewsVisibility(View.GONE, channelImageCardView);

            // Non-major categories get a taller 2:1.5 ratio and no cover image. Major ones load
            // coverUrl when it is set and otherwise leave serieImg as the layout has it.
            if (!categoryModel.isMajor) {
                final ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
                layoutParams.dimensionRatio = "2:1.5";
                contentView.setLayoutParams(layoutParams);

                Utils.setViewsVisibility(View.INVISIBLE, serieImg);
            } else {
                if (categoryModel.coverUrl != null && !categoryModel.coverUrl.isEmpty()) {
                    Utils.setViewsVisibility(View.VISIBLE, serieImg);
                    GlideApp.with(context).load(categoryModel.coverUrl).into(serieImg);
                }
            }

            setDescription(categoryModel.description);

            // Hides the actions row for categories.
            actionsLayout.setVisibility(View.GONE);
        }

        /**
         * The trailer label and the read-more link text are set once here. moreDescriptionClicked
         * later swaps the link text.
         */
        private void initLocalizations() {
            Utils.setLocalizationText(playTrailerTxt, Utils.localizations.appPlayTrailer, null);
            setUnderlineTxt(Utils.localizations.appReadMore);
        }

        private void initFontSettings() {
            Utils.setMultipleFontSettings7(playTrailerTxt, subscribeTxt, titleTxt);
            Utils.setMultipleFontSettings5(moreDescriptionTxt, showDescriptionTxt,tagsTxt);
        }

        /**
         * ORs the underline flag into the existing paint flags, so any other flags already on the
         * view are kept.
         */
        private void setUnderlineTxt(String txt) {
            moreDescriptionTxt.setPaintFlags(moreDescriptionTxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            moreDescriptionTxt.setText(txt);
        }

        @OnClick(R.id.moreDescriptionTxt)
        void moreDescriptionClicked() {
            // Collapsing restores the same cut text that setDescription shows, so both limit
            // checks must stay alike. Expanding swaps in the full text before expand, and the link
            // is relabelled to read less.
            if (showDescriptionTxt.isExpanded()) {
                showDescriptionTxt.collapse();
                if (descriptionToSet.length() >= DESCRIPTION_VISIBLE_LIMIT) {
                    showDescriptionTxt.setText(Html.fromHtml(String.format("%s...", descriptionToSet.substring(0, DESCRIPTION_VISIBLE_LIMIT - 3))));
                } else {
                    showDescriptionTxt.setText(Html.fromHtml(descriptionToSet));
                }
                setUnderlineTxt(Utils.localizations.appReadMore);
            } else {
                showDescriptionTxt.setText(Html.fromHtml(descriptionToSet));
                showDescriptionTxt.expand();
                setUnderlineTxt(Utils.localizations.appReadLess);
            }
        }

        @OnClick(R.id.playTrailerCardView)
        void trailerBtnClicked() {
            // Needs a series with a trailer entity id. In channel and category sections
            // serieDetailsModel is null, so the click does nothing.
            if (activity == null || serieDetailsModel == null || serieDetailsModel.trailerEntityId == null)
                return;

            // Analytics are skipped when there is no context or series name, but the trailer still
            // opens.
            if (context != null && serieDetailsModel.name != null)
                new SendFirebaseAnalytics(context).sendDetailedAnalytics(BrilalorAnalyticsEnum.TRAILER_CLICKED, new HashMap<String, String>(){{
                    put("SerieName", serieDetailsModel.name);
                    put("TrailerEntityId", String.valueOf(serieDetailsModel.trailerEntityId));
                    put("Location", "Serie details page");
                }});

            ((MainActivity) activity).openVideoNoThumbnail(new EntityModel(serieDetailsModel.trailerEntityId.intValue(), ""), 0, true);
        }

        @OnClick(R.id.subscribeContainer)
        void subscribeBtnClicked() {
            // A logged-out user gets a notice whose action opens login, and no request is sent.
            if (!new StorageUtil(context).isLoggedIn()) {
                ((MainActivity) activity).showInAppNotification(Utils.localizations.appLoginRequired, Utils.localizations.appLogin, 3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity == null)
                            return;
                        ((MainActivity) activity).redirect2Login();
                    }
                });
                return;
            }

            // Marks the request as running, and onSubscribeCompleted reports when it has finished.
            requestStateDelegate.onRequestStarted(true);

            // Registers this holder as the VideoInfoDelegate through ApiRequests, so that
            // onSubscribeCompleted can receive the result.
            new ApiRequests().setVideoCommentsDelegate(this);

            boolean userWantToSubscribe = false;
            if (isChannel) {

                // Analytics fire only when every value they read is present. The event follows the
                // current state: an already subscribed channel sends the unsubscribe event.
                if (context != null && channelDetailsModel != null && channelDetailsModel.counts != null && channelDetailsModel.counts.subscribed != null && channelDetailsModel.title != null && channelDetailsModel.entityId != null) {
                    new SendFirebaseAnalytics(context).sendDetailedAnalytics(channelDetailsModel.counts.subscribed ? BothPlatformsAnalyticsEnum.UNSUBSCRIBE_CHANNEL_CLICKED : BothPlatformsAnalyticsEnum.SUBSCRIBE_CHANNEL_CLICKED, new HashMap<String, String>() {{
                        put("ChannelName", channelDetailsModel.title);
                        put("ChannelEntityId", String.valueOf(channelDetailsModel.entityId));
                    }});

                    new FacebookAppEvents(context).subscribeChannelsEvent(channelDetailsModel.title, String.valueOf(channelDetailsModel.entityId), Consts.selectedLanguageName, channelDetailsModel.counts.subscribed);
                }

                // A missing counts or subscribed value is taken to mean not subscribed, so the
                // click subscribes.
                if (channelDetailsModel == null || channelDetailsModel.counts == null || (channelDetailsModel.counts.subscribed == null || !channelDetailsModel.counts.subscribed)) {
                    // User not subscribed, so he will subscribe.
                    userWantToSubscribe = true;
                    new ApiRequests().subscribeVideo(context, channelDetailsModel.entityId);
                } else {
                    //User subscribed, so he will unsubscribe.
                    new ApiRequests().unsubscribeVideo(context, channelDetailsModel.entityId);
                }
            } else {
                // Series branch: the same checks and event choice as for channels, using series
                // names and ids.
                if (context != null && serieDetailsModel != null && serieDetailsModel.counts != null && serieDetailsModel.counts.subscribed != null && serieDetailsModel.title != null && serieDetailsModel.entityId != null) {
                    new SendFirebaseAnalytics(context).sendDetailedAnalytics(serieDetailsModel.counts.subscribed ? BothPlatformsAnalyticsEnum.UNSUBSCRIBE_SERIE_CLICKED : BothPlatformsAnalyticsEnum.SUBSCRIBE_SERIE_CLICKED, new HashMap<String, String>() {{
                        put("SerieName", serieDetailsModel.title);
                        put("SerieEntityId", String.valueOf(serieDetailsModel.entityId));
                    }});

                    new FacebookAppEvents(context).subscribeSeriesEvent(serieDetailsModel.title, String.valueOf(serieDetailsModel.entityId), Consts.selectedLanguageName, serieDetailsModel.counts.subscribed);
                }

                if (serieDetailsModel == null || serieDetailsModel.counts == null || (serieDetailsModel.counts.subscribed == null || !serieDetailsModel.counts.subscribed)) {
                    // User not subscribed, so he will subscribe.
                    userWantToSubscribe = true;
                    new ApiRequests().subscribeVideo(context, serieDetailsModel.entityId);
                } else {
                    //User subscribed, so he will unsubscribe.
                    new ApiRequests().unsubscribeVideo(context, serieDetailsModel.entityId);
                }
            }

            // The button shows the new state before the response arrives, and onSubscribeCompleted
            // changes it again on failure.
            if (userWantToSubscribe) {
                subscribeTxt.setText(Utils.localizations.appSubscribed);
                subscribeTxt.setTextColor(Color.parseColor("#cc0000"));
                subscribeContainer.setBackgroundResource(R.drawable.rounded_layout_orange);
            } else {
                subscribeTxt.setText(Utils.localizations.appSubscribe);
                subscribeTxt.setTextColor(Utils.getColor(context, 5));
                subscribeContainer.setBackgroundResource(R.drawable.button_nocolor_bg);
            }
        }

        @OnClick({R.id.backImg, R.id.backBtnLayout})
        void backButtonClickListener() {
            // Both back controls land here. Any exception from popping the back stack is ignored,
            // leaving the screen as it is.
            if (activity == null)
                return;

            try {
                ((MainActivity) activity).getSupportFragmentManager().popBackStack();
            }
            catch (Exception err){}
        }

        @Override
        public void onSubscribeCompleted(boolean success, ActionResponseModel subscribeResponse, String errorMsg, boolean subscribed) {
            // Failure covers both a failed request and a response whose own success flag is false.
            if (!success || !subscribeResponse.success){
                if (activity == null || context == null)
                    return;
                // On failure the button shows the state opposite to the subscribed argument. The
                // login notice is shown as well when the user is no longer logged in.
                if (!subscribed) {
                    subscribeTxt.setText(Utils.localizations.appSubscribed);
                    subscribeTxt.setTextColor(Color.parseColor("#cc0000"));
                    subscribeContainer.setBackgroundResource(R.drawable.rounded_layout_orange);
                } else {
                    subscribeTxt.setText(Utils.localizations.appSubscribe);
                    subscribeTxt.setTextColor(Utils.getColor(context, 5));
                    subscribeContainer.setBackgroundResource(R.drawable.button_nocolor_bg);
                }

                if (!new StorageUtil(context).isLoggedIn()){
                    ((MainActivity) activity).showInAppNotification(Utils.localizations.appLoginRequired, Utils.localizations.appLogin, 3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activity == null)
                                return;
                            ((MainActivity) activity).redirect2Login();
                        }
                    });
                }
            } else {
                // On success the stored flag is updated, so the next click sends the opposite
                // request and picks the matching analytics event.
                if (!isChannel && serieDetailsModel != null && serieDetailsModel.counts != null) {
                    serieDetailsModel.counts.subscribed = subscribed;
                } else if (isChannel && channelDetailsModel != null && channelDetailsModel.counts != null) {
                    channelDetailsModel.counts.subscribed = subscribed;
                }
            }

            // Ends the running state on success, and on failures where both activity and context
            // are present.
            requestStateDelegate.onRequestStarted(false);
        }

        /**
         * Not used: this holder handles only subscription results from the delegate interface.
         */
        @Override
        public void onLikeCompleted(boolean success, ActionResponseModel actionResponse, String errorMsg, boolean liked) {

        }

        @Override
        public void onDislikeCompleted(boolean success, ActionResponseModel actionResponse, String errorMsg, boolean disliked) {

        }

        @Override
        public void onBookmarkCompleted(boolean success, ActionResponseModel bookmarkResponse, String errorMsg, boolean bookmarked) {

        }

        @Override
        public void onCommentsCompleted(boolean success, AllCommentsModel allCommentsModel, String errorMsg, int page) {

        }

        @Override
        public void onCommentAdded(boolean success, CommentResponseModel comment, String errorMsg) {

        }

        @Override
        public void onCommentDeleted(boolean success, CommentResponseModel comment, String errorMsg, String commentId, int page) {

        }


    }
}
