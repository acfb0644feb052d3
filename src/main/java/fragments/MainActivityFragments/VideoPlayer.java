package fragments.MainActivityFragments;

import adapters.ChatAdapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.android.volley.RequestQueue;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.gms.cast.framework.CastContext;
import com.google.gson.Gson;
import helpers.CastPlayerHelper;
import helpers.Consts;
import helpers.IHelper;
import helpers.PlayerComponentListener;
import helpers.Utils;
import helpers.VolumeController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import libs.CustomCountDownTimer;
import libs.FixedWebView;
import libs.GlideApp;
import libs.PreviewTimeBar;
import libs.slidinguppanel.SlidingUpPanelLayout;

import mall.tv.R;

import models.AdModel;
import models.SubtitleModel;
import models.VideoModel;

public class VideoPlayer extends Fragment implements PreviewView.OnPreviewChangeListener, ApiInterface.SubtitleDelegate, ApiInterface.SettingsDelegate, ApiInterface.CastControllersDelegate, IHelper.CastPlayerDelegate, ApiInterface.AdsDelegate, ApiInterface.VideoDelegate, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {
    /**
     * The value is in milliseconds despite the name, so 15000 means a 15-second skip.
     */
    private final int SEEK_SECONDS = 15000;
    SimpleExoPlayer player;
    private SimpleExoPlayer adPlayer;
    public VideoModel videoData;
    private FrameLayout rootView;
    private ViewGroup.LayoutParams rootViewParams;
    @BindView(R.id.previewFrameLayout)
    FrameLayout previewFrameLayout;
    private View v;
    private Context context;
    @BindView(R.id.playPauseLayout)
    RelativeLayout playPauseLayout;
    @BindView(R.id.exo_duration)
    TextView exo_duration;
    private TextView exo_duration_ad;
    @BindView(R.id.exo_position)
    TextView exo_position;
    @BindView(R.id.slash)
    TextView slash;
    @BindView(R.id.exo_play)
    ImageButton exo_play;
    @BindView(R.id.exo_pause)
    ImageButton exo_pause;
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
    private PlayerView mPlayerView;
    private PlayerView adPlayerView;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector adTrackSelector;
    private SeekBar adSeekbar;
    private FrameLayout player_container;
    private long playbackPosition;
    private int currentWindow;
    private boolean lockRotation = false;
    private boolean isPlaying = false;
    public boolean isNotAllowed = false;
    private MediaSource mediaSource;
    private MediaSource adMediaSource;
    private AdModel adModel;
    private PlayerComponentListener componentListener;
    private PlayerComponentListener adComponentListener;
    private VolumeController volumeController;
    private ScaleGestureDetector scaleGestureDetector;
    private CustomCountDownTimer countDownTimer;
    private boolean shouldAutoPlay;
    private int width16x9;

    private CastContext mCastContext;
    private ImaSdkFactory mSdkFactory;
    private AdsLoader mAdsLoader;
    private AdsManager mAdsManager;
    private static final int SIGNALR_PLAYER_PORTRAIT = 1;
    private static final int SIGNALR_PLAYER_FULLSCREEN = 3;
    private static boolean changedPollStatus;

    public Timer keepAliveTimer;

    private boolean ALLOW_CASTING = true;

    // mini player
    LinearLayout miniPlayerContainer;

    // cast player
    private CastPlayer castPlayer;
    private CastPlayerHelper castPlayerHelper;
    private boolean castMediaQueueCreationPending;
    private int currentItemIndex;
    private ArrayList<VideoModel> mediaQueue;
    private Player currentPlayer;
    private boolean hasTrackEnded = false;
    private int currentCastPlayingIndex = 0;
    public static boolean isRelatedClickable;
    public static boolean isRotateDisabledForPairDialog;
    public static boolean isNextVideoInserted;
    private ArrayList<Integer> seekTimeSaver = new ArrayList<>();

    private QueuePositionListener queuePositionListener;
    private float savedVolume = 50f;
    private int PLAYER_STATE;
    private Dialog mFullScreenDialog;
    private boolean isPlayerMaximized = true;

    private boolean isImaAdDisplayed = false;

    private RequestQueue requestQueue;
    private String randomUUID;

    private ApiRequests apiRequests;

    private IHelper.CastSessionDelegate castSessionDelegate;

    private final String TAG = VideoPlayer.class.getSimpleName();

    private BandwidthMeter bandwidthMeter;
    public boolean isRelatedFSPanelShown = false;
    public PlayerSettingsFragment playerSettingsFS;
    private boolean isSettingsFSOpen = false;
    private int removedAdCuePoint = -1;
    private boolean removedFirstAd;
    private long positionBeforeSeek = 0;
    private boolean isRelatedSliderOpen = false;
    /**
     * Raw system UI visibility flag masks, one used when hiding the system bars and one when
     * showing them.
     */
    private int hideUiOptions = 2310;
    private int showUiOptions = 1792;
    private boolean hideRelatedFSAfterCollapse = false;
    private String publisherClickUrl = "";
    private boolean hasStartedNetworkChecker;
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

