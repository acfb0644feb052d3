package fragments.MainActivityFragments;

import activity.MainActivity;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import downloader.DownloadTracker;
import downloader.OfflineHelper;

import epoxy.CommentsController;

import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.IHelper;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.VideoSignalR;
import java.util.HashMap;

import libs.CustomScrollView;
import libs.FixedWebView;

import mall.tv.R;
import models.LiveStatusChangeModel;
import models.SeasonModel;
import models.VideoModel;
import models.comments.CommentsModel;
import models.homepage.EntityModel;

public class VideoInfo extends Fragment implements ApiInterface.VideoInfoDelegate, ApiInterface.DownloadDelegate, IHelper.BadgeDelegate, ApiInterface.LiveStreamVideoDelegate, ApiInterface.HubCommentsDelegate, DownloadTracker.Listener, IHelper.DownloadServiceDelegate, IHelper.CastSessionDelegate {

    @BindView(R.id.videoBookmarkTxt)
    TextView videoBookmarkTxt;
    @BindView(R.id.view2Line)
    LinearLayout view2Line;
    @BindView(R.id.viewsEye)
    ImageView viewsEye;
    @BindView(R.id.viewsTxt)
    TextView viewsTxt;

    @BindView(R.id.videoLikeImg)
    ImageView videoLikeImg;
    @BindView(R.id.videoLikeCountTxt)
    TextView videoLikeCountTxt;
    @BindView(R.id.videoDislikeImg)
    ImageView videoDislikeImg;
    @BindView(R.id.videoDislikeCountTxt)
    TextView videoDislikeCountTxt;
    @BindView(R.id.downloadImage)
    public ImageView downloadImage;
    @BindView(R.id.downloadedImg)
    public ImageView downloadedImg;
    @BindView(R.id.recommendedTxt)
    TextView recommendedTxt;



