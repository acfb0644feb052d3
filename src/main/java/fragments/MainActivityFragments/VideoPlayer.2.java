package fragments.MainActivityFragments;

import activity.MainActivity;
import activity.dialogs.BrilalorDialog;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import api.ApiInterface;

import butterknife.BindView;
import butterknife.OnClick;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.IHelper;
import helpers.OnSwipeTouchListener;
import helpers.PlayerHelpers;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.SignalRAnalytics;
import helpers.signalR.SignalRCoreTV;
import helpers.signalR.SignalRTV;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import libs.PreviewTimeBar;
import libs.slidinguppanel.SlidingUpPanelLayout;

import mall.tv.R;
import models.VideoModel;

public class VideoPlayer extends Fragment implements PreviewView.OnPreviewChangeListener, ApiInterface.SubtitleDelegate, ApiInterface.SettingsDelegate, ApiInterface.CastControllersDelegate, IHelper.CastPlayerDelegate, ApiInterface.AdsDelegate, ApiInterface.VideoDelegate, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout relatedFS_slider;
    @BindView(R.id.leftSwiper)
    LinearLayout leftSwiper;
    @BindView(R.id.rightSwiper)
    LinearLayout rightSwiper;
    @BindView(R.id.fullscreenDetailsLayout)
    LinearLayout fullscreenDetailsLayout;
    @BindView(R.id.seekForward)
    ImageView seekForward;
    @BindView(R.id.seekBackward)
    ImageView seekBackward;
    @BindView(R.id.exo_pause)
    ImageButton exo_pause;
    @BindView(R.id.exo_play)
    ImageButton exo_play;
    @BindView(R.id.playPauseLayout)
    RelativeLayout playPauseLayout;
    @BindView(R.id.likeLayout)
    LinearLayout likeLayout;
    @BindView(R.id.dislikeLayout)
    LinearLayout dislikeLayout;
    @BindView(R.id.streamTVImg)
    ImageView streamTVImg;
    @BindView(R.id.seekLayout)
    ConstraintLayout seekLayout;
    @BindView(R.id.imaAdPlayerContainer)
    RelativeLayout imaAdPlayerContainer;

    @BindView(R.id.exoCustomLayout)
    ConstraintLayout exoCustomLayout;

    @BindView(R.id.exo_progress)
    PreviewTimeBar previewTimeBar;

    @BindView(R.id.videoLikeCountTxt)
    TextView videoLikeCountTxt;
    @BindView(R.id.videoDislikeCountTxt)
    TextView videoDislikeCountTxt;
    @BindView(R.id.videoShareTxt)
    TextView videoShareTxt;
    @BindView(R.id.videoLikeImg)
    ImageView videoLikeImg;
    @BindView(R.id.videoDislikeImg)
    ImageView videoDislikeImg;

    @BindView(R.id.minmaxBtn)
    ImageView minmaxBtn;

    @BindView(R.id.adButtonsContainer)
    ConstraintLayout adButtonsContainer;
    @BindView(R.id.adControllerContainer)
    ConstraintLayout adControllerContainer;

    @BindView(R.id.sensitiveContinueBtn)
    TextView sensitiveContinueBtn;
    @BindView(R.id.sensitiveTitleTxt)
    TextView sensitiveTitleTxt;
    @BindView(R.id.sensitiveMessageTxt)
    TextView sensitiveMessageTxt;

    @BindView(R.id.errorMsgImg)
    ImageView errorMsgImg;

    /**
     * Returns false when the fragment is detached or there is no active network. This checks only
     * that a network exists, not that it can reach the internet.
     */
    public boolean isNetworkConnected() {
        if (getActivity() == null)
            return false;

        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm != null && cm.getActiveNetworkInfo() != null;
    }

    public static boolean isRotateDisabledForPairDialog = false;

    private int PLAYER_STATE;
    private SimpleExoPlayer adPlayer;
    private Player currentPlayer;
    private AdsLoader mAdsLoader;
    private PlayerView mPlayerView;
    private ImaSdkFactory mSdkFactory;
    SimpleExoPlayer player;
    public PlayerSettingsFragment playerSettingsFS;

    public VideoModel videoData;
    public boolean isNotAllowed = false;
    private boolean isImaAdDisplayed = false;
    private boolean isPlayerControllerShown;
    private boolean isLandscapeVideo;
    private int watchedTimeInSeconds;
    private boolean isAdPlaying;
    private boolean isLikeDislikeRequesting;
    private boolean isVastSkipped;
    private long seekedPosition;

    public void showPlayerControllersWhenMinimized(boolean show) {
        try {
            // While content is playing, the default controller is hidden so it does not overlap
            // the custom minimized controls.
            if (player!=null && player.getPlayWhenReady()) mPlayerView.hideController();
            if (exoCustomLayout!=null) {
                exoCustomLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                adControllerContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                adButtonsContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

                sensitiveContinueBtn.setVisibility(show ? View.VISIBLE: View.GONE);
                sensitiveTitleTxt.setVisibility(show ? View.VISIBLE : View.GONE);
                sensitiveMessageTxt.setVisibility(show ? View.VISIBLE : View.GONE);

                // Padding around the error image is removed when controls are shown. It is
                // restored to 15 on the left, right and bottom when minimized.
                if (show) Utils.setPadding(getContext(), errorMsgImg,0,0,0,0);
                else Utils.setPadding(getContext(), errorMsgImg,15,0,15,15);
            }
            boolean isPlaying = false;
            try {
                // The mini player's play button reflects the ad player during ads and the content
                // player otherwise. If either player is missing, it falls back to not playing.
                if (isAdPlaying) isPlaying = adPlayer.getPlayWhenReady();
                else isPlaying = currentPlayer.getPlayWhenReady();
            } catch (Exception ignored) {
            }
            updateMiniPlayerPlayButton(isPlaying);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The player view is not resized during ads or for landscape videos. When hidden, a
            // portrait video is laid out as landscape.
            if (isAdPlaying || isLandscapeVideo) return;
            if (show) setLandscapePlayerView(isLandscapeVideo, true);
            else setLandscapePlayerView(true, true);
        } catch (Exception ignored) {}
    }


    void initSwipeRelated() {
        initFullscreenRelatedViews();
        rightSwiper.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {

            @Override
            public void onSwipeUp() {
                // The related panel can be expanded only in fullscreen, from the collapsed state,
                // and when no ad is playing.
                if (isFullscreen() && relatedFS_slider.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED && !isAdPlaying) {
                    mPlayerView.showController();
                    relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            }

            @Override
            public void onSwipeDown() {
                if (isFullscreen() && relatedFS_slider.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED && !isAdPlaying) {
                    relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    fullscreenDetailsLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClick() {
                // A tap does not toggle the controller while the related panel is expanded.
                if (relatedFS_slider.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)
                    return;

                if (isPlayerControllerShown)
                    mPlayerView.hideController();
                else
                    mPlayerView.showController();
            }
        });

        leftSwiper.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeUp() {
                if (isFullscreen() && relatedFS_slider.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED && !isAdPlaying) {

                    // The centre controls are made invisible on the left swipe before the panel
                    // expands, so they do not show over the related list.
                    Utils.setViewsVisibility("I", new View[]{playPauseLayout, seekLayout, minmaxBtn});

                    relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    mPlayerView.showController();
                }
            }

            @Override
            public void onSwipeDown() {
                if (isFullscreen() &&  relatedFS_slider.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED && !isAdPlaying) {
                    fullscreenDetailsLayout.setVisibility(View.VISIBLE);
                    relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }

            @Override
            public void onClick() {
                if (relatedFS_slider.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)
                    return;

                if (isPlayerControllerShown)
                    mPlayerView.hideController();
                else
                    mPlayerView.showController();
            }
        });
    }

    private void requestAds(String adTagUrl) {
        AdDisplayContainer adDisplayContainer = mSdkFactory.createAdDisplayContainer();
        adDisplayContainer.setAdContainer(imaAdPlayerContainer);

        AdsRequest adsRequest = mSdkFactory.createAdsRequest();
        adsRequest.setAdTagUrl(adTagUrl);
        // Gives up loading the VAST response after 5000 ms.
        adsRequest.setVastLoadTimeout(5000F);
        adsRequest.setAdDisplayContainer(adDisplayContainer);
        adsRequest.setContentProgressProvider(() -> {
            // IMA is told the content time is not ready while an ad is showing or the duration is
            // still unknown. This keeps midroll scheduling from using a zero or negative duration.
            if (isImaAdDisplayed || currentPlayer==null || currentPlayer.getDuration() <= 0)
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            return new VideoProgressUpdate(currentPlayer.getCurrentPosition(), currentPlayer.getDuration());
        });

        if (mAdsLoader!=null)
            mAdsLoader.requestAds(adsRequest);
        // Each new ad request clears the skipped flag from the previous ad.
        isVastSkipped = false;
    }

    public void updateVideoData(VideoModel video) {
       isLikeDislikeRequesting = false;
        videoData = video;
        initFullscreenRelatedViews();
    }

    void initFullscreenRelatedViews() {
        // Returns early when there is no video yet or the views are not bound, so both this method
        // and updateVideoData can run before the view exists.
        if (videoData == null || videoLikeImg == null ) {
            return;
        }

        if (videoData.liked)
            videoLikeImg.setImageResource(R.drawable.like_selected);
        else
            videoLikeImg.setImageResource(R.drawable.like_unselected);

        if (videoData.disliked)
            videoDislikeImg.setImageResource(R.drawable.dislike_selected);
        else
            videoDislikeImg.setImageResource(R.drawable.dislike_unselected);


        videoLikeCountTxt.setText(""+videoData.entityCounts.likes.count);
        videoDislikeCountTxt.setText(""+videoData.entityCounts.dislikes.count);
        videoShareTxt.setText(Utils.localizations.appShare);
        videoDislikeCountTxt.setText("" + videoData.entityCounts.dislikes.count);
        videoLikeCountTxt.setText("" + videoData.entityCounts.likes.count);


        likeLayout.setOnClickListener(v -> {
           // Ignores taps while a like or dislike request is still pending. The flag is cleared by
           // the callback passed to likeVideo or dislikeVideo, and also by updateVideoData.
           if(isLikeDislikeRequesting) return;

            if (getActivity() != null) {
                if (getContext() != null && new StorageUtil(getContext()).isLoggedIn()) {
                    isLikeDislikeRequesting = true;
                    // The icon is flipped right away, before the request finishes. It shows the
                    // opposite of the current liked state.
                    if (videoData.liked)
                        videoLikeImg.setImageResource(R.drawable.like_unselected);
                    else
                        videoLikeImg.setImageResource(R.drawable.like_selected);

                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).syncVideoData(videoData,true);
                    }

                    ((MainActivity) getActivity()).likeVideo(videoData -> isLikeDislikeRequesting = false);

                } else {
                    Toast.makeText(getContext(), Utils.localizations.appLoginRequired, Toast.LENGTH_SHORT).show();
                }
            }

        });

        dislikeLayout.setOnClickListener(v -> {
            if(isLikeDislikeRequesting) return;

            if (getActivity() != null) {
                if (getContext() != null && new StorageUtil(getContext()).isLoggedIn()) {
                    isLikeDislikeRequesting = true;
                    if (videoData.disliked)
                        videoDislikeImg.setImageResource(R.drawable.dislike_unselected);
                    else
                        videoDislikeImg.setImageResource(R.drawable.dislike_selected);

                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).syncVideoData(videoData,true);
                    }

                    ((MainActivity) getActivity()).dislikeVideo(videoData -> isLikeDislikeRequesting = false);


                } else {
                    Toast.makeText(getContext(), Utils.localizations.appLoginRequired, Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    private boolean isSettingsAllowed;

    /**
     * State loss is allowed because the settings fragment may be attached after the activity saved
     * its state. isSettingsAllowed records whether the transaction could be issued.
     */
    void addSettingsFragment() {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.fullscreenFrame, playerSettingsFS, "settingsFS")
                    .commitAllowingStateLoss();
            isSettingsAllowed = true;
        } catch (Exception e) {
            e.printStackTrace();
            isSettingsAllowed = false;
        }
    }

    void initSeekButtons() {
        seekForward.setOnClickListener(v -> {
            try {
                if (currentPlayer != null) {
                    // Seeks 15 seconds ahead, but only when the target is within the duration. For
                    // example, at 50 s of a 60 s video the target of 65 s is past the end, so the
                    // tap is ignored rather than clamped.
                    long seekPos = currentPlayer.getCurrentPosition() + 15000l;
                    if(seekPos <= currentPlayer.getDuration() ) {

                        if(getActivity() != null && videoData != null && ((MainActivity)getActivity()).signalRAnalytics != null &&
                                SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting){
                            // The keep-alive carries the leftover seconds modulo 5, for example 13
                            // watched seconds gives 3. The counter is then reset so those seconds
                            // are not reported again after the seek.
                            int seconds = watchedTimeInSeconds % 5;
                            int secondsUntilLastSend = getPlayingSeconds();
                            ((MainActivity) getActivity()).signalRAnalytics.sendKeepAlive(videoData.entityId, secondsUntilLastSend, seconds);
                            ((MainActivity) getActivity()).signalRAnalytics.sendSaveSeek(videoData.entityId, secondsUntilLastSend,secondsUntilLastSend +15);
                            watchedTimeInSeconds = 0;
                        }

                        new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.SEEK_FORWARD_CLICKED, new HashMap<String, String>() {{
                            put("EntityId", "" + (videoData != null ? videoData.entityId : -1));
                            put("ToSeconds", "" + TimeUnit.MILLISECONDS.toSeconds(seekPos));
                        }});

                        PlayerHelpers.animateSeekClicked(seekForward);

                        currentPlayer.seekTo(seekPos);

                        // When paired with a TV, the same absolute position in ms is sent through
                        // whichever SignalR client is enabled. The cast to int limits this to
                        // positions that fit in an int.
                        if (Consts.isPaired) {
                            Utils.sendTVMethodAsync(() -> {
                                if (Consts.ENABLE_SIGNALR_TV_CORE)
                                    SignalRCoreTV.control("seek", (int) seekPos);
                                else
                                    SignalRTV.control("seek", (int) seekPos);
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        seekBackward.setOnClickListener(v -> {
           try {
               if (currentPlayer != null) {
                   // Seeks 15 seconds back, and only when that stays at or above 0. For example,
                   // at 10 s the target would be -5 s, so the tap does nothing instead of jumping
                   // to the start.
                   long seekPos = currentPlayer.getCurrentPosition() - 15000l;
                   if (seekPos >= 0) {

                       if(getActivity() != null && videoData != null && ((MainActivity)getActivity()).signalRAnalytics != null &&
                               SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting){
                           int seconds = watchedTimeInSeconds % 5;
                           int secondsUntilLastSend = getPlayingSeconds();
                           ((MainActivity) getActivity()).signalRAnalytics.sendKeepAlive(videoData.entityId, secondsUntilLastSend, seconds);
                           ((MainActivity) getActivity()).signalRAnalytics.sendSaveSeek(videoData.entityId, secondsUntilLastSend,secondsUntilLastSend -15);
                           watchedTimeInSeconds = 0;
                       }


                       PlayerHelpers.animateSeekClicked(seekBackward);

                       currentPlayer.seekTo(seekPos);

                       new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.SEEK_BACKWARD_CLICKED, new HashMap<String, String>() {{
                           put("EntityId", "" + (videoData != null ? videoData.entityId : -1));
                           put("ToSeconds", "" + TimeUnit.MILLISECONDS.toSeconds(seekPos));
                       }});

                       if (Consts.isPaired) {
                           Utils.sendTVMethodAsync(() -> {
                               if (Consts.ENABLE_SIGNALR_TV_CORE)
                                   SignalRCoreTV.control("seek", (int) seekPos);
                               else
                                   SignalRTV.control("seek", (int) seekPos);
                           });
                       }
                   }
               }
           } catch (Exception e){
               e.printStackTrace();
           }
        });

        exo_pause.setOnClickListener(v -> playPause(false, true));

        exo_play.setOnClickListener(v -> {
            playPause(true, true);
            // After resuming, a live stream is moved forward to its live edge instead of
            // continuing from the paused point.
            liveSyncVideoSkip();
        });

        streamTVImg.setOnClickListener(v -> {
            if (getActivity() != null) {
                if (new StorageUtil(getContext()).isLoggedIn()) {
                    if(Consts.isPaired) {
                        BrilalorDialog cancelStreamingDialog = new BrilalorDialog(Utils.localizations.appStopStreaming, Utils.localizations.appYes, Utils.localizations.appNo, dialog -> {
                            stopTVCasting();
                        }, Dialog::dismiss);
                        cancelStreamingDialog.show(getActivity().getSupportFragmentManager(), "CancelStreaming");
                    }
                    else {
                        // Playback is paused before the pair screen opens. The flags are set only
                        // once and keep rotation from being enabled while the pair dialog is up.
                        currentPlayer.setPlayWhenReady(false);
                        if (!isNotAllowed) {
                            isNotAllowed = true;
                            isRotateDisabledForPairDialog = true;
                        }
                        ((MainActivity) getActivity()).openPairFragment();
                    }
                } else {
                    ((MainActivity) getActivity()).redirect2Login();
                }
            }
        });
    }

    // Jumps a non-permanent live stream to its live edge, then records the time bar's end once it has settled.
    private void liveSyncVideoSkip() {
        // Only runs when live sync is switched on and a video is loaded. Slow TV, permanent live
        // streams and videos without live details are never re-seeked.
        if (!Consts.enableLiveSync || videoData == null) return;
        if (videoData.liveVideo && player != null && !videoData.isSlowTv && videoData.liveDetails != null && !videoData.liveDetails.permanentLive) {
            try {
                // The live edge is taken as the player's current duration. The stored position is
                // then replaced two seconds later by the time bar's max, once the bar has picked
                // up the new window.
                seekedPosition = player.getDuration();
                player.seekTo(seekedPosition);
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // The timer fires on a background thread, so the field is written through
                        // the UI thread. The write is skipped when the fragment is no longer
                        // attached to an activity.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> seekedPosition = previewTimeBar.getMax());
                    }
                };
                timer.schedule(task, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.outsideViewLayout)
    void setOutsideFSView() {
        if (getActivity() != null)
            ((MainActivity) getActivity()).closeSettings();
        onCancelClicked();
    }

    public void playPause(boolean play, boolean sendTVMethod) {
        try {
            // Analytics and the TV play/pause command are only sent when the main player exists.
            // sendTVMethod is false for callers that must not echo the command back to the paired
            // TV.
            if (player != null) {
                try {
                    // A missing videoData throws inside this block. The empty catch keeps an
                    // analytics failure from blocking the actual play or pause.
                    new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics( play ? BrilalorAnalyticsEnum.VIDEO_PLAY_CLICKED : BrilalorAnalyticsEnum.VIDEO_PAUSE_CLICKED, new HashMap<String, String>() {{
                        put("VideoName", videoData.title);
                        put("EntityId", "" + videoData.entityId);
                        put("VideoSeconds", "" + TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition()));
                    }});
                } catch (Exception e) {
                }

                player.setPlayWhenReady(play);
                if (Consts.isPaired && sendTVMethod) {
                    if (play) {

                        Utils.sendTVMethodAsync(() -> {
                            if (Consts.ENABLE_SIGNALR_TV_CORE) SignalRCoreTV.control("play", videoData.entityId);
                            else SignalRTV.control("play", videoData.entityId);
                        });
                    } else {

                        Utils.sendTVMethodAsync(() -> {
                            if (Consts.ENABLE_SIGNALR_TV_CORE) SignalRCoreTV.control("pause", videoData.entityId);
                            else SignalRTV.control("pause", videoData.entityId);
                        });
                    }
                }

                try {
                    if (getActivity() != null && !CastQueueHelper.isCasting && Consts.isPaired) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // While an ad plays, play and pause go to the ad player instead of the content player.
            // The content player is left alone then, so it does not start under the ad.
            if (isAdPlaying && adPlayer != null) {
                adPlayer.setPlayWhenReady(play);
            } else if (currentPlayer != null) {
                currentPlayer.setPlayWhenReady(play);
                // Pressing play after the video ended restarts it from the beginning. Without the
                // seek to 0, play would stay at the end and nothing would happen.
                if (play && PLAYER_STATE == Player.STATE_ENDED) {
                    currentPlayer.seekTo(0L);
                    currentPlayer.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
