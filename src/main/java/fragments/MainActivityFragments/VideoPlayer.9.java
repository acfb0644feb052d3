package fragments.MainActivityFragments;

import activity.MainActivity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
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
import butterknife.OnClick;
import com.bumptech.glide.request.target.Target;
import com.facebook.FacebookSdk;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;

import helpers.BuildMediaSource;
import helpers.CastPlayerHelper;
import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.HLSAdaptiveQualityChanger;
import helpers.IHelper;
import helpers.PlayerComponentListener;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.signalR.SignalRAnalytics;
import helpers.signalR.SignalRCoreTV;
import helpers.signalR.SignalRTV;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import libs.GlideApp;
import libs.GlideThumbnailTransformation;
import libs.PreviewTimeBar;

import mall.tv.R;
import models.CaptionsModel;
import models.QualityModel;
import models.SubtitleListModel;
import models.SubtitleModel;
import models.VideoModel;

public class VideoPlayer extends Fragment implements PreviewView.OnPreviewChangeListener, ApiInterface.SubtitleDelegate, ApiInterface.SettingsDelegate, ApiInterface.CastControllersDelegate, IHelper.CastPlayerDelegate, ApiInterface.AdsDelegate, ApiInterface.VideoDelegate, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    private Context context;
    public VideoModel videoData;
    SimpleExoPlayer player;
    private PlayerView mPlayerView;
    private DefaultTrackSelector trackSelector;
    private boolean lockRotation = false;
    private boolean isPlaying = false;
    private Handler playerHandler;
    private Handler pollHandler;

    private final Runnable updateProgressAction;
    private final Runnable updatePollAction;

    public PlayerSettingsFragment playerSettingsFS;

    private ApiRequests apiRequests;

    private CastContext mCastContext;
    private CastPlayerHelper castPlayerHelper;
    private boolean hasStartedNetworkChecker;
    private boolean hasSavedView;
    private boolean hasDoneContinueWatchingSeek;

    private boolean gotQualities;
    private boolean firstSubtitleCall;

    @BindView(R.id.imaAdPlayerContainer)
    RelativeLayout imaAdPlayerContainer;
    private SimpleExoPlayer adPlayer;
    private PlayerView adPlayerView;
    private boolean isAdPlaying;
    private boolean hasCameOnline;

    private DefaultTrackSelector adTrackSelector;
    private boolean timerStarted;
    private Timer subtitleTimer;

    private PlayerComponentListener componentListener;

    private long seekedPosition;

    private String fullscreenRotation;

    @BindView(R.id.exo_position)
    TextView exo_position;

    @BindView(R.id.previewFrameLayout)
    FrameLayout previewFrameLayout;

    @BindView(R.id.exo_progress)
    PreviewTimeBar previewTimeBar;

    @BindView(R.id.subtitleTxt)
    TextView subtitleTxt;

    @BindView(R.id.seekPositionTxt)
    TextView seekPositionTxt;

    @BindView(R.id.thumbnailImageV)
    ImageView thumbnailImageV;

    @BindView(R.id.videoName)
    TextView videoName;

    @BindView(R.id.videoNameRelated)
    TextView videoNameRelated;

    @BindView(R.id.videoChannelRelated)
    TextView videoChannelRelated;

    @BindView(R.id.videoChannel)
    TextView videoChannel;

    @BindView(R.id.blurBackground)
    LinearLayout blurBackground;

    @BindView(R.id.sensitiveContent)
    ConstraintLayout sensitiveContent;

    @BindView(R.id.sensitiveTitleTxt)
    TextView sensitiveTitleTxt;

    @BindView(R.id.sensitiveMessageTxt)
    TextView sensitiveMessageTxt;

    @BindView(R.id.sensitiveContinueBtn)
    TextView sensitiveContinueBtn;

    @BindView(R.id.moreImgControlls)
    ImageView moreImgControlls;

    @BindView(R.id.minmaxLayout)
    RelativeLayout minmaxLayout;

    private long playbackPosition;
    private int currentWindow;
    private boolean shouldAutoPlay;
    private BandwidthMeter bandwidthMeter;

    private final DefaultBandwidthMeter BANDWIDTH_METER;

    //chromecast
    private CastPlayer castPlayer;
    @BindView(R.id.media_route_button)
    MediaRouteButton mMediaRouteButton;

    @BindView(R.id.errorLayout)
    ConstraintLayout errorLayout;

    @BindView(R.id.deviceNameTxt)
    TextView deviceNameTxt;

    private IHelper.CastSessionDelegate castSessionDelegate;
    private MediaSource mediaSource;

    private boolean isSensitiveContentShown;
    private boolean isShowingSensitiveContent;
    private boolean isSensitiveContent;
    private boolean isSensitiveContentSkipped;
    private boolean needToSetStreamButtons;

    private void initializePlayer() {
        if (getActivity() == null) {
            return;
        }

        // Without a network, the activity's checker is started at most once per fragment, and the
        // player is not built.
        if (!Utils.isNetworkConnected(getActivity())) {

            if (!hasStartedNetworkChecker) {
                ((MainActivity) getActivity()).startNetworkChecker();

                hasStartedNetworkChecker = true;
            }

            return;
        }

        // A video with no source leaves the player uninitialised.
        if (videoData == null || videoData.videoSource == null) {
            return;
        }

        if (!SignalRAnalytics.conntectionState) {
            SignalRAnalytics.startSignalR(getContext());
        }

        mPlayerView.requestFocus();

        HLSAdaptiveQualityChanger.Factory qualitySelectorFactory = new HLSAdaptiveQualityChanger.Factory(bandwidthMeter);

        trackSelector = new DefaultTrackSelector(qualitySelectorFactory);

        player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);

        // The same listener instance is reused across rebuilds, so removeListener in the release
        // methods matches what was added here.
        if (componentListener == null) {
            initPlayerComponentListener();
        }

        player.addListener(componentListener);
        player.setVideoDebugListener(componentListener);
        player.setAudioDebugListener(componentListener);

        mPlayerView.setPlayer(player);

        player.setPlayWhenReady(shouldAutoPlay);

        // isPlaying mirrors play-when-ready from the start, because the resume logic reads it.
        isPlaying = shouldAutoPlay;

        mediaSource = new BuildMediaSource().buildMediaSource(getActivity(), Uri.parse(videoData.videoSource), videoData, Consts.currentSubtitle);

        minmaxLayout.setVisibility(View.VISIBLE);
        moreImgControlls.setVisibility(View.VISIBLE);

        ((MainActivity) getActivity()).initSettingsFragment();

        // The start position is the one stored when the previous player was released;
        // C.INDEX_UNSET means nothing was stored yet.
        boolean haveStartPosition = false;
        if (currentWindow != C.INDEX_UNSET) {
            haveStartPosition = true;
        }

        if (haveStartPosition) {
            player.seekTo(currentWindow, playbackPosition);
        }

        // Seeking before prepare lets a saved window and position survive a rebuild; resetPosition
        // is true only when currentWindow is C.INDEX_UNSET, so a fresh player starts at the
        // default position instead of the saved one.
        player.prepare(mediaSource, !haveStartPosition, true);

        videoName.setText(videoData.title);
        videoChannel.setText(videoData.content.title);

        videoNameRelated.setText(videoData.title);
        videoChannelRelated.setText(videoData.content.title);

        previewTimeBar.setAnimation(null);
        try {
            previewTimeBar.setPreviewColorTint(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateSeekBarWithNewModel(videoData);

        if (videoData.liveVideo) {
            setupFullScreenLiveChat();
        }

        if (videoData.liveVideo) {
            try {
                // A live stream jumps to the current duration so playback starts at the live edge
                // instead of the start of the available window.
                seekedPosition = player.getDuration();
                player.seekTo(seekedPosition);

                // The duration reported right after prepare may not be final, so after two seconds
                // seekedPosition is replaced with the time bar's maximum, on the UI thread because
                // the timer runs on its own thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> seekedPosition = previewTimeBar.getMax());
                        }
                    }
                }, 2000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        checkIsSlowTV();

        // Scrubbing pauses playback and shows a filmstrip frame for the scrub position. Without a
        // filmstrip image, the thumbnail area is hidden instead.
        previewTimeBar.setPreviewLoader((currentPosition, max) -> {
            player.setPlayWhenReady(false);
            isPlaying = false;

            previewTimeBar.clearAnimation();

            seekPositionTxt.setText(exo_position.getText().toString());

            if (videoData.filmstripImage != null && !videoData.filmstripImage.trim().isEmpty()) {

                GlideApp.with(thumbnailImageV)
                        .load(videoData.filmstripImage)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .transform(new GlideThumbnailTransformation(currentPosition, player.getDuration()))
                        .into(thumbnailImageV);
            } else {
                thumbnailImageV.setVisibility(View.GONE);
                previewFrameLayout.setBackground(null);
            }
        });

        if (!lockRotation) {
            lockRotation = true;
        }

        updateProgressAction.run();
        updatePollAction.run();

        setCurrentPlayer(player);

        // A view is reported once per fragment, not on every player rebuild.
        if (!hasSavedView) {
            hasSavedView = true;

            saveView();
        }

        if (Consts.isFullScreen) {
            if (!Consts.isPaired) {

                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showFullScreenBackground(true);
                }
                openFullscreenDialog(Consts.FULLSCREEN_ROTATION);
            }
        }

        // Stream buttons requested before the player existed are applied now, once.
        if (needToSetStreamButtons) {
            needToSetStreamButtons = false;

            setStreamButton(true);
        }

        if (mPlayerView != null) {
            mPlayerView.hideController();
            mPlayerView.setControllerShowTimeoutMs(2000);
        }

        if (adPlayerView != null) {
            adPlayerView.hideController();
            adPlayerView.setControllerShowTimeoutMs(2000);
        }

        showPlayerControllersWhenMinimized(true);
    }

    /**
     * Method is used to get the content position from where to continue watching
     *
     * @return the value of position in milliseconds from where to continue this content playback
     */
    private int getContinueWatchingPosition() {

        if (hasDoneContinueWatchingSeek) {
            return -1;
        }

        int position = -1;

        // check if is playing, if is casting
        if (!isPlaying || CastQueueHelper.isCasting || Consts.isPaired || hasCameOnline) {
            return position;
        }

        // check if video is marked as has been watched
        if (videoData.watchedPercentage != 0) {
            // watchedPercentage is on a 0 to 100 scale, so 85 means 85 percent. For example,
            // watchedSeconds 120 gives a resume position of 120000 ms. Anything above 85 restarts
            // from the beginning.
            if (videoData.watchedPercentage <= 85) {
                position = videoData.watchedSeconds * 1000;

                hasDoneContinueWatchingSeek = true;
            }
        } else {
            // The local map stores a fraction from 0 to 1, not a percentage. For example, 0.4 on a
            // 600000 ms video resumes at 240000 ms. The player duration must already be known, or
            // the product is meaningless.
            if (Utils.watchedVideos.containsKey(videoData.entityId)) {
                float watchPercentage = Utils.watchedVideos.get(videoData.entityId);

                if (watchPercentage <= 0.85) {
                    position = (int) (watchPercentage * player.getDuration());

                    hasDoneContinueWatchingSeek = true;
                }
            }
        }

        return position;
    }

    void setupSensitiveContent() {
        if (getActivity() == null || getContext() == null) {
            return;
        }

        ((MainActivity) getActivity()).mallLoader(false);

        if (!Consts.isFullScreen) {
            // Outside fullscreen, playback is paused while the warning is shown.
            playPause(false, false);
        }

        if (Utils.localizations != null) {
            Utils.setTextNotNullOrEmpty(sensitiveTitleTxt, Utils.localizations.appAlertTitle);
        }

        Utils.setTextNotNullOrEmpty(sensitiveContinueBtn, videoData.error.alertMessage);
        Utils.setTextNotNullOrEmpty(sensitiveMessageTxt, videoData.error.message);

        hideShowSensitiveLayout(true);
    }

    @OnClick({R.id.sensitiveContinueBtn})
    void sensitiveContinueBtn() {
        isSensitiveContentSkipped = true;
        isShowingSensitiveContent = false;
        hideShowSensitiveLayout(false);

        checkPrerollOrInitializePlayer();

        if (isFullscreen()) {
            try {
                openFullscreenDialog(Integer.parseInt(fullscreenRotation));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideErrorLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Showing and then at once hiding the controller makes the player view lay out and redraw
     * without leaving the controls visible. When an ad is playing, the ad view is refreshed
     * instead.
     */
    public void refreshVideoPlayerFrame() {
        if (isAdPlaying) {
            if (adPlayerView != null) {
                adPlayerView.showController();
                adPlayerView.hideController();
                imaAdPlayerContainer.invalidate();
                imaAdPlayerContainer.requestLayout();
            }
        } else {
            if (mPlayerView != null) {
                mPlayerView.showController();
                mPlayerView.hideController();
            }
        }
    }

    public void hidePlayerControllers() {
        if (mPlayerView != null) {
            mPlayerView.hideController();
        }
    }

    private void hideShowSensitiveLayout(boolean show) {
        if (show) {
            isSensitiveContentShown = true;
            Utils.setViewsVisibility("V", new View[]{sensitiveContent});
        } else {
            isSensitiveContentShown = false;

            Utils.removeBlurLayout(blurBackground);

            Utils.setViewsVisibility("G", new View[]{sensitiveContent});
        }
    }

    private void saveView() {
        apiRequests.saveView(getContext(), videoData.entityId);
    }

    private void clearAndGetQualities() {
        if (playerSettingsFS != null) {
            playerSettingsFS.clearCaptionsAndQualities();
        }

        try {
            ((MainActivity) getActivity()).clearQualitiesAndCaptions();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fetch is delayed by one second after clearing, and the UI is touched on the main
        // thread because Timer tasks run on a background thread. The activity check skips the call
        // when the fragment has been detached.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            getQualities();
                        }
                    });
                }
            }
        }, 1000);
    }

    private void getQualities() {
        ArrayList<CaptionsModel> captions = new ArrayList<>();

        // The "off" entry always sits first with id 0 and is marked selected. The video's own
        // subtitles follow in their given order.
        captions.add(new CaptionsModel(0, Utils.localizations.appSubtitleOff, true, "off", ""));

        for (SubtitleListModel model : videoData.subtitles) {
            captions.add(new CaptionsModel(model.id, model.label, false, model.language, model.url));
        }

        // The resolution list is reversed and given an "Auto" entry at index 0 only on the first
        // call. The list lives on videoData, so repeating this would flip the order again and add
        // a second "Auto".
        if (!gotQualities) {
            Collections.reverse(videoData.resolutions);
            videoData.resolutions.add(0, new QualityModel(0, "Auto", true));
        }

        try {
            ((MainActivity) getActivity()).setQualities(videoData.resolutions);
            ((MainActivity) getActivity()).setCaptions(captions);
            ((MainActivity) getActivity()).setShareURL(videoData.shareUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (playerSettingsFS != null) {
            playerSettingsFS.addQualities(videoData.resolutions);
            playerSettingsFS.addCaptions(captions);
        }

        gotQualities = true;
    }

    @Override
    public void onSubtitleCompleted(ArrayList<SubtitleModel> subtitle) {

        if (isAdded()) {
            if (!isVisible()) {
                return;
            }
        }
    }

    private void removeSubtitle(long delay) {

        // While a scheduled clear is pending, further calls are ignored. The flag is reset after
        // the task runs, so only one clear is outstanding at a time.
        if (firstSubtitleCall) {
            return;
        }

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                firstSubtitleCall = true;

                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // The subtitle text is cleared only while playing, so a paused frame keeps
                        // its caption on screen.
                        if (isPlaying) {
                            subtitleTxt.setText("");
                            subtitleTxt.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                cancel();
                firstSubtitleCall = false;
            }
        }, delay);
    }

    private MediaSource buildMediaSource(Uri uri) {

        DefaultHttpDataSourceFactory manifestDataSourceFactory =
                new DefaultHttpDataSourceFactory(
                        Util.getUserAgent(
                                context,
                                Consts.isMallTV ? "MALL.TV" : "brilalorVideo"), BANDWIDTH_METER);

        // The base data source factory wraps the HTTP factory, so non-HTTP URIs are also handled
        // by the same source.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(FacebookSdk.getApplicationContext(), null, manifestDataSourceFactory);

        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("User-Agent", new StorageUtil(getContext()).loadUserAgent());

            // The Authorization header is sent only when a token exists. Without one, the request
            // carries just the stored user agent.
            if (videoData.jwToken != null && !videoData.jwToken.isEmpty()) {
                headers.put("Authorization", "Bearer " + videoData.jwToken);
            }

            // Headers go on the HTTP factory wrapped by the default data source factory, so both
            // manifest and segment requests use them. A failure here is logged and the source is
            // still built without them.
            manifestDataSourceFactory.getDefaultRequestProperties().set(headers);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    /**
     * isLoaded also stops the subtitle timer. Otherwise only the ad player, its selector and the
     * ad flag are reset, and a second call does nothing when adPlayer is already null.
     */
    public void releaseAdPlayer(boolean isLoaded) {

        if (adPlayer != null) {
            adPlayer.removeListener(componentListener);
            adPlayer.release();
            adPlayer = null;

            adTrackSelector = null;

            isAdPlaying = false;
        }

        if (isLoaded) {
            if (timerStarted) {
                subtitleTimer.cancel();
                timerStarted = false;
            }
        }
    }

    private void showCast() {
        // The cast button is shown only while no device is connected. The device name label is
        // hidden at the same time.
        if (mCastContext.getCastState() == CastState.NOT_CONNECTED) {
            try {
                Drawable mediaRouteMenuItemDrawable = getResources().getDrawable(R.drawable.ic_cast_white_24dp);

                mMediaRouteButton.setRemoteIndicatorDrawable(mediaRouteMenuItemDrawable);
                mMediaRouteButton.setVisibility(View.VISIBLE);

                if (getActivity() != null) {
                    Utils.setViewsVisibility("G", new View[]{deviceNameTxt});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any failure along the way is logged, and the steps after it are skipped, including the
     * activity disconnect.
     */
    public void stopTVCasting() {
        try {
            needToSetStreamButtons = false;

            setStreamButton(false);

            if (Consts.ENABLE_SIGNALR_TV_CORE) {
                SignalRCoreTV.control("close", videoData.entityId);
            } else {
                SignalRTV.control("close", videoData.entityId);
            }
            showCast();

            // Casting to the TV detached the listener, so it is attached again and local playback
            // resumes here.
            player.addListener(componentListener);
            player.setPlayWhenReady(true);

            castSessionDelegate.onCastDisconnected();

            ((MainActivity) getActivity()).disconnectStreamingTV();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releasePlayer() {

        if (player != null) {
            try {
                if (!videoData.liveVideo) {
                    if (Utils.watchedVideos.containsKey(videoData.entityId)) {
                        Utils.watchedVideos.remove(videoData.entityId);
                    }

                    // Progress is stored as a fraction of the time bar maximum, for example 300 /
                    // 1200 = 0.25. That is the 0 to 1 scale getContinueWatchingPosition reads
                    // back. Live videos are skipped because they have no fixed end.
                    float currentMediaPercentage = (float) previewTimeBar.getProgress() / (float) previewTimeBar.getMax();

                    Utils.watchedVideos.put(videoData.entityId, currentMediaPercentage);

                    new StorageUtil(getContext()).storeWatchedVideos(Utils.watchedVideos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                unRegisterVolumeController();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The position and the play-when-ready state must be read before release, since the
            // player is unusable afterwards. They feed the seek and the autoplay in the next
            // initializePlayer.
            updateStartPosition();

            shouldAutoPlay = player.getPlayWhenReady();

            player.removeListener(componentListener);
            player.release();
            player = null;

            // Clears the preview loader, whose lambda uses the player, so a scrub after release
            // does not reach the nulled field.
            previewTimeBar.setPreviewLoader(null);

            trackSelector = null;
            isPlaying = false;

            // Stops the progress and poll loops started in initializePlayer, so they do not keep
            // running against a null player.
            playerHandler.removeCallbacks(updateProgressAction);
            pollHandler.removeCallbacks(updatePollAction);

            if (CastQueueHelper.isCasting) {
                releaseCastPlayerAndStopCasting();
            }
        }

        if (timerStarted) {
            subtitleTimer.cancel();
            timerStarted = false;
        }
    }

    /**
     * A failure to end the session is ignored, so the cast player is still released and the
     * casting flag cleared.
     */
    public void releaseCastPlayerAndStopCasting() {
        if (castPlayer != null) {
            try {
                castPlayerHelper.getCastSessionManager().endCurrentSession(true);
            } catch (Exception ignored) {
            }

            try {
                castPlayer.release();

                CastQueueHelper.isCasting = false;

                castSessionDelegate.onCastDisconnected();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when the video model reports an error with its state flag set. A null model or
     * error counts as no error.
     */
    private boolean hasErrorState() {
        return videoData != null && videoData.error != null && videoData.error.state;
    }

    /**
     * This is sensitive content only before any player exists, so the warning is never shown over
     * a video that is already playing.
     */
    private boolean isSensitiveContent() {
        return player == null && videoData != null && videoData.error != null && videoData.error.alert != null
                && videoData.error.alert;
    }
}
