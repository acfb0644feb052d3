package fragments.MainActivityFragments;

import activity.MainActivity;

import adapters.ChatAdapter;
import adapters.RelatedFsAdapter;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;

import butterknife.BindView;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.MediaQueueItem;
import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.IHelper;
import helpers.PlayerHelpers;
import helpers.SendFirebaseAnalytics;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.SignalRCoreTV;
import helpers.signalR.SignalRTV;
import java.util.ArrayList;
import java.util.HashMap;
import libs.PreviewTimeBar;
import libs.slidinguppanel.SlidingUpPanelLayout;

import mall.tv.R;
import models.LiveCommentModel;
import models.QualityModel;
import models.VideoModel;

public class VideoPlayer extends Fragment implements PreviewView.OnPreviewChangeListener, ApiInterface.SubtitleDelegate,
        ApiInterface.SettingsDelegate, ApiInterface.CastControllersDelegate, IHelper.CastPlayerDelegate,
        ApiInterface.AdsDelegate, ApiInterface.VideoDelegate, AdEvent.AdEventListener,
        AdErrorEvent.AdErrorListener {

    private View v;
    private Dialog mFullScreenDialog;
    private PlayerView mPlayerView;
    private FrameLayout player_container;
    SimpleExoPlayer player;
    private Player currentPlayer;
    private ArrayList<VideoModel> mediaQueue;
    public PlayerSettingsFragment playerSettingsFS;
    public boolean isNotAllowed = false;

    private boolean isPlaying = false;
    private boolean isImaAdDisplayed = false;
    private boolean isAdPlaying;

    private boolean isSettingsFSOpen;

    public VideoModel videoData;

    @BindView(R.id.topLayout)
    ConstraintLayout topLayout;
    @BindView(R.id.minimizeBtn)
    ImageView minimizeBtn;
    @BindView(R.id.minmaxBtn)
    ImageView minmaxBtn;
    @BindView(R.id.adResizeImg)
    ImageView adResizeImg;

    @BindView(R.id.controllsContainer)
    ConstraintLayout controllsContainer;

    @BindView(R.id.settingsFullSCLayout)
    RelativeLayout settingsFullSCLayout;

    @BindView(R.id.playPauseLayout)
    RelativeLayout playPauseLayout;

    private long positionBeforeSeek;

    private int liveSeekDifference;

    @BindView(R.id.seekLayout)
    ConstraintLayout seekLayout;
    @BindView(R.id.seekForward)
    ImageView seekForward;
    @BindView(R.id.seekBackward)
    ImageView seekBackward;

    private CastPlayer castPlayer;

    @BindView(R.id.outsideFSView)
    View outsideFSView;
    @BindView(R.id.relatedTopLayout)
    ConstraintLayout relatedTopLayout;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout relatedFS_slider;

    @BindView(R.id.relatedRecyclerFS)
    RecyclerView relatedRecyclerFS;
    @BindView(R.id.fullscreenDetailsLayout)
    LinearLayout fullscreenDetailsLayout;
    @BindView(R.id.fullscreenDetailsLayoutRelated)
    LinearLayout fullscreenDetailsLayoutRelated;

    @BindView(R.id.fullscreenSwipeLayout)
    ConstraintLayout fullscreenSwipeLayout;

    @BindView(R.id.fullScreenChat)
    LinearLayout fullScreenChat;
    @BindView(R.id.chatFSRecycler)
    RecyclerView chatFSRecycler;
    private ChatAdapter chatAdapter;

    public boolean isRelatedFSPanelShown;
    private boolean isRelatedSliderOpen;
    @BindView(R.id.slash)
    TextView slash;
    @BindView(R.id.slashTxt)
    TextView slashTxt;
    //Live
    @BindView(R.id.exo_duration)
    TextView exo_duration;
    @BindView(R.id.livePosition)
    TextView livePosition;
    @BindView(R.id.exo_position)
    TextView exo_position;
    @BindView(R.id.newLiveCardViewDesign)
    CardView newLiveCardViewDesign;

    @BindView(R.id.exo_progress)
    PreviewTimeBar previewTimeBar;

    private ScaleGestureDetector scaleGestureDetector;
    @BindView(R.id.swipeRelatedListenerLayout)
    LinearLayout swipeRelatedListenerLayout;

    public static boolean isRelatedClickable;

    private boolean hideRelatedFSAfterCollapse;

    private String fullscreenRotation;
    private boolean firstRotate;
    private boolean isSensitiveContentShown;
    private boolean isSensitiveContentSkipped;

    public VideoModel getItem(int idx) {
        return mediaQueue.get(idx);
    }

    /**
     * Removing the item that is playing first moves playback to the next item, or wraps to item 0,
     * so the cast player never sits on a removed entry. If it is also the last item, the whole
     * cast session is torn down and both queues are cleared instead.
     */
    private void removeItemOrCloseSession(int position) {
        int lastElemInd = CastQueueHelper.getCastQueueAdapter().getItemCount() - 1;

        int currentPlayingInd = castPlayer.getCurrentPeriodIndex();
        if (position == currentPlayingInd) {
            if (position == lastElemInd) {
                releaseCastPlayerAndStopCasting();
                initCastHelper();
                onCastSessionStopped();
                mediaQueue.clear();
                CastQueueHelper.clearCastQueue();
                return;
            }
            if (position + 1 <= lastElemInd) {
                selectQueueItem(position + 1);
            } else {
                selectQueueItem(0);
            }
        }
        if(castPlayer != null) {
            castPlayer.removeItem(position);
        }
        // Removing an item before the playing one shifts every later index down by one. For
        // example, with item 3 playing and item 1 removed, the playing item becomes index 2, and
        // the selection counter and highlighted row must follow it.
        if (position < currentPlayingInd) {
            CastQueueHelper.currentPlayingInQueue--;
            CastQueueHelper.getCastQueueAdapter().updateSelectedItem(CastQueueHelper.currentPlayingInQueue);
        }
        // The local mediaQueue and the helper's queue are kept index-aligned, so both must drop
        // the same position.
        mediaQueue.remove(position);
        CastQueueHelper.removeQueueItem(position);

        // An emptied queue leaves nothing to cast, so the session is stopped.
        if (CastQueueHelper.getQueueSize() == 0) {
            releaseCastPlayerAndStopCasting();
            CastQueueHelper.clearCastQueue();
        }
    }

    //Btns
    public boolean isFullscreen() {
        return Consts.isFullScreen;
    }

    @Override
    public void onCancelClicked() {
        backToSettingsFullScreen();

        if (isFullscreen()) {
            PlayerHelpers.fadeOutView(outsideFSView);
            Utils.exitToRight(getContext(), settingsFullSCLayout, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Utils.setViewsVisibility("G", settingsFullSCLayout);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    public void backToSettingsFullScreen() {
        if (player != null) {
            if (playerSettingsFS != null) {
                playerSettingsFS.backToSettings();
            }
        }
    }

    public int ACTIVE_SUBTITLE_ID;

    @Override
    public void onCaptionsClicked(final String language, int index) {
        // The index passed in is one-based against the subtitle list, so item 1 maps to
        // subtitles[0].
        final int finalIndex = index - 1;
        if (isFullscreen()) {
            playerSettingsFS.cancelLayoutClicked();
            outsideFSView.setVisibility(View.GONE);
            settingsFullSCLayout.setVisibility(View.GONE);
        }

        // Analytics failures, such as null video data, are logged so they never block the subtitle
        // change.
        try {
            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEO_SUBTITLES_CLICKED, new HashMap<String, String>() {{
                put("VideoName", videoData.title);
                put("EntityId", videoData.entityId + "");
                put("SelectedLanguage", language);
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Turning subtitles off rebuilds the local player with no current subtitle.
        if (language.equals("off")) {
            if (mPlayerView.getPlayer() instanceof CastPlayer)
                ACTIVE_SUBTITLE_ID = -1;
            Consts.currentSubtitle = null;
            releasePlayer();
            initializePlayer();
        } else {
            // On cast, the queue is reloaded with the chosen subtitle track at the current bar
            // position, so playback keeps its place.
            if (mPlayerView.getPlayer() instanceof CastPlayer) {
                ACTIVE_SUBTITLE_ID = videoData.subtitles.get(finalIndex).id;
                MediaQueueItem[] items = new MediaQueueItem[mediaQueue.size()];
                items[0] = buildMediaQueueItem(videoData, ACTIVE_SUBTITLE_ID);
                castPlayer.loadItems(items, 0, previewTimeBar.getProgress(), Player.REPEAT_MODE_OFF);
                castPlayer.seekTo(0, previewTimeBar.getProgress());
                castPlayer.setPlayWhenReady(true);
            } else {
                releasePlayer();
                initializePlayer();
            }
        }

    }

    @Override
    public void onQualityClicked(QualityModel quality, int position) {
        if (isFullscreen()) {
            PlayerHelpers.fadeOutView(outsideFSView);
            Utils.exitToRight(getContext(), settingsFullSCLayout, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Utils.setViewsVisibility("G", settingsFullSCLayout);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        // Quality is not changed when it is already selected or while casting.
        if (!quality.isSelected && !CastQueueHelper.isCasting)
            changeVideoQuality(quality.resolutionName);

        backToSettingsFullScreen();
    }

    //End Btns

    public void seekToMS(long ms) {
        if (currentPlayer != null) {
            currentPlayer.seekTo(ms);
            mPlayerView.showController();
            // Playback resumes after a seek unless an IMA ad is both displayed and playing.
            if (!isAdPlaying || !isImaAdDisplayed) {
                onPlayClicked();
            }
        }
    }

    private int removedAdCuePoint;

    // Drops the first ad cue point that the seek jumped over and requests ads again
    void checkForSeekSkippedAds(int seekPosition) {
        if (videoData.adCuePoints != null) {
            for (int i = 0; i < videoData.adCuePoints.size(); i++) {
                int adCuePoint = videoData.adCuePoints.get(i) * 1000;
                boolean snapToNextAd = adCuePoint > positionBeforeSeek && adCuePoint < seekPosition;
                boolean snapToBackAd = adCuePoint > seekPosition - Consts.AD_PROTECTION_TIME;
                if (snapToNextAd && snapToBackAd) {
                    // Breaking right after the remove keeps the loop from skipping the element
                    // that shifts into index i.
                    videoData.adCuePoints.remove(i);
                    removedAdCuePoint = i;
                    getAds();
                    break;
                }
            }
        }
    }

    @Override
    public void onStopPreview(PreviewView previewView, int progress) {
        try {
            if (player != null) {
                // The position before the seek must be captured before seekTo, because
                // checkForSeekSkippedAds compares cue points against it. It is reset to 0
                // afterwards, so a stale value cannot affect a later seek.
                positionBeforeSeek = player.getCurrentPosition();
                player.seekTo(progress);
                player.setPlayWhenReady(true);
                isPlaying = true;

                checkForSeekSkippedAds(progress);

                positionBeforeSeek = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // While casting, the cast device owns playback, so the paired TV is not sent a seek.
            if (CastQueueHelper.isCasting) {
                return;
            }

            if (Consts.isPaired) {
                // The position is copied into a local so the async TV call sends the value read
                // now, not a later one.
                int m = (int) player.getCurrentPosition();
                Utils.sendTVMethodAsync(() -> {
                    if (Consts.ENABLE_SIGNALR_TV_CORE)
                        SignalRCoreTV.control("seek", m);
                    else
                        SignalRTV.control("seek", m);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkIsSlowTV() {
        if (videoData != null && videoData.isSlowTv && player != null) {
            // Slow TV counts as live when the bar, plus the live offset, has reached the stream
            // duration. In that case the live badge replaces the position and duration labels.
            boolean isLive = previewTimeBar.getProgress() + liveSeekDifference >= player.getDuration();
            if (isLive) {
                if (Utils.localizations.appLive != null)
                    livePosition.setText(Utils.localizations.appLive);
                Utils.setViewsVisibility("V", livePosition, previewTimeBar, newLiveCardViewDesign);
                Utils.setViewsVisibility("I", exo_duration);
                Utils.setViewsVisibility("G", exo_position, slash, slashTxt);
            } else {
                Utils.setViewsVisibility("V", previewTimeBar);
                Utils.setViewsVisibility("G", livePosition, newLiveCardViewDesign);
            }
        }
    }

    @Override
    public void onPreview(PreviewView previewView, int progress, boolean fromUser) {
        checkIsSlowTV();
    }

    private void setupFSRelated() {
        // Without related items there is nothing to list, so the recycler is left unset.
        if (videoData == null || videoData.related == null) {
            return;
        }

        relatedRecyclerFS.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        relatedRecyclerFS.setAdapter(new RelatedFsAdapter(getActivity(), videoData, mFullScreenDialog, videoData.related));
    }

    private int hideUiOptions;
    private int showUiOptions;

    /**
     * The dialog needs a context. When the fragment is detached, no dialog is built and
     * mFullScreenDialog keeps its previous value.
     */
    private void initFullscreenDialog() {
        if (getContext() == null) {
            return;
        }

        mFullScreenDialog = new Dialog(getContext(), R.style.FullScreenTheme) {
            PlayerView playerView;
            AspectRatioFrameLayout aspectRatioFrameLayout;

            boolean allowScale = true;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                if (getWindow() != null) {
                    playerView = getWindow().findViewById(R.id.player_container)
                            .findViewById(R.id.player_view);

                    aspectRatioFrameLayout = playerView.findViewById(R.id.exo_content_frame);

                    // Each time the dialog is created it starts in fit mode, and the shared saved
                    // state is reset to match.
                    Consts.SAVED_STATE_VIDEO_PLAYER = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                }

                scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // allowScale lets one pinch switch the mode only once. It is re-armed in
                        // onScaleEnd, so a single gesture cannot flip between zoom and fit
                        // repeatedly.
                        if (!allowScale) {
                            return true;
                        }

                        // Zooming is ignored during ads and while casting, because the local view
                        // is not showing the content then.
                        if (playerView != null && !isAdPlaying && !CastQueueHelper.isCasting) {
                            playerView.hideController();
                            playerView.setUseController(false);
                            // A scale factor of 1 or more (spreading fingers) zooms to fill.
                            // Pinching in returns to fit. The choice is stored in
                            // SAVED_STATE_VIDEO_PLAYER so it can be restored elsewhere.
                            if (detector.getScaleFactor() >= 1) {
                                Consts.SAVED_STATE_VIDEO_PLAYER = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
                                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                                playerView.invalidate();
                                playerView.requestLayout();
                            } else {
                                Consts.SAVED_STATE_VIDEO_PLAYER = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                                playerView.invalidate();
                                playerView.requestLayout();
                            }
                            allowScale = false;
                        }
                        return true;
                    }

                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        // Controls are hidden for the whole pinch so the touches are not taken as
                        // taps on the controller.
                        playerView.hideController();
                        playerView.setUseController(false);
                        return true;
                    }

                    @Override
                    public void onScaleEnd(ScaleGestureDetector detector) {
                        allowScale = true;
                        playerView.setUseController(true);
                    }
                });
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getActionMasked() > 2) {
                    if(event.getAction() == 261 || event.getAction() == 261) {
                            playerView.hideController();
                            playerView.setUseController(false);
                    }
                } else if(event.getAction()==1) {
                    playerView.setUseController(true);
                }

                // Every touch is passed to the scale detector. Returning true consumes the event
                // in the dialog.
                scaleGestureDetector.onTouchEvent(event);
                return true;
            }

            @Override
            public void onBackPressed() {
                // Back in fullscreen leaves through the same path as the minimize button, so state
                // and layout are restored consistently.
                Consts.isFromRelated = false;

                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showFullScreenBackground(false);
                }

                closeFullscreenDialog();
            }
        };
        // The window feature has to be requested before the dialog is shown.
        mFullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * System UI flags are applied only while in fullscreen. Any failure, such as a missing dialog
     * window, is logged and ignored.
     */
    private void showUIOptions(boolean show) {
        try {
            View decorView = mFullScreenDialog.getWindow().getDecorView();
            if (isFullscreen()) {
                if (show) {
                    decorView.setSystemUiVisibility(showUiOptions);
                } else {
                    decorView.setSystemUiVisibility(hideUiOptions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setupFullScreenLiveChat() {
        chatAdapter = new ChatAdapter(new ArrayList<>(), true);
        chatFSRecycler.setAdapter(chatAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        chatFSRecycler.setLayoutManager(layoutManager);
    }

    public void onChatReceived(ArrayList<LiveCommentModel> models) {
        if (chatAdapter != null && chatFSRecycler != null) {
            // Comments may arrive off the main thread, so the adapter update is posted to the
            // recycler's UI thread.
            chatFSRecycler.post(() -> {
                chatAdapter.addAllComments(models);
                chatFSRecycler.smoothScrollToPosition(chatAdapter.getItemCount());
            });
        }
    }

    //region RELATED FULLSCREEN

    public void showRelatedFS() {
        // The swipe area is expanded to full size to show the panel. hideRelatedFS shrinks it to
        // 0x0 so it cannot catch touches.
        fullscreenSwipeLayout.setLayoutParams(new SlidingUpPanelLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        ));
        relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        isRelatedFSPanelShown = true;
    }

    public void hideRelatedFS() {
        relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        fullscreenSwipeLayout.setLayoutParams(new SlidingUpPanelLayout.LayoutParams(
                0,
                0
        ));
        isRelatedFSPanelShown = false;
    }

    private void setActivityOrientation(int value) {
        // On tablets a portrait request becomes sensor orientation, so tablets are not locked to
        // portrait.
        if (Consts.isTablet && value == 1) {
            if (getActivity() != null)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            return;
        }
        if (getActivity() != null)
            getActivity().setRequestedOrientation(value);
    }

    public void closeFullscreenDialog() {
        // Fullscreen cannot be left while a sensitive-content notice is showing and not yet
        // skipped, while the video is not allowed, or before the player and video data exist.
        if (mPlayerView == null || videoData == null || ((isSensitiveContentShown && !isSensitiveContentSkipped) || isNotAllowed))
            return;
        if (getActivity() != null && ((MainActivity) getActivity()).videoInfoFragment != null) {
            ((MainActivity) getActivity()).videoInfoFragment.changeFullScreenBackground(false);
        }
        fullscreenRotation = "";

        // The global fullscreen flag is cleared early, because isFullscreen() and showUIOptions
        // read it during the rest of this method.
        Consts.isFullScreen = false;
        Consts.isFromRelated = false;

        swipeRelatedListenerLayout.setVisibility(View.GONE);

        if (Consts.isLandscape) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).notifyRightPanelFullscreen(false);
            }
        }

        if (getContext() != null) {
            if (isSettingsFSOpen) {
                isSettingsFSOpen = false;
                PlayerHelpers.fadeOutView(outsideFSView);
                Utils.exitToRight(getContext(), settingsFullSCLayout, null);
                Utils.setViewsVisibility("G", settingsFullSCLayout);
            }
        }

        setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        hideRelatedFS();

        // If the related panel was open, the normal player chrome that it had hidden is restored.
        // hideRelatedFSAfterCollapse records that the panel still has to finish collapsing.
        if (!isRelatedSliderOpen && !isRelatedFSPanelShown) {
            hideRelatedFSAfterCollapse = false;
        } else {
            hideRelatedFSAfterCollapse = true;
            relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            mPlayerView.setTag(null);
            if (hasSeekBar(videoData)) {
                Utils.setViewsVisibility("V", seekBackward, seekForward);
            }
            topLayout.setVisibility(View.VISIBLE);
            relatedTopLayout.setVisibility(View.GONE);
            fullscreenDetailsLayoutRelated.setVisibility(View.GONE);
            isRelatedClickable = false;
            Utils.setViewsVisibility(View.VISIBLE,
                    playPauseLayout,
                    seekLayout,
                    minmaxBtn
            );
        }

        fullScreenChat.setVisibility(View.GONE);
        firstRotate = false;

        minimizeBtn.setVisibility(View.VISIBLE);
        fullscreenDetailsLayout.setVisibility(View.GONE);
        controllsContainer.setId(controllsContainer.getId());

        try {
            Utils.setMargins(getContext(), seekLayout, 0, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showUIOptions(true);

        // Dismiss is skipped while the activity is finishing and when the dialog is not showing.
        if (getActivity() != null && !((MainActivity) getActivity()).isFinishing() && mFullScreenDialog != null && mFullScreenDialog.isShowing()) {
            mFullScreenDialog.dismiss();
        }

        // A view can have only one parent, so the player container is detached from the dialog
        // before it is re-added to the fragment's root.
        if (player_container.getParent() != null)
            ((ViewGroup) player_container.getParent()).removeView(player_container);

        ((FrameLayout) v.findViewById(R.id.root)).addView(player_container);

        // Inline playback uses fixed-width sizing instead of the fit or zoom mode chosen in
        // fullscreen.
        mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);

        try {
            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEO_CLOSE_FULLSCREEN, new HashMap<String, String>() {{
                put("VideoName", videoData.title);
                put("EntityId", videoData.entityId + "");
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }


        minmaxBtn.setImageResource(R.drawable.fullscreen65x65);
        adResizeImg.setImageResource(R.drawable.fullscreen65x65);
    }

    //endregion

}
