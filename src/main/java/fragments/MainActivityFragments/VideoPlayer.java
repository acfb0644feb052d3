/*
 * Plays one video at a time inside a fragment. Content runs on a local ExoPlayer. Ads run either
 * on a second ExoPlayer or through the IMA SDK, before the content and at cue points. Playback can
 * be handed to a Cast device, or mirrored to a paired TV through SignalR control messages. The
 * video arrives as JSON in the arguments and becomes videoData; initializePlayer turns it into an
 * HLS media source, and the player's state changes flow back through PlayerComponentListener
 * callbacks into the UI, analytics and autoplay. Two self-reposting runnables drive cue points,
 * keep-alive analytics, poll status and the cast autoplay queue: updateProgress runs each second
 * and pollUpdater every ten seconds. currentPlayer points at either the local player or
 * castPlayer, and static flags such as Consts.isFullScreen, Consts.isPaired and
 * CastQueueHelper.isCasting are shared with the rest of the app.
 */
package fragments.MainActivityFragments;

import activity.MainActivity;
import activity.dialogs.BrilalorDialog;
import adapters.ChatAdapter;
import adapters.RelatedFsAdapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.request.target.Target;
import com.facebook.FacebookSdk;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;
import helpers.BuildMediaSource;
import helpers.CastPlayerHelper;
import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.CustomCastChooserDialogFragment;
import helpers.FacebookAppEvents;
import helpers.HLSAdaptiveQualityChanger;
import helpers.IHelper;
import helpers.OnSwipeTouchListener;
import helpers.OrientationManager;
import helpers.PlayerComponentListener;
import helpers.PlayerHelpers;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.VolumeController;
import helpers.enums.BothPlatformsAnalyticsEnum;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.signalR.SignalRAnalytics;
import helpers.signalR.SignalRCoreTV;
import helpers.signalR.SignalRTV;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import libs.CustomCountDownTimer;
import libs.FixedWebView;
import libs.GlideApp;
import libs.GlideThumbnailTransformation;
import libs.PreviewTimeBar;
import libs.slidinguppanel.SlidingUpPanelLayout;

import mall.tv.BuildConfig;
import mall.tv.R;

