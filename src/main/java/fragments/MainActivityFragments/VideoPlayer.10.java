package fragments.MainActivityFragments;

import activity.MainActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.IHelper;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.signalR.SignalRAnalytics;
import helpers.signalR.SignalRCoreTV;
import helpers.signalR.SignalRTV;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import libs.CustomCountDownTimer;
import libs.slidinguppanel.SlidingUpPanelLayout;

import mall.tv.R;
import models.VideoModel;
import models.homepage.EntityModel;

public class VideoPlayer extends Fragment implements PreviewView.OnPreviewChangeListener, ApiInterface.SubtitleDelegate,
        ApiInterface.SettingsDelegate, ApiInterface.CastControllersDelegate, IHelper.CastPlayerDelegate,
        ApiInterface.AdsDelegate, ApiInterface.VideoDelegate, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    public static boolean isNextVideoInserted;

    @BindView(R.id.relatedTopLayout)
    ConstraintLayout relatedTopLayout;
    @BindView(R.id.fullscreenDetailsLayout)
    LinearLayout fullscreenDetailsLayout;
    @BindView(R.id.fullscreenDetailsLayoutRelated)
    LinearLayout fullscreenDetailsLayoutRelated;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout relatedFS_slider;
    @BindView(R.id.media_route_button)
    MediaRouteButton mMediaRouteButton;
    @BindView(R.id.playPauseLayout)
    RelativeLayout playPauseLayout;

    @BindView(R.id.errorLayout)
    ConstraintLayout errorLayout;
    @BindView(R.id.errorMsgTxt)
    TextView errorMsgTxt;

    //ima
    @BindView(R.id.adSecondsSkipTxt)
    TextView adSecondsSkipTxt;
    protected boolean isAppInBackground;

    //cast tv
    @BindView(R.id.streamTVImg)
    ImageView streamTVImg;
    @BindView(R.id.deviceNameTxt)
    TextView deviceNameTxt;

    public boolean isNotAllowed = false;
    public VideoModel videoData;

    private PlayerView mPlayerView;

    private ApiRequests apiRequests;
    private boolean isOnStart;

    private int currentCastPlayingIndex = 0;
    private int savedPlayWhenReadyOnPause;

    //Ima Ads
    private boolean isImaAdDisplayed = false;
    private VideoModel firstRelatedVideoData;
    private boolean isAdPlaying;
    private SimpleExoPlayer adPlayer;
    private AdsManager mAdsManager;
    private boolean needToSetStreamButtons;
    private boolean castMediaQueueCreationPending;

    private int currentWindow;
    private long playbackPosition;
    SimpleExoPlayer player;
    private Player currentPlayer;
    private IHelper.PlayerStateDelegate playerStateDelegate;

    private boolean isSensitiveContent;

    private CustomCountDownTimer countDownTimer;

    private ArrayList<VideoModel> mediaQueue;
    private CastPlayer castPlayer;

    private boolean isShowingSensitiveContent;
    private boolean isSensitiveContentSkipped;
    private boolean isSensitiveContentShown;

    @Override
    public void onResume() {
        super.onResume();

        // isOnStart is true only on the first resume after the fragment starts; this branch
        // decides between the sensitive content screen, the error screen and normal startup, then
        // clears the flag so later resumes take the other branches.
        if (isOnStart) {

            registerVolumeController();
            playPauseLayout.setVisibility(View.INVISIBLE);
            showPlayerControllersWhenMinimized(false);

            if (isSensitiveContent()) {
                if (getActivity() != null && playerStateDelegate != null) {
                    playerStateDelegate.onNewVideoStarted(videoData.title);
                }
                isShowingSensitiveContent = true;
                setupSensitiveContent();
            } else if (hasErrorState()) {
                errorMsgTxt.setText(videoData.error.message);
                errorLayout.setVisibility(View.VISIBLE);
                isNotAllowed = true;
                if (getActivity() != null)
                    ((MainActivity) getActivity()).mallLoader(false);
            } else if (!CastQueueHelper.isCasting && player == null)
                checkPrerollOrInitializePlayer();

            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).maximizeDragOnVideoInit();
            }
            isOnStart = false;
        } else if (player == null) {

            if (isAdPlaying) {
                if (countDownTimer != null) {
                    adSecondsSkipTxt.setVisibility(View.VISIBLE);
                    countDownTimer.resume();
                }
                adPlayer.setPlayWhenReady(true);

                if (Consts.isPaired) {
                    continueVideo();
                    setStreamButton(true);
                }

            } else {
                // The sensitive content screen is still waiting for the user
                if (isSensitiveContentShown && !isSensitiveContentSkipped) {
                    // Returning here keeps the player from starting behind the sensitive content
                    // screen and skips the shared flag resets at the end of onResume.
                    return;
                }
                // Each of these states means the player must not start by itself: blocked content,
                // an active cast session, the sensitive content screen, or a share dialog that
                // paused the fragment only briefly.
                if (!isNotAllowed && !CastQueueHelper.isCasting && !isShowingSensitiveContent && !Utils.isSharingDialogOpening) {
                    checkPrerollOrInitializePlayer();

                }
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).hidePlayerThumbmnail();
                }
            }
        } else {

            // Live and slow TV streams are rebuilt rather than resumed, so playback continues at
            // the live edge instead of the position held when paused.
            if (videoData.liveVideo || videoData.isSlowTv) {
                releasePlayer();
                initializePlayer();
            }
            // While casting, the local player stays paused because the receiver is the one
            // playing.
            if (player != null&&!CastQueueHelper.isCasting) {
                player.setPlayWhenReady(true);
            }
        }

        // The IMA ads manager keeps its own playback state, so it is resumed here separately from
        // the content and ad players; onPause pauses it under the same condition.
        if (mAdsManager != null && isImaAdDisplayed) {
            mAdsManager.resume();
        }
        Utils.isSharingDialogOpening = false;
        // -1 marks that no play-when-ready state is pending from onPause, where it is set to 1 or
        // 0 only when a local player existed and was not casting.
        savedPlayWhenReadyOnPause = -1;
        isAppInBackground = false;
    }

    public void initPlayer() {
        try {
            currentPlayer.setPlayWhenReady(true);

            if (Consts.isPaired) {
                startNewStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isAdPlaying) {
            if (adPlayer != null) {
                adPlayer.setPlayWhenReady(false);
                if (countDownTimer != null) {
                    countDownTimer.pause();
                }
            }
        }

        // The share dialog pauses the fragment without the user leaving, so playback keeps running
        // while it is open, and while casting the local player is already idle.
        if (!CastQueueHelper.isCasting && !Utils.isSharingDialogOpening) {
            if (player != null) {
                // Stored as 1 or 0 so it can be told apart from -1, the "nothing saved" value set
                // in onResume.
                savedPlayWhenReadyOnPause = player.getPlayWhenReady() ? 1 : 0;
                player.setPlayWhenReady(false);
            }
        }
        if (mAdsManager != null && isImaAdDisplayed) {
            mAdsManager.pause();
        } else if (!Utils.isSharingDialogOpening && !CastQueueHelper.isCasting)
            onPauseClicked();

        isAppInBackground = true;


    }

    /**
     * Resets the cast queue position to 0 and selects the first item for the new cast video
     */
    public void startNewCast(VideoModel video) {
        // The pending flag and the zeroed indexes must be set before selectQueueItem(0) so the
        // queue is rebuilt from the first item; videoData is replaced last.
        castMediaQueueCreationPending = true;
        currentCastPlayingIndex = 0;
        CastQueueHelper.currentPlayingInQueue = 0;
        selectQueueItem(0);
        videoData = video;
    }

    private void setStreamButton(boolean needToStream) {
        try {
            if (needToStream) {
                streamTVImg.setImageDrawable(getResources().getDrawable(R.drawable.streamtv_red));
                mPlayerView.getVideoSurfaceView().setVisibility(View.INVISIBLE);
                // While streaming to a paired TV the local player keeps playing muted with its
                // surface hidden so its position can be sent to the TV; 0.33 is the volume
                // restored when streaming stops.
                player.setVolume(0f);
                player.setPlayWhenReady(true);
                playPause(true,false);
                deviceNameTxt.setText(Utils.localizations.appChromeCastPlayingOn + " " + Consts.PAIRED_DEVICE_NAME);
                if (getActivity() != null)
                    Utils.setViewsVisibility("V", deviceNameTxt);

            } else {
                streamTVImg.setImageDrawable(getResources().getDrawable(R.drawable.streamtv_white));
                mPlayerView.getVideoSurfaceView().setVisibility(View.VISIBLE);
                player.setVolume(0.33f);
                playPause(false, false);
                if (getActivity() != null)
                    Utils.setViewsVisibility("G", deviceNameTxt);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts streaming the current video to the paired TV and listens for its remote control commands
     */
    private void startNewStream() {
        // The cast route button is hidden because streaming to a paired TV and Chromecast casting
        // are not used together.
        mMediaRouteButton.setVisibility(View.GONE);
        needToSetStreamButtons = true;
        // Without a player the stream buttons are applied later, as needToSetStreamButtons
        // records.
        if (player != null)
            setStreamButton(true);
        try {
            Utils.sendTVMethodAsync(() -> {
                if (Consts.ENABLE_SIGNALR_TV_CORE) {
                    SignalRCoreTV.control("watch", videoData.entityId);
                } else {
                    SignalRTV.control("watch", videoData.entityId);
                }
            });

            // After a 777 ms delay the current local position is sent once as a seek, so the TV
            // starts near where the phone was; the position is cast to int, so values above about
            // 24 days of milliseconds would overflow.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (player != null) {
                        int currentPosition = (int) player.getCurrentPosition();
                        if (Consts.isPaired) {
                            Utils.sendTVMethodAsync(() -> {
                                if (Consts.ENABLE_SIGNALR_TV_CORE)
                                    SignalRCoreTV.control("seek", currentPosition);
                                else SignalRTV.control("seek", currentPosition);
                            });
                        }
                    }
                }
            }, 777);

            try {
                if (Consts.ENABLE_SIGNALR_TV_CORE) {
                    // The TV's remote control commands arrive off the UI thread, so each handler
                    // posts to runOnUiThread and acts only while the activity exists and the
                    // device is still paired.
                    SignalRCoreTV.addListenerMethodsDelegate(new ApiInterface.TVListenerDelegate() {
                        @Override
                        public void onWatch(int entityId) {
                            // A watch command from the TV opens that entity as the next item of
                            // the stream queue instead of starting a fresh player session.
                            if (getActivity() != null) {
                                if (Consts.isPaired)
                                    getActivity().runOnUiThread(() -> {
                                        ((MainActivity) getActivity()).isFromQueueAutoPlay = true;
                                        ((MainActivity) getActivity()).addToQueueFromRelated = true;

                                        ((MainActivity) getActivity()).toSelectPositionOnQueueStreamTV = true;
                                        ((MainActivity) getActivity()).openVideoNoThumbnail(new EntityModel(entityId, ""), 0, false);
                                    });
                            }
                        }

                        @Override
                        public void onSeek(int seekProgress) {
                            if (getActivity() != null)
                                if (Consts.isPaired)
                                    getActivity().runOnUiThread(() -> {
                                        if (player != null) {
                                            player.seekTo(seekProgress);
                                            player.setPlayWhenReady(true);
                                            mPlayerView.showController();
                                        }
                                    });
                        }

                        @Override
                        public void onPause(int entityId) {
                            if (getActivity() != null)
                                if (Consts.isPaired)
                                    getActivity().runOnUiThread(() -> {
                                        // Pause and play commands are ignored unless they name the
                                        // video now loaded, so a late command for a previous video
                                        // has no effect.
                                        if (player != null && videoData.entityId == entityId) {
                                            playPause(false, false);
                                            mPlayerView.showController();
                                        }
                                    });
                        }

                        @Override
                        public void onPlay(int entityId) {
                            if (getActivity() != null)
                                if (Consts.isPaired)
                                    getActivity().runOnUiThread(() -> {
                                        if (player != null && videoData.entityId == entityId) {
                                            playPause(true, false);
                                            mPlayerView.showController();
                                        }
                                    });
                        }

                        @Override
                        public void onStop(int entityId) {
                            if (getActivity() != null)
                                if (Consts.isPaired)
                                    getActivity().runOnUiThread(() -> {
                                        if (player != null) {
                                            try {
                                                ((MainActivity) getActivity()).closePlayer();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    });
                } else {
                    SignalRTV.addListenerMethodsDelegate(new ApiInterface.TVListenerDelegate() {
                        @Override
                        public void onWatch(int entityId) {
                            if (getActivity() != null)
                                if (Consts.isPaired)
                                    getActivity().runOnUiThread(() -> {
                                        ((MainActivity) getActivity()).isFromQueueAutoPlay = true;
                                        ((MainActivity) getActivity()).addToQueueFromRelated = true;
                                        ((MainActivity) getActivity()).toSelectPositionOnQueueStreamTV = true;
                                        ((MainActivity) getActivity()).openVideoNoThumbnail(new EntityModel(entityId, ""), 0, false);

                                    });
                        }

                        @Override
                        public void onSeek(int seekProgress) {
                            if (getActivity() != null)
                                if (Consts.isPaired)
                                    getActivity().runOnUiThread(() -> {
                                        if (player != null) {
                                            player.seekTo(seekProgress);
                                            player.setPlayWhenReady(true);
                                            mPlayerView.showController();
                                        }
                                    });
                        }

                        @Override
                        public void onPause(int entityId) {
                            if (getActivity() != null)
                                if (Consts.isPaired)
                                    getActivity().runOnUiThread(() -> {
                                        if (player != null && videoData.entityId == entityId) {
                                            playPause(false, false);
                                            mPlayerView.showController();
                                        }
                                    });
                        }

                        @Override
                        public void onPlay(int entityId) {
                            if (getActivity() != null)
                                if (Consts.isPaired)
                                    getActivity().runOnUiThread(() -> {
                                        if (player != null && videoData.entityId == entityId) {
                                            playPause(true, false);
                                            mPlayerView.showController();
                                        }
                                    });
                        }

                        @Override
                        public void onStop(int entityId) {
                            if (getActivity() != null)
                                if (Consts.isPaired)
                                    getActivity().runOnUiThread(() -> {
                                        if (player != null) {
                                            try {
                                                ((MainActivity) getActivity()).closePlayer();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAndCastNextVideo() {
        apiRequests.setVideoDelegate(this);
        try {
            // fetch the next related video so it can be added to the cast queue
            if (firstRelatedVideoData == null)
                apiRequests.getVideo(getContext(),videoData.related.get(0).entityId, 0, false);
            else
                apiRequests.getVideo(getContext(),firstRelatedVideoData.related.get(0).entityId, 0, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onVideoCompleted(boolean success, VideoModel videoResponse, String message, boolean isFavoriteRequest) {
        if (success) {
            // The activity takes back the video delegate, so later video responses are no longer
            // handled here.
            if (getActivity() != null)
                ((MainActivity) getActivity()).setVideoDelegateToMain();
            firstRelatedVideoData = videoResponse;
            firstRelatedVideoData.videoSource += ".m3u8";
            firstRelatedVideoData.isAddedFromRelated = true;
            if (CastQueueHelper.addVideoInQueue(firstRelatedVideoData)) {
                mediaQueue.add(firstRelatedVideoData);
                if (currentPlayer == castPlayer) {
                    castPlayer.addItems(buildMediaQueueItem(firstRelatedVideoData,-1));
                }
            }

        }

    }

    private void setLandscapePlayerView(boolean isFullScreen, boolean apply) {
        if (!apply) return;
        if (isFullScreen) {
            // 1 is used for fullscreen and 0 otherwise; the view is then invalidated and re-laid
            // out so the new resize mode shows at once.
            mPlayerView.setResizeMode(1);
        } else {
            mPlayerView.setResizeMode(0);
        }
        mPlayerView.invalidate();
        mPlayerView.requestLayout();
    }

    private void autoPlay(int endedVideoProgress) {
        if (getActivity() == null) {
            return;
        }

        // Autoplay is skipped while a quiz fragment is selected.
        if (getActivity() != null && ((MainActivity)getActivity()).selectedFragment instanceof QuizFragment)
            return;
        final StorageUtil storage = new StorageUtil(getContext());
        if (storage.loadAutoPlayState()) {
            try {
                ((MainActivity) getActivity()).mallLoader(true);
                ((MainActivity) getActivity()).openVideoNoThumbnail(videoData.related.get(0),videoData.related.get(0).serieId,false);
                if (((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting && endedVideoProgress != 0) {
                    isNextVideoInserted = true;
                    ((MainActivity) getActivity()).signalRAnalytics.sendInsertTrack(endedVideoProgress, "autplay");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With autoplay off, fullscreen shows the expanded related-videos panel and the
            // minimized player shows a play button.
            if (isFullscreen()) {
                hideErrorLayout();
                Consts.isFromRelated = false;
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showFullScreenBackground(false);
                }
                relatedTopLayout.setVisibility(View.INVISIBLE);
                fullscreenDetailsLayoutRelated.setVisibility(View.INVISIBLE);
                fullscreenDetailsLayout.setVisibility(View.GONE);
                relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            } else {
                updateMiniPlayerPlayButton(false);
            }
        }
    }

    private void updateCurrentItemIndex() {
        if (currentPlayer == null){
            return;
        }
        int playbackState = currentPlayer.getPlaybackState();
        try {
            // While the player is idle or ended there is no current item, so C.INDEX_UNSET is
            // passed instead of the window index.
            maybeSetCurrentItemAndNotify(
                    playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED
                            ? currentPlayer.getCurrentWindowIndex()
                            : C.INDEX_UNSET);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateStartPosition() {
        if (player == null){
            return;
        }
        // Position and window are saved so the player can be rebuilt at the same place.
        playbackPosition = player.getCurrentPosition();
        currentWindow = player.getCurrentWindowIndex();
    }
    @Override
    public void onStartPreview(PreviewView previewView, int progress) {

    }

    @Override
    public void onVideoSavedCompleted(boolean success, VideoModel videoResponse, String message, boolean isFavoriteRequest) {

    }

    @Override
    public void onPlaySpeedClicked() {

    }

    public interface QueuePositionListener {
        void onQueuePositionChanged(int previousIndex, int newIndex);
    }


}