    private boolean isProofWebViewShown;
    private boolean isProofActionSent;
    private boolean isLandscapeVideo = true;

    @BindView(R.id.sensitiveContent)
    ConstraintLayout sensitiveContent;
    @BindView(R.id.sensitiveContinueBtn)
    TextView sensitiveContinueBtn;
    @BindView(R.id.sensitiveTitleTxt)
    TextView sensitiveTitleTxt;
    @BindView(R.id.sensitiveMessageTxt)
    TextView sensitiveMessageTxt;
    private VideoModel firstRelatedVideoData = null;
    private boolean wasTimerStarted = false;
    private boolean ALLOW_BUFFERED_SIGNALR_ANALYTICS = false;
    private boolean ALLOW_RESUME_SIGNALR_ANALYTICS = false;
    private long position = 0;
    private Handler playerHandler = new Handler();
    /**
     * The offset is in milliseconds (10 s) and is used when seeking in live streams.
     */
    private int liveSeekDifference = 10000;
    private Handler pollHandler = new Handler();
    private boolean isAutoplayAddedToQueue = false;
    private boolean shouldReinitInfoFragment = false;
    private int watchedTimeInSeconds;
    private int lastSavedSeconds = -1;

    // IMA SDK
    private boolean isAdPlaying = false;
    private boolean wasAdCountdownPaused = false;
    private boolean canSkip = false;
    private int currentPrerollAdIndex = 0;
    private boolean isPrerollAdPlaying = false;
    private boolean hasCameOnline = false;
    private boolean wasLiveStoppedFromError = false;

    private boolean isLikeDislikeRequesting = false;

    @BindView(R.id.chatFSRecycler)
    RecyclerView chatFSRecycler;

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
    private boolean isAddedtoQueueFromUser = false;
    private boolean isSettingsAllowed = true;
    private boolean isPlayerControllerShown = false;

    private IHelper.PlayerStateDelegate playerStateDelegate;

    public int ACTIVE_SUBTITLE_ID = -1;
    private String fullscreenRotation = "";
    private boolean firstRotate = false;
    private boolean isSensitiveContent = false;
    private boolean firstTime = true;
    private String[] servers = new String[]{"liki", "abdyli", "kadare", "naimi", "hamdiu"};
    /**
     * Kept as fields so the same Runnable instance can be posted to and removed from its Handler.
     */
    private final Runnable updateProgressAction = () -> updateProgress();
    private final Runnable updatePollAction = () -> pollUpdater();
    private boolean isVastSkipped = false;
    private boolean isBuffering = false;
    private boolean isSeekedAfterBuffer = false;
    private int counterBuffer = 0;
    private boolean hasSavedView = false;
    protected boolean isAppInBackground = false;
    private boolean hasDoneContinueWatchingSeek = false;
    private boolean isSensitiveContentShown = false;
    private boolean isSensitiveContentSkipped = false;
    private boolean gotQualities = false;
    private long seekedPosition = 0;
    private HashMap<Integer, SubtitleModel> subtitleWithSeconds = new HashMap<>();
    private Timer subtitleTimer = new Timer();
    private boolean firstSubtitleCall = false;
    private boolean timerStarted = false;
    private boolean isShowingSensitiveContent = false;
    private boolean isOnStart = true;
    /**
     * -1 means no play/pause state has been saved on pause yet.
     */
    private int savedPlayWhenReadyOnPause = -1;
    private boolean needToSetStreamButtons = false;

    public interface QueuePositionListener {
        void onQueuePositionChanged(int previousIndex, int newIndex);
    }

