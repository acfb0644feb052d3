package fragments.MainActivityFragments;

import activity.MainActivity;
import adapters.DownloadsAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.ads.AdView;

import downloader.DownloadTracker;

import epoxy.CommentsController;

import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.IHelper;
import helpers.LinearLayoutManagerWrapper;
import helpers.SendFirebaseAnalytics;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.SignalRAnalytics;
import helpers.signalR.VideoSignalR;
import java.util.ArrayList;
import java.util.HashMap;

import mall.tv.R;

import models.ActionResponseModel;
import models.AwardModel;
import models.CommentResponseModel;
import models.MentionModel;
import models.VideoModel;
import models.comments.CommentsModel;
import models.homepage.EntityModel;

public class VideoInfo extends Fragment implements ApiInterface.VideoInfoDelegate, ApiInterface.DownloadDelegate,
        IHelper.BadgeDelegate, ApiInterface.LiveStreamVideoDelegate, ApiInterface.HubCommentsDelegate,
        DownloadTracker.Listener, IHelper.DownloadServiceDelegate, IHelper.CastSessionDelegate {

    public VideoSignalR videoSignalR;
    public VideoModel videoData;

    public static boolean hasQuiz = false;
    public static ArrayList<MentionModel> commentMentions = new ArrayList<>();

    private boolean requestStatus = false;
    private boolean hasMentions = false;
    private boolean isActionRequesting = false;
    private boolean hasPausedSignalRComments;

    private ApiRequests apiRequests;

    private CommentsAdapterDelegateListener commentsAdapterDelegateListener;
    private DownloadsAdapter relatedDownloadsAdapter;
    private CommentsController topCommentsController;

    IHelper.VideoDislikeAction videoDislikeCallback;
    IHelper.VideoLikeAction videoLikeCallback;

    private EditText currentReplyEditText;

    private ArrayList<CommentsModel> commentsToAdd;

    private CommentsModel myAddedComment;

    private com.google.android.gms.ads.AdView mAdView;

    private int relatedGridNumber;
    private int currentReplyCommentId;
    private int myAddedReplyId;

    @BindView(R.id.videoLikeCountTxt)
    TextView videoLikeCountTxt;
    @BindView(R.id.videoLikeImg)
    ImageView videoLikeImg;
    @BindView(R.id.videoDislikeImg)
    ImageView videoDislikeImg;
    @BindView(R.id.videoDislikeCountTxt)
    TextView videoDislikeCountTxt;
    @BindView(R.id.subscribeBtn)
    Button subscribeBtn;
    @BindView(R.id.videoBookmarkTxt)
    TextView videoBookmarkTxt;
    @BindView(R.id.downloadRelativeLayout)
    public RelativeLayout downloadRelativeLayout;
    @BindView(R.id.downloadedImg)
    public ImageView downloadedImg;
    @BindView(R.id.downloadImage)
    public ImageView downloadImage;
    @BindView(R.id.downloadStatusTxt)
    public TextView downloadStatusTxt;
    @BindView(R.id.relatedVideosRecycler)
    RecyclerView relatedVideosRecycler;
    @BindView(R.id.commentsCountTxt)
    TextView commentsCountTxt;
    @BindView(R.id.repliesContainerDialog)
    FrameLayout repliesContainerDialog;
    @BindView(R.id.topCommentsRecycler)
    com.airbnb.epoxy.EpoxyRecyclerView topCommentsRecycler;
    @BindView(R.id.downloadLayout)
    public LinearLayout downloadLayout;
    @BindView(R.id.topCommentsTxt)
    libs.TextView topCommentsTxt;

    private void setupRelated() {
        // Tablets lay related videos out two per row and phones one; the same value sets the grid
        // span and tells the adapter whether it is in grid mode.
        relatedGridNumber = Utils.isTablet() ? 2 : 1;

        relatedDownloadsAdapter = new DownloadsAdapter(getContext(), videoData.related, true,
                relatedGridNumber == 2, true, new DownloadsAdapter.ItemClickListener() {
            @Override
            public void onMoreClick(int pos) {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).showSavedSettings("download", relatedDownloadsAdapter.getItem(pos),
                            relatedDownloadsAdapter.getItem(pos).shareUrl);
            }

            @Override
            public void onItemClick(EntityModel entityModel, int position) {
                if (getActivity() != null) {
                    // Analytics for the next-video insert go out only while the analytics
                    // connection is up and nothing is being cast, so a cast session is never
                    // reported as local playback.
                    if (((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting) {
                        if (videoData != null) {
                            ((MainActivity) getActivity()).signalRAnalytics.sendInsertTrack(videoData.entityId, "nextVideo");
                            if (((MainActivity) getActivity()).videoPlayerFragment != null)
                                VideoPlayer.isNextVideoInserted = true;
                        }
                    }

                    if (relatedDownloadsAdapter != null && entityModel != null)
                        ((MainActivity) getActivity()).openVideoNoThumbnail(new EntityModel(entityModel.entityId, ""),
                                entityModel.serieId, false);
                }
            }
        });

        relatedVideosRecycler.setAdapter(relatedDownloadsAdapter);
        relatedVideosRecycler.setLayoutManager(new GridLayoutManager(getContext(), relatedGridNumber, GridLayoutManager.VERTICAL, false));
        relatedVideosRecycler.setNestedScrollingEnabled(false);
    }

    public boolean hasLiveVideoCounts = false, hasLiveComments = false;

    private void getComments(int pageNumber) {
        if (videoData != null && videoData.entityId != null)
            apiRequests.getComments(getContext(), videoData.entityId, pageNumber);
    }

    private Handler commentsHandler = new Handler();

    private final Runnable checkForCommentsRunnable;

    private Handler commentDateUpdateHandler;

    private final Runnable commentDateUpdateRunnable;

    private class CommentsAdapterDelegateListener implements IHelper.CommentsAdapterDelegate {

        @Override
        public void updateCommentsCountView() {

            // The catch absorbs a missing count, localization or view, so a half-loaded video only
            // leaves the old text in place.
            try {
                // A count of 0 or 1 uses the singular template and anything above 1 uses the
                // plural; with 5 comments the "{0}" placeholder becomes "5".
                if (videoData.entityCounts.comments.count > 1) {
                    commentsCountTxt.setText(Utils.localizations.appCommentsPlural
                            .replace("{0}", videoData.entityCounts.comments.count + ""));
                } else {
                    commentsCountTxt.setText(Utils.localizations.appCommentsSingular
                            .replace("{0}", videoData.entityCounts.comments.count + ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onBadgeClick(ArrayList<AwardModel> awardsList, int ownerId) {
            if (getActivity() != null && getContext() != null) {
                ((MainActivity) getActivity()).showBadgeDetails(awardsList, ownerId);
            }
        }

        @Override
        public void onEditTextChanged(EditText editText, int commentId) {
            currentReplyEditText = editText;
            currentReplyCommentId = commentId;
        }

        @Override
        public void notifyReplyAdded(int commentId) {
            myAddedReplyId = commentId;
        }

    }

    private int commentPage;

    private void getTopComments() {

        if (videoData != null && videoData.entityId != null) {

            // The controller is built once and reused; every step it depends on is checked first
            // because this can run before the activity, the view or the video data is ready.
            if (topCommentsController == null) {
                if (commentsAdapterDelegateListener == null)
                    commentsAdapterDelegateListener = new CommentsAdapterDelegateListener();

                if (getActivity() != null && getChildFragmentManager() != null) {

                    if (repliesContainerDialog != null) {
                        if (videoData != null && videoData.entityId != null && commentsAdapterDelegateListener != null) {
                            topCommentsController = new CommentsController(repliesContainerDialog, true, videoData.entityId, getActivity(), getChildFragmentManager(), commentsAdapterDelegateListener);
                        }
                    }
                }
            }

            // Top comments load first and the regular comment page is requested only from this
            // callback, so the two lists always arrive in that order.
            apiRequests.getTopComments(getContext(), videoData.entityId, (isSuccess, response, message) -> {

                if (isSuccess && response != null && topCommentsController != null) {
                    topCommentsRecycler.setController(topCommentsController);
                    topCommentsRecycler.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false));
                    topCommentsRecycler.setNestedScrollingEnabled(false);

                    initTopComments(response.comments);
                } else {
                    topCommentsTxt.setVisibility(View.GONE);
                    topCommentsRecycler.setVisibility(View.GONE);
                }

                // The post-increment asks for the current page and then moves the counter forward;
                // starting from 0, the first call loads page 0 and leaves the counter at 1.
                getComments(commentPage++);

            });
        }
    }

    @OnClick(R.id.commentCountBox)
    void onCommentCountClick() {
        if (getActivity() instanceof MainActivity) {
            Utils.hideKeyboard(getActivity());
        }
    }

    @Override
    public void onCommentAdded(boolean isSuccess, CommentResponseModel response, String message) {
        // A request that fails without a response shows nothing; a server rejection shows its
        // message only when one is present.
        if (isSuccess && response != null) {
            if (response.success) {
                if (response.result != null) {
                    myAddedComment = response.result;
                    // If the new comment already came in through the pending list, that copy
                    // becomes deletable and the stored reference is cleared; otherwise it stays
                    // held for matching later.
                    if (commentsToAdd.contains(myAddedComment))
                        try {
                            commentsToAdd.get(commentsToAdd.indexOf(myAddedComment)).setCanDelete(true);
                            myAddedComment = null;
                        } catch (Exception e) {
                        }
                }
            } else {
                if (getContext() != null && response.message != null) {
                    Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public void onLikeCompleted(boolean isSuccess, ActionResponseModel actionResponseModel, String message, boolean isLiked) {
        // Results that arrive after the fragment is detached or hidden are dropped, so no stale
        // views are touched.
        if (isAdded() && isVisible()) {
            if (isSuccess) {
                if (actionResponseModel.success) {
                    try {
                        // An analytics failure is caught so it can never stop the like result from
                        // reaching the UI and the callback.
                        new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(isLiked ? BrilalorAnalyticsEnum.VIDEO_LIKE_CLICKED : BrilalorAnalyticsEnum.VIDEO_UNLIKE_CLICKED,
                                new HashMap<String, String>() {{
                                    put("VideoName", videoData.title);
                                    put("EntityId", videoData.entityId + "");
                                }});
                    } catch (Exception e) { e.printStackTrace(); }

                    if (videoLikeCallback != null) {
                        videoLikeCallback.onVideoLiked(isLiked);
                    }
                } else {
                    if (getContext() != null && actionResponseModel.message != null)
                        Toast.makeText(getContext(), actionResponseModel.message, Toast.LENGTH_SHORT).show();

                    // The UI was changed before the request, so a rejected action is rolled back:
                    // a failed unlike brings back the like and adds one to the count, and a failed
                    // like takes one away.
                    if (!isLiked) {
                        videoLikeImg.setImageResource(getLikeImage(getContext(), true));
                        videoData.entityCounts.likes.count = videoData.entityCounts.likes.count + 1;
                        videoLikeCountTxt.setText(videoData.entityCounts.likes.count + "");
                        videoData.liked = true;
                    } else {
                        videoLikeImg.setImageResource(getLikeImage(getContext(), false));
                        videoData.entityCounts.likes.count = videoData.entityCounts.likes.count - 1;
                        videoLikeCountTxt.setText(videoData.entityCounts.likes.count + "");
                        videoData.liked = false;
                    }
                }
                requestStatus = false;
            } else {
                if (!isLiked) {
                    videoLikeImg.setImageResource(getLikeImage(getContext(), true));
                    videoData.entityCounts.likes.count = videoData.entityCounts.likes.count + 1;
                    videoLikeCountTxt.setText(videoData.entityCounts.likes.count + "");
                    videoData.liked = true;
                } else {
                    videoLikeImg.setImageResource(getLikeImage(getContext(), false));
                    videoData.entityCounts.likes.count = videoData.entityCounts.likes.count - 1;
                    videoLikeCountTxt.setText(videoData.entityCounts.likes.count + "");
                    videoData.liked = false;
                }
                if (getActivity() != null)
                    ((MainActivity) getActivity()).redirect2Login();
            }
            // Synced in every branch so the activity's copy of the video matches any like count
            // that was kept or rolled back.
            if (getActivity() != null)
                ((MainActivity) getActivity()).syncVideoData(videoData, false);
            // Lets the user start another action only after this one has fully resolved.
            isActionRequesting = false;
        }
    }

    public int getLikeImage(Context context, boolean liked) {
        // The numbers pick the filled or empty like icon through Utils.getDrawable.
        return Utils.getDrawable(context ,liked? 35: 36);
    }

    public int getDislikeImage(Context context, boolean disliked) {
        return Utils.getDrawable(context, disliked? 18 : 19);
    }


    @Override
    public void onDislikeCompleted(boolean isSuccess, ActionResponseModel actionResponseModel, String message, boolean isDisliked) {
        if (isAdded() && isVisible()) {
            if (isSuccess) {
                if (actionResponseModel.success) {
                    try {
                        new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(
                                isDisliked ? BrilalorAnalyticsEnum.VIDEO_DISLIKE_CLICKED : BrilalorAnalyticsEnum.VIDEO_UNDISLIKE_CLICKED, new HashMap<String, String>() {
                                    {
                                        put("VideoName", videoData.title);
                                        put("EntityId", videoData.entityId + "");
                                    }
                                });
                    } catch (Exception e){ e.printStackTrace();}

                    if (videoDislikeCallback != null)
                        videoDislikeCallback.onVideoDisliked(isDisliked);

                } else {
                    if (getContext() != null && actionResponseModel.message != null) {
                        Toast.makeText(getContext(), actionResponseModel.message, Toast.LENGTH_SHORT).show();
                    }
                    // The same rollback as for likes: the dislike icon, the count and the flag go
                    // back to their state before the tap.
                    if (!isDisliked) {
                        videoDislikeImg.setImageResource(getDislikeImage(getContext(),true));
                        videoData.entityCounts.dislikes.count = videoData.entityCounts.dislikes.count + 1;
                        videoDislikeCountTxt.setText(videoData.entityCounts.dislikes.count + "");
                        videoData.disliked = true;
                    } else {
                        videoDislikeImg.setImageResource(getDislikeImage(getContext(),false));
                        videoData.entityCounts.dislikes.count = videoData.entityCounts.dislikes.count - 1;
                        videoDislikeCountTxt.setText(videoData.entityCounts.dislikes.count + "");
                        videoData.disliked = false;
                    }
                }

                requestStatus = false;
            } else {
                if (!isDisliked) {
                    videoDislikeImg.setImageResource(getDislikeImage(getContext(),true));
                    videoData.entityCounts.dislikes.count = videoData.entityCounts.dislikes.count + 1;
                    videoDislikeCountTxt.setText(videoData.entityCounts.dislikes.count + "");
                    videoData.disliked = true;
                } else {
                    videoDislikeImg.setImageResource(getDislikeImage(getContext(),false));
                    videoData.entityCounts.dislikes.count = videoData.entityCounts.dislikes.count - 1;
                    videoDislikeCountTxt.setText(videoData.entityCounts.dislikes.count + "");
                    videoData.disliked = false;
                }
                if (getActivity() != null)
                    ((MainActivity) getActivity()).redirect2Login();
            }
            if (getActivity() != null)
                ((MainActivity) getActivity()).syncVideoData(videoData, false);
            // Reset whatever the result was, so the dislike controls never stay locked.
            isActionRequesting = false;
        }
    }

    @Override
    public void onBookmarkCompleted(boolean isSuccess, ActionResponseModel actionResponseModel, String message, boolean isBookmarked) {
        if (isAdded() && isVisible()) {
            if (isSuccess) {
                // The bookmark UI is changed only after the server confirms it, so nothing needs
                // rolling back on failure.
                if (getActivity() != null && actionResponseModel.success) {
                    if (isBookmarked) { //bookmarked
                        videoBookmarkTxt.setText(Utils.localizations.appSaved);
                        videoData.bookmarked = true;
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).bookmarkVideo(false);
                            ((MainActivity) getActivity()).showInAppNotification(Utils.localizations.appAddedToFavorites, Utils.localizations.appView, 3,
                                    view -> ((MainActivity) getActivity()).redirect2Account());
                        }
                    } else {  //unbookmarked
                        videoBookmarkTxt.setText(Utils.localizations.appSave);
                        if (getActivity() != null)
                            ((MainActivity) getActivity()).bookmarkVideo(false);
                        videoData.bookmarked = false;
                    }
                }

            } else {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).redirect2Login();
            }
        }
    }


    @Override
    public void onSubscribeCompleted(boolean isSuccess, ActionResponseModel actionResponseModel, String message, boolean isSubscribed) {
        if (isAdded() && isVisible()) {
            if (isSuccess) {
                if (actionResponseModel.success) {
                    // The subscribe button changes only after the server confirms; the
                    // unsubscribed text colour follows the light or dark theme.
                    if (isSubscribed) { //subscribed

                        subscribeBtn.setText(Utils.localizations.appSubscribed);
                        videoData.content.subscribed = true;
                        subscribeBtn.setBackgroundResource(R.drawable.rounded_layout_orange);
                        subscribeBtn.setTextColor(Color.parseColor("#cc0000"));
                    } else { //unsubscribed

                        subscribeBtn.setText(Utils.localizations.appSubscribe);
                        videoData.content.subscribed = false;
                        subscribeBtn.setBackgroundResource(R.drawable.button_nocolor_bg);
                        subscribeBtn.setTextColor(Color.parseColor(Utils.isLightTheme(getContext()) ? "#000000" : "#FFFFFF"));
                    }
                }

            } else {
                if (getActivity() != null)
                    ((MainActivity) getActivity()).redirect2Login();
            }
        }
    }

    @Override
    public void onDownloadLinkCompleted(boolean isSuccess, HashMap<String, String> multipleForDownload, String errorMessage) {
    }

    @Override
    public void onCommentDeleted(boolean isSuccess, CommentResponseModel response, String message, String notificationUserId, int commentId) {

    }


    /**
     * Returns the download control to its "not downloaded" look; invalidate and requestLayout make
     * the new text and visibility show right away.
     */
    public void resetDownloadState() {
        downloadedImg.setVisibility(View.GONE);
        downloadRelativeLayout.setVisibility(View.GONE);
        downloadImage.setVisibility(View.VISIBLE);
        downloadStatusTxt.setVisibility(View.VISIBLE);
        downloadStatusTxt.setText(Utils.localizations.appDownload);
        downloadStatusTxt.invalidate();
        downloadStatusTxt.requestLayout();
        downloadLayout.invalidate();
        downloadLayout.requestLayout();
    }

    /**
     * Shows the downloaded icon and label in place of the download button and progress layout.
     */
    public void updateDownloadState() {

        Utils.setViewsVisibility(View.VISIBLE, downloadedImg, downloadStatusTxt);
        Utils.setViewsVisibility(View.GONE, downloadImage, downloadRelativeLayout);

        Utils.setLocalizationText(downloadStatusTxt, Utils.localizations.appDownloaded, null);

        downloadLayout.invalidate();
        downloadLayout.requestLayout();
    }

    @Override
    public void onPause() {
        Utils.pauseAdView(Consts.ENABLE_GOOGLE_ADMOB, mAdView);

        // Comment polling and the timer that refreshes comment dates are stopped while paused, so
        // no callbacks run against a view that is not showing.
        commentsHandler.removeCallbacks(checkForCommentsRunnable);

        commentDateUpdateHandler.removeCallbacks(commentDateUpdateRunnable);

        // Marks that live updates must be rebuilt on resume, since they may have gone stale while
        // paused.
        hasPausedSignalRComments = true;


        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Polling starts again right away instead of waiting for a delay.
        checkForCommentsRunnable.run();

        if (videoSignalR != null && hasPausedSignalRComments) {
            // The old live connection is stopped before a new one starts, so two connections never
            // deliver duplicate counts or comments.
            videoSignalR.stopLiveVideoSignalR();
            startLiveSignalR(hasLiveVideoCounts, hasLiveComments);
            hasPausedSignalRComments = false;
        }

        Utils.resumeAdView(Consts.ENABLE_GOOGLE_ADMOB, mAdView);
    }

    @Override
    public void onDestroy() {
        Utils.destroyAdView(Consts.ENABLE_GOOGLE_ADMOB, mAdView);
        if (videoSignalR != null) {
            videoSignalR.stopLiveVideoSignalR();
        }

        // These static fields outlive the instance, so they are cleared here or the next video
        // would inherit this video's mentions and quiz state.
        commentMentions.clear();

        hasMentions = false;

        hasQuiz = false;

        closeChatAndReportsSignalRConnection();

        if (getActivity() != null) {
            stopNetworkListener(getActivity());
            // The soft-input mode changed for this screen is set back to pan so other screens are
            // not affected.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        }

        super.onDestroy();
    }

    @Override
    public void onBadgeClick(ArrayList<AwardModel> awards, int ownerId) {
        if (getActivity() != null && getContext() != null) {
            ((MainActivity) getActivity()).showBadgeDetails(awards, ownerId);
        }
    }

    public enum COMMENT_STATE{
        NONE, TOP, COMMENT
    }
}
