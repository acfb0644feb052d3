package fragments.MainActivityFragments;

import activity.MainActivity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import api.ApiInterface;

import butterknife.BindView;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerView;
import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.FacebookAppEvents;
import helpers.IHelper;
import helpers.PlayerComponentListener;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BothPlatformsAnalyticsEnum;
import helpers.signalR.SignalRAnalytics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import libs.CustomCountDownTimer;
import libs.PreviewTimeBar;

import mall.tv.R;

import models.AdModel;
import models.VideoModel;

/**
 * Player fragment that drives two listeners, one for the main video and one for ad playback, and
 * turns player state changes into UI visibility, analytics events, cast bookkeeping and autoplay.
 */
public class VideoPlayer extends Fragment implements PreviewView.OnPreviewChangeListener,
        ApiInterface.SubtitleDelegate,
        ApiInterface.SettingsDelegate,
        ApiInterface.CastControllersDelegate,
        IHelper.CastPlayerDelegate,
        ApiInterface.AdsDelegate,
        ApiInterface.VideoDelegate,
        AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    //region ViewBinding
    @BindView(R.id.loadingPanel)
    ProgressBar loadingPanel;
    @BindView(R.id.playPauseLayout)
    RelativeLayout playPauseLayout;
    @BindView(R.id.exo_progress)
    PreviewTimeBar previewTimeBar;
    @BindView(R.id.seekBackward)
    ImageView seekBackward;
    @BindView(R.id.seekForward)
    ImageView seekForward;
    private View v;
    SimpleExoPlayer player;
    public VideoModel videoData;
    private boolean castMediaQueueCreationPending;
    private boolean isPlaying = false;
    private boolean gotQualities;
    private boolean hasStartedNetworkChecker;
    /**
     * Holds the playback second at each processed seek. The first entry is the start of the seek
     * chain.
     */
    private ArrayList<Integer> seekTimeSaver = new ArrayList<>();
    private boolean isProofActionSent;
    private boolean isLandscapeVideo;
    private boolean wasTimerStarted;
    /**
     * Static, so the value is shared by all player instances. It is set when an autoplay track is
     * inserted.
     */
    public static boolean isNextVideoInserted;
    private boolean ALLOW_BUFFERED_SIGNALR_ANALYTICS, ALLOW_RESUME_SIGNALR_ANALYTICS;
    private int watchedTimeInSeconds;
    private boolean sentFirstSecondEvent;
    //endregion

    //region Common ALL
    private boolean isAdPlaying;
    private boolean wasAdCountdownPaused;
    private boolean isPrerollAdPlaying;
    private boolean isBuffering, isSeekedAfterBuffer;
    private int PLAYER_STATE;
    private String randomUUID;
    private IHelper.PlayerStateDelegate playerStateDelegate;
    private AdModel adModel;
    private CustomCountDownTimer countDownTimer;
    private PlayerView mPlayerView;
    private PlayerComponentListener componentListener;
    private PlayerComponentListener adComponentListener;
    private Dialog mFullScreenDialog;
    //endregion

    private void initPlayerComponentListener() {
        componentListener = new PlayerComponentListener(new PlayerComponentListener.IPlayerComponentListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // State is stored first so later calls in this callback see the new value.
                PLAYER_STATE = playbackState;
                updateCurrentItemIndex();
                updateMiniPlayerPlayButton(playWhenReady);
                isPlaying = playWhenReady;
                // Pause and resume analytics are skipped at second 0, during ads, while casting,
                // or without a live SignalR connection.
                if (getActivity() != null && ((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && getPlayingSeconds() != 0 && !isAdPlaying && !CastQueueHelper.isCasting && videoData != null) {
                    if (!isPlaying) {
                        // Arms a single resume event, so a resume is sent only after a pause was
                        // reported.
                        ALLOW_RESUME_SIGNALR_ANALYTICS = true;
                        ((MainActivity) getActivity()).signalRAnalytics.sendSavePause(videoData.entityId, getPlayingSeconds());
                    } else {
                        if (ALLOW_RESUME_SIGNALR_ANALYTICS) {
                            ALLOW_RESUME_SIGNALR_ANALYTICS = false;
                            ((MainActivity) getActivity()).signalRAnalytics.sendSaveResume(videoData.entityId, getPlayingSeconds());
                        }
                    }
                }
                switch (playbackState) {
                    case Player.STATE_IDLE: {
                        playPauseLayout.setVisibility(View.VISIBLE);
                        loadingPanel.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case Player.STATE_BUFFERING: {
                        // A BUFFERING that follows a READY reached after buffering
                        // (isSeekedAfterBuffer) does not set isBuffering again. This keeps
                        // liveSyncVideoSkip from running twice in a row.
                        if (!isSeekedAfterBuffer) {
                            isBuffering = true;
                        }
                        if (getActivity() != null && ((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && !isAdPlaying && getPlayingSeconds() != 0 && !CastQueueHelper.isCasting && videoData != null) {
                            ALLOW_BUFFERED_SIGNALR_ANALYTICS = true;
                            // A fresh id pairs this buffering event with the matching buffered
                            // event sent on READY.
                            randomUUID = UUID.randomUUID().toString();
                            ((MainActivity) getActivity()).signalRAnalytics.sendBuffering(videoData.entityId, getPlayingSeconds(), randomUUID);
                        }
                        loadingPanel.setVisibility(View.VISIBLE);
                        playPauseLayout.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case Player.STATE_READY: {
                        // The first READY after buffering marks the seek state and runs the live
                        // sync skip. Any other READY clears the flag, so the next buffering counts
                        // again.
                        if (isBuffering) {

                            isBuffering = false;
                            isSeekedAfterBuffer = true;
                            liveSyncVideoSkip();
                        } else {
                            isSeekedAfterBuffer = false;
                        }
                        // A value of -1 means there is no continue-watching position. Any other
                        // value seeks there.
                        long seekTo = getContinueWatchingPosition();
                        if (seekTo != -1) {
                            player.seekTo(seekTo);
                        }
                        // The 1s playtime event fires once per fragment instance and never for
                        // ads, live video or slow TV.
                        if (!sentFirstSecondEvent && player != null && !isAdPlaying && videoData != null && !videoData.liveVideo && !videoData.isSlowTv) {
                            new FacebookAppEvents(getContext()).playTimeEvent("playtime", "1s", Consts.selectedLanguageName);
                            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BothPlatformsAnalyticsEnum.PLAYTIME, new HashMap<String, String>() {{
                                put("label", "1s");
                                put("language", Consts.selectedLanguageName);
                            }});
                            sentFirstSecondEvent = true;
                        }
                        // The first READY fetches qualities. Later READYs clear the list and fetch
                        // it again.
                        if (!gotQualities)
                            getQualities();
                        else
                            clearAndGetQualities();

                        playerStateDelegate.onMiniSeekSetMax(previewTimeBar.getMax());
                        // After a related-video switch, the fullscreen background is hidden 333 ms
                        // later on the UI thread. The flag is reset there, not here.
                        if (Consts.isFromRelated) {
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new TimerTask() {
                                            @Override
                                            public void run() {
                                                Consts.isFromRelated = false;
                                                if (getActivity() != null) {
                                                    ((MainActivity) getActivity()).showFullScreenBackground(false);
                                                }
                                            }
                                        });
                                    }
                                }
                            }, 333);
                        }
                        // A buffered event is sent only when a buffering event armed it and its id
                        // is present, so the two always come in pairs.
                        if (getActivity() != null && ((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && !isAdPlaying && getPlayingSeconds() != 0) {
                            if (ALLOW_BUFFERED_SIGNALR_ANALYTICS && !CastQueueHelper.isCasting && videoData != null) {
                                ALLOW_BUFFERED_SIGNALR_ANALYTICS = false;
                                if (randomUUID != null && !randomUUID.isEmpty()) {
                                    ((MainActivity) getActivity()).signalRAnalytics.sendBuffered(videoData.entityId, getPlayingSeconds(), randomUUID);
                                }
                            }
                        }
                        if (playWhenReady) {
                            previewTimeBar.hidePreview();
                            if (hasSeekBar(videoData))
                                Utils.setViewsVisibility("V", new View[]{seekBackward, seekForward});
                        }
                        loadingPanel.setVisibility(View.INVISIBLE);
                        playPauseLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    case Player.STATE_ENDED: {
                        // With autoplay on, fullscreen is left when a video ends. The background
                        // is shown only when not paired, and the autoplay after the delay clears
                        // it.
                        if (isFullscreen() && new StorageUtil(getContext()).loadAutoPlayState()) {
                            if (!Consts.isPaired) {
                                Consts.isFromRelated = true;
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).showFullScreenBackground(true);
                                }
                            }
                            mFullScreenDialog.cancel();
                        }

                        // Series videos advance to the next playlist item. Autoplay is held back
                        // while a download dialog is shown or a download is running.
                        if (videoData.allSeasons != null) {
                            if (getActivity() != null && (((MainActivity) getActivity()).isDownloadDialogShown() || ((MainActivity) getActivity()).isDownloading)) {
                                return;
                            }
                            if (new StorageUtil(getContext()).loadAutoPlayState()) {
                                int idToPlay;
                                int oldId = MainActivity.playlistPlayingIndex;
                                int oldSeasonId = MainActivity.seasonIndex;
                                ((MainActivity) getActivity()).isFromQueueAutoPlay = true;

                                // If there is no next item, or the adapter lookup fails, the old
                                // id is kept, which stops the playlist advance below.
                                try {
                                    int position = ((MainActivity) getActivity()).videoInfoFragment.playlistVideosAdapter.getCurrentVideoPlayingPosition();
                                    idToPlay = ((MainActivity) getActivity()).videoInfoFragment.playlistVideosAdapter.getItem(position + 1).entityId;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    idToPlay = oldId;
                                }

                                // The new video opens only for a valid, different id. Otherwise
                                // control falls through to the generic autoplay.
                                if (idToPlay != -1 && idToPlay != oldId) {
                                    try {
                                        ((MainActivity) getActivity()).videoInfoFragment.resetPlaylistLoadMoreValues();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ((MainActivity) getActivity()).openVideowithPlaylist(idToPlay, videoData.show_id, oldSeasonId, oldId + 1, null);
                                    if (((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting && videoData != null) {
                                        isNextVideoInserted = true;
                                        ((MainActivity) getActivity()).signalRAnalytics.sendInsertTrack(videoData.entityId, "autplay");
                                    }
                                    return;
                                }
                            }
                        }

                        // Reached when there is no season data, autoplay is off, or no next
                        // playlist item was found.
                        autoPlay(videoData.entityId);
                        break;
                    }
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                try {
                    updateCurrentItemIndex();
                    if (timeline.isEmpty()) {
                        // An empty timeline marks the cast media queue for rebuilding.
                        castMediaQueueCreationPending = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                // The first error while offline saves the position and starts the network checker,
                // once only. Any later error, or an error while online, reinitializes the player.
                if (!hasStartedNetworkChecker && getActivity() != null && !Utils.isNetworkConnected(getActivity())) {
                    updateStartPosition();
                    ((MainActivity) getActivity()).startNetworkChecker();
                    hasStartedNetworkChecker = true;
                } else {
                    reinitPlayerWhenBackOnline(null);
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                updateCurrentItemIndex();
            }

            @Override
            public void onSeekProcessed() {
                seekTimeSaver.add(getPlayingSeconds());
                // Each processed seek appends the current second, so the first entry is the
                // position before the first seek and the last is the latest one. Events are sent
                // only when at least one of those ends is nonzero, which skips a seek from 0 to 0
                // at load.
                if (seekTimeSaver != null && seekTimeSaver.get(0) != null && seekTimeSaver.get(seekTimeSaver.size() - 1) != null && (seekTimeSaver.get(0) != 0 || seekTimeSaver.get(seekTimeSaver.size() - 1) != 0) && getActivity() != null && videoData != null && ((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting) {
                    // Keep-alive is sent only for the leftover seconds not yet reported in whole
                    // 5-second blocks. For example, 13 watched seconds leave 3, which is sent
                    // before the seek. With 10 seconds the remainder is 0, so nothing is sent and
                    // the counter is not reset.
                    int remainTime = watchedTimeInSeconds % 5;
                    if (remainTime != 0) {
                        ((MainActivity) getActivity()).signalRAnalytics.sendKeepAlive(videoData.entityId, seekTimeSaver.get(0), remainTime);
                        ((MainActivity) getActivity()).signalRAnalytics.sendSaveSeek(videoData.entityId, seekTimeSaver.get(0), seekTimeSaver.get(seekTimeSaver.size() - 1));
                        watchedTimeInSeconds = 0;
                    }
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if (!isAdPlaying && mPlayerView != null) {
                    // Orientation is derived from the pixel size, for example 1920x1080 gives
                    // landscape. Ad video sizes are ignored.
                    isLandscapeVideo = width > height;
                    setLandscapePlayerView(isLandscapeVideo, false);
                }
            }
        });
    }

    /**
     * Listener for the ad player. It only drives the loading panel, the ad countdown and the steps
     * after an ad.
     */
    private void initAdPlayerComponentListener() {
        adComponentListener = new PlayerComponentListener(new PlayerComponentListener.IPlayerComponentListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                updateMiniPlayerPlayButton(playWhenReady);
                switch (playbackState) {
                    case Player.STATE_IDLE: {
                        break;
                    }
                    case Player.STATE_BUFFERING: {
                        loadingPanel.setVisibility(View.VISIBLE);
                        break;
                    }
                    case Player.STATE_READY: {
                        if (playWhenReady) {
                            // A countdown paused earlier is resumed. Otherwise it starts from the
                            // beginning and is marked as started.
                            if (countDownTimer != null && wasAdCountdownPaused) {
                                countDownTimer.resume();
                            } else if (countDownTimer != null) {
                                countDownTimer.start();
                                wasAdCountdownPaused = false;
                                wasTimerStarted = true;
                            }
                        } else {
                            // When playback is not requested, the countdown is paused and flagged
                            // so the next READY resumes it instead of restarting it.
                            if (countDownTimer != null) {
                                countDownTimer.pause();
                                wasAdCountdownPaused = true;
                            }
                        }
                        loadingPanel.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case Player.STATE_ENDED: {
                        // The end state counts only while an ad is marked as playing. A preroll
                        // moves on to the next preroll, and any other ad returns to the video.
                        if (isAdPlaying) {
                            if (isPrerollAdPlaying) {
                                startPrerollAds();
                            } else {
                                continueVideo();
                            }
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showFullScreenBackground(false);
                            }
                            // Reports the ad with action 'a' once it has finished.
                            postVideoAdwithVolley(videoData.videoId, adModel.id, 'a', adModel.c, adModel.a, adModel.v, adModel.token);
                            // The proof web view opens at most once per fragment instance, and
                            // only for a non-blank action tag.
                            if (!isProofActionSent) {
                                isProofActionSent = true;
                                if (adModel.actionTag != null && !adModel.actionTag.trim().equals("")) {
                                    showAndLoadAdProofWebView(true, adModel.actionTag);
                                }
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }
        });
    }

}
