package fragments.MainActivityFragments;

import activity.MainActivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.FacebookAppEvents;
import helpers.IHelper;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.BothPlatformsAnalyticsEnum;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.SignalRAnalytics;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import libs.FixedWebView;

import mall.tv.BuildConfig;
import mall.tv.R;

import models.AdModel;
import models.VideoModel;

public class VideoPlayer extends Fragment implements
        PreviewView.OnPreviewChangeListener,
        ApiInterface.SubtitleDelegate,
        ApiInterface.SettingsDelegate,
        ApiInterface.CastControllersDelegate,
        IHelper.CastPlayerDelegate,
        ApiInterface.AdsDelegate,
        ApiInterface.VideoDelegate,
        AdEvent.AdEventListener,
        AdErrorEvent.AdErrorListener {

    public VideoModel videoData;
    public boolean isNotAllowed = false;
    @BindView(R.id.preRollAdStatusTxt)
    TextView preRollAdStatusTxt;
    @BindView(R.id.streamTVImg)
    ImageView streamTVImg;
    @BindView(R.id.minimizeBtn)
    ImageView minimizeBtn;
    @BindView(R.id.fullscreenDetailsLayout)
    LinearLayout fullscreenDetailsLayout;
    @BindView(R.id.fullscreenSwipeLayout)
    ConstraintLayout fullscreenSwipeLayout;
    @BindView(R.id.minmaxBtn)
    ImageView minmaxBtn;
    @BindView(R.id.previewFrameLayout)
    FrameLayout previewFrameLayout;
    @BindView(R.id.seekLayout)
    ConstraintLayout seekLayout;
    @BindView(R.id.adResizeImg)
    ImageView adResizeImg;
    @BindView(R.id.adButtonsContainer)
    ConstraintLayout adButtonsContainer;
    @BindView(R.id.adsProofWebView)
    FixedWebView adsProofWebView;
    @BindView(R.id.visitPublisherLayout)
    LinearLayout visitPublisherLayout;
    @BindView(R.id.swipeRelatedListenerLayout)
    LinearLayout swipeRelatedListenerLayout;
    public PlayerSettingsFragment playerSettingsFS;
    SimpleExoPlayer player;
    private SimpleExoPlayer adPlayer;
    private Context context;
    private FrameLayout player_container;
    private PlayerView mPlayerView;
    private PlayerView adPlayerView;
    private SeekBar adSeekbar;
    private TextView exo_duration_ad;
    private Dialog mFullScreenDialog;
    private IHelper.PlayerStateDelegate playerStateDelegate;
    private long position;
    private Handler playerHandler;
    private Handler pollHandler;
    private final Runnable updateProgressAction;
    private final Runnable updatePollAction;
    private Player currentPlayer;
    private boolean isAutoplayAddedToQueue;
    private boolean isPlaying = false;
    private boolean isProofActionSent;

    private int removedAdCuePoint;
    private boolean sent75PercentEvent;
    private boolean shouldReinitInfoFragment;

    private int lastSavedSeconds;
    private int watchedTimeInSeconds;
    private boolean shouldAutoPlay;
    private int savedPlayWhenReadyOnPause;

    // Fullscreen variables
    private ConstraintSet storedSet;
    private boolean firstTime;
    private boolean firstRotate;
    private boolean isSensitiveContentShown;
    private boolean isSensitiveContentSkipped;

    // Ad variables
    private AdModel adModel;
    private String[] servers;
    private boolean isAdPlaying;
    private boolean isPrerollAdPlaying;

    private String publisherClickUrl;
    private String fullscreenRotation;
    private boolean isProofWebViewShown;
    private static boolean changedPollStatus = false;

    public void openFullscreenDialog(int rotation) {
        // Fullscreen is refused with no video, when playback is not allowed, while casting or
        // paired, or while a sensitive-content notice has not been skipped.
        if (videoData == null || isNotAllowed || CastQueueHelper.isCasting || Consts.isPaired || (isSensitiveContentShown && !isSensitiveContentSkipped))
            return;
        if (getActivity() instanceof MainActivity) {
            if (Consts.isLandscape)
                ((MainActivity) getActivity()).notifyRightPanelFullscreen(true);
        }
        if (getActivity() != null && ((MainActivity) getActivity()).videoInfoFragment != null)
            ((MainActivity) getActivity()).videoInfoFragment.changeFullScreenBackground(true);
        fullscreenRotation = rotation + "";
        streamTVImg.setVisibility(View.GONE);
        Consts.isFullScreen = true;
        Consts.FULLSCREEN_ROTATION = rotation;
        if (isAdPlaying)
            adButtonsContainer.setVisibility(View.VISIBLE);
        showRelatedFS();
        swipeRelatedListenerLayout.setVisibility(View.VISIBLE);

        // The constraint layout is captured only on the first fullscreen entry, so it holds the
        // original non-fullscreen layout.
        if (firstTime) {
            firstTime = false;
            if (storedSet == null) storedSet = new ConstraintSet();
            storedSet.clone(fullscreenSwipeLayout);
        }

        // Player settings are copied into the fullscreen settings panel only until that succeeds
        // once; after a failure the copy is tried again on the next entry.
        if (!firstRotate) {
            try {
                if (getActivity() != null && ((MainActivity) getActivity()).settingsFragIsOpen)
                    ((MainActivity) getActivity()).closeSettings();
                HashMap<String, String> map = ((MainActivity) getActivity()).getPlayerSettings();
                playerSettingsFS.setSettings(map);
                firstRotate = true;
            } catch (Exception e) {
                firstRotate = false;
            }
        }

        setupFSRelated();

        try {
            Utils.setMargins(getContext(), previewFrameLayout, getPixelFromDP(8), 0, 0, getPixelFromDP(40));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Utils.setMargins(getContext(), seekLayout, 0, 0, 0, 25);
        } catch (Exception e) {
            e.printStackTrace();
        }


        minimizeBtn.setVisibility(View.GONE);
        fullscreenDetailsLayout.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            // A rotation of 270 maps to landscape and any other value to reverse landscape.
            if (rotation == 270)
                setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            else
                setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }

        try {
            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEO_OPEN_FULLSCREEN, new HashMap<String, String>() {
                {
                    put("VideoName", videoData.title);
                    put("EntityId", videoData.entityId + "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        showUIOptions(false);
        if (getActivity() != null && getContext() != null && !((MainActivity) getContext()).isFinishing() && mFullScreenDialog != null) {
            // The container must be detached from its current parent before the dialog can adopt
            // it; a view with a parent cannot be added to another one.
            if (player_container.getParent() != null) {
                ((ViewGroup) player_container.getParent()).removeView(player_container);
            }
            mFullScreenDialog.addContentView(player_container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            try {
                ((PlayerView) mFullScreenDialog.getWindow().findViewById(R.id.player_container).findViewById(R.id.player_view)).setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mFullScreenDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        minmaxBtn.setImageResource(R.drawable.fullscreen_exit65x65);
        adResizeImg.setImageResource(R.drawable.fullscreen_exit65x65);
    }

    private int getPixelFromDP(int dpSize) {
        // Without a context the dp value is returned unchanged as pixels.
        if (context == null)
            return dpSize;
        float scale = getResources().getDisplayMetrics().density;
        // With density 2.0, 8 dp gives 16 px; the cast truncates fractions.
        int pixelSize = (int) (dpSize * scale);
        return pixelSize;
    }

    private void showAndLoadAdProofWebView(boolean isVisible, String webViewUrl) {
        try {
            // Blank or null content, or isVisible false, hides the proof view and clears
            // isProofWebViewShown.
            if (webViewUrl != null && !webViewUrl.trim().equals("") && isVisible) {
                adsProofWebView.getSettings().setJavaScriptEnabled(true);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        adsProofWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The string is loaded as inline HTML through loadData, not fetched as a URL.
                adsProofWebView.loadData(webViewUrl, "text/html", "UTF-8");
                adsProofWebView.setVisibility(View.VISIBLE);
                isProofWebViewShown = true;
                adsProofWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        System.out.println("ADS LOADED" + url);
                    }
                });
            } else {
                adsProofWebView.setVisibility(View.GONE);
                isProofWebViewShown = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoAdsCompleted(boolean status, AdModel adModel, String msg) {
        if (!isAdded() || !isVisible())
            return;
        if (adModel != null && status) {
            try {
                // nextInt(5) yields 0 to 4, so servers must hold at least five entries; a shorter
                // or null array throws, the catch swallows it and the URLs keep their original
                // host.
                int randomNumber = new Random().nextInt(5); // from 0 to 4
                if (adModel.highUrl != null && adModel.highUrl.contains("zeus")) {
                    adModel.highUrl = adModel.highUrl.replace("zeus", servers[randomNumber]);
                }
                if (adModel.lowUrl != null && adModel.lowUrl.contains("zeus")) {
                    adModel.lowUrl = adModel.lowUrl.replace("zeus", servers[randomNumber]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            VideoPlayer.this.adModel = adModel;

            // A VAST response is handed to the IMA request path and returns early, so the direct
            // ad player, publisher click handler and cue-point bookkeeping below are skipped for
            // it.
            if (adModel.vast != null && adModel.vast && adModel.vastUrl != null) {
                requestAds(adModel.vastUrl);
                return;
            }

            if (adModel.id != 0) {
                // Marks that this cue point was consumed by a real ad; when the response carries
                // no ad id, the else branch puts a previously recorded cue point back so it can
                // fire again.
                removedAdCuePoint = -1;
                visitPublisherLayout.setOnClickListener(v -> {
                    postVideoAdwithVolley(videoData.videoId, adModel.id, 'c', adModel.c, adModel.a, adModel.v, adModel.token);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(publisherClickUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Chrome is tried first; if it is not installed, ActivityNotFoundException
                    // clears the package so any browser that handles ACTION_VIEW can open the
                    // link.
                    intent.setPackage("com.android.chrome");
                    if (getActivity() == null)
                        return;
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        intent.setPackage(null);
                        try {
                            getActivity().startActivity(intent);
                        } catch (Exception y) {
                            y.printStackTrace();
                        }
                    }
                    // The main video resumes whether or not a browser could be started.
                    continueVideo();
                    try {
                        if (getContext() != null)
                            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEOADS_VISIT_PUBLISHER, new HashMap<String, String>() {{
                                put("AdsId", adModel.id + "");
                                put("AdsName", adModel.clickLink);
                                put("BuildNo", BuildConfig.VERSION_NAME);
                                put("EntityId", videoData.entityId + "");
                            }});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                publisherClickUrl = adModel.clickLink;
                playAd(adModel.highUrl, adModel.skipTime);
            } else {
                if (removedAdCuePoint != -1) videoData.adCuePoints.add(removedAdCuePoint);
            }
        }
    }

    @Override
    public void onCompletedPostVideoAd(boolean result, Object data, String message) {
        if (!isAdded())
            return;
        if (!isVisible())
            return;
    }

    void getAds() {
        // No ads are requested while casting or paired.
        if (CastQueueHelper.isCasting || Consts.isPaired) return;
        getAdsVolley(videoData.videoId);
    }

    private void pollUpdater() {
        // The next poll refresh is scheduled before the guard checks, so polling keeps running
        // every 10 seconds even while there is no info fragment, video or poll to update.
        pollHandler.postDelayed(updatePollAction, 10 * 1000);

        if (!(getActivity() instanceof MainActivity) || ((MainActivity) getActivity()).videoInfoFragment == null || videoData == null || videoData.videoId == null || videoData.pollModel == null)
            return;

        new ApiRequests().getPollModel(getActivity(), videoData.videoId, (status, data, msg) -> {
            if (getActivity() == null || ((MainActivity) getActivity()).videoInfoFragment == null) return;
            if (status && data != null && data.pollModel != null && data.isSuccessful) {
                try {
                    // Once the countdown in updateProgress has closed voting, this static flag
                    // stops a fresh server model from reopening it; being static, it is shared by
                    // every VideoPlayer instance.
                    if (changedPollStatus)
                        data.pollModel.triggerVoting = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((MainActivity) getActivity()).videoInfoFragment.setupPoll(data.pollModel, false);
                if (((MainActivity) getActivity()).videoInfoFragment.pollAdapter != null)
                    ((MainActivity) getActivity()).videoInfoFragment.pollAdapter.updatePollModel(data.pollModel);
            }
        });
    }

    private void updateProgress() {
        isPlaying = true;
        position = currentPlayer == null ? 0 : currentPlayer.getCurrentPosition();
        // Reposts itself every 1000 ms, so every check below runs once per second of wall time,
        // and the second-based comparisons depend on that rate.
        playerHandler.postDelayed(updateProgressAction, 1000);

        long playingTime = TimeUnit.MILLISECONDS.toSeconds(position);

        if (player != null) {
            int duration = (int) TimeUnit.MILLISECONDS.toSeconds(player.getDuration());
            if ((getActivity() instanceof MainActivity) && ((MainActivity) getActivity()).videoInfoFragment != null) {
                VideoModel video = ((MainActivity) getActivity()).videoInfoFragment.videoData;
                if (video != null && video.pollModel != null && video.pollModel.triggerVoting && !changedPollStatus)
                    if (video.videoExtraModel != null && video.videoExtraModel.nextVideoSeconds != null && duration - playingTime < video.videoExtraModel.nextVideoSeconds) {
                        if (((MainActivity) getActivity()).videoInfoFragment.pollAdapter != null) {
                            changedPollStatus = true;
                            ((MainActivity) getActivity()).videoInfoFragment.pollAdapter.setPollStatus(4);
                            ((MainActivity) getActivity()).videoInfoFragment.pollAdapter.setTriggerVoting(false);
                            ((MainActivity) getActivity()).videoInfoFragment.pollAdapter.notifyDataSetChanged();
                        }
                    }
            }
        }

        // Counts only while the main video is playing without an ad, and at most once per distinct
        // playback second, so pauses and repeated ticks within one second add nothing.
        if (player != null && !isAdPlaying && player.getPlayWhenReady() && (int) playingTime != lastSavedSeconds) {
            lastSavedSeconds = (int) playingTime;
            // A keep-alive covering 5 seconds goes out when the counter reaches 5, 10, 15 and so
            // on, before it is incremented, so none is sent at 0.
            if (watchedTimeInSeconds % 5 == 0 && watchedTimeInSeconds != 0 && getActivity() != null && ((MainActivity) getActivity()).signalRAnalytics != null && videoData != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting)
                ((MainActivity) getActivity()).signalRAnalytics.sendKeepAlive(videoData.entityId, getPlayingSeconds(), 5);
            watchedTimeInSeconds++;
        }

        if (!sent75PercentEvent && videoData != null && player != null && !isAdPlaying && !videoData.liveVideo && !videoData.isSlowTv) {
            int duration = (int) TimeUnit.MILLISECONDS.toSeconds(player.getDuration());
            // Uses watched seconds, not the playback position, so seeking ahead does not reach the
            // threshold; with a 200 s video the event fires once 150 seconds have been watched.
            // Integer division rounds the percentage down.
            if (duration > 0 && watchedTimeInSeconds > 0 && watchedTimeInSeconds * 100 / duration >= 75) {
                new FacebookAppEvents(getContext()).playTimeEvent("playtime", "75%", Consts.selectedLanguageName);
                new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BothPlatformsAnalyticsEnum.PLAYTIME, new HashMap<String, String>() {{
                    put("label", "75%");
                    put("language", Consts.selectedLanguageName);
                }});
                sent75PercentEvent = true;
            }
        }

        // Cue points are compared by whole elapsed second, and the matched entry is removed before
        // the ad request so the same second cannot trigger a second request on the next one-second
        // tick.
        if (videoData != null && videoData.adCuePoints.size() > 0 && videoData.adCuePoints.contains((int) playingTime) && !isAdPlaying && !videoData.liveVideo) {
            videoData.adCuePoints.remove(videoData.adCuePoints.indexOf((int) playingTime));
            getAds();
        }

        // Exact equality on whole seconds: the action event is sent only if a tick lands on
        // actionTime, and a seek past that second skips it.
        if (isAdPlaying && playingTime == adModel.actionTime) {
            postVideoAdwithVolley(videoData.videoId, adModel.id, 'a', adModel.c, adModel.a, adModel.v, adModel.token);
        }

        // Keeps the main player paused on every tick while an ad is running, so anything that
        // resumes it is undone within about a second.
        if ((isAdPlaying || isPrerollAdPlaying) && player != null)
            player.setPlayWhenReady(false);

        if (isAdPlaying) {
            adSeekbar.setMax((int) adPlayer.getDuration());
            adSeekbar.setProgress((int) adPlayer.getCurrentPosition());
        }

        if (CastQueueHelper.isCasting && currentPlayer.getDuration() > 0) {
            long durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(currentPlayer.getDuration());
            // Near 95% of a cast item, and only when it is the last in the queue with autoplay
            // enabled, the next video is queued once; isAutoplayAddedToQueue stops repeats.
            if (playingTime >= durationInSeconds * 0.95 && !isAutoplayAddedToQueue) {
                try {
                    if (CastQueueHelper.currentPlayingInQueue == (CastQueueHelper.getCastQueueAdapter().getItemCount() - 1) && new StorageUtil(getContext()).loadAutoPlayState()) {
                        isAutoplayAddedToQueue = true;
                        getAndCastNextVideo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // During the last two seconds of a cast item the info fragment is flagged for
            // reinitialisation.
            if (playingTime >= durationInSeconds - 2)
                shouldReinitInfoFragment = true;
        }
        if (!isAdPlaying && player != null && playerStateDelegate != null)
            playerStateDelegate.onMiniSeekProgressChanged((int) player.getCurrentPosition());
    }

    private void continueVideo() {
        try {
            mPlayerView.setVisibility(View.VISIBLE);
            adPlayerView.setVisibility(View.GONE);
            releaseAdPlayer(false);
            isAdPlaying = false;
            isPrerollAdPlaying = false;
            if (exo_duration_ad != null) {
                exo_duration_ad.setVisibility(View.VISIBLE);
                preRollAdStatusTxt.setVisibility(View.GONE);
            }
            if (player == null) {
                // A saved value of -1 or 1 means autoplay when the player has to be rebuilt; any
                // other value starts it paused.
                shouldAutoPlay = savedPlayWhenReadyOnPause == -1 || savedPlayWhenReadyOnPause == 1;
                initializePlayer();
            } else {
                player.setPlayWhenReady(true);
                // The progress loop reads its position from currentPlayer, so it is pointed back
                // at the main player once the ad is gone.
                currentPlayer = player;
            }
            isProofActionSent = false;
            // The proof flag is cleared and the web view hidden so the next ad starts from a clean
            // state.
            showAndLoadAdProofWebView(false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