    /**
     * Factory to use instead of the constructor: it puts the video into the arguments bundle,
     * which survives fragment re-creation, while fields set on the instance do not.
     */
    public static VideoPlayer newInstance(VideoModel videoModel) {
        Bundle args = new Bundle();
        // The model travels as a JSON string under "videoObject" so the fragment can be recreated
        // from its arguments alone; initVideoData reads back the same key, so both sides must
        // change together.
        args.putString("videoObject", new Gson().toJson(videoModel));
        VideoPlayer fragment = new VideoPlayer();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; data
     * goes in through newInstance.
     */
    public VideoPlayer(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the returned view is attached by
        // the fragment manager rather than here.
        v = inflater.inflate(R.layout.activity_video_player, null, false);

        // Binding must come before any use of the @BindView fields below; until this call they are
        // null.
        ButterKnife.bind(this, v);

        mPlayerView = v.findViewById(R.id.player_view);
        adPlayerView = v.findViewById(R.id.ad_player_view);
        player_container = v.findViewById(R.id.player_container);
        // This looks up exo_duration inside the ad player's view, not the main one, so the ad has
        // its own duration label separate from the bound exo_duration field.
        exo_duration_ad = adPlayerView.findViewById(R.id.exo_duration);

        this.shouldAutoPlay = true;
        this.bandwidthMeter = new DefaultBandwidthMeter();

        previewTimeBar.addOnPreviewChangeListener(this);
        // The preview frame is attached from the inflated view, so the time bar's hover preview is
        // drawn in the same layout this fragment owns.
        previewTimeBar.attachPreviewFrameLayout((FrameLayout) v.findViewById(R.id.previewFrameLayout));
        previewTimeBar.clearAnimation();
        previewTimeBar.setPreviewColorResourceTint(R.color.transparent);

        adSeekbar = v.findViewById(R.id.adSeekbar);
        // The ad seek bar only shows progress; disabling it keeps the user from seeking inside an
        // ad.
        adSeekbar.setEnabled(false);

        playerSettingsFS = new PlayerSettingsFragment();

        // A negative padding pulls the card content outward; setTabletPlayerMargins applies it
        // only on tablets at Lollipop or below.
        setTabletPlayerMargins(-6);

        // Everything that depends on the video is set up here, after the views are bound.
        initVideoData(getArguments());

        settingsFullSCLayout.setVisibility(View.GONE);
        minmaxLayout.setVisibility(View.INVISIBLE);
        // The delegate is usually set after the fragment is created, so it may still be null at
        // this point; when present, the mini player progress is reset to zero.
        if(playerStateDelegate != null){
            playerStateDelegate.onMiniSeekProgressChanged(0);
        }

        return v;
    }

    /**
     * Reads the video from the arguments and sets up listeners, casting, seek buttons, settings
     * and ads. Returns early, before any of that, when there is no video, so later code must cope
     * with an uninitialised player on that path.
     */
    private void initVideoData(Bundle extras){

        if(getContext() != null){
            Utils.setMargins(getContext(), previewFrameLayout, getPixelFromDP(8), 0, 0, getPixelFromDP(6));
        }

        // The player container's parent is kept so the player can later be moved between layouts,
        // for example into the fullscreen dialog, and brought back.
        rootView = (FrameLayout) player_container.getParent();

        if (extras != null && extras.containsKey("videoObject")) {
            videoData = new Gson().fromJson(extras.getString("videoObject"), VideoModel.class);
        }

        // Missing arguments or JSON that parses to null both end setup here; views keep their
        // layout defaults.
        if (videoData == null) {
            return;
        }

        // The second check is on a literal and always passes; the event is sent only when there is
        // an activity and the title is not empty.
        if (getActivity() != null && !Utils.isTextNullOrEmpty(videoData.title) &&
                !Utils.isTextNullOrEmpty("VideoPlayer - (Android) - ")) {
            Utils.sendAnalyticsEvent(getActivity(), "VideoPlayer - (Android) - " +
                    videoData.title);
        }

        initializeAdPlayerViewVisibilityListener();

        // Thumbnail loading errors are only printed, so a bad URL or a detached context never
        // stops player setup.
        try {
            GlideApp
                    .with(getContext())
                    .load(videoData.thumbnailUrl)
                    .into(videoThumbnailImg);
        } catch (Exception h) {
            h.printStackTrace();
        }
        // The component listeners are created before the IMA ads are set up at the end of this
        // method, so player and ad events already have handlers when ads start.
        initPlayerComponentListener();
        initAdPlayerComponentListener();
        apiRequests = new ApiRequests();
        apiRequests.setSubtitleDelegate(this);
        initializeLocalizationsAndViews();
        initFonts();
        initFullscreenDialog();
        initializeMPlayerViewVisibilityListener();
        initializeSlidingLayout();

        // The cast queue starts empty with no current index; C.INDEX_UNSET marks that nothing is
        // selected yet.
        mediaQueue = new ArrayList<>();
        currentItemIndex = C.INDEX_UNSET;

        // Cast setup can throw, for example when cast services are not available on the device;
        // the error is printed and the player carries on without casting.
        if (ALLOW_CASTING) {
            try {
                initCastHelper();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initSeekButtons();

        addSettingsFragment();

        // When the app is already paired, a stream starts straight away instead of waiting for the
        // user.
        if(Consts.isPaired) {
            startNewStream();
        }

        initSwipeRelated();
        // Ads are set up last, after the listeners, views and settings fragment they rely on
        // exist.
        initIMAads();
    }

    public void setCastSessionDelegate(IHelper.CastSessionDelegate delegate){
        this.castSessionDelegate = delegate;
    }

    /**
     * The margin is in dp and is converted to pixels, for example 8 dp becomes 16 px at density
     * 2.0. Nothing happens on phones, on API levels above Lollipop, or when the fragment is
     * detached, and errors are only printed.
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

    /**
     * This may be set after onCreateView, so callers of the delegate must check it for null.
     */
    public void setPlayerStateDelegate(IHelper.PlayerStateDelegate delegate){
        this.playerStateDelegate = delegate;
    }
}