import models.AdModel;
import models.CaptionsModel;
import models.LiveCommentModel;
import models.QualityModel;
import models.SubtitleListModel;
import models.SubtitleModel;
import models.VideoModel;
import models.homepage.EntityModel;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayer extends Fragment implements PreviewView.OnPreviewChangeListener, ApiInterface.SubtitleDelegate, ApiInterface.SettingsDelegate, ApiInterface.CastControllersDelegate, IHelper.CastPlayerDelegate, ApiInterface.AdsDelegate, ApiInterface.VideoDelegate, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {
    private final int SEEK_SECONDS = 15000;
    /**
     * Local content player. It is null before the first initializePlayer and again after
     * releasePlayer, which is why most methods null-check it first. currentPlayer points to it
     * except while casting.
     */
    SimpleExoPlayer player;
    /**
     * Separate player for ads, built afresh by playAd for each ad and released and nulled by
     * releaseAdPlayer. playPause and the mute button route to it while isAdPlaying is set.
     */
    private SimpleExoPlayer adPlayer;
    /**
     * The video being shown. It is decoded from the "videoObject" argument and later replaced by
     * reinitVideoPlayer, updateVideoData and startNewCast, so code reads its fields at the time of
     * use.
     */
    public VideoModel videoData;
    /**
     * Parent layout of player_container, read once in initVideoData before fullscreen can move the
     * container into the dialog.
     */
    private FrameLayout rootView;
    private ViewGroup.LayoutParams rootViewParams;
    @BindView(R.id.previewFrameLayout)
    FrameLayout previewFrameLayout;
    /**
     * Inflated root of the fragment. closeFullscreenDialog looks up R.id.root inside it to put
     * player_container back after fullscreen.
     */
    private View v;
    //region Members
    private Context context;
    @BindView(R.id.playPauseLayout)
    RelativeLayout playPauseLayout;
    //Live
    @BindView(R.id.exo_duration)
    TextView exo_duration;
    /**
     * Duration text inside the ad player's own controller. It is looked up through adPlayerView
     * because it shares the exo_duration id with the bound content view. A non-null value is used
     * as the signal that the pre-roll status text may be touched.
     */
    private TextView exo_duration_ad;
    @BindView(R.id.exo_position)
    TextView exo_position;
    @BindView(R.id.slash)
    TextView slash;
    @BindView(R.id.exo_play)
    ImageButton exo_play;
    @BindView(R.id.exo_pause)
    ImageButton exo_pause;
    /**
     * Content seek bar. Its progress and max also serve as the position source for reloading the
     * cast queue, for the watched fraction stored by releasePlayer, and for the slow-TV live
     * check.
     */
    @BindView(R.id.exo_progress)
    PreviewTimeBar previewTimeBar;
    @BindView(R.id.rightSwiper)
    LinearLayout rightSwiper;
    @BindView(R.id.leftSwiper)
    LinearLayout leftSwiper;
    @BindView(R.id.moreImgControlls)
    ImageView moreImgControlls;
    @BindView(R.id.controllsContainer)
    ConstraintLayout controllsContainer;
    //region ViewBinding
    @BindView(R.id.loadingPanel)
    ProgressBar loadingPanel;
    @BindView(R.id.livePosition)
    TextView livePosition;
    @BindView(R.id.minmaxLayout)
    RelativeLayout minmaxLayout;
    @BindView(R.id.minmaxBtn)
    ImageView minmaxBtn;
    @BindView(R.id.minimizeBtn)
    ImageView minimizeBtn;
    @BindView(R.id.errorLayout)
    ConstraintLayout errorLayout;
    @BindView(R.id.errorMsgTxt)
    TextView errorMsgTxt;
    @BindView(R.id.errorMsgImg)
    ImageView errorMsgImg;
    @BindView(R.id.volumeControllerImg)
    ImageView volumeControllerImg;
    //cast tv
    @BindView(R.id.streamTVImg)
    ImageView streamTVImg;
    @BindView(R.id.videoPlayerCardView)
    CardView videoPlayerCardView;
    @BindView(R.id.videoThumbnailImg)
    ImageView videoThumbnailImg;
    @BindView(R.id.deviceNameTxt)
    TextView deviceNameTxt;
    @BindView(R.id.topLayout)
    ConstraintLayout topLayout;
    @BindView(R.id.exoCustomLayout)
    ConstraintLayout exoCustomLayout;
    @BindView(R.id.trailerPlay)
    ImageView trailerPlay;
    @BindView(R.id.closetrailerBtn)
    ImageView closetrailerBtn;
    @BindView(R.id.thumbnailImageV)
    ImageView thumbnailImageV;
    @BindView(R.id.settingsFullSCLayout)
    RelativeLayout settingsFullSCLayout;
    @BindView(R.id.playerFullContainer)
    ConstraintLayout playerFullContainer;
    @BindView(R.id.blurBackground)
    LinearLayout blurBackground;
    @BindView(R.id.media_route_button)
    MediaRouteButton mMediaRouteButton;

    @BindView(R.id.newLiveCardViewDesign)
    CardView newLiveCardViewDesign;

    @BindView(R.id.preRollAdStatusTxt)
    TextView preRollAdStatusTxt;

    @BindView(R.id.adContainer)
    LinearLayout adContainer;
    //ima
    @BindView(R.id.adSecondsSkipTxt)
    TextView adSecondsSkipTxt;

    @BindView(R.id.seekLayout)
    ConstraintLayout seekLayout;
    @BindView(R.id.seekPositionTxt)
    TextView seekPositionTxt;
    @BindView(R.id.seekForward)
    ImageView seekForward;
    @BindView(R.id.seekBackward)
    ImageView seekBackward;
    @BindView(R.id.adsProofWebView)
    FixedWebView adsProofWebView;
    @BindView(R.id.imaAdPlayerContainer)
    RelativeLayout imaAdPlayerContainer;

    @BindView(R.id.adButtonsContainer)
    ConstraintLayout adButtonsContainer;
    @BindView(R.id.adResizeImg)
    ImageView adResizeImg;
    @BindView(R.id.adControllerContainer)
    ConstraintLayout adControllerContainer;
    @BindView(R.id.adControllersLayout)
    LinearLayout adControllersLayout;

    @BindView(R.id.subtitleContainer)
    ConstraintLayout subtitleContainer;
    @BindView(R.id.subtitleTxt)
    TextView subtitleTxt;
    /**
     * Shows currentPlayer, so it displays either the local player or castPlayer. playAd hides it
     * and shows adPlayerView; continueVideo does the reverse.
     */
    private PlayerView mPlayerView;
    private PlayerView adPlayerView;
    /**
     * Rebuilt in every initializePlayer from an HLSAdaptiveQualityChanger factory, so the quality
     * set through changeVideoQuality feeds the new player's track selection.
     */
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector adTrackSelector;
    /**
     * Display-only ad progress bar. onCreateView disables touch on it, and updateProgress fills it
     * from adPlayer's duration and position each second.
     */
    private SeekBar adSeekbar;
    private FrameLayout player_container;
    /**
     * Resume point saved by updateStartPosition. initializePlayer applies it, with currentWindow,
     * when a player is rebuilt after release, an error or a subtitle change.
     */
    private long playbackPosition;
    private int currentWindow;
    private boolean lockRotation = false;
    /**
     * Mirrors the content player's playWhenReady. getContinueWatchingPosition only seeks while it
     * is true, and removeSubtitle only clears text while it is true.
     */
    private boolean isPlaying = false;
    /**
     * While true, fullscreen cannot be opened or closed and later resumes skip the player rebuild.
     * It is set when the error layout is shown or the pair dialog opens.
     * reinitPlayerWhenBackOnline clears it after a live error.
     */
    public boolean isNotAllowed = false;
    private MediaSource mediaSource;
    private MediaSource adMediaSource;
    // Ad variables
    private AdModel adModel;
    /**
     * Listener for the content player, built by initPlayerComponentListener. initializePlayer adds
     * it to each new player and removes it from the one being released.
     */
    private PlayerComponentListener componentListener;
    private PlayerComponentListener adComponentListener;
    /**
     * Content observer on system settings. It is registered on the first onResume and unregistered
     * from releasePlayer.
     */
    private VolumeController volumeController;
    /**
     * Created inside the fullscreen dialog's onCreate, so it stays null until the dialog has been
     * shown once.
     */
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Skip countdown for non-bumper ads. playAd creates it without starting it; the ad listener
     * starts, pauses or resumes it as the ad player becomes ready or pauses.
     */
    private CustomCountDownTimer countDownTimer;
    /**
     * playWhenReady for the next player built by initializePlayer. releasePlayer copies it from
     * the outgoing player, and continueVideo recomputes it from savedPlayWhenReadyOnPause.
     */
    private boolean shouldAutoPlay;
    private int width16x9;

    /**
     * Cast framework entry point, obtained in initCastHelper. The session callbacks read its cast
     * state to choose the route icon and the device name text.
     */
    private CastContext mCastContext;
    private ImaSdkFactory mSdkFactory;
    /**
     * Created in initIMAads. requestAds skips the IMA request while it is null.
     */
    private AdsLoader mAdsLoader;
    /**
     * Set when the loader reports loaded ads. It is started and destroyed from onAdEvent branches,
     * and onPause and onResume pause and resume it while an IMA ad is displayed.
     */
    private AdsManager mAdsManager;
    /**
     * Player size codes passed to sendSizeChanged: this one when leaving fullscreen, the next when
     * entering it.
     */
    private static final int SIGNALR_PLAYER_PORTRAIT = 1;
    private static final int SIGNALR_PLAYER_FULLSCREEN = 3;
    /**
     * Static, so once updateProgress sets it, every later poll response fetched by pollUpdater in
     * any instance has triggerVoting forced to false.
     */
    private static boolean changedPollStatus;

    public Timer keepAliveTimer;

    /**
     * Gate for initCastHelper. When it is false, castPlayer stays null and the cast session
     * callbacks are never wired.
     */
    private boolean ALLOW_CASTING = true;

    // mini player
    LinearLayout miniPlayerContainer;

    //chromecast
    // cast player
    private CastPlayer castPlayer;
    /**
     * Owns the cast session wiring built in initCastHelper. onDestroy clears its listeners, and
     * releaseCastPlayerAndStopCasting ends its session.
     */
    private CastPlayerHelper castPlayerHelper;
    /**
     * True when the next setCurrentItem must build the whole cast queue from scratch. It is set
     * when castPlayer becomes current, when a content timeline turns empty, and by startNewCast.
     * It is cleared once the queue has been loaded.
     */
    private boolean castMediaQueueCreationPending;
    /**
     * Queue index last reported to queuePositionListener. It starts at C.INDEX_UNSET, so the first
     * real index always produces a notification.
     */
    private int currentItemIndex;
    /**
     * Local copy of the cast queue. setCurrentItem refills it from CastQueueHelper's adapter
     * before building MediaQueueItems, and removeItemOrCloseSession removes by the same position
     * from both, keeping them aligned.
     */
    private ArrayList<VideoModel> mediaQueue;
    /**
     * The player whose position and state the UI and the cast logic follow. setCurrentPlayer swaps
     * it and transfers the playback state, while continueVideo assigns the local player directly.
     */
    private Player currentPlayer;
    /**
     * Set by the cast state listener when the cast device goes idle in the last seconds of an
     * item. The cast timeline listener then moves the info panel to the next queue item.
     */
    private boolean hasTrackEnded = false;
    /**
     * Index of the item playing on the cast device. It advances when an item ends near its close
     * and decreases when an earlier item is removed.
     */
    private int currentCastPlayingIndex = 0;
    /**
     * Static flags shared with other classes. isRelatedClickable is true while the fullscreen
     * related panel is expanded, isRotateDisabledForPairDialog is set when the pair dialog opens,
     * and isNextVideoInserted is set when an autoplay insert event is sent.
     */
    public static boolean isRelatedClickable;
    public static boolean isRotateDisabledForPairDialog;
    public static boolean isNextVideoInserted;
    /**
     * Gets one entry per processed seek and is not cleared in this class, so onSeekProcessed
     * compares the first recorded value with the latest one.
     */
    private ArrayList<Integer> seekTimeSaver = new ArrayList<>();

    /**
     * Must be set through setCastController before the queue index changes, because
     * maybeSetCurrentItemAndNotify calls it without a null check.
     */
    private QueuePositionListener queuePositionListener;
    //endregion

    //region Ads
    private float savedVolume = 50f;
    /**
     * Last playback state seen by the content listener. playPause uses it to restart from zero
     * when play is pressed after the video has ended.
     */
    private int PLAYER_STATE;
    /**
     * Dialog that hosts player_container in fullscreen. It is built once in initFullscreenDialog
     * and reused for every fullscreen session.
     */
    private Dialog mFullScreenDialog;
    private boolean isPlayerMaximized = true;

    //Ima Ads
    private boolean isImaAdDisplayed = false;

    /**
     * Lazily created Volley queue shared by ad fetches and ad event posts. If no context exists
     * when it is needed it stays null, and that request is dropped.
     */
    private RequestQueue requestQueue;
    /**
     * Id shared by one buffering analytics event and the buffered event that follows it, so the
     * two can be paired.
     */
    private String randomUUID;

    private ApiRequests apiRequests;

    /**
     * Told when casting connects or disconnects. Its callers invoke it inside try blocks without a
     * null check.
     */
    private IHelper.CastSessionDelegate castSessionDelegate;

    private final String TAG = VideoPlayer.class.getSimpleName();

    /**
     * Used by the content and ad track selectors. BANDWIDTH_METER below is used instead by
     * buildMediaSource's HTTP data source for ads.
     */
    private BandwidthMeter bandwidthMeter;
    /**
     * True while the fullscreen related panel has full size. showRelatedFS sets it and
     * hideRelatedFS clears it.
     */
    public boolean isRelatedFSPanelShown = false;
    /**
     * Settings panel shown inside the fullscreen layout. It is created in onCreateView and
     * attached to R.id.fullscreenFrame by addSettingsFragment.
     */
    public PlayerSettingsFragment playerSettingsFS;
    private boolean isSettingsFSOpen = false;
    /**
     * Index of the cue point that checkForSeekSkippedAds removed, or -1 when none.
     * onVideoAdsCompleted resets it to -1 when an ad with a non-zero id arrives.
     */
    private int removedAdCuePoint = -1;
    /**
     * Makes startPrerollAds drop the first cue point only once per fragment instance.
     */
    private boolean removedFirstAd;
    /**
     * Position just before a scrubber seek. onStopPreview sets it, and resets it to 0 after
     * checkForSeekSkippedAds has compared cue points against it.
     */
    private long positionBeforeSeek = 0;
    /**
     * True while the related panel is expanded. closeFullscreenDialog uses it, with
     * isRelatedFSPanelShown, to decide whether the panel's views need restoring.
     */
    private boolean isRelatedSliderOpen = false;
    /**
     * System UI visibility values applied to the fullscreen dialog's decor view by showUIOptions.
     * The first is used when the controllers hide, the second when fullscreen closes.
     */
    private int hideUiOptions = 2310;
    private int showUiOptions = 1792;
    /**
     * Set by closeFullscreenDialog when it collapsed an open related panel, and cleared by any
     * later panel state other than collapsed.
     */
    private boolean hideRelatedFSAfterCollapse = false;
    /**
     * Click-through link of the current own-player ad. onVideoAdsCompleted stores it, and the
     * visit-publisher button opens it.
     */
    private String publisherClickUrl = "";
    /**
     * Keeps the network checker from being started twice by initializePlayer or onPlayerError.
     * reinitPlayerWhenBackOnline clears it.
     */
    private boolean hasStartedNetworkChecker;
    /**
     * One-shot playtime analytics flags. They are not reset in this class, so each fires at most
     * once per fragment instance.
     */
    private boolean sentFirstSecondEvent;
    private boolean sent75PercentEvent;

    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout relatedFS_slider;
    @BindView(R.id.relatedRecyclerFS)
    RecyclerView relatedRecyclerFS;
    @BindView(R.id.swipeRelatedListenerLayout)
    LinearLayout swipeRelatedListenerLayout;
    @BindView(R.id.fullscreenSwipeLayout)
    ConstraintLayout fullscreenSwipeLayout;
    @BindView(R.id.videoName)
    TextView videoName;
    @BindView(R.id.videoNameRelated)
    TextView videoNameRelated;
    @BindView(R.id.videoChannel)
    TextView videoChannel;
    @BindView(R.id.videoChannelRelated)
    TextView videoChannelRelated;
    @BindView(R.id.visitPublisherTxt)
    TextView visitPublisherTxt;
    @BindView(R.id.relatedTopLayout)
    ConstraintLayout relatedTopLayout;
    @BindView(R.id.visitPublisherLayout)
    LinearLayout visitPublisherLayout;

    /**
     * isProofWebViewShown records whether the proof web view is visible. isProofActionSent limits
     * proof tags to one per ad and is reset by continueVideo and by hiding the IMA container.
     */
    private boolean isProofWebViewShown;
    private boolean isProofActionSent;
    /**
     * Set from the decoded video size. Portrait videos get a different resize mode in the
     * maximised player; see showPlayerControllersWhenMinimized.
     */
    private boolean isLandscapeVideo = true;

    @BindView(R.id.sensitiveContent)
    ConstraintLayout sensitiveContent;
    @BindView(R.id.sensitiveContinueBtn)
    TextView sensitiveContinueBtn;
    @BindView(R.id.sensitiveTitleTxt)
    TextView sensitiveTitleTxt;
    @BindView(R.id.sensitiveMessageTxt)
    TextView sensitiveMessageTxt;
    /**
     * Next video fetched for cast autoplay. While it is set, getAndCastNextVideo takes its first
     * related item, so repeated autoplays follow a chain.
     */
    private VideoModel firstRelatedVideoData = null;
    /**
     * Set when the ad listener starts the countdown. onFinish only enables skipping while it is
     * true, and playAd clears it for each new timer.
     */
    private boolean wasTimerStarted = false;
    /**
     * ALLOW_BUFFERED_SIGNALR_ANALYTICS is armed by a buffering event so that one buffered event
     * follows it. The next flag is armed by a pause event so that one resume event follows it.
     */
    private boolean ALLOW_BUFFERED_SIGNALR_ANALYTICS = false;
    private boolean ALLOW_RESUME_SIGNALR_ANALYTICS = false;
    /**
     * Position of currentPlayer in milliseconds, read on each updateProgress tick; it is 0 when
     * there is no current player.
     */
    private long position = 0;
    /**
     * Drives the once-per-second updateProgress loop. A no-argument Handler binds to the looper of
     * the thread that constructs the fragment.
     */
    private Handler playerHandler = new Handler();
    /**
     * Milliseconds before the end within which a slow-TV stream counts as live in checkIsSlowTV.
     */
    private int liveSeekDifference = 10000;
    private Handler pollHandler = new Handler();
    /**
     * Keeps updateProgress from fetching the next cast video more than once near the end of an
     * item. The cast timeline listener clears it once the video info has been switched.
     */
    private boolean isAutoplayAddedToQueue = false;
    /**
     * Set during the last two seconds of a cast item so the cast timeline listener knows to show
     * the autoplayed video's info.
     */
    private boolean shouldReinitInfoFragment = false;
    /**
     * Seconds of playback counted since the last reset. updateProgress sends a keep-alive whenever
     * it sits at a non-zero multiple of five; seeks send the remainder and set it back to zero.
     */
    private int watchedTimeInSeconds;
    /**
     * Last whole second counted. Several ticks that land in the same playback second count once,
     * and a paused player counts nothing.
     */
    private int lastSavedSeconds = -1;

    //endregion

    //region Common ALL
    // IMA SDK
    private boolean isAdPlaying = false;
    /**
     * Tells the ad listener to resume the countdown, rather than start it again, when the ad plays
     * again after a pause.
     */
    private boolean wasAdCountdownPaused = false;
    /**
     * Set only by the countdown's onFinish. Tapping the skip text does nothing while it is false.
     */
    private boolean canSkip = false;
    /**
     * Index of the next pre-roll ad to play. startPrerollAds increments it, and getPrerollStatus
     * shows it counted from one.
     */
    private int currentPrerollAdIndex = 0;
    /**
     * While set, a finished ad chains to the next pre-roll ad instead of returning to content, and
     * updateProgress keeps the content paused.
     */
    private boolean isPrerollAdPlaying = false;
    /**
     * Set after a rebuild on reconnect. getContinueWatchingPosition then stops seeking to the
     * saved watch position.
     */
    private boolean hasCameOnline = false;
    /**
     * Marks that releasePlayerOnError showed the error layout. reinitPlayerWhenBackOnline then
     * hides it and clears isNotAllowed.
     */
    private boolean wasLiveStoppedFromError = false;

    /**
     * Ignores like and dislike taps while one request is still in flight. The MainActivity
     * callback clears it.
     */
    private boolean isLikeDislikeRequesting = false;

    @BindView(R.id.chatFSRecycler)
    RecyclerView chatFSRecycler;

    // Fullscreen variables
    private ConstraintSet storedSet = new ConstraintSet();

    private ChatAdapter chatAdapter;
    @BindView(R.id.outsideFSView)
    View outsideFSView;
    @BindView(R.id.outsideChatFSView)
    View outsideChatFSView;

    @BindView(R.id.fullScreenChat)
    LinearLayout fullScreenChat;
    @BindView(R.id.fullscreenDetailsLayout)
    LinearLayout fullscreenDetailsLayout;
    @BindView(R.id.fullscreenDetailsLayoutRelated)
    LinearLayout fullscreenDetailsLayoutRelated;
    @BindView(R.id.likeLayout)
    LinearLayout likeLayout;
    @BindView(R.id.dislikeLayout)
    LinearLayout dislikeLayout;
    @BindView(R.id.videoLikeImg)
    ImageView videoLikeImg;
    @BindView(R.id.videoDislikeImg)
    ImageView videoDislikeImg;
    @BindView(R.id.videoShareTxt)
    TextView videoShareTxt;
    @BindView(R.id.videoLikeCountTxt)
    TextView videoLikeCountTxt;
    @BindView(R.id.videoDislikeCountTxt)
    TextView videoDislikeCountTxt;
    @BindView(R.id.slashTxt)
    TextView slashTxt;
    /**
     * Makes the cast timeline listener ignore the single timeline change caused by addItem.
     */
    private boolean isAddedtoQueueFromUser = false;
    /**
     * False when adding the settings fragment failed. The settings button then retries adding it
     * instead of opening it.
     */
    private boolean isSettingsAllowed = true;
    /**
     * Tracks controller visibility for the tap toggle on the swipe strips. The controller
     * visibility listener keeps it current.
     */
    private boolean isPlayerControllerShown = false;

    /**
     * Receives mini-player updates: play state, seek progress and max, and the title of each new
     * video.
     */
    private IHelper.PlayerStateDelegate playerStateDelegate;

    /**
     * Cast text track to enable, as a subtitle id. -1 means no subtitle.
     */
    public int ACTIVE_SUBTITLE_ID = -1;
    /**
     * Fullscreen rotation as text, empty while not fullscreen. sensitiveContinueBtn parses it to
     * reopen fullscreen at the same rotation.
     */
    private String fullscreenRotation = "";
    /**
     * Makes openFullscreenDialog copy the activity's player settings into the fullscreen panel
     * once per fullscreen session; closeFullscreenDialog clears it.
     */
    private boolean firstRotate = false;
    private boolean isSensitiveContent = false;
    /**
     * Ensures storedSet is cloned from the fullscreen layout only on the first fullscreen open.
     */
    private boolean firstTime = true;
    /**
     * Five replacement host fragments. onVideoAdsCompleted picks one at random for each ad URL
     * that contains "zeus".
     */
    private String[] servers = new String[]{"liki", "abdyli", "kadare", "naimi", "hamdiu"};
    /**
     * Each runnable posts itself again when it runs. They must be removed from their handlers
     * before a new loop is started, or two loops would run side by side.
     */
    private final Runnable updateProgressAction = () -> updateProgress();
    private final Runnable updatePollAction = () -> pollUpdater();
    /**
     * Set when an IMA ad is skipped, so the ad-completion branch does not go on to pre-roll ads.
     * Each requestAds resets it.
     */
    private boolean isVastSkipped = false;
    /**
     * A buffering spell sets isBuffering. The next READY clears it, sets isSeekedAfterBuffer and
     * jumps to the live edge. The seek that jump causes buffers again without re-arming, and the
     * READY after that clears isSeekedAfterBuffer.
     */
    private boolean isBuffering = false;
    private boolean isSeekedAfterBuffer = false;
    private int counterBuffer = 0;
    /**
     * Ensures the view-count request from saveView is sent once per fragment instance.
     */
    private boolean hasSavedView = false;
    /**
     * Set in onPause and cleared in onResume. If casting stops while it is set, the local player
     * is released rather than rebuilt.
     */
    protected boolean isAppInBackground = false;
    /**
     * Makes the continue-watching seek happen at most once per fragment instance.
     */
    private boolean hasDoneContinueWatchingSeek = false;
    /**
     * isSensitiveContentShown tracks whether the sensitive overlay is visible;
     * isSensitiveContentSkipped records that the user tapped continue. While the overlay is shown
     * and not skipped, fullscreen cannot be toggled.
     */
    private boolean isSensitiveContentShown = false;
    private boolean isSensitiveContentSkipped = false;
    /**
     * Guards the one-time reversal of videoData.resolutions and the insertion of "Auto". Later
     * READY states clear and resend the qualities instead.
     */
    private boolean gotQualities = false;
    /**
     * Live-edge position recorded two seconds after a live jump. setCurrentItem seeks the cast
     * player there for live videos.
     */
    private long seekedPosition = 0;
    private HashMap<Integer, SubtitleModel> subtitleWithSeconds = new HashMap<>();
    private Timer subtitleTimer = new Timer();
    private boolean firstSubtitleCall = false;
    private boolean timerStarted = false;
    /**
     * Set when the sensitive screen is set up on the first resume. Later resumes without a player
     * skip the rebuild while it is set.
     */
    private boolean isShowingSensitiveContent = false;
    /**
     * Distinguishes the first onResume, which decides what to show, from later ones, which only
     * resume.
     */
    private boolean isOnStart = true;
    /**
     * playWhenReady captured in onPause: 1 or 0, or -1 when nothing was captured. onResume resets
     * it to -1.
     */
    private int savedPlayWhenReadyOnPause = -1;
    /**
     * Set by startNewStream so that initializePlayer applies the TV streaming state once a player
     * exists.
     */
    private boolean needToSetStreamButtons = false;

    /**
     * Receives the old and new cast queue index whenever maybeSetCurrentItemAndNotify sees a
     * change. On the first report the old index is C.INDEX_UNSET.
     */
    public interface QueuePositionListener {
        void onQueuePositionChanged(int previousIndex, int newIndex);
    }

    /**
     * Serialises the model with Gson under "videoObject". initVideoData decodes the same key, so
     * the arguments survive fragment recreation.
     */
    public static VideoPlayer newInstance(VideoModel videoModel) {
        Bundle args = new Bundle();
        args.putString("videoObject", new Gson().toJson(videoModel));
        VideoPlayer fragment = new VideoPlayer();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the
     * video comes back through the arguments bundle.
     */
    public VideoPlayer(){

    }

    /**
     * Inflates and binds the views, wires the seek bar preview and ad seek bar, then runs
     * initVideoData. The settings panel is hidden and the fullscreen toggle stays invisible until
     * initializePlayer shows it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params come from the layout itself
        // rather than from container.
        v = inflater.inflate(R.layout.activity_video_player, null, false);

        // Must run before any @BindView field is touched; initVideoData below uses many of them.
        ButterKnife.bind(this, v);

        mPlayerView = v.findViewById(R.id.player_view);
        adPlayerView = v.findViewById(R.id.ad_player_view);
        player_container = v.findViewById(R.id.player_container);
        // Taken from adPlayerView, not the fragment root, because the content player's controller
        // uses the same id.
        exo_duration_ad = adPlayerView.findViewById(R.id.exo_duration);

        this.shouldAutoPlay = true;
        this.bandwidthMeter = new DefaultBandwidthMeter();

        // This fragment receives onStartPreview, onPreview and onStopPreview from the seek bar;
        // onStopPreview performs the actual seek.
        previewTimeBar.addOnPreviewChangeListener(this);
        previewTimeBar.attachPreviewFrameLayout((FrameLayout) v.findViewById(R.id.previewFrameLayout));
        previewTimeBar.clearAnimation();
        previewTimeBar.setPreviewColorResourceTint(R.color.transparent);

        adSeekbar = v.findViewById(R.id.adSeekbar);
        // Display only; updateProgress sets its max and progress from adPlayer.
        adSeekbar.setEnabled(false);

        // Created before initVideoData because addSettingsFragment, called from there, commits
        // this instance into the fullscreen frame.
        playerSettingsFS = new PlayerSettingsFragment();

        // Negative card padding, applied only on tablets at API 21 or lower; see
        // setTabletPlayerMargins.
        setTabletPlayerMargins(-6);

        initVideoData(getArguments());

        settingsFullSCLayout.setVisibility(View.GONE);
        minmaxLayout.setVisibility(View.INVISIBLE);
        // Starts the mini player's seek bar at zero for the new video.
        if(playerStateDelegate != null){
            playerStateDelegate.onMiniSeekProgressChanged(0);
        }

        return v;
    }

    /**
     * Decodes the video from the arguments and then sets up the helpers in order: listeners, API
     * requests, views and fonts, the fullscreen dialog, the sliding panel, the cast queue, seek
     * buttons, settings, TV streaming, swipe strips and IMA. When no video can be decoded it
     * returns early, and none of those helpers are set up.
     */
    private void initVideoData(Bundle extras){

        if(getContext() != null){
            // Preview frame margins for the normal layout; openFullscreenDialog sets a larger
            // bottom margin of 40 dp.
            Utils.setMargins(getContext(), previewFrameLayout, getPixelFromDP(8), 0, 0, getPixelFromDP(6));
        }

        rootView = (FrameLayout) player_container.getParent();

        if (extras != null && extras.containsKey("videoObject")) {
            videoData = new Gson().fromJson(extras.getString("videoObject"), VideoModel.class);
        }

        if (videoData == null) {
            return;
        }

        // Sends a screen analytics event that names the video, when an activity and a title exist.
        if (getActivity() != null && !Utils.isTextNullOrEmpty(videoData.title) &&
                !Utils.isTextNullOrEmpty("VideoPlayer - (Android) - ")) {
            Utils.sendAnalyticsEvent(getActivity(), "VideoPlayer - (Android) - " +
                    videoData.title);
        }

        initializeAdPlayerViewVisibilityListener();

        // Thumbnail load failures are caught so the rest of the setup still runs.
        try {
            GlideApp
                    .with(getContext())
                    .load(videoData.thumbnailUrl)
                    .into(videoThumbnailImg);
        } catch (Exception h) {
            h.printStackTrace();
        }
        initPlayerComponentListener();
        initAdPlayerComponentListener();
        // One ApiRequests instance serves subtitles, the view count and the next-video fetch for
        // cast autoplay.
        apiRequests = new ApiRequests();
        apiRequests.setSubtitleDelegate(this);
        // Also registers this fragment as the activity's settings delegate and may open fullscreen
        // at once when the app is already in fullscreen.
        initializeLocalizationsAndViews();
        initFonts();
        initFullscreenDialog();
        initializeMPlayerViewVisibilityListener();
        initializeSlidingLayout();

        // Empty cast queue with no current index, so the first index reported later counts as a
        // change.
        mediaQueue = new ArrayList<>();
        currentItemIndex = C.INDEX_UNSET;

        // Cast setup errors are caught, leaving castPlayer null and casting unavailable for this
        // fragment.
        if (ALLOW_CASTING) {
            try {
                initCastHelper();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initSeekButtons();

        addSettingsFragment();

        // When a TV is already paired, the new video is sent to it straight away.
        if(Consts.isPaired) {
            startNewStream();
        }

        initSwipeRelated();
        // IMA setup comes last; until it succeeds, requestAds has no loader to use.
        initIMAads();
    }

    public void setCastSessionDelegate(IHelper.CastSessionDelegate delegate){
        this.castSessionDelegate = delegate;
    }

    /**
     * Applies the given dp margin as card content padding on every side, only on tablets at API 21
     * or lower. For example, -6 dp at density 2 gives -12 px. Errors are swallowed.
     */
    public void setTabletPlayerMargins(int margin){
        try {
            if (getContext() != null && Utils.isTablet() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                int padding = Utils.getPixelFromDP(getContext(), margin);
                videoPlayerCardView.setContentPadding(padding, padding, padding, padding);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void setPlayerStateDelegate(IHelper.PlayerStateDelegate delegate){
        this.playerStateDelegate = delegate;
    }

    /**
     * Counts the device as connected when any active network info exists; no activity means false.
     */
    public boolean isNetworkConnected() {
        if (getActivity() == null)
            return false;

        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm != null && cm.getActiveNetworkInfo() != null;
    }

    /**
     * With show true the player is in its maximised form: controls, ad buttons and the sensitive
     * texts are visible, and the error image has no padding. With false they are hidden or made
     * invisible for the minimised form. It then refreshes the mini play button from the ad player
     * or currentPlayer, and adjusts the resize mode for portrait videos.
     */
    public void showPlayerControllersWhenMinimized(boolean show) {
        try {
            // A playing video gets its controller hidden whichever form is chosen.
            if (player!=null && player.getPlayWhenReady()) mPlayerView.hideController();
            if (exoCustomLayout!=null) {
                exoCustomLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                adControllerContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                adButtonsContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

                sensitiveContinueBtn.setVisibility(show ? View.VISIBLE: View.GONE);
                sensitiveTitleTxt.setVisibility(show ? View.VISIBLE : View.GONE);
                sensitiveMessageTxt.setVisibility(show ? View.VISIBLE : View.GONE);

                // Minimised layouts pad the error image on the sides and bottom so it fits the
                // small frame.
                if (show) Utils.setPadding(getContext(), errorMsgImg,0,0,0,0);
                else Utils.setPadding(getContext(), errorMsgImg,15,0,15,15);
            }
            // A null player throws here, and the exception leaves isPlaying false for the mini
            // play button.
            boolean isPlaying = false;
            try {
                if (isAdPlaying) isPlaying = adPlayer.getPlayWhenReady();
                else isPlaying = currentPlayer.getPlayWhenReady();
            } catch (Exception ignored) {
            }
            updateMiniPlayerPlayButton(isPlaying);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Resize changes apply only to portrait content outside ads. The maximised form passes
            // isLandscapeVideo (false here); the minimised form passes true.
            if (isAdPlaying || isLandscapeVideo) return;
            if (show) setLandscapePlayerView(isLandscapeVideo, true);
            else setLandscapePlayerView(true, true);
        } catch (Exception ignored) {}
    }


    /**
     * Installs swipe listeners on the two side strips. In fullscreen with no ad playing, swiping
     * up expands the collapsed related panel and swiping down collapses the expanded one. A tap
     * toggles the controller unless the panel is expanded.
     */
    void initSwipeRelated() {
        initFullscreenRelatedViews();
        rightSwiper.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {

            @Override
            public void onSwipeUp() {
                // Showing the controller first lets the panel listener's "SliderOpen" tag keep it
                // visible while expanded.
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
                // While the panel is expanded, taps are left to the panel and do not toggle the
                // controller.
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

                    // The left strip also hides the play, seek and fullscreen controls before
                    // expanding, so they do not show through while the panel animates.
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

    /**
     * Asks IMA for a VAST ad, allowing 5000 ms for the VAST load. The content progress provider
     * reports not-ready while an IMA ad is displayed, while no player exists, or while the
     * duration is unknown or zero, so the SDK does not schedule from an invalid position.
     */
    private void requestAds(String adTagUrl) {
        AdsRequest adsRequest = mSdkFactory.createAdsRequest();
        adsRequest.setAdTagUrl(adTagUrl);
        adsRequest.setVastLoadTimeout(5000F);
        adsRequest.setContentProgressProvider(() -> {
            if (isImaAdDisplayed || currentPlayer==null || currentPlayer.getDuration() <= 0)
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            return new VideoProgressUpdate(currentPlayer.getCurrentPosition(), currentPlayer.getDuration());
        });

        if (mAdsLoader!=null)
            mAdsLoader.requestAds(adsRequest);
        // Each new request starts unskipped, so the IMA completion branch may again chain into
        // pre-roll ads.
        isVastSkipped = false;
    }

    /**
     * Swaps in a new model and redraws the like and dislike state. The request lock is released
     * first, so a stale lock from the previous video cannot block taps.
     */
    public void updateVideoData(VideoModel video) {
       isLikeDislikeRequesting = false;
        videoData = video;
        initFullscreenRelatedViews();
    }

    /**
     * Draws like and dislike icons and counts from videoData and attaches the click handlers. It
     * returns quietly before the views are bound or when no video exists.
     */
    void initFullscreenRelatedViews() {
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


        // Counts come from videoData.entityCounts; a null count object there would throw.
        videoLikeCountTxt.setText(""+videoData.entityCounts.likes.count);
        videoDislikeCountTxt.setText(""+videoData.entityCounts.dislikes.count);
        videoShareTxt.setText(Utils.localizations.appShare);
        videoDislikeCountTxt.setText("" + videoData.entityCounts.dislikes.count);
        videoLikeCountTxt.setText("" + videoData.entityCounts.likes.count);


        // Logged-in taps flip the icon at once, then sync the model and call
        // MainActivity.likeVideo, whose callback releases the lock. Logged-out taps only show the
        // login toast.
        likeLayout.setOnClickListener(v -> {
           if(isLikeDislikeRequesting) return;

            if (getActivity() != null) {
                if (getContext() != null && new StorageUtil(getContext()).isLoggedIn()) {
                    isLikeDislikeRequesting = true;
                    // The icon is set from the state before the tap; a liked video shows the
                    // unselected icon right away.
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

    /**
     * Puts playerSettingsFS into R.id.fullscreenFrame. commitAllowingStateLoss lets this succeed
     * even after the activity state was saved. A failure disables the settings button, which then
     * calls this method again instead of opening settings.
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

    /**
     * Wires the ±15 s seek buttons, play and pause, and the TV-stream button. Each seek first
     * reports analytics, then seeks the current player, then mirrors the seek to a paired TV.
     */
    void initSeekButtons() {
        seekForward.setOnClickListener(v -> {
            try {
                if (currentPlayer != null) {
                    // Forward seek is current position plus 15000 ms.
                    long seekPos = currentPlayer.getCurrentPosition() + 15000l;
                    // Only seeks that stay within the duration happen. For example, at 50 s of a
                    // 60 s video the target is 65000 ms, which exceeds 60000, so nothing happens.
                    if(seekPos <= currentPlayer.getDuration() ) {

                        if(getActivity() != null && videoData != null && ((MainActivity)getActivity()).signalRAnalytics != null &&
                                SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting){
                            // Seconds not yet covered by the periodic five-second keep-alive. For
                            // example, a counter of 13 sends 3, then resets the counter after the
                            // save-seek event from the current second to 15 s later.
                            int seconds = watchedTimeInSeconds % 5;
                            int secondsUntilLastSend = getPlayingSeconds();
                            ((MainActivity) getActivity()).signalRAnalytics.sendKeepAlive(videoData.entityId, secondsUntilLastSend, seconds);
                            ((MainActivity) getActivity()).signalRAnalytics.sendSaveSeek(videoData.entityId, secondsUntilLastSend,secondsUntilLastSend +15);
                            watchedTimeInSeconds = 0;
                        }

                        // The target is reported in whole seconds; 65000 ms becomes 65.
                        new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.SEEK_FORWARD_CLICKED, new HashMap<String, String>() {{
                            put("EntityId", "" + (videoData != null ? videoData.entityId : -1));
                            put("ToSeconds", "" + TimeUnit.MILLISECONDS.toSeconds(seekPos));
                        }});

                        PlayerHelpers.animateSeekClicked(seekForward);

                        currentPlayer.seekTo(seekPos);

                        // The TV receives the target in milliseconds, cast to int, off the UI
                        // thread through sendTVMethodAsync.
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
                   // Backward seeks stop at zero. For example, at 10 s the target would be -5000
                   // ms, so nothing happens.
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

        // Pause goes through playPause with TV mirroring on.
        exo_pause.setOnClickListener(v -> playPause(false, true));

        // Play also jumps a non-permanent live stream to its live edge, via liveSyncVideoSkip.
        exo_play.setOnClickListener(v -> {
            playPause(true, true);
            liveSyncVideoSkip();
        });

        // Logged-out users are sent to login. A paired user is asked whether to stop streaming. An
        // unpaired user gets the video paused, fullscreen and rotation blocked, and the pair
        // screen opened.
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
                        // Pausing before the pair screen opens keeps the local video from running
                        // behind it; isNotAllowed stays set until it is cleared elsewhere.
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
        if (!Consts.enableLiveSync || videoData == null) return;
        if (videoData.liveVideo && player != null && !videoData.isSlowTv && videoData.liveDetails != null && !videoData.liveDetails.permanentLive) {
            try {
                // The target is the player's current duration. Two seconds later the time bar's
                // max, read on the UI thread, is stored as seekedPosition for a later cast load.
                seekedPosition = player.getDuration();
                player.seekTo(seekedPosition);
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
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

    /**
     * A tap outside the fullscreen settings closes the activity's settings and then slides the
     * fullscreen panel out via onCancelClicked.
     */
    @OnClick(R.id.outsideViewLayout)
    void setOutsideFSView() {
        if (getActivity() != null)
            ((MainActivity) getActivity()).closeSettings();
        onCancelClicked();
    }

    /**
     * When the local player exists, it logs a play or pause event, sets the local player's
     * playWhenReady, and mirrors the command to a paired TV if sendTVMethod is true. It then
     * applies play to the ad player while an ad runs, otherwise to currentPlayer. TV-originated
     * commands pass false so they are not sent back to the TV.
     */
    public void playPause(boolean play, boolean sendTVMethod) {
        try {
            if (player != null) {
                try {
                    // Analytics failures, such as a null videoData, are swallowed so playback
                    // control still happens.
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
            // Both the local player and the routed player may be set. Without an ad they are
            // usually the same object, so the same value is applied twice.
            if (isAdPlaying && adPlayer != null) {
                adPlayer.setPlayWhenReady(play);
            } else if (currentPlayer != null) {
                currentPlayer.setPlayWhenReady(play);
                // Pressing play after the end restarts the video. For example, with PLAYER_STATE
                // ENDED the player seeks to 0 and plays.
                if (play && PLAYER_STATE == Player.STATE_ENDED) {
                    currentPlayer.seekTo(0L);
                    currentPlayer.setPlayWhenReady(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    @OnClick(R.id.minmaxBtn)
    void setMinmaxLayout(){
        // Toggles fullscreen. While casting it only shows a toast. Entering fullscreen reports the
        // fullscreen size code and picks a rotation; leaving reports the portrait code and
        // restores the normal background.
        if(CastQueueHelper.isCasting){
            Toast.makeText(getContext(),Utils.localizations.appFullscreenDisabledInCast,Toast.LENGTH_SHORT).show();
            return;
        }
        if (isFullscreen()) {
            minmaxBtn.setImageResource(R.drawable.fullscreen65x65);

            if(getActivity() != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting && videoData != null){
                if(((MainActivity)getActivity()).signalRAnalytics != null)
                    ((MainActivity)getActivity()).signalRAnalytics.sendSizeChanged(videoData.entityId, getPlayingSeconds(), SIGNALR_PLAYER_PORTRAIT);
            }
            Consts.isFromRelated = false;
            if(getActivity() != null)
            ((MainActivity)getActivity()).showFullScreenBackground(false);
            closeFullscreenDialog();
        } else {
            minmaxBtn.setImageResource(R.drawable.fullscreen_exit65x65);

            if(getActivity() != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting && videoData != null){
                if(((MainActivity)getActivity()).signalRAnalytics != null)
                    ((MainActivity)getActivity()).signalRAnalytics.sendSizeChanged(videoData.entityId, getPlayingSeconds(), SIGNALR_PLAYER_FULLSCREEN);
            }

            // On landscape-layout devices the rotation follows the current orientation: 270 for
            // LANDSCAPE, 180 for REVERSED_LANDSCAPE, and nothing for any other orientation. Other
            // devices always use 270.
            if (Consts.isLandscape) {
                if(MainActivity.CURRENT_ORIENTATION == OrientationManager.ScreenOrientation.LANDSCAPE){
                    openFullscreenDialog(270);
                }else if(MainActivity.CURRENT_ORIENTATION == OrientationManager.ScreenOrientation.REVERSED_LANDSCAPE) {
                    openFullscreenDialog(180);
                }
            } else{
                openFullscreenDialog(270);
            }
        }
    }

    /**
     * Closes open activity settings, then shares the video's link.
     */
    @OnClick(R.id.shareBtn)
    void setShareBtn(){
        if(getActivity() != null && ((MainActivity)getActivity()).settingsFragIsOpen){
            ((MainActivity)getActivity()).outsideViewClick();
        }
        // Setting this flag keeps onPause from pausing and onResume from rebuilding while the
        // share sheet is in front; onResume clears it.
        Utils.isSharingDialogOpening = true;
        // Saves the position in case the player is rebuilt on return.
        updateStartPosition();
        Utils.shareLink(getContext(), videoData.shareUrl);
    }

    /**
     * In fullscreen it slides in the in-player settings panel and refreshes its caption text.
     * Otherwise it opens the activity's settings. If the settings fragment could not be added, it
     * retries adding it instead.
     */
    @OnClick(R.id.settingsBtn)
    void setSettingsBtn(){
        if(isSettingsAllowed){
            try {
                new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEO_SETTINGS_CLICKED, new HashMap<String, String>() {{
                    put("VideoName", videoData.title);
                    put("EntityId", videoData.entityId +"");
                }});
            }catch (Exception e){
                e.printStackTrace();
            }
            if(isFullscreen()){

                isSettingsFSOpen = true;
                //update
                try {
                    playerSettingsFS.updateSelectedCaptionText();
                }catch (Exception e){
                    e.printStackTrace();
                }
                Utils.enterFromRight(getContext(), settingsFullSCLayout, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The dim view behind the panel becomes visible only when the slide-in
                        // animation has ended.
                        Utils.setViewsVisibility("V", settingsFullSCLayout, outsideFSView);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else{
                if(getActivity() != null)
                ((MainActivity)getActivity()).openSettings();
            }
        }else{
            addSettingsFragment();
        }

    }

    /**
     * Minimising is handled by the activity.
     */
    @OnClick(R.id.minimizeBtn)
    void setMinimizeBtn(){
        if(getActivity() != null)
        ((MainActivity)getActivity()).minimizePlayer();
    }

    /**
     * Toggles the trailer between play and pause and swaps its icon. Resuming within 10 ms of the
     * end restarts from zero.
     */
    @OnClick(R.id.trailerPlay)
    void setTrailerPlay() {
        if (player != null && getContext() != null) {
            try {
                if (player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                    trailerPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_24x24));
                } else {
                    trailerPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause_24x24));
                    player.setPlayWhenReady(true);
                    long currentPosition = currentPlayer.getCurrentPosition();
                    // currentPlayer is read here, so while casting the position comes from the
                    // cast device.
                    if (currentPlayer.getDuration() - currentPosition < 10) {
                        currentPlayer.seekTo(0);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Does nothing until the countdown has finished and set canSkip. It then returns to content,
     * posts the 's' ad event, may offer premium, and loads the ad's skip proof tag once.
     */
    @OnClick(R.id.adSecondsSkipTxt)
    void setAdSecondsSkipTxt(){
        if(canSkip){
            continueVideo();

            // on Skip Ad event
            postVideoAdwithVolley(videoData.videoId, adModel.id, 's', adModel.c, adModel.a, adModel.v, adModel.token);

            setupBrilalorPremium();

            // Only the first proof action of an ad is shown; continueVideo resets the flag for the
            // next ad.
            if(!isProofActionSent){
                isProofActionSent = true;
                if(adModel.skipTag != null && !adModel.skipTag.trim().equals(""))
                showAndLoadAdProofWebView(true, adModel.skipTag);
            }
            try {
                if(getContext() != null){
                    new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEOAD_SKIP_CLICKED, new HashMap<String, String>() {{
                        put("EntityId", String.valueOf(videoData.entityId));
                        if(adModel != null && adModel.id != null)
                        put("AdId", String.valueOf(adModel.id));
                    }});
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Toggles ad sound. Muting stores the current volume first, so unmuting restores it; the first
     * unmute before any mute uses the default of 50f. Errors, such as no ad player, are swallowed.
     */
    @OnClick(R.id.volumeControllerImg)
    void setVolumeControllerImg(){
        try{
            if(adPlayer.getVolume() > 0){
                savedVolume = adPlayer.getVolume();
                adPlayer.setVolume(0);
                volumeControllerImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_off_white_24dp));
            }else{
                adPlayer.setVolume(savedVolume);
                volumeControllerImg.setImageDrawable(getResources().getDrawable(R.drawable.cast_ic_expanded_controller_mute));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fullscreen toggle shown on the ad controls. Entering always uses rotation 270.
     */
    @OnClick(R.id.adResizeImg)
    void setAdResizeImg(){
        if (isFullscreen()) {
            adResizeImg.setImageResource(R.drawable.fullscreen65x65);

            Consts.isFromRelated = false;
            if(getActivity() != null)
                ((MainActivity)getActivity()).showFullScreenBackground(false);
            closeFullscreenDialog();
        }else{
            adResizeImg.setImageResource(R.drawable.fullscreen_exit65x65);
            openFullscreenDialog(270);
        }
    }

    /**
     * Skipped when Consts.isMallTV is set. Otherwise it parses the frequency setting and, for
     * non-premium users, asks the activity's premium prompt to show, passing callbacks that pause
     * playback, open the premium page, or resume playback.
     */
    private void setupBrilalorPremium() {
        if(Consts.isMallTV) {
            return;
        }
        int premiumfreq = Integer.parseInt(Consts.brilalorPremiumFrequency);
        if(Consts.homepageModel != null && !Consts.homepageModel.isPremium && getContext() != null){
            if(getActivity() != null && ((MainActivity) getActivity()).brilalorPremium != null ) {
                ((MainActivity) getActivity()).brilalorPremium.requestBrilalorPremium(getContext(), premiumfreq, isFullscreen(), true, () -> {
                    if(this.currentPlayer != null)
                        this.currentPlayer.setPlayWhenReady(false); //will pause playback

                }, () -> {
                    if(getActivity() instanceof  MainActivity)
                    ((MainActivity)getActivity()).openPremiumWeb();
                }, () -> {
                    if(this.currentPlayer != null)
                        this.currentPlayer.setPlayWhenReady(true);
                });
            }
        }
    }

    /**
     * Applies fonts, then sizes the fullscreen chat to the screen height divided by 2.5. For
     * example, a height of 1080 px gives a width of 432 px.
     */
    private void initFonts(){
        Utils.setMultipleFontSettings7(videoName, videoNameRelated, videoChannel, videoChannelRelated);
        try{
            int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams params = fullScreenChat.getLayoutParams();
            double calculated = screenHeight / 2.5;
            params.width = (int) calculated;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Caches the context used by getPixelFromDP and buildMediaSource, registers this fragment for
     * settings callbacks, and shows the pre-roll counter text when the video has pre-roll ads.
     */
    private void initializeLocalizationsAndViews(){
        context = getContext();
        if(getActivity() != null)
        ((MainActivity)getActivity()).setSettingsDelegate(VideoPlayer.this);
        // A fragment created while the app is in fullscreen opens its dialog right away.
        if(isFullscreen())
            openFullscreenDialog(270);

        visitPublisherTxt.setText(Utils.localizations.appVisitPublisher);
        if(videoData.preRollAds != null)
            preRollAdStatusTxt.setText(getPrerollStatus(videoData.preRollAds.size()));
    }

    /**
     * Fills the localized template: {0} becomes the current index counted from one, and {1}
     * becomes the total. For example, index 0 of 3 gives "1" and "3". It returns an empty string
     * when no template is loaded.
     */
    private String getPrerollStatus(int totalAds){

        if(Utils.localizations != null && Utils.localizations.appPreRollAdsStatus != null && !Utils.localizations.appPreRollAdsStatus.isEmpty())
        return Utils.localizations.appPreRollAdsStatus.replace("{0}", currentPrerollAdIndex + 1 +"").replace("{1}", totalAds + "");
        else return "";
    }

    // OnReceive Video Ad playlist
    private void initializeAdPlayerViewVisibilityListener(){
        // On every controller visibility change the activity redraws. Hiding also hides the system
        // bars when in fullscreen.
        adPlayerView.setControllerVisibilityListener(visibility -> {
            if(getActivity() != null)
                ((MainActivity)getActivity()).refreshView();

            if(visibility == View.VISIBLE){
                adPlayerView.showController();
            }else{
                adPlayerView.hideController();
                showUIOptions(false);
            }
        });
    }

    private void initializeMPlayerViewVisibilityListener(){
        // A tap on the controls area, outside any button, hides the controller.
        controllsContainer.setOnClickListener(view -> mPlayerView.hideController());
        mPlayerView.setControllerVisibilityListener(visibility -> {
            // While the related panel is open its tag forces the controller to stay visible;
            // otherwise the listener follows the requested visibility and hides the system bars on
            // hide.
            if(mPlayerView.getTag() != null && mPlayerView.getTag().equals("SliderOpen")){
                mPlayerView.showController();
                isPlayerControllerShown = true;
            }else{
                if(visibility == View.VISIBLE){
                    mPlayerView.showController();
                    isPlayerControllerShown = true;
                }else{
                    mPlayerView.hideController();
                    isPlayerControllerShown = false;
                    showUIOptions(false);
                }
            }

            if(getActivity() != null)
                ((MainActivity)getActivity()).refreshView();
        });
    }

    /**
     * Builds the cast button and CastPlayerHelper. Session availability calls onCastSessionStarted
     * or onCastSessionStopped. A Player listener advances the cast queue: the state callback
     * detects an item ending, and the timeline callback then shows that next item's info.
     */
    private void initCastHelper(){
        if(getActivity() == null || getContext() == null){
            return;
        }
        mCastContext = CastContext.getSharedInstance(getActivity());
        mMediaRouteButton.setDialogFactory(new MediaRouteDialogFactory() {
            @Override
            public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
                // The route button opens the app's own chooser dialog instead of the default one.
                return new CustomCastChooserDialogFragment();
            }
        });
        castPlayerHelper  = new CastPlayerHelper(getContext(), getActivity(), mMediaRouteButton, mCastContext, mPlayerView, new SessionAvailabilityListener() {
            @Override
            public void onCastSessionAvailable() {
                onCastSessionStarted();
            }

            @Override
            public void onCastSessionUnavailable() {
                onCastSessionStopped();
            }
        }, new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object o, int reason) {
                Player.EventListener.super.onTimelineChanged(timeline, o, reason);
                // A change caused by addItem is ignored once; the flag is cleared so the next
                // change is handled.
                if(isAddedtoQueueFromUser){
                    isAddedtoQueueFromUser = false;
                    return;
                }
                if(getActivity() == null) return;
                // Only handled after the state listener flagged that an item ended while casting.
                if(hasTrackEnded && CastQueueHelper.isCasting){
                    // When autoplay added a related video near the end, that video is queued,
                    // shown and marked current. Otherwise the info follows the queue item at the
                    // advanced index.
                    if(isAutoplayAddedToQueue && shouldReinitInfoFragment){
                        isAutoplayAddedToQueue = false;
                        shouldReinitInfoFragment = false;
                        if(firstRelatedVideoData != null && firstRelatedVideoData.isAddedFromRelated){
                            CastQueueHelper.addVideoInQueue(firstRelatedVideoData);
                            updateSeekBarWithNewModel(firstRelatedVideoData);
                            ((MainActivity)getActivity()).reinitVideoInfo(firstRelatedVideoData);
                            CastQueueHelper.updateCurrentPlayingQueue(currentCastPlayingIndex);
                        }

                    }else{
                        CastQueueHelper.currentPlayingInQueue = currentCastPlayingIndex;
                        CastQueueHelper.updateCurrentPlayingQueue(currentCastPlayingIndex);
                        VideoModel data = CastQueueHelper.getItemInQueue(currentCastPlayingIndex);
                        if(getActivity() instanceof  MainActivity){
                            if(data != null){
                                updateSeekBarWithNewModel(data);
                                ((MainActivity)getActivity()).reinitVideoInfo(data);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
                // The cast player goes idle when an item stops. If fewer than 34 s were left on
                // the time bar, this counts as the item ending and moves to the next index. For
                // example, a max of 600000 ms and progress of 580000 ms leaves 20 s, so the index
                // advances.
                if (playbackState == Player.STATE_IDLE && CastQueueHelper.isCasting){
                    int progress = previewTimeBar.getProgress();
                    int duration = previewTimeBar.getMax();
                    long durationInSec = TimeUnit.MILLISECONDS.toSeconds(duration);
                    long progressInSec = TimeUnit.MILLISECONDS.toSeconds(progress);
                    // A zero max or zero progress means nothing meaningful was playing, so it is
                    // not treated as an end.
                    if(durationInSec != -1 && duration!= 0 && progress != 0 && durationInSec - progressInSec < 34){
                        currentCastPlayingIndex++;
                        hasTrackEnded = true;
                        isAddedtoQueueFromUser = false;
                    }else{
                        hasTrackEnded = false;
                    }
                }
            }
        });
        // castPlayer exists only after this point; until then the cast branches find it null.
        castPlayer = castPlayerHelper.initializeCast();
    }

    /**
     * Non-seekable items show the live badge and hide the position, duration, seek bar and seek
     * buttons; seekable items show the reverse.
     */
    private void updateSeekBarWithNewModel(VideoModel data) {
        if(hasSeekBar(data)){
            exo_position.setVisibility(View.VISIBLE);
            slashTxt.setVisibility(View.VISIBLE);
            slash.setVisibility(View.VISIBLE);
            livePosition.setVisibility(View.GONE);
            newLiveCardViewDesign.setVisibility(View.GONE);
            exo_duration.setVisibility(View.VISIBLE);
            previewTimeBar.setVisibility(View.VISIBLE);
            seekBackward.setVisibility(View.VISIBLE);
            seekForward.setVisibility(View.VISIBLE);
        }else {
            exo_position.setVisibility(View.GONE);
            slashTxt.setVisibility(View.GONE);
            slash.setVisibility(View.GONE);

            newLiveCardViewDesign.setVisibility(View.VISIBLE);
            livePosition.setVisibility(View.VISIBLE);
            livePosition.setText(Utils.localizations.appLive);

            exo_duration.setVisibility(View.INVISIBLE);
            previewTimeBar.setVisibility(View.INVISIBLE);
            seekBackward.setVisibility(View.INVISIBLE);
            seekForward.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Non-live items are seekable. For live items, the permanentLive flag of the current videoData
     * decides; a null item counts as not seekable.
     */
    private boolean hasSeekBar(VideoModel data){
        if(data == null) return false;

        if(!data.liveVideo){
            return true;
        }else if(videoData.liveDetails != null && videoData.liveDetails.permanentLive){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Cast listeners are detached before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        if(castPlayerHelper != null){
            castPlayerHelper.clearCastPlayerListeners();
        }
        super.onDestroy();
    }

    /**
     * Stops any TV streaming on the UI thread, registers this fragment as the cast queue delegate,
     * and plays. It then marks casting, ends any running ad, and makes castPlayer current, which
     * queues the video and loads it. Fullscreen is closed, and once the state is connected or
     * connecting the route icon and the device name text are updated.
     */
    private void onCastSessionStarted() {

        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                if (Consts.isPaired)
                    stopTVCasting();
            });
        try {
            if (getActivity() != null) {
                CastQueueHelper.setCastPlayerDelegate(this);
                castSessionDelegate.onCastConnected();
                playPause(true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The flag is set before setCurrentPlayer so that code reacting to the swap already
            // sees casting as active.
            CastQueueHelper.isCasting = true;
            if (isAdPlaying)
            {
                    continueVideo();
            }
            setCurrentPlayer(castPlayer);
            mPlayerView.setPlayer(castPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isFullscreen())
            closeFullscreenDialog();

        if (mCastContext.getCastState() == CastState.CONNECTED || mCastContext.getCastState() == CastState.CONNECTING)
        {
            if (getContext() != null)
            {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_cast_connected_24dp);

                try {
                    mMediaRouteButton.setRemoteIndicatorDrawable(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                deviceNameTxt.setText(Utils.localizations.appChromeCastPlayingOn + " " + mCastContext.getSessionManager().getCurrentCastSession().getCastDevice().getFriendlyName());
            if (getActivity()!=null){
                Utils.setViewsVisibility("V",deviceNameTxt);
                Utils.setViewsVisibility("G",streamTVImg);
            }
            }
        }
    }

    /**
     * Restores the route icon and hides the device name once disconnected, clears the casting
     * flag, and moves back to the local player. That player is rebuilt unless the app is in the
     * background, in which case it is released.
     */
    private void onCastSessionStopped() {
        if (mCastContext.getCastState() == CastState.NOT_CONNECTED) {


            try {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_cast_white_24dp);
                mMediaRouteButton.setRemoteIndicatorDrawable(drawable);
                if (getActivity() != null)  Utils.setViewsVisibility("G",deviceNameTxt);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        CastQueueHelper.isCasting = false;
        try {
            setCurrentPlayer(player);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In the background the local player is released rather than rebuilt, so it does not start
        // playing unseen.
        if (isAppInBackground) {
            releasePlayer();
        } else {
            try {
                initializePlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (castPlayer != null) {
            try {
                castSessionDelegate.onCastDisconnected();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Restores the constraints captured the first time fullscreen opened. Before that, storedSet
     * is still an empty set.
     */
    private void setRelatedCollapsedConstraints() {
        if (storedSet == null)
            return;
        storedSet.applyTo(fullscreenSwipeLayout);

    }

    /**
     * Stretches the related list across the full width, between the related header and the actions
     * bar.
     */
    private void setRelatedExpandedConstraints() {
        ConstraintSet set = new ConstraintSet();
        set.clone(fullscreenSwipeLayout);

        set.connect(R.id.relatedRecyclerFS, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(R.id.relatedRecyclerFS, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(R.id.relatedRecyclerFS, ConstraintSet.BOTTOM, R.id.actionsLayout, ConstraintSet.TOP);
        set.connect(R.id.relatedRecyclerFS, ConstraintSet.TOP, R.id.relatedTopLayout, ConstraintSet.BOTTOM);

        set.applyTo(fullscreenSwipeLayout);
    }

    /**
     * Keeps the related panel in two resting states. Anchored or hidden is turned into collapsed.
     * Expanded swaps in the related header and details and hides the playback controls. Collapsed
     * restores them. Starting a drag from collapsed prepares the expanded layout early.
     */
    private void initializeSlidingLayout() {
        relatedFS_slider.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

                // Any state other than collapsed clears the hide-after-collapse mark.
                if (newState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    hideRelatedFSAfterCollapse = false;
                }
                if (newState == SlidingUpPanelLayout.PanelState.ANCHORED || newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }


                // Expanded: the tag keeps the controller visible and related items become
                // clickable.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    setRelatedExpandedConstraints();
                    isRelatedSliderOpen = true;
                    mPlayerView.setTag("SliderOpen");
                    // Non-seekable videos keep the seek buttons invisible behind the panel.
                    if (!hasSeekBar(videoData)) {
                        seekBackward.setVisibility(View.INVISIBLE);
                        seekForward.setVisibility(View.INVISIBLE);
                    }
                    topLayout.setVisibility(View.GONE);
                    fullscreenDetailsLayout.setVisibility(View.GONE);
                    relatedTopLayout.setVisibility(View.VISIBLE);
                    fullscreenDetailsLayoutRelated.setVisibility(View.VISIBLE);
                    isRelatedClickable = true;

                    Utils.setViewsVisibility("I",playPauseLayout,seekLayout,minmaxBtn);

                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    // Collapsed: constraints go back, the tag is cleared, and the controls return;
                    // the seek buttons only return for seekable videos.
                    setRelatedCollapsedConstraints();
                    isRelatedSliderOpen = false;
                    mPlayerView.setTag(null);

                    if (hasSeekBar(videoData)) {
                        seekBackward.setVisibility(View.VISIBLE);
                        seekForward.setVisibility(View.VISIBLE);
                    }

                    if (isFullscreen()) {
                        fullscreenDetailsLayout.setVisibility(View.VISIBLE);
                    } else {
                        fullscreenDetailsLayoutRelated.setVisibility(View.GONE);

                    }

                    topLayout.setVisibility(View.VISIBLE);
                    relatedTopLayout.setVisibility(View.GONE);
                    fullscreenDetailsLayoutRelated.setVisibility(View.GONE);

                    isRelatedClickable = false;
                    if (videoData.liveVideo)
                        Utils.setViewsVisibility(View.VISIBLE,playPauseLayout,seekLayout,minmaxBtn);

                    else {
                        Utils.setViewsVisibility(View.VISIBLE,playPauseLayout,seekLayout,minmaxBtn);
                        if (hasSeekBar(videoData))

                            Utils.setViewsVisibility(View.VISIBLE,seekBackward,seekForward);

                    }

                    // Collapsing ends by hiding the controller, so the player returns to a clean
                    // picture.
                    mPlayerView.hideController();
                } else if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    // Dragging up from collapsed: the expanded constraints are applied early, and
                    // the headers stay invisible until the panel settles.
                    setRelatedExpandedConstraints();
                    relatedTopLayout.setVisibility(View.INVISIBLE);
                    fullscreenDetailsLayoutRelated.setVisibility(View.INVISIBLE);
                    fullscreenDetailsLayout.setVisibility(View.GONE);
                    Utils.setViewsVisibility("I",playPauseLayout,seekLayout,minmaxBtn);

                    if (!hasSeekBar(videoData))
                        Utils.setViewsVisibility("I",seekBackward,seekForward);
                } else if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED && newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    relatedTopLayout.setVisibility(View.INVISIBLE);

                } else if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED)
                {
                    // Any other state reached from expanded is forced back to collapsed.
                    relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        });

    }

    /**
     * Current local position in whole seconds, or 0 with no player. The position is already whole
     * milliseconds, so the ceil changes nothing, and toSeconds truncates; for example, 12999 ms
     * gives 12.
     */
    public int getPlayingSeconds() {
        if (player != null) {
            double playingTime = player.getCurrentPosition();
            int ceilTime = (int) Math.ceil(playingTime);
            return (int) TimeUnit.MILLISECONDS.toSeconds(ceilTime);
        }

        return 0;
    }

    /**
     * True while currentPlayer is set to play, whether that is the local player or the cast
     * device.
     */
    public boolean isPlaying() {


        if (currentPlayer == null) {
            return false;
        }
        return currentPlayer.getPlayWhenReady();

    }

    /**
     * Moves playback between the local player and castPlayer. Setting the same player does
     * nothing. Switching to cast queues the video in both queues. The outgoing player's state is
     * read and then stopped with a reset, and the new player continues at the same queue item
     * through setCurrentItem.
     */
    private void setCurrentPlayer(Player currentPlayer) {

        if (this.currentPlayer == currentPlayer) {
            return;
        }
        if (currentPlayer == player) {
            mPlayerView.setVisibility(View.VISIBLE);
        } else {

            CastQueueHelper.addVideoInQueue(videoData);
            mediaQueue.add(videoData);
        }


        // Defaults mean "nothing to continue", so without an outgoing player no item is selected.
        int playbackState = Player.STATE_IDLE;
        boolean playWhenReady = false;
        int windowIndex = C.INDEX_UNSET;
        long playbackPosition = C.TIME_UNSET;
        if (this.currentPlayer != null) {
            playbackState = this.currentPlayer.getPlaybackState();
            // An ended player hands over nothing, so the new player does not resume at the end.
            if (playbackState != Player.STATE_ENDED) {
                playbackPosition = this.currentPlayer.getCurrentPosition();
                playWhenReady = this.currentPlayer.getPlayWhenReady();
                windowIndex = this.currentPlayer.getCurrentWindowIndex();
                // If the player's window differs from the tracked queue index, the position is
                // dropped and the item at the tracked index starts from its default position. For
                // example, window 1 with currentItemIndex 0 starts item 0 from its beginning.
                if (windowIndex != currentItemIndex) {
                    playbackPosition = C.TIME_UNSET;
                    windowIndex = currentItemIndex;
                }
            }
            // stop(true) resets the old player so it stops and frees its media.
            this.currentPlayer.stop(true);
        }

        // Assigned before setCurrentItem, which reads the pending flag set next to it.
        this.currentPlayer = currentPlayer;

        // Media queue management.
        castMediaQueueCreationPending = currentPlayer == castPlayer;

        // Playback transition.
        if (windowIndex != C.INDEX_UNSET) {

            setCurrentItem(windowIndex, playbackPosition, playWhenReady);

        }
    }

    /**
     * Builds one cast queue item. Subtitle tracks are taken from the item's own subtitles, and each
     * .json URL is swapped for a .vtt one, for example "s.json" becomes "s.vtt".
     */
    private MediaQueueItem buildMediaQueueItem(VideoModel v, int activeTrackId) {

        // Tracks are built from the item's own subtitles, so a queue of several videos carries a
        // different track list per item.
        List<MediaTrack> tracks = new ArrayList<MediaTrack>();
        boolean hasActiveTrack = false;

        if (v.subtitles != null && v.subtitles.size() > 0) {
            for (int i = 0; i < v.subtitles.size(); i++) {
                SubtitleListModel s = v.subtitles.get(i);
                // Remembers whether the requested track is one of this item's own, so the active
                // ids below stay valid for this item.
                if (s.id == activeTrackId) hasActiveTrack = true;

                // The cast track id is the subtitle's id, which is why ACTIVE_SUBTITLE_ID holds
                // subtitle ids.
                MediaTrack englishSubtitle = new MediaTrack.Builder(s.id, MediaTrack.TYPE_TEXT)
                        .setContentId(s.url.replace(".json", ".vtt"))
                        .setContentType(MimeTypes.TEXT_VTT)
                        .setSubtype(MediaTrack.SUBTYPE_CAPTIONS)
                        .setName(s.label)
                        .setLanguage(s.language)
                        .setCustomData(null).build();

                tracks.add(englishSubtitle);

            }
        }

        // Create a basic media info.
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        // The title is the video title and the subtitle line is its content title; the thumbnail
        // becomes the cast artwork.
        movieMetadata.putString(MediaMetadata.KEY_TITLE, v.title);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, v.content.title);
        movieMetadata.addImage(new WebImage(Uri.parse(v.thumbnailUrl)));

        // Every item is sent as a buffered HLS stream, live videos included.
        MediaInfo mediaInfo = new MediaInfo.Builder(
                v.videoSource)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(MimeTypes.APPLICATION_M3U8)
                .setMetadata(movieMetadata)
                .setMediaTracks(tracks)
                .setTextTrackStyle(new TextTrackStyle())
                .setCustomData(null)
                .build();

        MediaQueueItem.Builder builder = new MediaQueueItem.Builder(mediaInfo);

        // An activeTrackId of -1, or one that is not among this item's own tracks, enables no
        // subtitle on the cast device.
        if (activeTrackId != -1 && hasActiveTrack) {
            MediaQueueItem subEnglish = builder
                    .setActiveTrackIds(new long[]{activeTrackId})
                    .build();

            return subEnglish;
        } else {
            MediaQueueItem subEnglish = builder
                    .setActiveTrackIds(null)
                    .build();

            return subEnglish;
        }


    }

    /**
     * Sets the listener that maybeSetCurrentItemAndNotify calls; it has to be set before any queue
     * index change.
     */
    public void setCastController(QueuePositionListener listener) {
        queuePositionListener = listener;

    }

    /**
     * The cast queue's "more" action is handled by the activity.
     */
    @Override
    public void onMoreClick(int currentPlayingItem) {
        if (getActivity() != null)
            ((MainActivity) getActivity()).showCastMore(currentPlayingItem);
    }

    /**
     * Plays the tapped queue item. It updates both index copies and the adapter selection, plays,
     * redraws the seek bar and the mini title, then reloads the queue starting at that item.
     */
    @Override
    public void onItemClick(int currentPlayingItem) {

        try {
            currentCastPlayingIndex = currentPlayingItem;
            CastQueueHelper.currentPlayingInQueue = currentCastPlayingIndex;
            CastQueueHelper.updateCurrentPlayingQueue(currentCastPlayingIndex);
            playPause(true, true);
            VideoModel model = CastQueueHelper.getItemInQueue(currentPlayingItem);

            if (model != null) {

                updateSeekBarWithNewModel(model);
                playerStateDelegate.onNewVideoStarted(model.title);
            }

            // The queue is reloaded from the start of that item, with TIME_UNSET as the position.
            selectQueueItem(currentCastPlayingIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pauses currentPlayer and mirrors the pause to a paired TV. With no current player the call
     * throws and is caught, and nothing is sent.
     */
    @Override
    public void onPauseClicked() {

        try {
            currentPlayer.setPlayWhenReady(false);
            if (Consts.isPaired)
                Utils.sendTVMethodAsync(() -> {
                    if (Consts.ENABLE_SIGNALR_TV_CORE) {
                        SignalRCoreTV.control("pause", videoData.entityId);
                    } else
                        SignalRTV.control("pause", videoData.entityId);
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes currentPlayer and mirrors play to a paired TV. Errors are caught in the same way as
     * for pause.
     */
    @Override
    public void onPlayClicked() {

        try {
            currentPlayer.setPlayWhenReady(true);
            if (Consts.isPaired)
                Utils.sendTVMethodAsync(() -> {
                    if (Consts.ENABLE_SIGNALR_TV_CORE) {
                        SignalRCoreTV.control("play", videoData.entityId);
                    } else
                        SignalRTV.control("play", videoData.entityId);
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * C.TIME_UNSET makes the item start at its default position, playing.
     */
    private void selectQueueItem(int itemIndex) {
        try {
            setCurrentItem(itemIndex, C.TIME_UNSET, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the whole cast queue and starts it at itemIndex. Both branches refill mediaQueue from
     * CastQueueHelper's adapter and build each item with the active subtitle. A pending creation
     * also schedules the live seek; the other branch sets playWhenReady and tells the video info
     * which item plays.
     */
    private void setCurrentItem(int itemIndex, long positionMs, boolean playWhenReady) {
        try {
            // Requires a MainActivity host; detached fragments do nothing.
            if (!(getActivity() instanceof MainActivity))
                return;

            // The listener hears about the index change before the queue is loaded.
            maybeSetCurrentItemAndNotify(itemIndex);

            if (castMediaQueueCreationPending) {
                mediaQueue.clear();
                mediaQueue.addAll(CastQueueHelper.getCastQueueAdapter().getItems());
                int size = mediaQueue.size();
                MediaQueueItem[] items = new MediaQueueItem[size];
                for (int i = 0; i < size; i++) {
                    items[i] = buildMediaQueueItem(mediaQueue.get(i), ACTIVE_SUBTITLE_ID);
                }
                castMediaQueueCreationPending = false;
                // castPlayer is used even when the call came from a switch back to the local
                // player.
                castPlayer.loadItems(items, itemIndex, positionMs, Player.REPEAT_MODE_OFF);

                // Live streams are seeked to the stored position once the cast device has started loading.
                if (CastQueueHelper.isCasting && videoData.liveVideo) {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null)
                                getActivity().runOnUiThread(() -> {
                                    try {
                                        castPlayer.seekTo(seekedPosition);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                        }
                    }, 2000L);
                }
            } else {
                mediaQueue.clear();
                mediaQueue.addAll(CastQueueHelper.getCastQueueAdapter().getItems());
                try {
                    int size = mediaQueue.size();
                    MediaQueueItem[] items = new MediaQueueItem[size];
                    for (int i = 0; i < size; i++) {
                        items[i] = buildMediaQueueItem(mediaQueue.get(i), ACTIVE_SUBTITLE_ID);
                    }
                    castPlayer.loadItems(items, itemIndex, positionMs, Player.REPEAT_MODE_OFF);
                    // Only this branch applies playWhenReady, so a freshly created queue uses the
                    // cast player's own default play state.
                    castPlayer.setPlayWhenReady(playWhenReady);
                    CastQueueHelper.notifyVideoInfoCurrentPlayingChange(itemIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies only on a real change. queuePositionListener is called without a null check; its
     * callers catch the resulting exception.
     */
    private void maybeSetCurrentItemAndNotify(int currentItemIndex) {
        if (this.currentItemIndex != currentItemIndex) {
            int oldIndex = this.currentItemIndex;
            this.currentItemIndex = currentItemIndex;
            queuePositionListener.onQueuePositionChanged(oldIndex, currentItemIndex);
        }
    }

    /**
     * Swaps in a new video, makes the sensitive screen able to show again, resumes TV streaming
     * when paired, and builds a new player.
     */
    public void reinitVideoPlayer(VideoModel videoData) {


        this.videoData = videoData;
        isSensitiveContentSkipped = false;
        if (Consts.isPaired) {
            startNewStream();
        }
        initializePlayer();
    }

    /**
     * Appends a user-chosen video to both queues, and to a live cast queue with no subtitle. The
     * flag then makes the cast timeline listener ignore the change this addition causes.
     */
    public void addItem(VideoModel v)
    {
        v.isAddedFromRelated = false;
        CastQueueHelper.addVideoInQueue(v);
        mediaQueue.add(v);
        if (currentPlayer == castPlayer && castPlayer != null)
            castPlayer.addItems(buildMediaQueueItem(v, -1));
        isAddedtoQueueFromUser = true;
    }

    /**
     * Only acts while castPlayer is current.
     */
    public void removeCastItem(int currentIndex) {

        if (currentPlayer == castPlayer)
            removeItemOrCloseSession(currentIndex);
    }

    /**
     * Indexes the local queue copy; an index out of range throws from ArrayList.get.
     */
    public VideoModel getItem(int idx) {
        return mediaQueue.get(idx);
    }

    /**
     * Removes one cast queue entry. Removing the playing item moves playback first: to the next
     * item, or, when it is the last, the whole session ends and casting is set up again. Removing
     * an item before the playing one shifts the playing index down by one.
     */
    private void removeItemOrCloseSession(int position) {
        int lastElemInd = CastQueueHelper.getCastQueueAdapter().getItemCount() - 1;

        // The cast player's current period index is used as the playing position.
        int currentPlayingInd = castPlayer.getCurrentPeriodIndex();
        if (position == currentPlayingInd) {
            // The playing item is also the last one, so the session is ended, the helper rebuilt,
            // the local player restored, and both queues emptied.
            if (position == lastElemInd) {
                releaseCastPlayerAndStopCasting();
                initCastHelper();
                onCastSessionStopped();
                mediaQueue.clear();
                CastQueueHelper.clearCastQueue();
                return;
            }
            // For example, with 3 items, removing playing item 1 first selects item 2 and then
            // removes item 1.
            if (position + 1 <= lastElemInd) {
                selectQueueItem(position + 1);
            } else {
                selectQueueItem(0);
            }
        }
        if(castPlayer != null) {
            castPlayer.removeItem(position);
        }
        // For example, playing 2 and removing 0: both indices drop to 1 and the adapter highlights
        // that item.
        if (position < currentPlayingInd) {
            currentCastPlayingIndex--;
            CastQueueHelper.currentPlayingInQueue--;
            CastQueueHelper.getCastQueueAdapter().updateSelectedItem(CastQueueHelper.currentPlayingInQueue);
        }
        mediaQueue.remove(position);
        CastQueueHelper.removeQueueItem(position);

        // An emptied queue ends casting.
        if (CastQueueHelper.getQueueSize() == 0) {
            releaseCastPlayerAndStopCasting();
            CastQueueHelper.clearCastQueue();
        }
    }

    //Btns
    public boolean isFullscreen() {
        // Reads the global Consts.isFullScreen flag, shared across the app, rather than the
        // dialog's state.
        return Consts.isFullScreen;
    }

    /**
     * Returns the settings panel to its main page, then, in fullscreen, fades the dim view and
     * slides the panel out.
     */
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

    /**
     * Only acts while the local player exists.
     */
    public void backToSettingsFullScreen() {
        if (player != null) {
            if (playerSettingsFS != null) {
                playerSettingsFS.backToSettings();
            }
        }
    }

    /**
     * Handles a caption choice from settings. In fullscreen the panel closes first. "off" clears
     * the current subtitle; other choices pick a subtitle. Cast playback reloads its queue with
     * the chosen track id, while local playback is rebuilt, because initializePlayer passes
     * Consts.currentSubtitle into the media source.
     */
    @Override
    public void onCaptionsClicked(final String language, int index) {
        // The caption list starts with "Off" at position 0 (see getQualities), so position 2 maps
        // to videoData.subtitles[1].
        final int finalIndex = index - 1;
        if (isFullscreen()) {
            playerSettingsFS.cancelLayoutClicked();
            outsideFSView.setVisibility(View.GONE);
            settingsFullSCLayout.setVisibility(View.GONE);
        }

        try {
            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BrilalorAnalyticsEnum.VIDEO_SUBTITLES_CLICKED, new HashMap<String, String>() {{
                put("VideoName", videoData.title);
                put("EntityId", videoData.entityId + "");
                put("SelectedLanguage", language);
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Turning subtitles off rebuilds the local player, or reloads the cast queue, with no
        // current subtitle.
        if (language.equals("off")) {
            // The track id is only reset for cast playback; local playback relies on the cleared
            // Consts.currentSubtitle.
            if (mPlayerView.getPlayer() instanceof CastPlayer)
                ACTIVE_SUBTITLE_ID = -1;
            Consts.currentSubtitle = null;
            if (mPlayerView.getPlayer() instanceof CastPlayer) {
                reloadCastQueueWithSubtitle();
            } else {
                releasePlayer();
                initializePlayer();
            }
        } else {
            if (mPlayerView.getPlayer() instanceof CastPlayer) {
                ACTIVE_SUBTITLE_ID = videoData.subtitles.get(finalIndex).id;
                reloadCastQueueWithSubtitle();
            } else {
                releasePlayer();
                initializePlayer();
            }
        }

    }

    /**
     * Rebuilds the cast queue with ACTIVE_SUBTITLE_ID. An empty mediaQueue falls back to the
     * current video alone. The current window is kept when valid and reset to 0 otherwise; for
     * example, window 5 with 3 items becomes 0. Playback resumes at the time bar's progress.
     */
    private void reloadCastQueueWithSubtitle() {
        MediaQueueItem[] items;
        if (mediaQueue.isEmpty()) {
            items = new MediaQueueItem[]{buildMediaQueueItem(videoData, ACTIVE_SUBTITLE_ID)};
        } else {
            items = new MediaQueueItem[mediaQueue.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = buildMediaQueueItem(mediaQueue.get(i), ACTIVE_SUBTITLE_ID);
            }
        }
        int index = castPlayer.getCurrentWindowIndex();
        if (index < 0 || index >= items.length) index = 0;
        // Loading at the progress position and then seeking to it again means the same position is
        // applied twice.
        castPlayer.loadItems(items, index, previewTimeBar.getProgress(), Player.REPEAT_MODE_OFF);
        castPlayer.seekTo(index, previewTimeBar.getProgress());
        castPlayer.setPlayWhenReady(true);
    }

    /**
     * Closes the fullscreen panel when open, applies the quality when it is not already selected
     * and no cast is active, and returns settings to the main page.
     */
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

        if (!quality.isSelected && !CastQueueHelper.isCasting)
            changeVideoQuality(quality.resolutionName);

        backToSettingsFullScreen();
    }

    //End Btns

    public void seekToMS(long ms) {
        // Seeks currentPlayer, shows the controller, and resumes through onPlayClicked unless both
        // an ad and an IMA ad are showing.
        if (currentPlayer != null) {
            currentPlayer.seekTo(ms);
            mPlayerView.showController();
            if (!isAdPlaying || !isImaAdDisplayed) {
                onPlayClicked();
            }
        }
    }

    // Drops the first ad cue point that the seek jumped over and requests ads again
    void checkForSeekSkippedAds(int seekPosition) {
        // Cue points are stored in seconds and compared in milliseconds. Only the first one
        // matching is handled, so one seek triggers at most one ad fetch.
        if (videoData.adCuePoints != null) {
            for (int i = 0; i < videoData.adCuePoints.size(); i++) {
                int adCuePoint = videoData.adCuePoints.get(i) * 1000;
                // The cue must lie strictly between the position before the seek and the target,
                // and also within Consts.AD_PROTECTION_TIME before the target. For example, before
                // 30000, target 90000 and cue 60 s: the first test passes, and the second passes
                // only if AD_PROTECTION_TIME is over 30000 ms.
                boolean snapToNextAd = adCuePoint > positionBeforeSeek && adCuePoint < seekPosition;
                boolean snapToBackAd = adCuePoint > seekPosition - Consts.AD_PROTECTION_TIME;
                if (snapToNextAd && snapToBackAd) {
                    // The loop exits right after removing, so it never continues over the shifted
                    // indices.
                    videoData.adCuePoints.remove(i);
                    removedAdCuePoint = i;
                    getAds();
                    break;
                }
            }
        }
    }

    /**
     * Runs when the scrubber is released: it records the old position, seeks, plays, checks for
     * skipped cue points, and then sends the new position to a paired TV unless casting.
     */
    @Override
    public void onStopPreview(PreviewView previewView, int progress) {
        try {
            if (player != null) {
                positionBeforeSeek = player.getCurrentPosition();
                player.seekTo(progress);
                player.setPlayWhenReady(true);
                isPlaying = true;

                checkForSeekSkippedAds(progress);

                // Cleared so a later check does not use a stale starting point.
                positionBeforeSeek = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (CastQueueHelper.isCasting) {
                return;
            }

            // The position is read again after the seek and sent in milliseconds as an int.
            if (Consts.isPaired) {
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

    /**
     * Switches slow-TV streams between the live badge and the normal time display. Within
     * liveSeekDifference of the end counts as live. For example, with a duration of 3600000 ms and
     * progress of 3592000 ms, 3592000 + 10000 reaches the duration, so it counts as live.
     */
    private void checkIsSlowTV() {
        if (videoData != null && videoData.isSlowTv && player != null) {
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

    /**
     * Updates the live badge as the scrubber moves.
     */
    @Override
    public void onPreview(PreviewView previewView, int progress, boolean fromUser) {
        checkIsSlowTV();
    }

    /**
     * Fills the horizontal related list for fullscreen, giving the adapter the fullscreen dialog.
     * Videos without related items leave it unchanged.
     */
    private void setupFSRelated() {
        if (videoData == null || videoData.related == null) {
            return;
        }

        relatedRecyclerFS.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        relatedRecyclerFS.setAdapter(new RelatedFsAdapter(getActivity(), videoData, mFullScreenDialog, videoData.related));
    }

    /**
     * Builds the fullscreen dialog once per fragment. Its onCreate runs on the first show, after
     * player_container has been moved in, and finds the player view there. Pinch gestures switch
     * between zoom and fit, and the mode is stored in Consts.SAVED_STATE_VIDEO_PLAYER. Back leaves
     * fullscreen through closeFullscreenDialog.
     */
    private void initFullscreenDialog() {
        if (getContext() == null) {
            return;
        }

        mFullScreenDialog = new Dialog(getContext(), R.style.FullScreenTheme) {
            PlayerView playerView;
            AspectRatioFrameLayout aspectRatioFrameLayout;

            // Allows one resize change per pinch; onScaleEnd re-enables it.
            boolean allowScale = true;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                if (getWindow() != null) {
                    // The player view is looked up in the dialog's window because player_container
                    // now lives there.
                    playerView = getWindow().findViewById(R.id.player_container)
                            .findViewById(R.id.player_view);

                    aspectRatioFrameLayout = playerView.findViewById(R.id.exo_content_frame);

                    Consts.SAVED_STATE_VIDEO_PLAYER = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                }

                scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        if (!allowScale) {
                            return true;
                        }

                        if (playerView != null && !isAdPlaying && !CastQueueHelper.isCasting) {
                            playerView.hideController();
                            playerView.setUseController(false);
                            // A scale factor of at least 1 means the fingers spread apart, which
                            // zooms; pinching in fits the video.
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

                    // The controller is disabled for the whole gesture, so it does not appear
                    // under the fingers.
                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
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

            // Each touch reaches the scale detector and is consumed. The action checks around it
            // disable the controller for the raw action value tested and re-enable it on action 1.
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

                scaleGestureDetector.onTouchEvent(event);
                return true;
            }

            // Back leaves fullscreen and restores the normal background; it does not just dismiss
            // the dialog.
            @Override
            public void onBackPressed() {
                Consts.isFromRelated = false;

                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showFullScreenBackground(false);
                }

                closeFullscreenDialog();
            }
        };
        // Requested before the dialog is first shown, as window features must be.
        mFullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Applies the stored system UI values to the dialog's decor view, only in fullscreen. Errors,
     * such as a dialog that was never built, are swallowed.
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

    /**
     * Fresh empty chat list for live fullscreen chat, rebuilt on each player start of a live
     * video.
     */
    void setupFullScreenLiveChat() {
        chatAdapter = new ChatAdapter(new ArrayList<>(), true);
        chatFSRecycler.setAdapter(chatAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        chatFSRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Adds comments on the view's own thread and scrolls to the item count, past the newest
     * comment, so the list follows new comments. It is ignored until the chat has been set up.
     */
    public void onChatReceived(ArrayList<LiveCommentModel> models) {
        if (chatAdapter != null && chatFSRecycler != null) {
            chatFSRecycler.post(() -> {
                chatAdapter.addAllComments(models);
                chatFSRecycler.smoothScrollToPosition(chatAdapter.getItemCount());
            });
        }
    }

    //region RELATED FULLSCREEN

    public void showRelatedFS() {
        // The panel is given full size, then collapsed, so only its handle shows at first.
        fullscreenSwipeLayout.setLayoutParams(new SlidingUpPanelLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        ));
        relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        isRelatedFSPanelShown = true;
    }

    public void hideRelatedFS() {
        relatedFS_slider.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        // Shrinking the panel to zero size hides it, since setting the state alone leaves it laid
        // out.
        fullscreenSwipeLayout.setLayoutParams(new SlidingUpPanelLayout.LayoutParams(
                0,
                0
        ));
        isRelatedFSPanelShown = false;
    }

    /**
     * Passes the requested orientation to the activity. Tablets asking for value 1, which is
     * SCREEN_ORIENTATION_PORTRAIT, get the sensor orientation instead, so they can still rotate.
     */
    private void setActivityOrientation(int value) {
        if (Consts.isTablet && value == 1) {
            if (getActivity() != null)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            return;
        }
        if (getActivity() != null)
            getActivity().setRequestedOrientation(value);
    }

    /**
     * Leaves fullscreen. It clears the global flags, hides the fullscreen extras and any open
     * settings panel, returns to portrait, resets the related panel, dismisses the dialog, and
     * moves player_container back into R.id.root. It does nothing while the sensitive screen waits
     * or isNotAllowed is set, so those screens keep their layout.
     */
    public void closeFullscreenDialog() {
        if (mPlayerView == null || videoData == null || ((isSensitiveContentShown && !isSensitiveContentSkipped) || isNotAllowed))
            return;
        if (getActivity() != null && ((MainActivity) getActivity()).videoInfoFragment != null) {
            ((MainActivity) getActivity()).videoInfoFragment.changeFullScreenBackground(false);
        }
        // The empty rotation marks "not fullscreen" for sensitiveContinueBtn.
        fullscreenRotation = "";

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

        // hideRelatedFS sets isRelatedFSPanelShown false, so the check below depends on
        // isRelatedSliderOpen.
        hideRelatedFS();

        // An open panel is collapsed and its header and controls restored; the mark lets the panel
        // listener know this collapse came from leaving fullscreen.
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
        // The system bars come back before the dialog goes away.
        showUIOptions(true);

        // Dismissing is skipped while the activity is finishing.
        if (getActivity() != null && !((MainActivity) getActivity()).isFinishing() && mFullScreenDialog != null && mFullScreenDialog.isShowing()) {
            mFullScreenDialog.dismiss();
        }

        // A view can have only one parent, so the container is detached from the dialog before
        // being added back to the root.
        if (player_container.getParent() != null)
            ((ViewGroup) player_container.getParent()).removeView(player_container);

        ((FrameLayout) v.findViewById(R.id.root)).addView(player_container);

        // The small player uses fixed-width sizing instead of the dialog's fit mode.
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


    public void openFullscreenDialog(int rotation) {
        // Enters fullscreen at the given rotation, where 270 means landscape and any other value
        // reverse landscape. It is refused without a video, while blocked, casting, paired, or
        // showing an unskipped sensitive screen. It sets the global flags, prepares the related
        // panel and settings, adjusts margins, rotates, and moves player_container into the
        // dialog.
        if (videoData == null || isNotAllowed || CastQueueHelper.isCasting || Consts.isPaired || (isSensitiveContentShown && !isSensitiveContentSkipped))
            return;
        if (getActivity() instanceof MainActivity) {
            if (Consts.isLandscape)
                ((MainActivity) getActivity()).notifyRightPanelFullscreen(true);
        }
        if (getActivity() != null && ((MainActivity) getActivity()).videoInfoFragment != null)
            ((MainActivity) getActivity()).videoInfoFragment.changeFullScreenBackground(true);
        // Kept as text so a later sensitiveContinueBtn can reopen fullscreen at the same rotation.
        fullscreenRotation = rotation + "";
        streamTVImg.setVisibility(View.GONE);
        Consts.isFullScreen = true;
        Consts.FULLSCREEN_ROTATION = rotation;
        if (isAdPlaying)
            adButtonsContainer.setVisibility(View.VISIBLE);
        // The related panel comes up collapsed, showing only its handle.
        showRelatedFS();
        swipeRelatedListenerLayout.setVisibility(View.VISIBLE);

        // The constraints captured here are the collapsed layout that
        // setRelatedCollapsedConstraints restores.
        if (firstTime) {
            firstTime = false;
            if (storedSet == null) storedSet = new ConstraintSet();
            storedSet.clone(fullscreenSwipeLayout);
        }

        // Copies the activity's settings into the fullscreen panel once per session. A failure
        // leaves firstRotate false, so the next open tries again.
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
            // Larger bottom margin in fullscreen, so the preview sits above the fullscreen
            // controls.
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
        // The system bars hide before the dialog appears.
        showUIOptions(false);
        // The dialog only opens while the activity is alive; the cast of getContext() assumes the
        // host is MainActivity.
        if (getActivity() != null && getContext() != null && !((MainActivity) getContext()).isFinishing() && mFullScreenDialog != null) {
            if (player_container.getParent() != null) {
                ((ViewGroup) player_container.getParent()).removeView(player_container);
            }
            // Detached first, since a view with a parent cannot be added elsewhere; it then fills
            // the dialog.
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

    /**
     * Converts dp to pixels with the display density. For example, 8 dp at density 2.75 gives 22
     * px. Before the context is cached it returns the dp value unchanged.
     */
    private int getPixelFromDP(int dpSize) {
        if (context == null)
            return dpSize;
        float scale = getResources().getDisplayMetrics().density;
        int pixelSize = (int) (dpSize * scale);
        return pixelSize;
    }

    /**
     * Shows a proof tag in the hidden web view. The tag is loaded as inline HTML through loadData,
     * not fetched as a URL. Scripts are enabled and, on API 21 and newer, mixed content is
     * allowed. A blank tag or isVisible false hides the view instead.
     */
    private void showAndLoadAdProofWebView(boolean isVisible, String webViewUrl) {
        try {
            if (webViewUrl != null && !webViewUrl.trim().equals("") && isVisible) {
                adsProofWebView.getSettings().setJavaScriptEnabled(true);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        adsProofWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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

    /**
     * Starts the ad described by adModel. It is ignored when the fragment is detached or hidden.
     * VAST ads go to IMA. Ads with a non-zero id play on the ad player, with the visit-publisher
     * button wired to their link. An ad with id 0 puts removedAdCuePoint back into the cue list
     * when one was removed.
     */
    @Override
    public void onVideoAdsCompleted(boolean status, AdModel adModel, String msg) {
        if (!isAdded() || !isVisible())
            return;
        if (adModel != null && status) {
            try {
                // nextInt(5) gives 0 to 4, one index per entry of servers, and the same index is
                // used for both URLs.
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
            // Stored on the fragment because later ad events, skip, finish and click, post with
            // its id, token and weights.
            VideoPlayer.this.adModel = adModel;

            if (adModel.vast != null && adModel.vast && adModel.vastUrl != null) {
                requestAds(adModel.vastUrl);
                return;
            }

            // A non-zero id means an ad to play on the ad player.
            if (adModel.id != 0) {
                removedAdCuePoint = -1;
                // Posts the 'c' ad event, opens the link in a fixed browser package, falls back to
                // any app that can view it if that package is missing, then returns to content and
                // logs the click.
                visitPublisherLayout.setOnClickListener(v -> {
                    postVideoAdwithVolley(videoData.videoId, adModel.id, 'c', adModel.c, adModel.a, adModel.v, adModel.token);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(publisherClickUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
                // The click handler reads the field when tapped, so it opens the link of the ad
                // that is showing then.
                publisherClickUrl = adModel.clickLink;
                playAd(adModel.highUrl, adModel.skipTime);
            } else {
                if (removedAdCuePoint != -1) videoData.adCuePoints.add(removedAdCuePoint);
            }
        }
    }

    /**
     * Only checks that the fragment is still attached and visible; the post result is otherwise
     * ignored.
     */
    @Override
    public void onCompletedPostVideoAd(boolean result, Object data, String message) {
        if (!isAdded())
            return;
        if (!isVisible())
            return;
    }

    /**
     * No ad fetch while casting or paired, since ads only play on the local ad player.
     */
    void getAds() {
        if (CastQueueHelper.isCasting || Consts.isPaired) return;
        getAdsVolley(videoData.videoId);
    }

    /**
     * Refreshes the poll every ten seconds. It reposts first, so the loop keeps running even when
     * the guards below skip the request.
     */
    private void pollUpdater() {
        pollHandler.postDelayed(updatePollAction, 10 * 1000);

        if (!(getActivity() instanceof MainActivity) || ((MainActivity) getActivity()).videoInfoFragment == null || videoData == null || videoData.videoId == null || videoData.pollModel == null)
            return;

        // The callback checks the activity and info fragment again because the fragment may have
        // changed while the request ran.
        new ApiRequests().getPollModel(getActivity(), videoData.videoId, (status, data, msg) -> {
            if (getActivity() == null || ((MainActivity) getActivity()).videoInfoFragment == null) return;
            if (status && data != null && data.pollModel != null && data.isSuccessful) {
                try {
                    // Once updateProgress has closed voting, fresh polls keep voting closed.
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

    /**
     * Runs once per second while a player exists. It reposts itself first, then in turn: closes
     * poll voting near the end, counts watch seconds and sends keep-alives, sends the 75 % event,
     * fetches ads at cue points, posts the ad action event, holds content paused during ads,
     * updates the ad bar, queues cast autoplay, and updates the mini seek bar.
     */
    private void updateProgress() {
        isPlaying = true;
        position = currentPlayer == null ? 0 : currentPlayer.getCurrentPosition();
        playerHandler.postDelayed(updateProgressAction, 1000);

        long playingTime = TimeUnit.MILLISECONDS.toSeconds(position);

        if (player != null) {
            int duration = (int) TimeUnit.MILLISECONDS.toSeconds(player.getDuration());
            if ((getActivity() instanceof MainActivity) && ((MainActivity) getActivity()).videoInfoFragment != null) {
                VideoModel video = ((MainActivity) getActivity()).videoInfoFragment.videoData;
                // Voting closes when fewer than nextVideoSeconds remain. For example, with 600 s
                // and nextVideoSeconds 30, it closes after second 570. The adapter status value
                // set here is applied once.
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

        // Counts each new whole second of content playback, not ad playback, once.
        if (player != null && !isAdPlaying && player.getPlayWhenReady() && (int) playingTime != lastSavedSeconds) {
            lastSavedSeconds = (int) playingTime;
            // Sends a five-second keep-alive when the counter sits at 5, 10, 15 and so on; the
            // check runs before the increment.
            if (watchedTimeInSeconds % 5 == 0 && watchedTimeInSeconds != 0 && getActivity() != null && ((MainActivity) getActivity()).signalRAnalytics != null && videoData != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting)
                ((MainActivity) getActivity()).signalRAnalytics.sendKeepAlive(videoData.entityId, getPlayingSeconds(), 5);
            watchedTimeInSeconds++;
        }

        if (!sent75PercentEvent && videoData != null && player != null && !isAdPlaying && !videoData.liveVideo && !videoData.isSlowTv) {
            int duration = (int) TimeUnit.MILLISECONDS.toSeconds(player.getDuration());
            // Uses the watch counter, which seeks reset, against the full duration. For example,
            // 450 counted seconds of a 600 s video give 75 %.
            if (duration > 0 && watchedTimeInSeconds > 0 && watchedTimeInSeconds * 100 / duration >= 75) {
                new FacebookAppEvents(getContext()).playTimeEvent("playtime", "75%", Consts.selectedLanguageName);
                new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BothPlatformsAnalyticsEnum.PLAYTIME, new HashMap<String, String>() {{
                    put("label", "75%");
                    put("language", Consts.selectedLanguageName);
                }});
                sent75PercentEvent = true;
            }
        }

        // A cue point is consumed exactly at its second, so it fires once, and only for non-live
        // content without an ad running.
        if (videoData != null && videoData.adCuePoints.size() > 0 && videoData.adCuePoints.contains((int) playingTime) && !isAdPlaying && !videoData.liveVideo) {
            videoData.adCuePoints.remove(videoData.adCuePoints.indexOf((int) playingTime));
            getAds();
        }

        // playingTime here is the position of currentPlayer.
        if (isAdPlaying && playingTime == adModel.actionTime) {
            postVideoAdwithVolley(videoData.videoId, adModel.id, 'a', adModel.c, adModel.a, adModel.v, adModel.token);
        }

        // Keeps the content paused for as long as any ad plays.
        if ((isAdPlaying || isPrerollAdPlaying) && player != null)
            player.setPlayWhenReady(false);

        if (isAdPlaying) {
            adSeekbar.setMax((int) adPlayer.getDuration());
            adSeekbar.setProgress((int) adPlayer.getCurrentPosition());
        }

        if (CastQueueHelper.isCasting && currentPlayer.getDuration() > 0) {
            long durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(currentPlayer.getDuration());
            // At 95 % of a cast item, if it is the last in the queue and autoplay is on, the next
            // related video is fetched once. For example, a 600 s item triggers at 570 s.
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
            // In the last two seconds the cast timeline listener is told to show the autoplayed
            // video's info.
            if (playingTime >= durationInSeconds - 2)
                shouldReinitInfoFragment = true;
        }
        if (!isAdPlaying && player != null && playerStateDelegate != null)
            playerStateDelegate.onMiniSeekProgressChanged((int) player.getCurrentPosition());
    }

    /**
     * Returns from an ad to content. It swaps the views, releases the ad player, clears the ad
     * flags, and either builds the content player or resumes the existing one. It then resets the
     * proof state and hides the proof view.
     */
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
                // When onPause captured nothing (-1), or captured playing (1), the new player
                // starts playing; a captured 0 keeps it paused.
                shouldAutoPlay = savedPlayWhenReadyOnPause == -1 || savedPlayWhenReadyOnPause == 1;
                initializePlayer();
            } else {
                player.setPlayWhenReady(true);
                // Resets currentPlayer to the local player even if casting had replaced it.
                currentPlayer = player;
            }
            isProofActionSent = false;
            showAndLoadAdProofWebView(false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to IMA ad events by ordinal; the branches cover starting, progress, completion,
     * display, impression, skip and click handling.
     */
    @Override
    public void onAdEvent(AdEvent event) {
        Log.i(TAG, "Event: "+ event.getType());
        // Cases are AdEvent.AdEventType ordinals
        switch (event.getType().ordinal()) {
            // Shows the IMA container, which pauses content, and starts the loaded ads.
            case 18:
                showIMAAdContainer(true);
                mAdsManager.start();
                break;
            // Posts the action event when the ad's current second equals the model's actionTime,
            // with its proof tag once.
            case 19:
                if(isImaAdDisplayed) {
                    int mm = Math.round(mAdsManager.getAdProgress().getCurrentTime());
                    if(mm == adModel.actionTime) {
                        postVideoAdwithVolley(videoData.videoId, adModel.id, 'a',
                                adModel.c, adModel.a, adModel.v, adModel.token);
                        if (!isProofActionSent) {
                            isProofActionSent = true;
                            if (adModel.actionTag != null && !adModel.actionTag.trim().equals("")) {
                                showAndLoadAdProofWebView(true, adModel.actionTag);
                            }
                        }
                    }
                }
                break;
            // Destroys the manager, posts the action event, hides the container, and then
            // continues with pre-roll ads unless the VAST ad was skipped.
            case 0:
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
                if (!isVastSkipped && videoData.preRollAds != null) startPrerollAds();
                break;

            // Marks the IMA ad as displayed, which also stops the content progress provider and
            // makes pause and resume go to the manager.
            case 4:
                isImaAdDisplayed = true;
                showIMAAdContainer(true);
                break;

            // Posts the 'v' event and shows the impression tag if no proof was shown yet.
            case 14:
                postVideoAdwithVolley(videoData.videoId, adModel.id, 'v',
                        adModel.c, adModel.a, adModel.v, adModel.token);
                if(!isProofActionSent && adModel.impressionTag != null && !adModel.impressionTag.trim().equals(""))
                    showAndLoadAdProofWebView(true, adModel.impressionTag);
                break;

            // Loads the skip tag once, marks the VAST ad skipped, returns to content, and posts
            // the 's' event.
            case 13:
                if(!isProofActionSent) {
                    isProofActionSent = true;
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
            // Posts the 'c' event.
            case 1:
                postVideoAdwithVolley(videoData.videoId, adModel.id, 'c',
                        adModel.c, adModel.a, adModel.v, adModel.token);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the IMA loader with an SDK-owned player rendering in imaAdPlayerContainer. A failure
     * leaves the fields null and stops setup, so VAST ads are then not requested. Loaded ads get
     * this fragment as error and event listener and are initialised; the start happens in
     * onAdEvent.
     */
    private void initIMAads() {
        try {
            mSdkFactory = ImaSdkFactory.getInstance();
            mAdsLoader = mSdkFactory.createAdsLoader(getContext(), mSdkFactory.createImaSdkSettings(), ImaSdkFactory.createAdDisplayContainer(imaAdPlayerContainer, ImaSdkFactory.createSdkOwnedPlayer(getContext(), imaAdPlayerContainer)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(mSdkFactory == null || mAdsLoader == null) return;

        mAdsLoader.addAdErrorListener(this);
        mAdsLoader.addAdsLoadedListener(adsManagerLoadedEvent -> {
            mAdsManager = adsManagerLoadedEvent.getAdsManager();

            // Attach event and error event listeners.
            mAdsManager.addAdErrorListener(this);
            mAdsManager.addAdEventListener(this);
            mAdsManager.init();
        });
    }

    /**
     * Showing pauses content through onPauseClicked and hides the play and loading views. Hiding
     * clears the proof flag for the next ad and resumes content.
     */
    private void showIMAAdContainer(boolean show) {
        if(show) {
            playPauseLayout.setVisibility(View.INVISIBLE);
            loadingPanel.setVisibility(View.INVISIBLE);
            imaAdPlayerContainer.setVisibility(View.VISIBLE);
            onPauseClicked();
            return;
        }

        isProofActionSent = false;
        imaAdPlayerContainer.setVisibility(View.GONE);
        onPlayClicked();
    }

    /**
     * An IMA error hides the container, resuming content, and moves on to any pre-roll ads.
     */
    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.e(TAG, "Ad Error: " + adErrorEvent.getError().getMessage());
        showIMAAdContainer(false);
        if(videoData.preRollAds != null) startPrerollAds();
    }

    /**
     * Plays an own ad from url on a new ad player and hides the content. No activity or no URL
     * goes straight back to content. While casting, only the skip and subtitle text is cleared and
     * no ad plays. Bumper ads show no skip UI; other ads get a countdown that the ad listener
     * starts once the ad is ready.
     */
    private void playAd(String url, long secondsSkip) {
        if(getActivity() == null || url == null) {
            continueVideo();
            return;
        }

        adSecondsSkipTxt.setText("");
        canSkip = false;
        subtitleTxt.setText("");
        subtitleTxt.setVisibility(View.INVISIBLE);
        if(CastQueueHelper.isCasting) return;

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        adTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // Any previous ad player is released before being replaced.
        if(adPlayer != null) adPlayer.release();

        adPlayer = new SimpleExoPlayer.Builder(getActivity()).setTrackSelector(adTrackSelector).setBandwidthMeter(bandwidthMeter).build();
        if(adComponentListener == null) initAdPlayerComponentListener();

        adPlayer.addListener(adComponentListener);
        adPlayer.addAnalyticsListener(adComponentListener);

        Uri adUri = Uri.parse(url);
        adMediaSource = buildMediaSource(adUri);
        adPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        adPlayerView.setPlayer(adPlayer);
        adPlayerView.setControllerShowTimeoutMs(2000);
        // Reset position and state so each ad starts from its beginning.
        adPlayer.prepare(adMediaSource,true, true);

        if(adModel.bumper) {
            adContainer.setVisibility(View.GONE);

        }else {
            adContainer.setVisibility(View.VISIBLE);
            if (countDownTimer != null) countDownTimer.cancel();

            // The countdown runs secondsSkip seconds plus 500 ms, ticking each second. For
            // example, 5 gives 5500 ms, showing 5, 4, 3, 2 and 1 before skip is offered.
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
                    // A timer that was never started from the ready state does not offer skipping.
                    if (wasTimerStarted) {
                        canSkip = true;
                        adSecondsSkipTxt.setText(Utils.localizations.appSkipAd);
                    }
                }
            };
            wasTimerStarted = false;
        }

        mPlayerView.hideController();
        // Content is paused while the ad plays.
        if(player != null) player.setPlayWhenReady(false);
        adPlayer.setPlayWhenReady(true);
        wasAdCountdownPaused = false;

        adPlayerView.hideController();
        adPlayerView.setControllerShowTimeoutMs(2000);

        isAdPlaying = true;
        adPlayerView.setVisibility(View.VISIBLE);
        mPlayerView.setVisibility(View.GONE);

        // Posts the 'v' event as the ad starts.
        postVideoAdwithVolley(videoData.videoId, adModel.id, 'v',
                adModel.c, adModel.a, adModel.v, adModel.token);

        if(!isProofActionSent) {
            isProofActionSent = true;
            if(adModel.impressionTag != null && !adModel.impressionTag.trim().equals(""))
                showAndLoadAdProofWebView(true, adModel.impressionTag);
        }
    }

    /**
     * Posts one ad event to the "Rkl" endpoint as JSON: type, video id, ad id, token and the three
     * weights. Each call site passes its own type letter. Failures only log, and a JSON error
     * stops the call.
     */
    private void postVideoAdwithVolley(int videoId, int aId, Character type, double c, double a, double v, String token) {
        try {
            // Without a context the queue stays null, and the request below is dropped.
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
                    // The parsed result is the status code as text, so the success callback logs
                    // the code, not the body.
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

    /**
     * Hides the thumbnail and loader, then plays pre-roll ads when the video has any, reopening
     * fullscreen at the stored rotation, or builds the player directly. The mini title is then
     * updated and, unless minimised, the maximised controls are shown.
     */
    void checkPrerollOrInitializePlayer() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hidePlayerThumbmnail();
            ((MainActivity) getActivity()).mallLoader(false);
        }

        if(videoData == null) return;
        if(videoData.preRollAds != null && videoData.preRollAds.size() > 0) {
            startPrerollAds();
            if(Consts.isFullScreen) openFullscreenDialog(Consts.FULLSCREEN_ROTATION);

        }else initializePlayer();

        if (getActivity() != null) {
            // playerStateDelegate is used here without a null check.
            playerStateDelegate.onNewVideoStarted(videoData.title);
        }

        if(!MainActivity.isPlayerMinimized) showPlayerControllersWhenMinimized(true);
    }

    /**
     * Plays the pre-roll ad at the current index and advances it. After the last one, the pre-roll
     * flag is cleared and content continues. The index is not reset in this class, so once
     * exhausted each later call goes straight to content.
     */
    private void startPrerollAds() {
        if(currentPrerollAdIndex < videoData.preRollAds.size()) {
            isPrerollAdPlaying = true;
            if(exo_duration_ad != null) {
                preRollAdStatusTxt.setText(getPrerollStatus(videoData.preRollAds.size()));
                volumeControllerImg.setVisibility(View.GONE);
                preRollAdStatusTxt.setVisibility(View.VISIBLE);
            }

            try {
                // The first call drops the first cue point, once per fragment.
                if(!removedFirstAd && videoData.adCuePoints != null && videoData.adCuePoints.size() > 0 &&
                        videoData.adCuePoints.get(0) != null) {
                    removedFirstAd = true;
                    videoData.adCuePoints.remove(0);
                }
            } catch (Exception e) { e.printStackTrace(); }
            // Reuses onVideoAdsCompleted, so each pre-roll ad goes down the same VAST or
            // own-player path as fetched ads.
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

    /**
     * Fetches a cue-point ad for the video and plays it through onVideoAdsCompleted. It clears the
     * pre-roll flag first, so this ad's end returns to content. Parse failures are logged and
     * nothing plays.
     */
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

    /**
     * Registers an observer on system settings that reports volume changes to analytics. The value
     * is divided by 1.5 and rounded, so 15 becomes 10, and 0 is also flagged as muted.
     */
    private void registerVolumeController() {
        try {
            volumeController = new VolumeController(getContext(), new Handler(), volume -> {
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
            // true also observes descendant URIs of the settings content URI.
            if(getActivity() != null)
                getActivity().getContentResolver().registerContentObserver
                        (Settings.System.CONTENT_URI, true, volumeController);
        }catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Errors during unregistering are only logged.
     */
    private void unRegisterVolumeController() {
        try {
            if(getActivity() != null && volumeController != null)
                getActivity().getContentResolver().unregisterContentObserver(volumeController);
        }catch (Exception e) { Log.e(TAG, "unregisterVolumeController: ", e); }
    }

    /**
     * Rebuilds the player after connectivity returns, optionally with a new source link. A stopped
     * live stream also has its error screen removed and is unblocked. The checker flag is cleared
     * even when the rebuild fails.
     */
    public void reinitPlayerWhenBackOnline(String link) {
        try {
            if(link != null) {
                videoData.videoSource = link;
            }
            if(wasLiveStoppedFromError) {
                wasLiveStoppedFromError = false;
                errorLayout.setVisibility(View.GONE);
                isNotAllowed = false;
            }

            initializePlayer();
            // Read from the new player; hasCameOnline then disables the continue-watching seek.
            if(player != null) playbackPosition = player.getCurrentPosition();
            hasCameOnline = true;
        }catch (Exception e) { e.printStackTrace(); }
        hasStartedNetworkChecker = false;
    }

    /**
     * Pauses and shows the error message. Blocking and marking the live stop lets
     * reinitPlayerWhenBackOnline undo both.
     */
    public void releasePlayerOnError(String message) {
        try {
            if(getContext() == null) return;
            player.setPlayWhenReady(false);
            errorMsgTxt.setText(message);

            errorLayout.setVisibility(View.VISIBLE);
            isNotAllowed = true;
            wasLiveStoppedFromError = true;
        }catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Sets the HLS quality for the given resolution, resumes, and logs the choice as, for example,
     * "720p". Without a local player nothing changes.
     */
    public void changeVideoQuality(int quality) {
        if(player == null) return;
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

    /**
     * Only reports when attached and a delegate is set.
     */
    private void updateMiniPlayerPlayButton(boolean play) {
        if(getContext() != null && playerStateDelegate != null)
            playerStateDelegate.onPlayChange(play);
    }

    //endregion

    private void initPlayerComponentListener() {
        // Builds the content player's listener. State changes drive analytics, UI panels, the
        // continue-watching seek, quality lists and autoplay at the end. Errors go to the network
        // checker or trigger a rebuild. Seeks send save-seek analytics. Video size sets the
        // portrait or landscape flag.
        componentListener = new PlayerComponentListener(new PlayerComponentListener.IPlayerComponentListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Stored for playPause's restart-after-end check.
                PLAYER_STATE = playbackState;
                updateCurrentItemIndex();
                updateMiniPlayerPlayButton(playWhenReady);
                isPlaying = playWhenReady;
                // Pause and resume analytics come in pairs: a pause arms the flag, and only the
                // next play sends a resume. Nothing is sent at second 0, during ads or while
                // casting.
                if (getActivity() != null && ((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && getPlayingSeconds() != 0 && !isAdPlaying && !CastQueueHelper.isCasting && videoData != null) {
                    if (!isPlaying) {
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
                        // A buffering spell caused by the live-edge jump does not re-arm the jump.
                        if (!isSeekedAfterBuffer) {
                            isBuffering = true;
                        }
                        if (getActivity() != null && ((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && !isAdPlaying && getPlayingSeconds() != 0 && !CastQueueHelper.isCasting && videoData != null) {
                            // A fresh id ties this buffering event to the next buffered event.
                            ALLOW_BUFFERED_SIGNALR_ANALYTICS = true;
                            randomUUID = UUID.randomUUID().toString();
                            ((MainActivity) getActivity()).signalRAnalytics.sendBuffering(videoData.entityId, getPlayingSeconds(), randomUUID);
                        }
                        loadingPanel.setVisibility(View.VISIBLE);
                        playPauseLayout.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case Player.STATE_READY: {
                        // The first ready state after real buffering jumps a live stream to its
                        // edge once.
                        if (isBuffering) {

                            isBuffering = false;
                            isSeekedAfterBuffer = true;
                            liveSyncVideoSkip();
                        } else {
                            isSeekedAfterBuffer = false;
                        }
                        // Applies the continue-watching position at most once per fragment.
                        long seekTo = getContinueWatchingPosition();
                        if (seekTo != -1) {
                            player.seekTo(seekTo);
                        }
                        if (!sentFirstSecondEvent && player != null && !isAdPlaying && videoData != null && !videoData.liveVideo && !videoData.isSlowTv) {
                            new FacebookAppEvents(getContext()).playTimeEvent("playtime", "1s", Consts.selectedLanguageName);
                            new SendFirebaseAnalytics(getContext()).sendDetailedAnalytics(BothPlatformsAnalyticsEnum.PLAYTIME, new HashMap<String, String>() {{
                                put("label", "1s");
                                put("language", Consts.selectedLanguageName);
                            }});
                            sentFirstSecondEvent = true;
                        }
                        // The first ready state sends the quality and caption lists; later ones
                        // clear and resend them one second later.
                        if (!gotQualities)
                            getQualities();
                        else
                            clearAndGetQualities();

                        playerStateDelegate.onMiniSeekSetMax(previewTimeBar.getMax());
                        // After an autoplay from the related panel, the fullscreen background is
                        // restored 333 ms after the new video is ready.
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
                        if (getActivity() != null && ((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && !isAdPlaying && getPlayingSeconds() != 0) {
                            if (ALLOW_BUFFERED_SIGNALR_ANALYTICS && !CastQueueHelper.isCasting && videoData != null) {
                                ALLOW_BUFFERED_SIGNALR_ANALYTICS = false;
                                if (randomUUID != null && !randomUUID.isEmpty()) {
                                    ((MainActivity) getActivity()).signalRAnalytics.sendBuffered(videoData.entityId, getPlayingSeconds(), randomUUID);
                                }
                            }
                        }
                        // Once playing, the scrubber preview closes and the seek buttons return
                        // for seekable videos.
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
                        // In fullscreen with autoplay on, the dialog is cancelled and, unless
                        // paired, the fullscreen background stays up for the next video.
                        if (isFullscreen() && new StorageUtil(getContext()).loadAutoPlayState()) {
                            if (!Consts.isPaired) {
                                Consts.isFromRelated = true;
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).showFullScreenBackground(true);
                                }
                            }
                            mFullScreenDialog.cancel();
                        }

                        // Series episodes continue with the next playlist item, unless a download
                        // dialog is shown or downloading.
                        if (videoData.allSeasons != null) {
                            if (getActivity() != null && (((MainActivity) getActivity()).isDownloadDialogShown() || ((MainActivity) getActivity()).isDownloading)) {
                                return;
                            }
                            if (new StorageUtil(getContext()).loadAutoPlayState()) {
                                int idToPlay;
                                int oldId = MainActivity.playlistPlayingIndex;
                                int oldSeasonId = MainActivity.seasonIndex;
                                ((MainActivity) getActivity()).isFromQueueAutoPlay = true;

                                try {
                                    // The next item is the one after the playing position. Any
                                    // failure, such as the end of the list, leaves the old id, so
                                    // nothing opens.
                                    int position = ((MainActivity) getActivity()).videoInfoFragment.playlistVideosAdapter.getCurrentVideoPlayingPosition();
                                    idToPlay = ((MainActivity) getActivity()).videoInfoFragment.playlistVideosAdapter.getItem(position + 1).entityId;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    idToPlay = oldId;
                                }

                                // A valid different id opens that episode in the playlist and
                                // stops here; otherwise related autoplay below takes over.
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

                        autoPlay(videoData.entityId);
                        break;
                    }
                }
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                try {
                    updateCurrentItemIndex();
                    // An empty timeline means the cast queue must be rebuilt from scratch next
                    // time.
                    if (timeline.isEmpty()) {
                        castMediaQueueCreationPending = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                // Offline and with no checker running, the position is saved and the activity's
                // network checker started. Otherwise the player is rebuilt at once.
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
                // Each processed seek records the whole second it landed on.
                seekTimeSaver.add(getPlayingSeconds());
                if (seekTimeSaver != null && seekTimeSaver.get(0) != null && seekTimeSaver.get(seekTimeSaver.size() - 1) != null && (seekTimeSaver.get(0) != 0 || seekTimeSaver.get(seekTimeSaver.size() - 1) != 0) && getActivity() != null && videoData != null && ((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting) {
                    // Sends only when some seconds are still unreported. For example, a counter of
                    // 7 sends a keep-alive of 2 and a save-seek from the first to the last
                    // recorded second, then resets the counter.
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
                    // Wider than tall counts as landscape; with apply false nothing is resized
                    // here.
                    isLandscapeVideo = width > height;
                    setLandscapePlayerView(isLandscapeVideo, false);
                }
            }
        });
    }

    private void initAdPlayerComponentListener() {
        // Builds the ad player's listener. Ready starts, resumes or pauses the skip countdown;
        // ended moves to the next pre-roll ad or back to content and posts the action event. The
        // other callbacks do nothing.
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
                            // A countdown paused earlier is resumed; a new one is started and
                            // marked started, which lets onFinish enable skipping.
                            if (countDownTimer != null && wasAdCountdownPaused) {
                                countDownTimer.resume();
                            } else if (countDownTimer != null) {
                                countDownTimer.start();
                                wasAdCountdownPaused = false;
                                wasTimerStarted = true;
                            }
                        } else {
                            if (countDownTimer != null) {
                                countDownTimer.pause();
                                wasAdCountdownPaused = true;
                            }
                        }
                        loadingPanel.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case Player.STATE_ENDED: {
                        // Only acts for an ad that is still marked playing.
                        if (isAdPlaying) {
                            if (isPrerollAdPlaying) {
                                startPrerollAds();
                            } else {
                                continueVideo();
                            }
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).showFullScreenBackground(false);
                            }
                            // Finishing an ad counts as its action, with its proof tag shown once.
                            postVideoAdwithVolley(videoData.videoId, adModel.id, 'a', adModel.c, adModel.a, adModel.v, adModel.token);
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

    /**
     * Builds a fresh content player for videoData. Offline it starts the network checker once and
     * returns. It then creates the player, media source and UI, resumes any saved position, jumps
     * live streams to their edge, starts the progress and poll loops, and makes this player
     * current.
     */
    private void initializePlayer() {
        if (getActivity() == null) {
            return;
        }

        if (!Utils.isNetworkConnected(getActivity())) {

            if (!hasStartedNetworkChecker) {
                ((MainActivity) getActivity()).startNetworkChecker();

                hasStartedNetworkChecker = true;
            }

            return;
        }

        if (videoData == null || videoData.videoSource == null) {
            return;
        }

        // Analytics connection is started on demand before playback.
        if (!SignalRAnalytics.conntectionState) {
            SignalRAnalytics.startSignalR(getContext());
        }

        mPlayerView.requestFocus();

        // Track selection goes through HLSAdaptiveQualityChanger so the chosen quality applies.
        HLSAdaptiveQualityChanger.Factory qualitySelectorFactory = new HLSAdaptiveQualityChanger.Factory(bandwidthMeter);

        trackSelector = new DefaultTrackSelector(qualitySelectorFactory);

        // A player left from an earlier build is released first and its loops are stopped, so
        // they are posted only once below.
        if (player != null) {
            player.removeListener(componentListener);
            player.removeAnalyticsListener(componentListener);
            player.release();
        }
        playerHandler.removeCallbacks(updateProgressAction);
        pollHandler.removeCallbacks(updatePollAction);

        player = new SimpleExoPlayer.Builder(getActivity()).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();

        if (componentListener == null) {
            initPlayerComponentListener();
        }

        player.addListener(componentListener);
        player.addAnalyticsListener(componentListener);

        mPlayerView.setPlayer(player);

        // Applies the saved autoplay state, so a player released while paused comes back paused.
        player.setPlayWhenReady(shouldAutoPlay);

        isPlaying = shouldAutoPlay;

        // The current subtitle is baked into the media source, so a subtitle change needs a
        // rebuild.
        mediaSource = new BuildMediaSource().buildMediaSource(getActivity(), Uri.parse(videoData.videoSource), videoData, Consts.currentSubtitle);

        minmaxLayout.setVisibility(View.VISIBLE);
        moreImgControlls.setVisibility(View.VISIBLE);

        ((MainActivity) getActivity()).initSettingsFragment();

        boolean haveStartPosition = false;
        // currentWindow starts at 0 and only updateStartPosition assigns it, so whenever it holds
        // a window index the saved window and playbackPosition are applied. prepare then keeps
        // that position, with reset set to false.
        if (currentWindow != C.INDEX_UNSET) {
            haveStartPosition = true;
        }

        if (haveStartPosition) {
            player.seekTo(currentWindow, playbackPosition);
        }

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
                // The live jump targets the duration known at this moment. Two seconds later the
                // time bar max is stored for a later cast load.
                seekedPosition = player.getDuration();
                player.seekTo(seekedPosition);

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

        // Dragging the scrubber pauses playback, copies the position text, and shows the filmstrip
        // frame for the dragged position. Without a filmstrip the preview image is hidden.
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

        // Both loops start immediately; their earlier posts were removed above, so only one of
        // each runs.
        updateProgressAction.run();
        updatePollAction.run();

        // Makes this player current. While casting is active, the cast queue is loaded at the
        // current item.
        setCurrentPlayer(player);

        // The view is counted once per fragment, not per rebuild.
        if (!hasSavedView) {
            hasSavedView = true;

            saveView();
        }

        // A rebuild during fullscreen reopens the dialog at the stored rotation, unless paired.
        if (Consts.isFullScreen) {
            if (!Consts.isPaired) {

                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showFullScreenBackground(true);
                }
                openFullscreenDialog(Consts.FULLSCREEN_ROTATION);
            }
        }

        // Applies the TV streaming state that startNewStream could not apply while no player
        // existed.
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

        // Ends by switching to the maximised controls.
        showPlayerControllersWhenMinimized(true);
    }

    /**
     * Method is used to get the content position from where to continue watching
     *
     * @return the value of position in milliseconds from where to continue this content playback
     */
    private int getContinueWatchingPosition() {

        // Returns -1 after the first successful seek, so later ready states do not jump back.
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
            // Server percentages are on a 0–100 scale. Up to 85 resumes at the saved seconds, so
            // 120 s gives 120000 ms; more than that starts from the beginning.
            if (videoData.watchedPercentage <= 85) {
                position = videoData.watchedSeconds * 1000;

                hasDoneContinueWatchingSeek = true;
            }
        } else {
            // Without a server value, the locally stored fraction on a 0–1 scale is used. Up to
            // 0.85 resumes at that share of the duration, so 0.4 of 600000 ms gives 240000 ms.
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

    /**
     * Shows the sensitive-content overlay with the localized title and the video's alert texts,
     * pausing playback outside fullscreen.
     */
    void setupSensitiveContent() {
        if (getActivity() == null || getContext() == null) {
            return;
        }

        ((MainActivity) getActivity()).mallLoader(false);

        if (!Consts.isFullScreen) {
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
        // Continuing marks the overlay skipped, hides it, and starts pre-roll ads or the player,
        // then reopens fullscreen at the stored rotation. Outside fullscreen the empty rotation
        // fails to parse and is caught.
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

    /**
     * Safe to call before binding; it checks for a null layout.
     */
    public void hideErrorLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the relevant controller on and off again; for ads it also asks the IMA container to
     * lay out again.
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

    /**
     * Hiding also removes the blur from behind the overlay.
     */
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

    /**
     * Reports one view of the current video through ApiRequests.
     */
    private void saveView() {
        apiRequests.saveView(getContext(), videoData.entityId);
    }

    /**
     * Clears captions and qualities in both settings panels, then rebuilds them one second later
     * on the UI thread.
     */
    private void clearAndGetQualities() {
        if (playerSettingsFS != null) {
            playerSettingsFS.clearCaptionsAndQualities();
        }

        try {
            ((MainActivity) getActivity()).clearQualitiesAndCaptions();
        } catch (Exception e) {
            e.printStackTrace();
        }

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

    /**
     * Builds the caption list with "Off" first, followed by each subtitle, so the list positions
     * match onCaptionsClicked's index minus one. The resolution list is changed in place: reversed
     * and given "Auto" at the front only on the first call, so repeat calls do not add "Auto"
     * twice. Both settings panels receive the lists.
     */
    private void getQualities() {
        ArrayList<CaptionsModel> captions = new ArrayList<>();

        captions.add(new CaptionsModel(0, Utils.localizations.appSubtitleOff, true, "off", ""));

        for (SubtitleListModel model : videoData.subtitles) {
            captions.add(new CaptionsModel(model.id, model.label, false, model.language, model.url));
        }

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

    /**
     * The fetched subtitles are not used here; the method only checks that the fragment is
     * attached and visible.
     */
    @Override
    public void onSubtitleCompleted(ArrayList<SubtitleModel> subtitle) {

        if (isAdded()) {
            if (!isVisible()) {
                return;
            }
        }
    }

    /**
     * After the delay it clears the subtitle text if playing. The flag drops requests that arrive
     * while one is pending.
     */
    private void removeSubtitle(long delay) {

        if (firstSubtitleCall) {
            return;
        }

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                firstSubtitleCall = true;

                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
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

    /**
     * Builds the HLS source for ads. It sends the stored user agent and, when the video has a
     * token, a Bearer authorization header on each manifest and segment request.
     */
    private MediaSource buildMediaSource(Uri uri) {

        DefaultHttpDataSourceFactory manifestDataSourceFactory =
                new DefaultHttpDataSourceFactory(
                        Util.getUserAgent(
                                context,
                                Consts.isMallTV ? "MALL.TV" : "brilalorVideo"), BANDWIDTH_METER);

        // The application context comes from the Facebook SDK, so the SDK has to be initialised
        // before an ad plays.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(FacebookSdk.getApplicationContext(), null, manifestDataSourceFactory);

        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("User-Agent", new StorageUtil(getContext()).loadUserAgent());

            if (videoData.jwToken != null && !videoData.jwToken.isEmpty()) {
                headers.put("Authorization", "Bearer " + videoData.jwToken);
            }

            manifestDataSourceFactory.getDefaultRequestProperties().set(headers);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
    }

    /**
     * Releases the ad player and clears the ad flag. isLoaded true also cancels a running subtitle
     * timer.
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

    /**
     * Restores the cast button and hides the device name, only when no cast device is connected.
     */
    private void showCast() {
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
     * Stops TV streaming: restores the local stream button, volume and picture, sends "close" for
     * the video, shows the cast button, reattaches the listener, resumes local playback, and tells
     * the delegate and the activity.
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

            player.addListener(componentListener);
            player.setPlayWhenReady(true);

            castSessionDelegate.onCastDisconnected();

            ((MainActivity) getActivity()).disconnectStreamingTV();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves progress and releases the local player. For non-live videos the watched fraction is
     * the time bar's progress over its max, so 300000 of 600000 gives 0.5, and it is persisted.
     * The position and play state are kept for the next initializePlayer, both loops stop, and an
     * active cast session ends.
     */
    public void releasePlayer() {

        if (player != null) {
            try {
                if (!videoData.liveVideo) {
                    if (Utils.watchedVideos.containsKey(videoData.entityId)) {
                        Utils.watchedVideos.remove(videoData.entityId);
                    }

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

            // Saved before release, so a rebuild resumes at the same point.
            updateStartPosition();

            // Keeps the play state, so a rebuild after release comes back paused or playing as
            // before.
            shouldAutoPlay = player.getPlayWhenReady();

            player.removeListener(componentListener);
            player.release();
            player = null;

            previewTimeBar.setPreviewLoader(null);

            trackSelector = null;
            isPlaying = false;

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
     * Ends the cast session, releases the cast player, clears the casting flag and notifies the
     * delegate. The session error is ignored so the release still happens.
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
     * True when the video carries an error with its state flag set; onResume then shows the error
     * screen instead of playing.
     */
    private boolean hasErrorState() {
        return videoData != null && videoData.error != null && videoData.error.state;
    }

    /**
     * Only counts before any player exists, so the overlay appears on the first start and not
     * after a later rebuild.
     */
    private boolean isSensitiveContent() {
        return player == null && videoData != null && videoData.error != null && videoData.error.alert != null
                && videoData.error.alert;
    }

    /**
     * The first resume registers the volume observer and chooses between the sensitive overlay,
     * the error screen, and pre-roll ads or the player. Later resumes without a player resume a
     * running ad or rebuild content unless blocked. Resumes with a player restart live and slow-TV
     * streams at their edge and resume play. An IMA ad is resumed, and the pause state is reset.
     */
    @Override
    public void onResume() {
        super.onResume();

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
            // Later resumes take the other branches.
            isOnStart = false;
        } else if (player == null) {

            // Resuming an interrupted ad restarts its countdown and playback; when paired, the ad
            // is dropped and TV streaming is reapplied.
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
                    return;
                }
                // Not rebuilt while blocked, casting, showing sensitive content, or returning from
                // the share sheet.
                if (!isNotAllowed && !CastQueueHelper.isCasting && !isShowingSensitiveContent && !Utils.isSharingDialogOpening) {
                    checkPrerollOrInitializePlayer();

                }
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).hidePlayerThumbmnail();
                }
            }
        } else {

            // Live and slow-TV streams are rebuilt so playback rejoins the current live position.
            if (videoData.liveVideo || videoData.isSlowTv) {
                releasePlayer();
                initializePlayer();
            }
            if (player != null&&!CastQueueHelper.isCasting) {
                player.setPlayWhenReady(true);
            }
        }

        if (mAdsManager != null && isImaAdDisplayed) {
            mAdsManager.resume();
        }
        // Resume clears these, so the next pause behaves normally.
        Utils.isSharingDialogOpening = false;
        savedPlayWhenReadyOnPause = -1;
        isAppInBackground = false;
    }

    /**
     * Resumes currentPlayer and resends the video to a paired TV.
     */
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

    /**
     * Pauses the ad and its countdown. Unless casting or sharing, it records whether content was
     * playing and pauses it. An IMA ad is paused through its manager; otherwise onPauseClicked
     * also tells a paired TV.
     */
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

        if (!CastQueueHelper.isCasting && !Utils.isSharingDialogOpening) {
            if (player != null) {
                // Stored as 1 or 0 for continueVideo; onResume resets it to -1.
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
        // The pending flag makes the selection below build a fresh queue.
        castMediaQueueCreationPending = true;
        currentCastPlayingIndex = 0;
        CastQueueHelper.currentPlayingInQueue = 0;
        selectQueueItem(0);
        // videoData changes after the selection, so setCurrentItem still reads the previous video
        // there.
        videoData = video;
    }

    /**
     * When streaming, the local player keeps running muted with its picture hidden, and the button
     * turns red. Otherwise the picture and a volume of 0.33 return, and playback pauses.
     */
    private void setStreamButton(boolean needToStream) {
        try {
            if (needToStream) {
                streamTVImg.setImageDrawable(getResources().getDrawable(R.drawable.streamtv_red));
                mPlayerView.getVideoSurfaceView().setVisibility(View.INVISIBLE);
                // Playback continues silently, so startNewStream can read a current position for
                // the TV.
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
        // The cast button is hidden while a TV is paired.
        mMediaRouteButton.setVisibility(View.GONE);
        // If the player does not exist yet, initializePlayer applies the stream buttons once it
        // has built one.
        needToSetStreamButtons = true;
        if (player != null)
            setStreamButton(true);
        try {
            // Tells the TV which video to watch, off the UI thread.
            Utils.sendTVMethodAsync(() -> {
                if (Consts.ENABLE_SIGNALR_TV_CORE) {
                    SignalRCoreTV.control("watch", videoData.entityId);
                } else {
                    SignalRTV.control("watch", videoData.entityId);
                }
            });

            // After a 777 ms delay the current local position is read on the main looper, the
            // player's thread, and sent once as a seek, so the TV starts near where the phone was;
            // the position is cast to int, so values above about 24 days of milliseconds would
            // overflow.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    new Handler(Looper.getMainLooper()).post(() -> {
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
                    });
                }
            }, 777);

            try {
                // Registers TV command handlers, acted on only while still paired and on the UI
                // thread. Watch opens the named video with queue flags, seek jumps and plays,
                // pause and play apply only to the matching video, and stop closes the player.
                if (Consts.ENABLE_SIGNALR_TV_CORE) {
                    SignalRCoreTV.addListenerMethodsDelegate(new ApiInterface.TVListenerDelegate() {
                        @Override
                        public void onWatch(int entityId) {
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
                                        // Only commands for the video on screen are applied, so a
                                        // command for an earlier video is ignored.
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
                    // Same handlers for the other SignalR client, chosen by
                    // Consts.ENABLE_SIGNALR_TV_CORE.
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

    /**
     * Fetches the next cast autoplay video: the first related item of the current video, or of the
     * last fetched one. The answer arrives in onVideoCompleted. An empty related list throws and
     * is caught.
     */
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

    /**
     * Stores the fetched video as the next cast autoplay item, adds ".m3u8" to its source, and
     * marks it as added from related. When CastQueueHelper accepts it, it is also appended to
     * mediaQueue and to a live cast queue, with no subtitle.
     */
    @Override
    public void onVideoCompleted(boolean success, VideoModel videoResponse, String message, boolean isFavoriteRequest) {
        if (success) {
            if (getActivity() != null)
                ((MainActivity) getActivity()).setVideoDelegateToMain();
            // Hands the video callbacks back to the activity after this one-off fetch.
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

    /**
     * Does nothing unless apply is true. The two raw resize modes are chosen by isFullScreen, and
     * the view is redrawn.
     */
    private void setLandscapePlayerView(boolean isFullScreen, boolean apply) {
        if (!apply) return;
        if (isFullScreen) {
            mPlayerView.setResizeMode(1);
        } else {
            mPlayerView.setResizeMode(0);
        }
        mPlayerView.invalidate();
        mPlayerView.requestLayout();
    }

    /**
     * Handles the end of a video. With autoplay on it opens the first related video and sends an
     * insert-track event for the given id; this class's only caller passes videoData.entityId.
     * With autoplay off, fullscreen expands the related panel, and otherwise the mini play button
     * shows paused. Nothing happens while a QuizFragment is selected.
     */
    private void autoPlay(int endedVideoProgress) {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() != null && ((MainActivity)getActivity()).selectedFragment instanceof QuizFragment)
            return;
        final StorageUtil storage = new StorageUtil(getContext());
        if (storage.loadAutoPlayState()) {
            try {
                ((MainActivity) getActivity()).mallLoader(true);
                ((MainActivity) getActivity()).openVideoNoThumbnail(videoData.related.get(0),videoData.related.get(0).serieId,false);
                // No insert event when the id is 0 or while casting.
                if (((MainActivity) getActivity()).signalRAnalytics != null && SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting && endedVideoProgress != 0) {
                    isNextVideoInserted = true;
                    ((MainActivity) getActivity()).signalRAnalytics.sendInsertTrack(endedVideoProgress, "autplay");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // In fullscreen the related panel opens, so the viewer can pick the next video.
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

    /**
     * Reports the current window as the queue index while playing or buffering. Idle and ended
     * states report C.INDEX_UNSET.
     */
    private void updateCurrentItemIndex() {
        if (currentPlayer == null){
            return;
        }
        int playbackState = currentPlayer.getPlaybackState();
        try {
            maybeSetCurrentItemAndNotify(
                    playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED
                            ? currentPlayer.getCurrentWindowIndex()
                            : C.INDEX_UNSET);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Remembers the local player's position and window for the next initializePlayer; with no
     * player the saved values stay.
     */
    private void updateStartPosition() {
        if (player == null){
            return;
        }
        playbackPosition = player.getCurrentPosition();
        currentWindow = player.getCurrentWindowIndex();
    }

    /**
     * Nothing to do at scrubber start; onPreview and onStopPreview handle the rest.
     */
    @Override
    public void onStartPreview(PreviewView previewView, int progress) {

    }

    /**
     * Saving-related video callbacks are not used by the player.
     */
    @Override
    public void onVideoSavedCompleted(boolean success, VideoModel videoResponse, String message, boolean isFavoriteRequest) {

    }

    /**
     * The speed option does nothing in this player.
     */
    @Override
    public void onPlaySpeedClicked() {

    }
}
