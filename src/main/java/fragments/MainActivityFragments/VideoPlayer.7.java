package fragments.MainActivityFragments;

import activity.MainActivity;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import api.ApiInterface;

import butterknife.BindView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.gson.Gson;
import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.HLSAdaptiveQualityChanger;
import helpers.IHelper;
import helpers.PlayerComponentListener;
import helpers.PlayerHelpers;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.VolumeController;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.SignalRAnalytics;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import libs.CustomCountDownTimer;

import mall.tv.R;

import models.AdModel;
import models.VideoModel;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayer extends Fragment implements PreviewView.OnPreviewChangeListener, ApiInterface.SubtitleDelegate
        , ApiInterface.SettingsDelegate, ApiInterface.CastControllersDelegate, IHelper.CastPlayerDelegate
        , ApiInterface.AdsDelegate, ApiInterface.VideoDelegate,AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    @BindView(R.id.adContainer) LinearLayout adContainer;

    private boolean hasStartedNetworkChecker;
    SimpleExoPlayer player;
    private long playbackPosition;
    private IHelper.PlayerStateDelegate playerStateDelegate;
    private View v;
    public VideoModel videoData;

    @BindView(R.id.loadingPanel)        ProgressBar loadingPanel;
    @BindView(R.id.errorLayout)         ConstraintLayout errorLayout;
    @BindView(R.id.errorMsgTxt)         TextView errorMsgTxt;
    @BindView(R.id.playPauseLayout)     RelativeLayout playPauseLayout;
    @BindView(R.id.volumeControllerImg) ImageView volumeControllerImg;
    @BindView(R.id.subtitleTxt)         TextView subtitleTxt;
    @BindView(R.id.adSecondsSkipTxt)    TextView adSecondsSkipTxt;
    @BindView(R.id.imaAdPlayerContainer) RelativeLayout imaAdPlayerContainer;
    @BindView(R.id.preRollAdStatusTxt)  TextView preRollAdStatusTxt;

    private TextView exo_duration_ad;
    private PlayerView adPlayerView;
    private  PlayerView mPlayerView;
    private SimpleExoPlayer adPlayer;

    private BandwidthMeter bandwidthMeter;
    private DefaultTrackSelector adTrackSelector;
    private MediaSource adMediaSource;
    private AdModel adModel;
    private boolean removedFirstAd;
    private PlayerComponentListener adComponentListener;
    private CustomCountDownTimer countDownTimer;
    private AdsLoader mAdsLoader;
    private AdsManager mAdsManager;
    private ImaSdkFactory mSdkFactory;

    private RequestQueue requestQueue;
    private boolean isPlaying = false;
    public boolean isNotAllowed = false;
    private boolean isImaAdDisplayed = false;
    private final String TAG;
    private boolean isProofActionSent;
    private boolean wasTimerStarted;
    private boolean isAdPlaying;
    private boolean wasAdCountdownPaused;
    private boolean canSkip;
    private int currentPrerollAdIndex;
    private boolean isPrerollAdPlaying;
    private boolean hasCameOnline;
    private boolean wasLiveStoppedFromError;
    private boolean isVastSkipped;

    @Override
    public void onAdEvent(AdEvent event) {
        Log.i(TAG, "Event: "+ event.getType());
        // Cases are AdEvent.AdEventType ordinals
        switch (event.getType().ordinal()) {
            case 18:
                showIMAAdContainer(true);
                mAdsManager.start();
                break;
            case 19:
                if(isImaAdDisplayed) {
                    // Ad progress is in seconds as a float and is rounded, so the action report
                    // fires on the one tick whose rounded second equals actionTime; 12.4 and 11.6
                    // both match actionTime 12.
                    int mm = Math.round(mAdsManager.getAdProgress().getCurrentTime());
                    if(mm == adModel.actionTime) {
                        postVideoAdwithVolley(videoData.videoId, adModel.id, 'a',
                                adModel.c, adModel.a, adModel.v, adModel.token);
                        // isProofActionSent makes the proof web view load at most once per ad,
                        // even though the 'a' report above can be posted on several progress
                        // ticks.
                        if (!isProofActionSent) {
                            isProofActionSent = true;
                            if (adModel.actionTag != null && !adModel.actionTag.trim().equals("")) {
                                showAndLoadAdProofWebView(true, adModel.actionTag);
                            }
                        }
                    }
                }
                break;
            case 0:
                // The manager is destroyed and cleared before anything else, so a second
                // completion event for this ad cannot call start or getAdProgress on a dead
                // manager.
                if (mAdsManager != null) {
                    mAdsManager.destroy();
                    mAdsManager = null;
                }
                postVideoAdwithVolley(videoData.videoId, adModel.id, 'a',
                        adModel.c, adModel.a, adModel.v, adModel.token);
                showIMAAdContainer(false);

                if (!isProofActionSent) {
                    isProofActionSent = true;
                    if (adModel.actionTag != null && !adModel.actionTag.trim().equals("")) {
                        showAndLoadAdProofWebView(true, adModel.actionTag);
                    }
                }
                // Only chains into prerolls when the IMA ad ran to its end; a skipped IMA ad
                // already resumed the main video through continueVideo.
                if (!isVastSkipped && videoData.preRollAds != null) startPrerollAds();
                break;

            case 4:
                isImaAdDisplayed = true;
                showIMAAdContainer(true);
                break;

            case 14:
                postVideoAdwithVolley(videoData.videoId, adModel.id, 'v',
                        adModel.c, adModel.a, adModel.v, adModel.token);
                // The impression tag is shown without setting isProofActionSent, so a later action
                // or skip tag for the same ad can still be loaded.
                if(!isProofActionSent && adModel.impressionTag != null && !adModel.impressionTag.trim().equals(""))
                    showAndLoadAdProofWebView(true, adModel.impressionTag);
                break;

            case 13:
                if(!isProofActionSent) {
                    isProofActionSent = true;
                    // The skip proof tag is claimed here, so a later event this ad cannot also
                    // send one; isVastSkipped then stops the completion case from chaining into
                    // preroll ads.
                    if(adModel.skipTag != null && !adModel.skipTag.trim().equals(""))
                        showAndLoadAdProofWebView(true, adModel.skipTag);
                }
                isVastSkipped = true;
                continueVideo();
                if(exo_duration_ad != null) {
                    exo_duration_ad.setVisibility(View.VISIBLE);
                    preRollAdStatusTxt.setVisibility(View.GONE);
                }
                postVideoAdwithVolley(videoData.videoId, adModel.id, 's',
                        adModel.c, adModel.a, adModel.v, adModel.token);
                break;
            case 1:
                postVideoAdwithVolley(videoData.videoId, adModel.id, 'c',
                        adModel.c, adModel.a, adModel.v, adModel.token);
                break;
            default:
                break;
        }
    }

    private void initIMAads() {
        try {
            mSdkFactory = ImaSdkFactory.getInstance();
            mAdsLoader = mSdkFactory.createAdsLoader(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the IMA SDK could not be created, listeners are never attached and IMA ads stay off
        // for this fragment.
        if(mSdkFactory == null || mAdsLoader == null) return;

        mAdsLoader.addAdErrorListener(this);
        mAdsLoader.addAdsLoadedListener(adsManagerLoadedEvent -> {
            mAdsManager = adsManagerLoadedEvent.getAdsManager();

            // Attach event and error event listeners.
            mAdsManager.addAdErrorListener(this);
            mAdsManager.addAdEventListener(this);
            // The manager is started only when the LOADED event arrives in onAdEvent, not here.
            mAdsManager.init();
        });
    }

    private void showIMAAdContainer(boolean show) {
        if(show) {
            playPauseLayout.setVisibility(View.INVISIBLE);
            loadingPanel.setVisibility(View.INVISIBLE);
            imaAdPlayerContainer.setVisibility(View.VISIBLE);
            // Showing an ad pauses the main content; hiding it resumes content through
            // onPlayClicked.
            onPauseClicked();
            return;
        }

        // Hiding the IMA container resets the proof flag so the next ad can send its own proof
        // tag.
        isProofActionSent = false;
        imaAdPlayerContainer.setVisibility(View.GONE);
        onPlayClicked();
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.e(TAG, "Ad Error: " + adErrorEvent.getError().getMessage());
        // Any IMA error falls back to the server's preroll list, so a failed VAST ad does not
        // leave the content paused.
        showIMAAdContainer(false);
        if(videoData.preRollAds != null) startPrerollAds();
    }

    private void playAd(String url, long secondsSkip) {
        // With no activity or no ad URL the ad is skipped and the main video resumes, so a bad ad
        // never blocks playback.
        if(getActivity() == null || url == null) {
            continueVideo();
            return;
        }

        adSecondsSkipTxt.setText("");
        canSkip = false;
        subtitleTxt.setText("");
        subtitleTxt.setVisibility(View.INVISIBLE);
        // The skip text and subtitles are reset before this return, so casting still clears them
        // even though no local ad player is built.
        if(CastQueueHelper.isCasting) return;

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        adTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // Any earlier ad player is released before a new one is created, so two ad players never
        // hold decoders at once.
        if(adPlayer != null) adPlayer.release();

        adPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), adTrackSelector);
        if(adComponentListener == null) initAdPlayerComponentListener();

        adPlayer.addListener(adComponentListener);
        adPlayer.setVideoDebugListener(adComponentListener);
        adPlayer.setAudioDebugListener(adComponentListener);

        Uri adUri = Uri.parse(url);
        adMediaSource = buildMediaSource(adUri);
        adPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        adPlayerView.setPlayer(adPlayer);
        adPlayerView.setControllerShowTimeoutMs(2000);
        adPlayer.prepare(adMediaSource,true, true);

        // Bumper ads show no skip container and get no countdown, so they cannot be skipped.
        if(adModel.bumper) {
            adContainer.setVisibility(View.GONE);

        }else {
            adContainer.setVisibility(View.VISIBLE);
            if (countDownTimer != null) countDownTimer.cancel();

            // The extra 500 ms keeps the first tick on the full count; with secondsSkip 5 the
            // timer runs 5500 ms and shows 5, 4, 3, 2, 1 before onFinish.
            countDownTimer = new CustomCountDownTimer(TimeUnit.SECONDS.toMillis(secondsSkip) + 500, 1000) {
                @Override
                public void onTick(long l) {
                    canSkip = false;
                    String seconds = String.valueOf((int) (l / 1000));
                    adSecondsSkipTxt.setText("" + seconds);
                }

                @Override
                public void onConditionMillis(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Skipping is enabled only when the countdown was really started;
                    // wasTimerStarted is cleared below and is meant to be set where the timer is
                    // started.
                    if (wasTimerStarted) {
                        canSkip = true;
                        adSecondsSkipTxt.setText(Utils.localizations.appSkipAd);
                    }
                }
            };
            wasTimerStarted = false;
        }

        mPlayerView.hideController();
        // The main player is paused before the ad starts, so both never play sound together.
        if(player != null) player.setPlayWhenReady(false);
        adPlayer.setPlayWhenReady(true);
        wasAdCountdownPaused = false;

        adPlayerView.hideController();
        adPlayerView.setControllerShowTimeoutMs(2000);

        isAdPlaying = true;
        adPlayerView.setVisibility(View.VISIBLE);
        mPlayerView.setVisibility(View.GONE);

        // The 'v' report is posted each time an ad starts; proof tags are still limited to one per
        // ad by isProofActionSent.
        postVideoAdwithVolley(videoData.videoId, adModel.id, 'v',
                adModel.c, adModel.a, adModel.v, adModel.token);

        if(!isProofActionSent) {
            isProofActionSent = true;
            if(adModel.impressionTag != null && !adModel.impressionTag.trim().equals(""))
                showAndLoadAdProofWebView(true, adModel.impressionTag);
        }
    }

    /**
     * Type is one letter sent as the report kind: 'v' view, 'a' action, 's' skip, 'c' click, as
     * used by the ad event handlers.
     */
    private void postVideoAdwithVolley(int videoId, int aId, Character type, double c, double a, double v, String token) {
        try {
            // The queue is made lazily; with no context none is made and the report is dropped
            // quietly.
            if(requestQueue == null && getContext() != null) requestQueue = Volley.newRequestQueue(getContext());
            String URL = Consts.API_URL + "Rkl";

            JSONObject jsonBody = new JSONObject();
            jsonBody.put("Type", type);
            jsonBody.put("VId", videoId);
            jsonBody.put("AId", aId);
            jsonBody.put("Token", token);
            jsonBody.put("V", v);
            jsonBody.put("C", c);
            jsonBody.put("A", a);

            final String requestBody = jsonBody.toString();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, response -> {
                Log.i("VOLLEY", response);

            }, error -> {
                Log.e("VOLLEY", error.toString());
            }) {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public byte[] getBody() {
                    try {
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                        return null;
                    }
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json");
                    params.put("Accept", "application/json");
                    // Each header is added only when stored, so a missing token sends the request
                    // without Authorization.
                    String headerValue = new StorageUtil(getContext()).loadAuthToken();
                    if(headerValue != null) {
                        params.put("Authorization", headerValue);
                    }
                    headerValue = new StorageUtil(getContext()).loadUserAgent();
                    if(headerValue != null) {
                        params.put("X-User-Agent", headerValue);
                    }
                    headerValue = new StorageUtil(getContext()).loadIdentification();
                    if(headerValue != null) {
                        params.put("Identification", headerValue);
                    }
                    return params;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    // Only the status code is kept as the response body, so the success listener
                    // logs the code instead of the server text.
                    String responseString = "";
                    if (response != null) {
                        responseString = String.valueOf(response.statusCode);
                        // can get more details such as response.headers
                    }
                    return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            if (requestQueue != null) requestQueue.add(stringRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void checkPrerollOrInitializePlayer() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hidePlayerThumbmnail();
            ((MainActivity) getActivity()).mallLoader(false);
        }

        if(videoData == null) return;
        // Prerolls run first when there are any; the main player starts only when startPrerollAds
        // runs out of ads and calls continueVideo.
        if(videoData.preRollAds != null && videoData.preRollAds.size() > 0) {
            startPrerollAds();
            if(Consts.isFullScreen) openFullscreenDialog(Consts.FULLSCREEN_ROTATION);

        }else initializePlayer();

        if (getActivity() != null) {
            // playerStateDelegate must be set before this call runs while an activity is attached.
            playerStateDelegate.onNewVideoStarted(videoData.title);
        }

        if(!MainActivity.isPlayerMinimized) showPlayerControllersWhenMinimized(true);
    }

    private void startPrerollAds() {
        // currentPrerollAdIndex only goes up, so each preroll plays once; once past the end the
        // main video resumes.
        if(currentPrerollAdIndex < videoData.preRollAds.size()) {
            isPrerollAdPlaying = true;
            if(exo_duration_ad != null) {
                preRollAdStatusTxt.setText(getPrerollStatus(videoData.preRollAds.size()));
                volumeControllerImg.setVisibility(View.GONE);
                preRollAdStatusTxt.setVisibility(View.VISIBLE);
            }

            try {
                // The first cue point is dropped once, as the prerolls stand in for the ad at that
                // cue.
                if(!removedFirstAd && videoData.adCuePoints != null && videoData.adCuePoints.size() > 0 &&
                        videoData.adCuePoints.get(0) != null) {
                    removedFirstAd = true;
                    videoData.adCuePoints.remove(0);
                }
            } catch (Exception e) { e.printStackTrace(); }
            // The index is read and then increased, so the next call plays the next ad in the
            // list.
            onVideoAdsCompleted(true,
                    videoData.preRollAds.get(currentPrerollAdIndex++), "");
        }else {
            isPrerollAdPlaying = false;
            continueVideo();
            if(exo_duration_ad != null) {
                exo_duration_ad.setVisibility(View.VISIBLE);
                preRollAdStatusTxt.setVisibility(View.GONE);
            }
        }

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hidePlayerThumbmnail();
        }
    }

    private void getAdsVolley(int videoId) {
        try {
            if(requestQueue == null && getContext() != null) requestQueue = Volley.newRequestQueue(getContext());

            String URL = Consts.API_URL + "Rkl?videoId="+videoId;
            StringRequest stringRequest  = new StringRequest(Request.Method.GET, URL, response -> {
                AdModel adModel = null;
                try {
                    adModel = new Gson().fromJson(response, AdModel.class);
                    Log.i("VolleyAd", adModel.id+":"+adModel.highUrl);
                }catch (Exception e) { e.printStackTrace(); }

                // A response that fails to parse gives no ad and nothing plays; the error is only
                // logged.
                if(adModel != null) {
                    isPrerollAdPlaying = false;
                    onVideoAdsCompleted(true, adModel, "");
                }
                Log.i("VOLLEY", response);

            }, error -> Log.e("VOLLEY", error.toString())){
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json");
                    params.put("Accept", "application/json");
                    String headerValue = new StorageUtil(getContext()).loadAuthToken();
                    if(headerValue != null) {
                        params.put("Authorization", headerValue);
                    }
                    headerValue = new StorageUtil(getContext()).loadUserAgent();
                    if(headerValue != null) {
                        params.put("X-User-Agent", headerValue);
                    }
                    headerValue = new StorageUtil(getContext()).loadIdentification();
                    if(headerValue != null) {
                        params.put("Identification", headerValue);
                    }
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };

            if (requestQueue != null) requestQueue.add(stringRequest);

        }catch (Exception e) { e.printStackTrace(); }
    }

    private VolumeController volumeController;

    private void registerVolumeController() {
        try {
            volumeController = new VolumeController(getContext(), new Handler(), volume -> {
                // The system volume is scaled down by 1.5 and rounded before reporting; a volume
                // of 15 reports 10, and 0 is also sent with the mute flag.
                int v = (int) Math.round(volume / 1.5);
                if(getActivity() != null && ((MainActivity)getActivity()).signalRAnalytics != null &&
                        videoData != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting) {
                    if(v == 0) {
                        ((MainActivity)getActivity()).signalRAnalytics
                                .sendVolumeChanged(videoData.entityId, getPlayingSeconds(), v, true);
                    }else {
                        ((MainActivity)getActivity()).signalRAnalytics
                                .sendVolumeChanged(videoData.entityId, getPlayingSeconds(), v, false);
                    }
                }
            });
            // The observer watches all system settings, so it also fires on changes other than
            // volume.
            if(getActivity() != null)
                getActivity().getContentResolver().registerContentObserver
                        (Settings.System.CONTENT_URI, true, volumeController);
        }catch (Exception e) { e.printStackTrace(); }
    }

    private void unRegisterVolumeController() {
        try {
            // Must be paired with registerVolumeController, or the observer keeps a reference to
            // this fragment after it is gone.
            if(getActivity() != null && volumeController != null)
                getActivity().getContentResolver().unregisterContentObserver(volumeController);
        }catch (Exception e) { Log.e(TAG, "unregisterVolumeController: ", e); }
    }

    public void reinitPlayerWhenBackOnline(String link) {
        try {
            if(link != null) {
                videoData.videoSource = link;
            }
            // The error screen is cleared only when an earlier error stopped playback, so the
            // player is usable again.
            if(wasLiveStoppedFromError) {
                wasLiveStoppedFromError = false;
                errorLayout.setVisibility(View.GONE);
                isNotAllowed = false;
            }

            initializePlayer();
            // The position is read after the player is rebuilt, so it comes from the new player.
            if(player != null) playbackPosition = player.getCurrentPosition();
            hasCameOnline = true;
        }catch (Exception e) { e.printStackTrace(); }
        // Runs even when reinitialising fails, so the network checker can be started again.
        hasStartedNetworkChecker = false;
    }

    public void releasePlayerOnError(String message) {
        try {
            if(getContext() == null) return;
            player.setPlayWhenReady(false);
            errorMsgTxt.setText(message);

            errorLayout.setVisibility(View.VISIBLE);
            // isNotAllowed marks playback as blocked until the player is back online.
            isNotAllowed = true;
            wasLiveStoppedFromError = true;
        }catch (Exception e) { e.printStackTrace(); }
    }

    public void changeVideoQuality(int quality) {
        if(player == null) return;
        // Quality is set through the HLS helper first, and playback then resumes as if play was
        // tapped.
        HLSAdaptiveQualityChanger.setHLSQuality(PlayerHelpers.getHLSQuality(quality));
        player.setPlayWhenReady(true);
        isPlaying = true;
        try {
            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEO_QUALITY_CLICKED, new HashMap<String, String>() {{
                put("VideoName", videoData.title);
                put("EntityId", videoData.entityId + "");
                put("SelectedQuality", quality + "p");
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMiniPlayerPlayButton(boolean play) {
        if(getContext() != null && playerStateDelegate != null)
            playerStateDelegate.onPlayChange(play);
    }
}