    void initView() {
        // Returns without doing anything if the fragment is detached or no video is loaded, so
        // every later line can rely on both.
        if(getContext() == null || videoData == null)return;
        ///////####################################################/////////////
        if (hasPoll()) {
            setupPoll(videoData.pollModel, true);
        }
        else
            pollLayoutContainer.setVisibility(View.GONE);
        ///////####################################################/////////////
        recommendedTxt.setText(Utils.localizations.appRelatedVideos);
        commentsAdapterDelegateListener = new CommentsAdapterDelegateListener();
        autoplay_switch.setChecked(new StorageUtil(getContext()).loadAutoPlayState());

        autoplay_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getContext() != null){
                new StorageUtil(getContext()).storeAutoPlayState(isChecked);
                new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.AUTOPLAY_CLICKED, new SendFirebaseAnalytics.FirebaseBundleCallback() {
                    @Override
                    public void onCreateBundle(Bundle parentBundle) {
                        parentBundle.putString("state",isChecked ? "on":"off");
                    }
                });
            }

        });

        // In the error state, sections are hidden but the rest of this method still runs, so the
        // fields of videoData below must still be present.
        if(hasErrorState()) {
            ///Error state, let's hide everything that isn't needed and not loaded
            Utils.setViewsVisibility("G", new View[]{
                    titleLayout,
                    dateLayout,
                    actionsLayout,
                    playlistContainer,
                    playlistHeader,
                    videoInfoHeaders,
                    channelLayout,
                    tabletContainer,
                    commentsLayout,
                    linjaView,
                    view2Line,
                    liveChatHeader,
                    liveReportHeader
            });
        }
        ////set video title
        videoTitleTxt.setText(videoData.title);
        ////set video date
        videoDateTxt.setText(videoData.date);
        ////set video views
        if (videoData.entityCounts.views.show) {
            String viewsTxtS = videoData.entityCounts.views.strCount;
            viewsTxt.setText(viewsTxtS);
            Utils.setViewsVisibility("V", new View[]{
                    viewsTxt,
                    viewsEye
            });
        }
        // This count is overwritten later by the channel title, so the channel title is what stays
        // visible once initView finishes.
        channelNameTxt.setText("" + videoData.entityCounts.displays.count);

        //set the season model to solve the playlist selector and all of it's functionality
        if (videoData.playlistMode && videoData.allSeasons != null){
            setupPlaylist();
        }

        if (CastQueueHelper.isCasting) {
            castContainer.setVisibility(View.VISIBLE);
            // the video is casting or is connected, show queue
            setCastQueueAdapter();
        } else {
            castContainer.setVisibility(View.GONE);
        }

        if (videoData.liked) {
            videoLikeImg.setImageResource(getLikeImage(getContext(),true));
        } else {
            videoLikeImg.setImageResource(getLikeImage(getContext(),false));

        }
        ////set likes count
        videoLikeCountTxt.setText("" + videoData.entityCounts.likes.count);

        if (videoData.disliked) {
            videoDislikeImg.setImageResource(getDislikeImage(getContext(),true));
        } else {
            videoDislikeImg.setImageResource(getDislikeImage(getContext(),false));

        }
        ////set dislikes count
        videoDislikeCountTxt.setText("" + videoData.entityCounts.dislikes.count);


        ////bookmark state
        if (videoData.bookmarked) {
            videoBookmarkTxt.setText(Utils.localizations.appSaved);
        } else {
            videoBookmarkTxt.setText(Utils.localizations.appSave);
        }
        ////set subscribe and unsubscribe state
        if (videoData.content.subscribed) {
            subscribeBtn.setText(Utils.localizations.appSubscribed);
            subscribeBtn.setBackgroundResource(R.drawable.rounded_layout_orange);
            subscribeBtn.setTextColor(Color.parseColor("#cc0000"));
        } else {
            subscribeBtn.setText(Utils.localizations.appSubscribe);
            subscribeBtn.setBackgroundResource(R.drawable.button_nocolor_bg);
            subscribeBtn.setTextColor(Color.parseColor(Utils.isLightTheme(getContext()) ? "#000000" : "#FFFFFF"));
        }



        if (videoData.liveVideo) {
            // remove button from live
            downloadLayout.setVisibility(View.GONE);
        }

        // Download state is left untouched while the quality-select dialog is open, so the
        // dialog's choice is not overwritten by this refresh.
        if (getActivity() != null && getActivity() instanceof MainActivity && !((MainActivity) getActivity()).isDownloadQualitySelectDialogShown){
            EntityModel dm = ((MainActivity)getActivity()).currentDownloadingVideo;
            // A finished offline copy takes priority over an in-progress download of the same
            // entity.
            if (OfflineHelper.existsDownloads(videoData.entityId)){
                downloadImage.setVisibility(View.GONE);
                downloadedImg.setVisibility(View.VISIBLE);
                downloadStatusTxt.setText(Utils.localizations.appDownloaded);
            } else if (dm != null && dm.entityId.equals(videoData.entityId)){
                // Download listeners are attached only while the activity reports an active
                // download of this exact entity, and the top download bar is hidden while progress
                // shows here.
                if (((MainActivity) getActivity()).isDownloading) {
                    ((MainActivity) getActivity()).hideTopDownloadView();
                    ((MainActivity) getActivity()).setDownloadListeners(this,this);
                    showDownloadingProgress();
                }
            } else if (!OfflineHelper.existsDownloads(videoData.entityId))resetDownloadState();
        }
        try {
            if (videoData.allSeasons != null){
                // Each season adds a popup entry keyed by title, mapped to
                // "show_id;firstVideoEntityId". A season with no videos throws and stops the loop,
                // leaving the entries added so far.
                for (int i=0; i<videoData.allSeasons.Seasons.size(); i++){
                    SeasonModel sm = videoData.allSeasons.Seasons.get(i);
                    // An untitled season is listed under the saved-videos label; a second untitled
                    // season overwrites the first in the map but still adds another menu item.
                    if (sm.title == null){
                        seasonsIDwithEntityId.put(Utils.localizations.appSavedVideos,videoData.show_id+";"+sm.videos.get(0).entityId);
                        playlistPopupMenu.getMenu().add(Utils.localizations.appSavedVideos);
                    } else {
                        seasonsIDwithEntityId.put(sm.title,videoData.show_id+";"+sm.videos.get(0).entityId);
                        playlistPopupMenu.getMenu().add(sm.title);
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();

        }
        ////set channel description
        try {
            String origString = videoData.description;
            // Drops the last two characters of the description before rendering; a null or
            // shorter-than-two description throws here and the catch hides descText and zeroes the
            // description margins instead.
            origString = origString.substring(0,origString.length() - 2);

            descText.setText(Utils.processHtmlString(origString));
            descText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            if (getContext() != null){
                descText.setVisibility(View.GONE);
                Utils.setMargins(getContext(), descriptionLayout, 0, 0, 0, 0);
            }
            descText.setText("");
        }
        ////set comments count
        if (videoData!=null&&videoData.entityCounts!=null&&
                videoData.entityCounts.comments != null &&
                videoData.entityCounts.comments.count != null &&
                Utils.localizations.appCommentsPlural != null &&
                Utils.localizations.appCommentsSingular != null){
            // A count of 0 or 1 uses the singular template; only counts above 1 use the plural.
            // "{0}" is replaced with the number, e.g. 5 gives the plural text with 5.
            if(videoData.entityCounts.comments.count>1){
                commentsCountTxt.setText(Utils.localizations.appCommentsPlural.replace("{0}","" + videoData.entityCounts.comments.count));
            }else{
                commentsCountTxt.setText(Utils.localizations.appCommentsSingular.replace("{0}","" + videoData.entityCounts.comments.count));
            }


        }

        if(hasExtraDescription()){
            try{
                extraDescriptionWebView.getSettings().setJavaScriptEnabled(true);
                try{
                    // setMixedContentMode exists only from API 21, hence the version check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        extraDescriptionWebView.getSettings().setMixedContentMode(
                                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                } catch (Exception e){
                    e.printStackTrace();
                }
                extraDescriptionTitleTxt.setText(Utils.localizations.appExtraDescriptionTitle);
                // The HTML is first turned into a Spanned and then back into a string, so markup
                // in extraDescription is decoded once before it reaches the WebView.
                Spanned spanned = Html.fromHtml(videoData.videoExtraModel.extraDescription);
                extraDescriptionWebView.loadData(spanned.toString(), "text/html", "UTF-8");

                extraDescriptionWebView.setVisibility(View.VISIBLE);
                extraDescriptionLayout.setVisibility(View.VISIBLE);
                extraDescriptionLayout.setOnClickListener(v-> {
                    // The arrow rotation follows the WebView's visibility: 270 when expanded and
                    // 90 when collapsed.
                    if (extraDescriptionWebView.getVisibility() == View.GONE) {
                        extraDescriptionArrowImg.setRotation(270);
                        expand(extraDescriptionWebView);
                    } else {
                        collapse(extraDescriptionWebView);
                        extraDescriptionArrowImg.setRotation(90);
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }

        } else {
            extraDescriptionLayout.setVisibility(View.GONE);
        }
        ////set channel name
        channelNameTxt.setText(videoData.content.title);
        // content is dereferenced on the line above, so the null check on content here does not
        // protect that line.
        if(videoData.content == null || videoData.content.tags == null || videoData.content.tags.trim().isEmpty()){
            channelInfoTxt.setVisibility(View.GONE);
        }else{
            channelInfoTxt.setText(videoData.content.tags);
        }
        ////set channel image
        channelImg.setImageURI(Uri.parse(videoData.content.thumbnail));

        // The user avatar is shown only when stored user details, the profile and the avatar URL
        // all exist; otherwise the view keeps its default image.
        if(getContext() != null && new StorageUtil(getContext()).loadUserDetails() != null && new StorageUtil(getContext()).loadUserDetails().profile != null && new StorageUtil(getContext()).loadUserDetails().profile.userAvatar != null){
            commentOwnerImg.setImageURI(Uri.parse(new StorageUtil(getContext()).loadUserDetails().profile.userAvatar));
        }
        Utils.setViewsVisibility(0,new View[]{relatedLayoutContainer,videoInfoSwitcherLayout });
        setupRelated();
        onRelatedSelect();

        ///////####################################################/////////////
        ////now set the viewing of related or comments depending on orientation
        if (isLandscape()) {
            showCommentsAndRelatedLandscape();
        }
        infoContainer.setVisibility(View.VISIBLE);
        // Live counters and live comments follow the server's "show" flags; these fields drive
        // startLiveSignalR and hasCommentsEnabled.
        hasLiveVideoCounts = videoData.entityCounts.views.show;
        hasLiveComments = videoData.entityCounts.comments.show;
        if(hasLiveComments){
            commentsSelectorLayout.setVisibility(View.VISIBLE);
            // Bottom padding on the quiz list is 20 dp when the comments selector is visible and
            // 180 dp when it is not.
            dynamicQuizContainer.setPadding(0,0,0, getPixelFromDP(20));
        }else{
            commentsSelectorLayout.setVisibility(View.INVISIBLE);
            dynamicQuizContainer.setPadding(0,0,0, getPixelFromDP(180));
        }

        ////skip the live setup while the info is being updated from the player
        if (isUpdatingVideoInfoFromPlayer) return;


        if(getActivity()!=null)
            startNetworkListener(getActivity());
        startLiveSignalR(hasLiveVideoCounts,hasLiveComments);

        if(getActivity()!=null) {
            infoScroller.smoothScrollTo(0,0);
            ((MainActivity) getActivity()).mallLoader(false);
        }
        ///////####################################################/////////////
    }

    private boolean hasExtraDescription(){
        return videoData != null && videoData.videoExtraModel != null && videoData.videoExtraModel.extraDescription != null && !videoData.videoExtraModel.extraDescription.isEmpty();
    }
    private void startNetworkListener(Activity activity){
        if(activity instanceof MainActivity)
            ((MainActivity)activity).registerLiveCommentsNetworkChangeReceiver();
    }

    private void stopNetworkListener(Activity activity){
        if(activity instanceof MainActivity)
            ((MainActivity)activity).unRegisterLiveCommentsNetworkChangeReceiver();
    }


    public void startLiveSignalR(boolean liveViewers, boolean liveComments){
        // Live viewers takes precedence: its connection also registers comment delegates. Comments
        // alone start the connection with the live flag forced false.
        if(liveViewers){
            // SignalR is set up off the UI thread; videoSignalR is assigned inside the task, so it
            // may still be null just after this method returns.
            Utils.createAsyncTask(() -> {
                getTopComments();
                videoSignalR = new VideoSignalR();
                videoSignalR.startLiveViewersSignalR(getContext(), videoData.entityIdEncoded, videoData.entityId,videoData.liveVideo);
                videoSignalR.addLiveStreamDelegate(this);
                videoSignalR.addHubCommentsDelegate(this);
            });
        }else if(liveComments){
            Utils.createAsyncTask(() -> {
                getTopComments();
                videoSignalR = new VideoSignalR();
                videoSignalR.startLiveViewersSignalR(getContext(), videoData.entityIdEncoded, videoData.entityId,false);
                videoSignalR.addHubCommentsDelegate(this);
            });
        }
        // Comments visibility follows hasLiveComments only, not the SignalR branch that ran.
        if(!hasCommentsEnabled()){
            commentsLayout.setVisibility(View.GONE);
        }else{
            // When the comment box has focus, the window resizes so the input stays above the
            // keyboard; otherwise it goes back to panning.
            commentEditText.setOnFocusChangeListener((v, hasFocus) -> {
                if( getActivity() instanceof  MainActivity)
                    if(hasFocus)
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    else
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            });
        }
    }


    private boolean hasCommentsEnabled(){
        return hasLiveComments;
    }

    @Override
    public void onLiveVideoViewerReceived(String message) {
        // The animation is loaded on the calling thread but started on the UI thread, because
        // SignalR callbacks arrive off the main thread.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.live_red_blink);
        if( getActivity() instanceof MainActivity){
            getActivity().runOnUiThread(()-> {
                try {
                    liveViewsTxt.setText(message+ " " +
                            Utils.localizations.appLiveViews);
                    liveViewsTxt.setVisibility(View.VISIBLE);
                    liveIndicatorImg.startAnimation(anim);
                    liveIndicatorImg.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

    }

    @Override
    public void onLiveStatusChanged(JsonObject message) {
        try {
            // A successful status reloads the player with the new source. A failure releases the
            // player only when the server sent a message.
            LiveStatusChangeModel liveStatusChangeModel = new Gson().fromJson(message, LiveStatusChangeModel.class);

            if(liveStatusChangeModel == null)return;

            if(liveStatusChangeModel.success){
                if(getActivity() instanceof MainActivity)
                    ((MainActivity)getActivity()).reInitVideoPlayerWithNewVideoSource(liveStatusChangeModel.videoSource);
            }else{
                if(getActivity() instanceof MainActivity && liveStatusChangeModel.message != null)
                    ((MainActivity)getActivity()).releasePlayerOnError(liveStatusChangeModel.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HashMap<String,String> seasonsIDwithEntityId = new HashMap<>();
    private boolean isUpdatingVideoInfoFromPlayer = false;
    public boolean hasLiveVideoCounts = false;
    public boolean hasLiveComments = false;


    private void checkForComments() {
        // Reschedules itself before doing any work, so polling keeps running even when this tick
        // returns early; the interval is 700 ms while the quiz is expanded and 1500 ms otherwise.
        commentsHandler.postDelayed(checkForCommentsRunnable,isQuizExpanded?700:1500);
        onUI( ()-> {
            // While the user is reading, typing or comments are disabled, queued comments stay in
            // commentsToAdd and are retried on the next tick, one per tick.
            if (disableNewCommentsIfUserReading || disableAddingComments || Consts.isKeyboardOpen) return;
            clearEditTextFocusOwnNewCommentsState();
            if (getActivity() == null) return;
            if (commentsToAdd != null && commentsToAdd.size() > 0) {
                CommentsModel cm = commentsToAdd.get(0);
                commentsToAdd.remove(0);
                Utils.createTimer(getActivity(), 350, () -> {
                    // The list is trimmed only after a 350 ms delay, so it can briefly hold more
                    // than 26 items; the oldest entry is removed from both commentsList and
                    // commentsHistory to keep the two in step.
                    if (commentsList.size() > 25) {
                        CommentsModel lcm = commentsList.get(commentsList.size() - 1);
                        int lastIndex = commentsList.size();
                        // The comment currently being replied to is kept, and the one before it is
                        // removed instead.
                        if (lcm.getId() == currentReplyCommentId) {
                            lcm = commentsList.get(commentsList.size() - 2);
                            lastIndex = commentsList.size();
                        }
                        commentsHistory.remove(lcm.getId());
                        commentsList.remove(lcm);
                        if(commentsController != null)
                            commentsController.setItemComments(commentsList);
                    }
                });
                if (videoData != null && videoData.entityCounts != null &&
                        videoData.entityCounts.comments != null &&
                        videoData.entityCounts.comments.count != null) {
                    // The count is bumped locally so the header matches the list without waiting
                    // for the server; it is skipped when any link in the count chain is null.
                    videoData.entityCounts.comments.count++;
                }
                setCommentsCounts();

                // New comments go to index 0, so the newest shows first and trimming always takes
                // from the tail.
                commentsList.add(0,cm);
                commentsHistory.put(cm.getId(),cm);

                if(commentsController != null)
                    commentsController.setItemComments(commentsList);
                Utils.setViewsVisibility(0,new View[]{commentsRecycler});
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc="Bind Views">
    @BindView(R.id.infoScroller)
    CustomScrollView infoScroller;
    @BindView(R.id.videoInfoSwitcherLayout)
    ConstraintLayout videoInfoSwitcherLayout;
    @BindView(R.id.downloadLayout)
    public LinearLayout downloadLayout;
    @BindView(R.id.linjaView)
    LinearLayout linjaView;
    @BindView(R.id.videoTitleTxt)
    TextView videoTitleTxt;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.channelNameTxt)
    TextView channelNameTxt;
    @BindView(R.id.descriptionLayout)
    LinearLayout descriptionLayout;
    @BindView(R.id.descText)
    TextView descText;
    @BindView(R.id.playlistContainer)
    public ConstraintLayout playlistContainer;
    @BindView(R.id.playlistHeader)
    ConstraintLayout playlistHeader;
    @BindView(R.id.commentOwnerImg)
    SimpleDraweeView commentOwnerImg;
    @BindView(R.id.commentEditText)
    SocialAutoCompleteTextView commentEditText;
    @BindView(R.id.commentsCountTxt)
    TextView commentsCountTxt;
    @BindView(R.id.relatedLayoutContainer)
    LinearLayout relatedLayoutContainer;
    @BindView(R.id.commentsLayout)
    LinearLayout commentsLayout;
    @BindView(R.id.castContainer)
    LinearLayout castContainer;
    @BindView(R.id.videoDateTxt)
    TextView videoDateTxt;
    @BindView(R.id.actionsLayout)
    LinearLayout actionsLayout;
    @BindView(R.id.videoInfoHeaders)
    ConstraintLayout videoInfoHeaders;
    @BindView(R.id.tabletContainer)
    LinearLayout tabletContainer;
    @BindView(R.id.dateLayout)
    ConstraintLayout dateLayout;
    @BindView(R.id.pollLayoutContainer)
    LinearLayout pollLayoutContainer;
    @BindView(R.id.downloadStatusTxt)
    public TextView downloadStatusTxt;
    @BindView(R.id.commentsSelectorLayout)
    LinearLayout commentsSelectorLayout;
    @BindView(R.id.channelImg)
    SimpleDraweeView channelImg;
    @BindView(R.id.channelInfoTxt)
    TextView channelInfoTxt;
    @BindView(R.id.channelLayout)
    ConstraintLayout channelLayout;
    @BindView(R.id.infoContainer)
    ConstraintLayout infoContainer;
    @BindView(R.id.liveIndicatorImg)
    ImageView liveIndicatorImg;
    @BindView(R.id.liveViewsTxt)
    TextView liveViewsTxt;
    @BindView(R.id.liveReportHeader)
    ConstraintLayout liveReportHeader;
    @BindView(R.id.liveChatHeader)
    LinearLayout liveChatHeader;
    @BindView(R.id.extraDescriptionLayout)
    ConstraintLayout extraDescriptionLayout;
    @BindView(R.id.extraDescriptionWebView)
    FixedWebView extraDescriptionWebView;
    @BindView(R.id.extraDescriptionArrowImg)
    ImageView extraDescriptionArrowImg;
    @BindView(R.id.extraDescriptionTitleTxt)
    TextView extraDescriptionTitleTxt;
    @BindView(R.id.autoplay_switch)
    SwitchCompat autoplay_switch;
    @BindView(R.id.subscribeBtn)
    Button subscribeBtn;
    @BindView(R.id.dynamicQuizContainer)
    RecyclerView dynamicQuizContainer;

    private CommentsAdapterDelegateListener commentsAdapterDelegateListener;
    private CommentsController commentsController;
    private PopupMenu playlistPopupMenu;
    public VideoSignalR videoSignalR;
    public VideoModel videoData;
    // </editor-fold>
}
