/*
 * Main screen of the app: hosts the bottom-navigation fragments, a draggable video player and the
 * overlay sheets for downloads, casting, TV streaming, settings, premium and campaigns. A video
 * opens in two steps: openVideo, openVideoNoThumbnail, openVideowithPlaylist or openSavedVideo
 * prepare the drag view and request the video through ApiRequests; onVideoCompleted or
 * onVideoSavedCompleted then route it to a cast or TV sheet, the trailer, or startPlayer.
 * closePlayer tears all of this down. Downloads share currentDownloadingVideo and isDownloading
 * with the DownloadTracker listeners built in initDownloadListeners. When offline, changeFragment
 * defers the target fragment until onLocalizationCompleted succeeds.
 */
package activity;

import activity.dialogs.BrilalorDialog;
import activity.dialogs.PairTVDialog;

import adapters.BadgeAdapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import api.ApiHelper;
import api.ApiInterface;
import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.BaselineLayout;
import com.google.firebase.inappmessaging.display.internal.FiamAnimator;
import com.google.gson.Gson;
import com.rennetia.drag.DragView;

import downloader.DownloadContext;
import downloader.DownloadTracker;
import downloader.HLSDownloaderService;
import downloader.OfflineHelper;

import fragments.MainActivityFragments.AccountFragment;
import fragments.MainActivityFragments.CategoryDetailsFragment;
import fragments.MainActivityFragments.ChannelDetailsFragment;
import fragments.MainActivityFragments.ForgotPasswordFragment;
import fragments.MainActivityFragments.ForgotPasswordSuccessfullyFragment;
import fragments.MainActivityFragments.HomeFragment;
import fragments.MainActivityFragments.HomeLandingFragment;
import fragments.MainActivityFragments.LandingFragment;
import fragments.MainActivityFragments.LiveFragment;
import fragments.MainActivityFragments.LoginFragment;
import fragments.MainActivityFragments.OfflinePlayer;
import fragments.MainActivityFragments.PlayerSettingsFragment;
import fragments.MainActivityFragments.ProfileFragment;
import fragments.MainActivityFragments.QuizFragment;
import fragments.MainActivityFragments.RegisterFragment;
import fragments.MainActivityFragments.RightPanelFragment;
import fragments.MainActivityFragments.SearchFragment;
import fragments.MainActivityFragments.ShowDetailsFragment;
import fragments.MainActivityFragments.ShowsFragment;
import fragments.MainActivityFragments.TrailerPlayer;
import fragments.MainActivityFragments.VideoInfo;
import fragments.MainActivityFragments.VideoPlayer;
import fragments.SettingsActivityFragments.SettingsFragment;

import helpers.BadgeHelper;
import helpers.CastQueueHelper;
import helpers.Consts;
import helpers.DragSource;
import helpers.FacebookAppEvents;
import helpers.BrilalorPremium;
import helpers.IHelper;
import helpers.NetworkUtil;
import helpers.OrientationManager;
import helpers.SendFirebaseAnalytics;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.enums.AccountLandingEnum;
import helpers.enums.BothPlatformsAnalyticsEnum;
import helpers.enums.BrilalorAnalyticsEnum;
import helpers.networkHelpers.LiveCommentsNetworkReceiver;
import helpers.networkHelpers.QuizNetworkChangeReceiver;
import helpers.signalR.QuizSignalR;
import helpers.signalR.SignalRAnalytics;
import helpers.signalR.SignalRCoreTV;
import helpers.signalR.SignalRTV;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import libs.GlideApp;
import libs.MainNetworkChangeListener;

import mall.tv.R;

import me.relex.circleindicator.CircleIndicator2;

import models.AuthModel;
import models.AwardModel;
import models.CaptionsModel;
import models.DeepLinkModel;
import models.LiveCommentModel;
import models.LiveReportModel;
import models.Localizations;
import models.MapDeviceModel;
import models.MentionModel;
import models.OfflineLocalizations;
import models.QualityModel;
import models.ResponseModel;
import models.VideoModel;
import models.account.UserProfileModel;
import models.homepage.EntityModel;

/**
 * Implements the player-queue, video, deep-link, user, live-chat, orientation and player-state
 * callbacks itself, so results from ApiRequests, the live chat connection, OrientationManager and
 * the player fragment all arrive here and act on this activity's shared fields.
 */
public class MainActivity extends AppCompatActivity
        implements VideoPlayer.QueuePositionListener,
        ApiInterface.VideoDelegate,
        ApiInterface.DeepLinkDelegate,
        ApiInterface.UserDelegate,
        ApiInterface.LiveChatDelegate,
        OrientationManager.OrientationListener,
        IHelper.PlayerStateDelegate {
    @BindView(R.id.cancelLayout)
    LinearLayout cancelMoreLayout;
    @BindView(R.id.playTxt)
    TextView playTxt;
    @BindView(R.id.linear_bottombar)
    ConstraintLayout linear_bottombar;
    @BindView(R.id.dragContainer)
    ConstraintLayout dragContainer;
    @BindView(R.id.topImage)
    ImageView topImage;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.descriptionTxt)
    TextView descriptionTxt;
    @BindView(R.id.subscribeBtn)
    Button subscribeBtn;
    @BindView(R.id.dismissLayout)
    LinearLayout dismissLayout;
    @BindView(R.id.dismissTxt)
    TextView dismissTxt;
    @BindView(R.id.cancelTxt)
    TextView cancelTxt;
    /**
     * Its visibility alone decides campaignIsVisible, and the first step of onBackPressed hides
     * it.
     */
    @BindView(R.id.campaignLayout)
    ConstraintLayout campaignLayout;
    @BindView(R.id.noConnectionTxt)
    TextView noConnectionTxt;
    @BindView(R.id.retryTxt)
    TextView retryBtn;
    @BindView(R.id.retryContainer)
    LinearLayout retryInternetContainer;
    /**
     * Sheet shown instead of the player while paired with a TV; its three click handlers are
     * installed once by setStreamOnClicks and act on playOrQueCastModel.
     */
    @BindView(R.id.streamTVLayout)
    ConstraintLayout streamTVLayout;
    @BindView(R.id.playOnPhoneLayout)
    ConstraintLayout playOnPhoneLayout;
    @BindView(R.id.playOnTVLayout)
    ConstraintLayout playOnTVLayout;
    @BindView(R.id.playMobileTxt)
    TextView playMobileTxt;
    @BindView(R.id.AddtoqueTxt)
    TextView AddtoqueTxt;
    @BindView(R.id.addToQueueOnTvTxt)
    TextView addToQueueOnTvTxt;
    @BindView(R.id.playOrShareImg)
    ImageView playOrShareImg;
    @BindView(R.id.closeStreamDialogLayout)
    LinearLayout closeStreamDialogLayout;
    @BindView(R.id.closeStreamDialogTxt)
    TextView closeStreamDialogTxt;
    @BindView(R.id.closeTrailerImg)
    ImageView closeTrailerImg;
    @BindView(R.id.premiumImg)
    ImageView premiumImg;
    @BindView(R.id.brilalorTitle)
    TextView brilalorTitle;

    /**
     * Public because other code can rewrite the premium text; it is handed to BrilalorPremium in
     * onCreate and changed again by checkBrilalorPremiumDownload.
     */
    @BindView(R.id.premiumDescriptionTxt)
    public TextView premiumDescriptionTxt;
    @BindView(R.id.premiumNotNowTxt)
    TextView premiumNotNowTxt;
    @BindView(R.id.subscribePremiumBtn)
    TextView subscribePremiumBtn;
    /**
     * Bottom "more" sheet shared by both showSavedSettings overloads and showCastMore; each of
     * them replaces the deleteContainer and playItemContainer click handlers before sliding it in,
     * so the last caller decides what its buttons do.
     */
    @BindView(R.id.savedMoreLayout)
    ConstraintLayout savedMoreLayout;
    @BindView(R.id.deleteTxt)
    TextView deleteTxt;
    @BindView(R.id.snackAction)
    TextView snackAction;
    @BindView(R.id.snackMessage)
    TextView snackMessage;
    /**
     * Custom snackbar card faded in and out by showInAppNotification.
     */
    @BindView(R.id.customSnackView)
    CardView customSnackView;
    @BindView(R.id.playItemTxt)
    TextView playItemTxt;
    @BindView(R.id.deleteImage)
    ImageView deleteImage;
    @BindView(R.id.videoTitlePopupDialogTxt)
    TextView videoTitlePopupDialogTxt;
    @BindView(R.id.internetAlertTxt)
    TextView internetAlertTxt;
    /**
     * Offline banner slid in by startNetworkChecker; while it shows, the root layout is pushed
     * down by the banner height, and closePlayer removes both.
     */
    @BindView(R.id.inernetAlertLayout)
    ConstraintLayout inernetAlertLayout;
    @BindView(R.id.videoInfoTabletSkeleton)
    ConstraintLayout videoInfoTabletSkeleton;
    @BindView(R.id.videoInfoSkeleton)
    ConstraintLayout videoInfoSkeleton;
    /**
     * Full-screen loader toggled only through mallLoader, which also brings it to the front.
     */
    @BindView(R.id.loadingLayout)
    ConstraintLayout loadingLayout;
    @BindView(R.id.closeTxt)
    TextView closeTxt;
    @BindView(R.id.downloadingDialogImg)
    ImageView downloadingDialogImg;
    @BindView(R.id.dl_videoImage)
    SimpleDraweeView dl_videoImage;
    @BindView(R.id.dl_durationTxt)
    TextView dl_durationTxt;
    @BindView(R.id.dl_titleTxt)
    TextView dl_titleTxt;
    @BindView(R.id.dl_videoDescriptionTxt)
    TextView dl_videoDescriptionTxt;
    @BindView(R.id.cancelDownloadTxt)
    TextView cancelDownloadTxt;
    /**
     * Download progress card; isDownloadDialogShown reads its visibility, while
     * isDownloadDialogShowed is a separate flag consulted by onBackPressed.
     */
    @BindView(R.id.downloadTopLayout)
    CardView downloadDialogLayout;
    /**
     * Sheet offering play or add-to-queue while a cast session is active; opened from
     * onVideoCompleted and showSavedSettings when CastQueueHelper.isCasting is set.
     */
    @BindView(R.id.queueOptionsLayout)
    ConstraintLayout queueOptionsLayout;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.videoFragmentLoader)
    ProgressBar videoFragmentLoader;
    /**
     * Full-screen badge pager filled by showBadgeDetails; a tap on the layout itself or on the
     * close image runs onBadgeClose.
     */
    @BindView(R.id.badgeDetailsLayout)
    ConstraintLayout badgeDetailsLayout;
    @BindView(R.id.badgeRecycler)
    RecyclerView badgeRecycler;
    @BindView(R.id.badgeIndicator)
    CircleIndicator2 badgeIndicator;
    @BindView(R.id.closeBadgeImg)
    ImageView closeBadgeImg;

    @BindView(R.id.deleteContainer)
    LinearLayout deleteContainer;
    @BindView(R.id.playItemContainer)
    LinearLayout playItemContainer;
    @BindView(R.id.playVidLayout)
    ConstraintLayout playVidLayout;
    @BindView(R.id.addToQueueLayout)
    ConstraintLayout addToQueueLayout;
    /**
     * Dimming overlay behind the sheets; its enabled and clickable state decides whether a tap
     * reaches onDialogBackgroundFadeViewClick, which showDownloadDialog uses to make the download
     * card dismissable or not.
     */
    @BindView(R.id.dialogBackgroundFadeView)
    View dialogBackgroundFadeView;

    @BindView(R.id.searchFragmentBackground)
    LinearLayout searchFragmentBackground;
    @BindView(R.id.webViewLayout)
    ConstraintLayout webViewLayout;
    @BindView(R.id.webBackBtnLayout)
    LinearLayout webBackBtnLayout;
    @BindView(R.id.settingsContainer)
    FrameLayout settingsContainer;
    /**
     * Container around trailerContainer; openTrailer shows it and closeTrailer hides it.
     */
    @BindView(R.id.trailerLayout)
    ConstraintLayout trailerLayout;
    /**
     * No-internet screen toggled by showNoInternetView; its texts and buttons are set up by
     * initNoInternetView.
     */
    @BindView(R.id.noInternetXX)
    ConstraintLayout noInternetXX;
    @BindView(R.id.noInternetHeaderImg)
    ImageView noInternetHeaderImg;
    @BindView(R.id.goToDownloadsTxt)
    TextView goToDownloadsBtn;
    @BindView(R.id.goToDownloadsCardView)
    CardView goToDownloadsCardView;
    /**
     * Overlay behind the player settings sheet; its click closes the sheet through
     * outsideViewClick, and fadeOutView disables it while any fade-out runs.
     */
    @BindView(R.id.outsideView)
    View outsideView;
    /**
     * Overlay behind the cast queue and TV stream sheets; its click hides whichever of the two
     * sheets is open.
     */
    @BindView(R.id.outsideViewChromeCast)
    View outsideViewChromeCast;
    @BindView(R.id.premiumLayout)
    ConstraintLayout premiumLayout;
    @BindView(R.id.webViewTitleTxt)
    TextView webViewTitleTxt;
    @BindView(R.id.backBtnWeb)
    ImageView backBtnWeb;
    /**
     * In-app browser for the premium page, configured and loaded by openPremiumWeb.
     */
    @BindView(R.id.premiumWebView)
    WebView premiumWebView;
    /**
     * Player settings sheet whose content is PlayerSettingsFragment inside settingsContainer.
     */
    @BindView(R.id.settingsLayout)
    RelativeLayout settingsLayout;
    /**
     * Download progress bar; progressDelegate writes into it and a tap on it opens the pause,
     * resume and cancel popup.
     */
    @BindView(R.id.downloadDialogProgress)
    ProgressBar downloadDialogProgress;
    @BindView(R.id.miniPlayerTitle)
    TextView miniPlayerTitle;
    /**
     * Mini-player progress bar; initPlayerListeners consumes all its touches, so it only shows
     * what onMiniSeekSetMax and onMiniSeekProgressChanged push into it.
     */
    @BindView(R.id.miniPlayerSeek)
    SeekBar miniPlayerSeek;
    @BindView(R.id.miniPlayerPlay)
    ImageView miniPlayerPlay;
    @BindView(R.id.miniPlayerPause)
    ImageView miniPlayerPause;
    @BindView(R.id.miniPlayerClose)
    ImageView miniPlayerClose;
    /**
     * Placeholder thumbnail shown in the drag view while a video request is in flight;
     * prepareVideoDrag fills it and hidePlayerThumbmnail clears it.
     */
    @BindView(R.id.videoDragThumbnailImg)
    SimpleDraweeView videoDragThumbnailImg;
    @BindView(R.id.miniplayShadow)
    View miniplayShadow;
    /**
     * Holds the OfflinePlayer fragment; visible only between openOfflinePlayer and
     * closeOfflinePlayer.
     */
    @BindView(R.id.offlinePlayerContainer)
    FrameLayout offlinePlayerContainer;

    /**
     * Draggable player container with CLOSE, MIN, MAX and DRAG states; the listener set in
     * initPlayerListeners keeps the bottom bar, mini-player controls and static isPlayerMaximized
     * and isPlayerMinimized flags in step with it.
     */
    @BindView(R.id.playerDraggable)
    DragSource playerDraggable;

    /**
     * Current trailer fragment; set inline by openTrailer and nulled by closeTrailer.
     */
    TrailerPlayer trailerPlayer;
    /**
     * Screen size copied from Consts.WIDTH and Consts.HEIGHT in onCreate; the 16:9 player height
     * and the tablet half-height are derived from these values.
     */
    int width;
    public int height;
    /**
     * Shared request object; its video delegate is reset to this activity by closePlayer,
     * openVideo and openVideoNoThumbnail, while several other methods build their own ApiRequests
     * instances.
     */
    ApiRequests apiRequests;
    /**
     * The three video fragments are created together in startPlayer and nulled together in
     * closePlayer; most methods below null-check them because calls may arrive while no video is
     * open.
     */
    public VideoPlayer videoPlayerFragment;
    public VideoInfo videoInfoFragment;
    public RightPanelFragment videoRightPanelFragment;


    public PlayerSettingsFragment playerSettingsFragment;

    /**
     * Assigned in initBottomNavItems during onCreate; initLocalization, setNavigationTypeface and
     * selectBottomNavItem need it set first.
     */
    public BottomNavigationView navigation;
    FragmentManager fragmentManager;
    /**
     * The fragment last shown through changeFragment, addFragment, openSearch or
     * setSelectedFragment; back handling, padding updates and the "more" sheet branch on its type.
     */
    public Fragment selectedFragment;

    HomeFragment homeFragment;

    /**
     * Rebuilt on every showBadgeDetails call; the idle scroll handler re-attaches this same
     * instance.
     */
    BadgeAdapter badgeAdapter;
    public BrilalorPremium brilalorPremium;
    private DownloadTracker downloadTracker;
    private DownloadTracker.Listener downloadStateListener;
    private IHelper.DownloadServiceDelegate progressDelegate;
    /**
     * The item being downloaded; set by startDownloader and cleared on completion, cancel or
     * removeCurrentVideoDownloading. Its offline_url is what cancel, hide and onDestroy remove.
     */
    public EntityModel currentDownloadingVideo;
    /**
     * Set when redirect2Account or redirect2Login moves away while a video is open; while set,
     * removeSettingsFrag does nothing, and resetIsRedirected clears it once no video is open.
     */
    public boolean isRedirected = false;
    public boolean isFullScreen = false;
    /**
     * Player height in pixels. On phones it is (width / 16) * 9 with integer division, so a width
     * of 1080 gives 67 * 9 = 603; on tablets startPlayer uses height / 2.
     */
    public int playerFrameHeight16X9;
    VideoModel playOrQueCastModel;
    /**
     * Static so other classes can read the drag state; only the MAX and MIN cases of the drag
     * listener change them.
     */
    public static boolean isPlayerMaximized;
    public static boolean isPlayerMinimized;
    /**
     * Guard for bottom-navigation taps: while true, selecting a different tab does nothing; the
     * nav listener sets it before changing fragment.
     */
    public boolean isRequesting = false;
    /**
     * Latest orientation reported by OrientationManager, stored before any player or trailer
     * reacts to it.
     */
    public static OrientationManager.ScreenOrientation CURRENT_ORIENTATION;
    public SignalRAnalytics signalRAnalytics = new SignalRAnalytics();
    public boolean isFromQueueAutoPlay = false;
    public boolean hasDeepLinks = false;
    public String deepLinks = "";
    /**
     * Decides what a tap on dialogBackgroundFadeView does: when true it closes the download card,
     * otherwise it closes the settings and "more" sheets.
     */
    boolean canHideDownloadDialog = false;
    boolean isDownloadingFromVideoInfo = true;
    public boolean isDownloadQualitySelectDialogShown = false;
    /**
     * Pause, resume and cancel menu for the running download, built once by
     * initDownloadPausePopup.
     */
    private PopupMenu downloadPopup;
    private boolean isPausedDownloading = false;
    LinearLayoutManager badgeLinearLayoutManager;
    SnapHelper snapHelper;
    /**
     * Last snapped badge page, or -1 when none is remembered; onBadgeClose resets it to -1.
     */
    private int onPageSnapScrollPosition = -1;
    /**
     * True only for the duration of closePlayer, so drag percentage callbacks during the close
     * animation just restore the bottom bar.
     */
    private boolean isPlayerClosingAnimation = false;
    public static final String MESSAGE_PROGRESS = "message_progress";
    private BrilalorDialog cancelDownloadTxtPopup;
    /**
     * Static playlist and season positions set by openVideowithPlaylist and openSavedVideo; -1
     * means none has been set.
     */
    public static int playlistPlayingIndex = -1;
    public static int seasonIndex = -1;
    boolean isOrientationEnabled = false;
    /**
     * Compared with "180" and "270" by the orientation handlers; a match lets the matching
     * landscape rotation open fullscreen even when system auto-rotate is off.
     */
    String fullscreenRotation = "";
    boolean isTrailerOpen = false;

    /**
     * Static handle to the running activity; set in onCreate only while it is null and cleared in
     * onDestroy.
     */
    public static MainActivity instance;
    public boolean addToQueueFromRelated = false;
    public boolean toSelectPositionOnQueueStreamTV = false;
    boolean isVideoOpening = false;
    OrientationManager orientationManager;
    /**
     * Entity id of the video now playing, or 0 when none; isThisVideoPlaying compares against it
     * and closePlayer resets it.
     */
    private int currentPlayingEntityId = 0;
    public boolean isPlayerClosing = false;
    /**
     * Static player settings map, replaced by an empty HashMap on every onCreate and returned by
     * getPlayerSettings.
     */
    public static HashMap<String, String> settings;
    public static ApiInterface.SettingsDelegate settingsDelegate;
    public static ApiInterface.CastControllersDelegate castControllersDelegate;

    /**
     * Makes onPairDialogDismissed act once per pair dialog showing; openPairFragment sets it back
     * to false.
     */
    boolean isPairDialogDismissed = false;
    boolean isDownloadDialogShowed = false;

    /**
     * Fragment restored or reloaded after search or quiz; changeFragment, addFragment and
     * closeSearch read and write it.
     */
    public Fragment previousFragment = new HomeFragment();
    int prevState = 0;
    /**
     * Together with Consts.isOnline and byPass500Error, these flags decide whether changeFragment
     * shows a fragment or first fetches localizations.
     */
    boolean onFailedLocalizations = false;
    boolean byPass500Error = false;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is applied before Fresco starts and the theme is set before setContentView,
        // so the layout is inflated with the chosen light or dark theme.
        super.onCreate(savedInstanceState);

        Utils.setActivityOrientation(this);
        Fresco.initialize(this);
        setTheme((Utils.isLightTheme(this)) ? R.style.LightTheme : R.style.DarkTheme);
        setContentView(R.layout.activity_main);
        // Binds every @BindView field and @OnClick handler; every later step of onCreate relies on
        // the bound views.
        ButterKnife.bind(this);
        width = Consts.WIDTH;
        height = Consts.HEIGHT;
        // Only the first live activity becomes the static instance; a second activity created
        // while another exists keeps the older reference.
        if (instance == null)
            instance = MainActivity.this;
        DragView.Companion.setDeviceScreenHeight(height);
        DragView.Companion.setDeviceScreenWidth(width);
        DragView.Companion.setTablet(Consts.isTablet);
        // apiRequests must exist before getBundleDeepLink, which registers this activity as its
        // deep-link delegate.
        apiRequests = new ApiRequests();
        brilalorPremium = new BrilalorPremium(this,
                premiumLayout,
                premiumImg,
                brilalorTitle,
                premiumDescriptionTxt,
                premiumNotNowTxt,
                subscribePremiumBtn);

        getBundleDeepLink(getIntent().getExtras());

        // Creates the cast context early; any exception is printed and startup continues without
        // it.
        try {
            CastContext.getSharedInstance(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        videoFragmentLoader.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        // Computes Consts.isLandscape, which is then passed to DragView on the next step.
        initTabletViews();

        DragView.Companion.setLandscape(Consts.isLandscape);

        // These reads need Utils.localizations to be non-null at this point, unlike
        // initLocalization which checks for null first.
        closeTxt.setText(Utils.localizations.appCancel);
        playTxt.setText(Utils.localizations.appPlay);
        AddtoqueTxt.setText(Utils.localizations.appChromeCastAddToQueue);
        dismissTxt.setText(Utils.localizations.appDismiss);

        settings = new HashMap<>();
        initPlayerListeners();
        // The pause popup and the shared download tracker are set up before the initial fragment,
        // so download callbacks have their targets ready.
        initDownloadPausePopup();
        initDownloadService();
        initNoInternetView();
        getKeyHash();

        // This activity is the orientation listener; onResume enables the manager and onPause
        // disables it.
        orientationManager = new OrientationManager(this, 3, this);

        // fragmentManager must be set before checkInitialFragmentOpen, because addFragment uses
        // this field rather than getSupportFragmentManager.
        fragmentManager = getSupportFragmentManager();
        homeFragment = new HomeFragment();

        // Initial screen first; the downloads landing page and any notification target are then
        // opened on top of it.
        checkInitialFragmentOpen();
        checkRedirect2Downloads();
        initNotification();
        // Assigns navigation; the following typeface, shift-mode and localization steps all use
        // it.
        initBottomNavItems();
        setNavigationTypeface();
        Utils.disableShiftMode(navigation);
        initLocalization();
        initFonts();
        initHomepageIcons();
        setStreamOnClicks();
        postDeviceMap();
        getBadges();
        registerMainNetworkChangeListener();
        initDownloadListeners();
    }

    /**
     * Checks if deeplink is passed from intent
     * and inits DeepLinkDelegates
     */
    private void getBundleDeepLink(Bundle bundle) {
        // Only a launch bundle carrying a DEEPLINK string registers this activity as deep-link
        // delegate, so onDeepLinkCompleted can only fire for such launches.
        if (bundle != null && bundle.getString("DEEPLINK") != null) {
            hasDeepLinks = true;
            deepLinks = bundle.getString("DEEPLINK");
            apiRequests.setDeepLinkDelegate(this);
        }
    }

    /**
     * Change image of mini player pause/play when player state is playing/paused
     */
    @Override
    public void onPlayChange(boolean isPlaying) {
        // Exactly one of the two mini-player icons is visible: pause while playing, play while
        // paused.
        miniPlayerPlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        miniPlayerPause.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNewVideoStarted(String title) {
        // Keeps the mini-player title in step with the item the player has just started.
        miniPlayerTitle.setText(title);
    }

    @Override
    public void onMiniSeekProgressChanged(int progress) {
        // Progress is in the units set by onMiniSeekSetMax; both come from the player fragment.
        miniPlayerSeek.setProgress(progress);
    }

    @Override
    public void onMiniSeekSetMax(int max) {
        miniPlayerSeek.setMax(max);
    }

    /**
     * OnClick of video title maximize the draggable player(expand it)
     */
    @OnClick(R.id.miniPlayerTitle)
    void onVideoTitleClick() {
        // Maximizes only when the drag view is not already maximized.
        if (!playerDraggable.isMaximize())
            playerDraggable.maximize();

    }

    @OnClick(R.id.miniPlayerPlay)
    void onMiniPlayerPlayClick() {
        // Play passes true and pause passes false as the first argument; with no player fragment
        // the tap does nothing.
        if (videoPlayerFragment != null) {
            videoPlayerFragment.playPause(true, true);
        }
    }

    @OnClick(R.id.miniPlayerPause)
    void onMiniPlayerPauseClick() {
        if (videoPlayerFragment != null) {
            videoPlayerFragment.playPause(false, true);
        }
    }

    @OnClick(R.id.miniPlayerClose)
    void onMiniPlayerCloseClick() {
        // Same teardown as the back button on a minimized tablet player.
        closePlayer();

    }

    private void enableToolbarIconsClick(boolean active) {
        // The CLOSE state disables these icons and MAX enables them; MIN leaves them as MAX set
        // them.
        miniPlayerClose.setClickable(active);
        miniPlayerPlay.setClickable(active);
        miniPlayerPause.setClickable(active);

    }

    /**
     * Creating a player listener logic which will inform player(change ui) which is on different states
     */
    private void initPlayerListeners() {
        // Returning true consumes every touch, so the user cannot scrub the mini seek bar; it only
        // reports progress.
        miniPlayerSeek.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        playerDraggable.setDragListener(new DragView.DragListener() {
            @Override
            public void onChangeState(DragView.State state) {
                // Each drag state updates flags read elsewhere: CLOSE clears isVideoOpening, MAX
                // and MIN flip the static maximized and minimized flags, and DRAG hides the
                // in-player controllers.
                switch (state) {
                    case CLOSE:
                        isVideoOpening = false;
                        enableToolbarIconsClick(false);
                        showBottomNav(true, false);
                        break;

                    case MAX:
                        // In MAX the bottom shadow is cleared and the mini seek bar hidden, then
                        // the player frame and video info layout are refreshed for the full size.
                        findViewById(R.id.bottomFragShadow).setAlpha(0);
                        miniPlayerSeek.setVisibility(View.GONE);
                        enableToolbarIconsClick(true);
                        isPlayerMinimized = false;
                        isPlayerMaximized = true;
                        isVideoOpening = false;

                        if (videoPlayerFragment != null) {
                            videoPlayerFragment.showPlayerControllersWhenMinimized(true);
                            videoPlayerFragment.refreshVideoPlayerFrame();
                        }
                        if (videoInfoFragment != null)
                            videoInfoFragment.refreshViewDOM();
                        break;
                    case MIN:
                        // In MIN the mini seek bar appears and the bottom bar is restored to full
                        // height.
                        miniPlayerSeek.setVisibility(View.VISIBLE);
                        isPlayerMinimized = true;
                        isPlayerMaximized = false;
                        showBottomNav(true, false);
                        break;
                    case DRAG:
                        if (videoPlayerFragment != null)
                            videoPlayerFragment.showPlayerControllersWhenMinimized(false);
                        break;
                }
                Log.i("PlayerDrag:", "State= " + state.name());
            }

            @Override
            public void onExpanded() {

            }

            @SuppressLint("RestrictedApi")
            @Override
            public void onChangePercent(float percent) {
                // While closePlayer runs, percentage updates only restore the bottom bar and skip
                // the resize below.
                if (isPlayerClosingAnimation) {
                    showBottomNav(true, false);
                    return;
                }
                // A closed drag view reports no useful percentage, so nothing is resized.
                if (playerDraggable.isClose()) {
                    return;
                }
                if (videoPlayerFragment != null)
                    videoPlayerFragment.showPlayerControllersWhenMinimized(false);

                View fadeView = findViewById(R.id.bottomFragShadow);
                fadeView.setAlpha((int) percent);
                miniplayShadow.setAlpha((int) percent);

                if (!(selectedFragment instanceof LandingFragment)) {
                    // The bottom bar height follows the drag percentage: on a phone 50 dp times
                    // the percent, on a tablet 63 dp. For percent 0.5 on a phone that is 25 dp,
                    // which at density 2 becomes 50 px.
                    int calculatedHeight = getPixelFromDP((int) ((Utils.isTablet() ? 63 : 50) * percent));
                    linear_bottombar.setVisibility(View.VISIBLE);
                    setLayoutHeight(linear_bottombar, calculatedHeight);
                    Log.i("linear_bottom_height:", String.valueOf(calculatedHeight));

                }
                Log.i("PlayerPercent:", percent + "%");
            }
        });
    }

    private void initTabletViews() {
        // Landscape is tracked only on tablets; on phones Consts.isLandscape is always false after
        // this line.
        Consts.isLandscape = Consts.isTablet && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        videoInfoTabletSkeleton.setVisibility(Consts.isTablet ? View.VISIBLE : View.GONE);
        videoInfoSkeleton.setVisibility(Consts.isTablet ? View.GONE : View.VISIBLE);
        // The drag view's minimum height is 58 dp converted to pixels.
        playerDraggable.setMinimumHeight(getPixelFromDP(58));
    }

    private void getKeyHash() {
        // Logs the Base64 form of a SHA digest for each signing certificate of
        // Consts.package_name; any failure is swallowed and only the log lines are skipped.
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(Consts.package_name, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("Orientation", "config changed");
        super.onConfigurationChanged(newConfig);
        // Recomputes the tablet landscape flag and tells DragView before the phone early return,
        // so phones also keep DragView updated.
        Consts.isLandscape = Consts.isTablet && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        DragView.Companion.setLandscape(Consts.isLandscape);

        if (!Consts.isTablet) return;

        // On a tablet with an open video, the controllers are hidden and the info views move
        // between the info fragment and the right panel to match the new orientation.
        if (isVideoOpen) {
            if (videoPlayerFragment != null) {
                videoPlayerFragment.hidePlayerControllers();
            }
            if (videoInfoFragment != null && videoRightPanelFragment != null) {
                if (Consts.isLandscape) {
                    // In landscape the views go to the right panel, then after 1333 ms the drag
                    // frame is re-initialised for the new layout.
                    showLandscapePanel(videoInfoFragment.prepareVideoInfoForLandscape());
                    Utils.createTimer(MainActivity.this, 1333, () -> {
                        playerDraggable.initFrame();
                    });

                } else {
                    // In portrait the views taken from the right panel are handed back to the
                    // video info fragment.
                    View viewsForLandscape = videoRightPanelFragment.getViewsFromLandscape();
                    videoInfoFragment.transferLandscapeViewsToPortrait(viewsForLandscape);
                }
            }
            // Resets the player to the 16:9 height after the views have moved.
            maximizeDragOnVideoInit();
        }
    }

    public void notifyRightPanelFullscreen(boolean isFullscreen) {
        // Only a tablet in landscape has a right panel to expand or collapse.
        if (Consts.isLandscape && playerDraggable != null) {
            playerDraggable.expandCollapseRightPanel(isFullscreen);
        }
    }

    public void showLandscapePanel(View view) {
        if (videoRightPanelFragment != null) {
            videoRightPanelFragment.transferViewsForLandscape(view);
        }
    }

    private void checkRedirect2Downloads() {
        // When the launch intent carries this extra as true, the downloads landing page is added
        // over the initial fragment, so back returns to it.
        if (getIntent().getBooleanExtra("NOTIFICATION_ENTITY_ID", false)) {
            LandingFragment landingFragment = new LandingFragment(null);
            Bundle bundleLanding = new Bundle();
            bundleLanding.putSerializable("LANDING_TYPE", AccountLandingEnum.DOWNLOADS);
            landingFragment.setArguments(bundleLanding);
            addFragment(landingFragment, LandingFragment.class.getSimpleName());
        }
    }

    private void checkInitialFragmentOpen() {
        // Consts.isSettingsChanged is consumed here, so the settings screen reopens only on the
        // first creation after it was set.
        if (Consts.isSettingsChanged) {
            Consts.isSettingsChanged = false;
            if (new StorageUtil(MainActivity.this).isLoggedIn()) {
                changeFragment(new AccountFragment(), AccountFragment.class.getSimpleName());
            } else {
                changeFragment(new LoginFragment(), LoginFragment.class.getSimpleName());
            }
            // Settings is added above account or login, so back leaves settings for that screen.
            addFragment(new SettingsFragment(), SettingsFragment.class.getSimpleName());
        } else {
            changeFragment(homeFragment, HomeFragment.class.getSimpleName());
        }
    }

    private void initDownloadService() {
        // Uses the shared tracker from DownloadContext; must run before startDownloader,
        // removeDownload or setDownloadListeners.
        downloadTracker = DownloadContext.getDownloadContext().getDownloadTracker();
    }

    @OnClick({R.id.cancelLayout, R.id.cancelTxt})
    void onCancelLayoutClick() {
        // The cast fails when the selected fragment is not a LandingFragment; the catch lets the
        // sheet still close.
        try {
            ((LandingFragment) selectedFragment).clearSelectedItems();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The sheet is disabled while it slides out and re-enabled by the end-of-animation
        // callback.
        savedMoreLayout.setEnabled(false);
        dialogBackgroundFadeView.setEnabled(true);
        dialogBackgroundFadeView.setClickable(true);
        Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);
        slideOut(savedMoreLayout, () -> savedMoreLayout.setEnabled(true));
    }

    @OnClick(R.id.dialogBackgroundFadeView)
    void onDialogBackgroundFadeViewClick() {
        // The download card hides only when canHideDownloadDialog is true; otherwise the tap
        // closes settings if open and then runs the cancel handler of the "more" sheet.
        if (canHideDownloadDialog) {
            dialogBackgroundFadeView.setEnabled(true);
            dialogBackgroundFadeView.setClickable(true);
            Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);
            downloadDialogLayout.setVisibility(View.GONE);
            isDownloadDialogShowed = false;
            isDownloadingFromVideoInfo = true;
        } else {
            if (settingsFragIsOpen) {
                outsideViewClick();
            }
            cancelMoreLayout.callOnClick();
        }
    }

    public void minimizePlayer() {
        // Calls minimize only when the drag view is not already minimized.
        if (!playerDraggable.isMinimize())
            playerDraggable.minimize();
    }

    public void maximizePlayer() {
        if (!playerDraggable.isMaximize() || !playerDraggable.isMaximizing())
            playerDraggable.maximize();

    }

    public void maximizeDragOnVideoInit() {
        // Example: width 1080 gives (1080 / 16) * 9 = 67 * 9 = 603 px, which is published to
        // DragView before the height is applied.
        playerFrameHeight16X9 = (width / 16) * 9;
        DragView.Companion.setPlayerHeight(playerFrameHeight16X9);
        if (!playerDraggable.isMaximize() || !playerDraggable.isMaximizing())
            playerDraggable.setHeightMax(playerFrameHeight16X9, true);
    }

    public void downloadCompleted(boolean canTriggerAnalytics) {
        // Clears the cached profile so the account screen reloads its data and shows the new
        // download.
        Consts.userProfileModel = null;
        // On the account screen the card is reset in place and an open player is minimized;
        // elsewhere only a toast reports success.
        if (selectedFragment instanceof AccountFragment) {
            if (isVideoOpen) {
                minimizePlayer();
            }
            downloadDialogProgress.setProgress(1);
            isDownloadDialogShowed = false;
            isDownloading = false;
        } else {
            Toast.makeText(MainActivity.this, Utils.localizations.appDownloadedSuccessfully, Toast.LENGTH_SHORT).show();
        }
        // The info fragment is updated only when the flag is true; the tracker's completion path
        // passes false.
        if (canTriggerAnalytics) {
            if (videoInfoFragment != null) {
                videoInfoFragment.updateDownloadState();
            }
        }
        closedVideoWhileDownloading = false;
        isDownloading = false;
        // Tells the server about the finished download; the response is ignored.
        if (currentDownloadingVideo != null) {
            apiRequests.updateDownload(MainActivity.this, currentDownloadingVideo.id,
                    (isSuccess, model, message) -> {
                    }
            );
        }

    }

    public void downloadFailed(boolean canTriggerAnalytics) {
        // The toast is skipped when no localized text is loaded, so the failure is then silent.
        if (Utils.localizations.appSomethingWentWrong != null) {
            Toast.makeText(MainActivity.this, Utils.localizations.appSomethingWentWrong, Toast.LENGTH_SHORT).show();
        }
        if (canTriggerAnalytics) {
            if (videoInfoFragment != null) {
                videoInfoFragment.resetDownloadState();
            }
        }
        isDownloading = false;
        closedVideoWhileDownloading = false;

        // On the account screen the card is hidden with cancelDownload false, which also removes
        // the partial download.
        if (selectedFragment instanceof AccountFragment) {
            hideDownloaddialog(false);
        }
    }


    public void setDownloadListeners(DownloadTracker.Listener downloadStateListener, IHelper.DownloadServiceDelegate progressDelegate) {
        // The progress delegate is set statically on the download service, and clearing the
        // tracker's listeners first leaves this state listener as the only one added here.
        HLSDownloaderService.setDownloadDelegate(progressDelegate);
        downloadTracker.clearListeners();
        downloadTracker.addListener(downloadStateListener);
    }

    private void initDownloadTopDetails(EntityModel model) {
        dl_videoImage.setImageURI(model.thumbnailUrl);
        dl_durationTxt.setText(model.duration);
        dl_titleTxt.setText(model.title);
        // serieName must be non-null. A blank one shows only the publish date; otherwise the text
        // is the series name, a bullet and the date.
        if (model.serieName.trim().equals("")) {
            dl_videoDescriptionTxt.setText(model.publishDate);
        } else {
            dl_videoDescriptionTxt.setText(model.serieName + " \u2022 " + model.publishDate);
        }

    }

    public void startDownloader(EntityModel model, DownloadTracker.Listener stateListener, IHelper.DownloadServiceDelegate progressListener) {
        // Logged-out users get no download and no message.
        boolean isUserLoggedIn = new StorageUtil(this).isLoggedIn();

        if (!isUserLoggedIn)
            return;

        // Only one download runs at a time, checked through the service's own flag rather than
        // isDownloading.
        if (HLSDownloaderService.isDownloading) {
            Toast.makeText(this, Utils.localizations.appOnlyOneDownloadPerTimeTxt, Toast.LENGTH_SHORT).show();
            return;
        }
        currentDownloadingVideo = model;
        // The offline URL is parsed into the Uri that the tracker keys the download by;
        // removeDownload later uses the same string.
        Uri uri = Uri.parse(model.offline_url);
        initDownloadTopDetails(model);
        RenderersFactory renderersFactory = DownloadContext.getDownloadContext().buildRenderersFactory(false);
        setDownloadListeners(stateListener, progressListener);
        downloadTracker.toggleDownload(getSupportFragmentManager(), model.title, uri, model, renderersFactory);
        // Stays true until the state listener sees state 1337 or STATE_DOWNLOADING.
        isDownloadQualitySelectDialogShown = true;
    }

    public void pauseDownloads() {
        // The flag is set before pausing and cleared after resuming.
        isPausedDownloading = true;
        downloadTracker.pauseDownloads();
    }

    public void resumeDownloads() {
        downloadTracker.resumeDownloads();
        isPausedDownloading = false;
    }

    public void removeDownload(String path) {
        RenderersFactory renderersFactory = DownloadContext.getDownloadContext().buildRenderersFactory(false);
        // Reuses toggleDownload with an empty title and a placeholder EntityModel built from the
        // path, then drops the path from OfflineHelper's record.
        downloadTracker.toggleDownload(getSupportFragmentManager(), "", Uri.parse(path), new EntityModel(0, "", path), renderersFactory);
        OfflineHelper.removeOfflineDownload(path);
    }

    private void getBadges() {
        new ApiRequests().getAwards(this, (status, balloonModels, message) -> {
            // Stored badges are replaced only when the request succeeds with at least one badge;
            // an empty list is stored first to clear the old set.
            if (status && balloonModels != null && balloonModels.size() > 0) {
                new BadgeHelper(this).storeBadges(new ArrayList<>());
                new BadgeHelper(this).storeBadges(balloonModels);
            }
        });
    }

    public void showBadgeDetails(ArrayList<AwardModel> earnedBadges, int position) {
        // A new adapter and layout manager are built on every call, while the PagerSnapHelper is
        // created once and reattached.
        badgeAdapter = new BadgeAdapter(this, earnedBadges);

        badgeLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.badgeRecycler.setLayoutManager(badgeLinearLayoutManager);
        this.badgeRecycler.setAdapter(badgeAdapter);
        this.badgeRecycler.setNestedScrollingEnabled(false);

        if (snapHelper == null)
            snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(badgeRecycler);
        badgeIndicator.attachToRecyclerView(badgeRecycler, snapHelper);

        // A remembered snap page wins over the requested position; position 0 needs no scroll
        // because the list starts there.
        if (onPageSnapScrollPosition != -1) {
            badgeRecycler.scrollToPosition(onPageSnapScrollPosition);
        } else if (position != 0)
            badgeRecycler.scrollToPosition(position);

        // Adds another scroll listener on each call; they are not removed in this class.
        initBadgesScrollListener();

        Utils.setViewsVisibility(View.VISIBLE, badgeDetailsLayout);
    }

    private void initBadgesScrollListener() {
        badgeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the page the snap helper is on, so the idle handler and the next open
                // can scroll back to it.
                onPageSnapScrollPosition = badgeIndicator.getSnapPosition(badgeLinearLayoutManager);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView's idle state: the adapter and layout manager are
                // detached and reattached with a cleared view pool, rebinding every badge, then
                // the list returns to the remembered page.
                if (newState == 0) {
                    badgeRecycler.setAdapter(null);
                    badgeRecycler.setLayoutManager(null);
                    badgeRecycler.getRecycledViewPool().clear();
                    badgeRecycler.setLayoutManager(badgeLinearLayoutManager);
                    badgeRecycler.setAdapter(badgeAdapter);
                    badgeAdapter.notifyDataSetChanged();
                    if (onPageSnapScrollPosition != -1)
                        badgeRecycler.scrollToPosition(onPageSnapScrollPosition);
                }
            }
        });
    }

    @OnClick({R.id.closeBadgeImg, R.id.badgeDetailsLayout})
    void onBadgeClose() {
        // Forgetting the page makes the next showBadgeDetails start at its given position.
        onPageSnapScrollPosition = -1;
        badgeDetailsLayout.setVisibility(View.GONE);
        badgeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
        });
    }

    /**
     * Activity and fragment to reload when the retry button on the no-internet screen succeeds;
     * set by initNoInternetRetryButton.
     */
    FragmentActivity noInternetTempFragmentActivity;
    Fragment noInternetTempFragment;

    public void initNoInternetRetryButton(FragmentActivity activity, Fragment fragment) {
        noInternetTempFragmentActivity = activity;
        noInternetTempFragment = fragment;
    }

    public void showNoInternetView(boolean showNoIternet) {
        // Re-applies texts and handlers each time, so updated localizations appear.
        initNoInternetView();
        if (Utils.hasOfflineDownloads()) {
            Utils.setViewsVisibility(View.VISIBLE, goToDownloadsCardView);
        } else {
            Utils.setViewsVisibility(View.GONE, goToDownloadsCardView);
        }
        // Showing the screen drops the cached homepage so it is fetched again; on tablets a bottom
        // margin of 63 is set, the same value used for the tablet bar height.
        if (showNoIternet) {
            Consts.homepageModel = null;
            if (Utils.isTablet())
                Utils.setMargins(this, noInternetXX, 0, 0, 0, 63);
            Utils.setViewsVisibility(View.VISIBLE, noInternetXX);
            bring2FrontView(noInternetXX);
        } else {
            Utils.setViewsVisibility(View.GONE, noInternetXX);
        }
    }

    private void initFonts() {
        Utils.setMultipleFontSettings7(playTxt, AddtoqueTxt, dismissTxt, playMobileTxt, addToQueueOnTvTxt, closeStreamDialogTxt);
    }

    public void initNoInternetView() {
        Utils.initHeaderIcon(noInternetHeaderImg, this);

        if (Utils.hasOfflineDownloads()) {
            Utils.setViewsVisibility(View.VISIBLE, goToDownloadsCardView);
        } else {
            Utils.setViewsVisibility(View.GONE, goToDownloadsCardView);
        }

        OfflineLocalizations offlineLocalizations = new OfflineLocalizations();
        // Fallback texts come from the built-in offline localizations for the app variant; each
        // label uses the server text unless that is null.
        Localizations localizations = Consts.isMallTV ? offlineLocalizations.getMallOfflineLocalizations() : offlineLocalizations.getBrilalorOfflineLocalizations();

        Utils.setLocalizationText(noConnectionTxt, Utils.localizations.appNoInternet != null ? Utils.localizations.appNoInternet : localizations.appNoInternet, "");
        Utils.setLocalizationText(retryBtn, Utils.localizations.appRetry != null ? Utils.localizations.appRetry : localizations.appRetry, "");
        Utils.setLocalizationText(goToDownloadsBtn, Utils.localizations.appGoToDownloads != null ? Utils.localizations.appGoToDownloads : localizations.appGoToDownloads, "");
        Utils.setMultipleFontSettings7(noConnectionTxt, retryBtn, goToDownloadsBtn);
        // Retry shows the loader, waits 500 ms on a Timer thread, then checks the network on the
        // UI thread; if a fragment is registered it is reloaded, and if still offline the loader
        // is hidden.
        retryInternetContainer.setOnClickListener((v) -> {
            mallLoader(true);
            (new Timer()).schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            if (isNetworkConnected()) {
                                if (noInternetTempFragmentActivity != null && noInternetTempFragment != null)
                                    reloadNoInternetFragment(noInternetTempFragmentActivity, noInternetTempFragment);
                            } else {
                                mallLoader(false);
                            }
                        }
                    });
                }
            }, 500);
        });

        // Checks the account tab, hides the no-internet screen and opens the downloads landing
        // page.
        goToDownloadsCardView.setOnClickListener((v) -> {
            selectBottomNavItem(R.id.navigation_account);
            Utils.setViewsVisibility(View.GONE, noInternetXX);
            changeFragment(LandingFragment.newFragment(AccountLandingEnum.DOWNLOADS), LandingFragment.class.getSimpleName());
        });
    }

    public void seekToSecondFromComment(long seconds) {
        // Does nothing when no player fragment exists.
        if (videoPlayerFragment != null) {
            videoPlayerFragment.seekToMS(seconds);
        }
    }

    private void closeDragPlayer() {
        // Closes the drag view and restores the bottom bar without the LandingFragment exception
        // being forced.
        playerDraggable.close();
        showBottomNav(true, false);
        Log.i("SSSS", "PlayerClosed111111");
    }

    public void closePlayer() {
        // Suppresses the no-internet dialog and marks the close so drag callbacks only restore the
        // bottom bar until the end of this method.
        Consts.canShowNoInternetDialog = false;
        isPlayerClosingAnimation = true;
        if (orientationManager != null)
            orientationManager.disable();

        // A running download gets its card back, and the activity's own listeners are re-attached,
        // because the player views that may have been listening are going away.
        if (isDownloading && currentDownloadingVideo != null) {
            initDownloadTopDetails(currentDownloadingVideo);
            showDownloadDialog(false);
            setDownloadListeners(downloadStateListener, progressDelegate);
        }
        QuizSignalR.stopQuizSignalR();
        closeDragPlayer();

        // The cast queue is cleared and the shared request object's video delegate points back at
        // this activity.
        CastQueueHelper.clearCastQueue();
        isVideoOpen = false;
        miniplayShadow.setAlpha(0);
        isFromQueueAutoPlay = false;
        addToQueueFromRelated = false;
        apiRequests.setVideoDelegate(MainActivity.this);

        // All player teardown below happens only when a player fragment exists; without one only
        // the flag, padding and banner steps at the end run.
        if (videoPlayerFragment != null) {
            if (videoPlayerFragment.keepAliveTimer != null)
                videoPlayerFragment.keepAliveTimer.cancel();

            // A close event is sent to analytics unless the next video was already inserted, the
            // analytics connection is down, or a cast is active.
            if (videoPlayerFragment != null && !VideoPlayer.isNextVideoInserted) {
                if (videoPlayerFragment.videoData != null && signalRAnalytics != null) {
                    if (SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting) {
                        signalRAnalytics.sendInsertTrack(videoPlayerFragment.videoData.entityId, "Video closed");
                    }
                }
            }
            if (videoPlayerFragment != null) {
                videoPlayerFragment.releasePlayer();
                videoPlayerFragment.releaseAdPlayer(true);
            }

            Consts.isFullScreen = false;

            if (videoInfoFragment != null) {
                videoInfoFragment.closeChatAndReportsSignalRConnection();
                videoInfoFragment.closeQuizFragment();
            }
            try {
                // Fragments are removed only when both player and info exist; removeFragment skips
                // the null right panel on phones.
                if (videoPlayerFragment != null && videoInfoFragment != null) {
                    removeFragment(videoPlayerFragment);
                    removeFragment(videoInfoFragment);
                    removeFragment(videoRightPanelFragment);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Nulling the references makes every later null check treat the player as closed.
            videoPlayerFragment = null;
            videoInfoFragment = null;
            videoRightPanelFragment = null;

            try {
                removeSettingsFrag();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            CastQueueHelper.isCasting = false;
            showBottomNav(true, false);
            // While paired with a TV, a listener is registered so a TV "watch" event reopens that
            // entity here, and the TV is told to close.
            if (Consts.isPaired) {
                try {
                    if (Consts.ENABLE_SIGNALR_TV_CORE) {
                        SignalRCoreTV.addListenerMethodsDelegate(new ApiInterface.TVListenerDelegate() {
                            @Override
                            public void onPlay(int entityId) {

                            }

                            @Override
                            public void onPause(int entityId) {

                            }

                            @Override
                            public void onSeek(int entityId) {

                            }

                            @Override
                            public void onStop(int entityId) {
                            }

                            @Override
                            public void onWatch(int entityId) {
                                // Both flags are set first so onVideoCompleted skips the TV stream
                                // sheet for this reopen and the new video starts directly.
                                isFromQueueAutoPlay = true;
                                addToQueueFromRelated = true;
                                openVideoNoThumbnail(new EntityModel(entityId, ""), 0, false);
                            }
                        });
                        SignalRCoreTV.control("close", 0);
                    } else {
                        SignalRTV.addListenerMethodsDelegate(new ApiInterface.TVListenerDelegate() {
                            @Override
                            public void onPlay(int entityId) {

                            }

                            @Override
                            public void onPause(int entityId) {

                            }

                            @Override
                            public void onSeek(int entityId) {

                            }

                            @Override
                            public void onStop(int entityId) {
                            }

                            @Override
                            public void onWatch(int entityId) {
                                isFromQueueAutoPlay = true;
                                addToQueueFromRelated = true;
                                openVideoNoThumbnail(new EntityModel(entityId, ""), 0, false);
                            }
                        });
                        SignalRTV.control("close", 0);
                    }
                    CastQueueHelper.clearCastQueue();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Set again outside the block, because the block is skipped when there was no player
        // fragment.
        isVideoOpen = false;
        if (isDownloading) closedVideoWhileDownloading = true;

        // Fragments recompute their padding now that no player occupies the bottom of the screen.
        updateFragmentPaddingForPlayer();

        miniPlayerSeek.setProgress(0);

        // An offline banner is slid out and the root layout margin removed.
        if (inernetAlertLayout.getVisibility() == View.VISIBLE) {
            slideOut(inernetAlertLayout, () -> savedMoreLayout.setEnabled(true));
            setMargins(findViewById(R.id.activity_main), 0);
        }

        // Phones return to portrait after a video; tablets keep their orientation.
        if (!Consts.isTablet)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // With the id reset, reopening the same entity starts a new request instead of just
        // maximizing.
        currentPlayingEntityId = 0;
        isPlayerClosingAnimation = false;
    }

    public void resumePreviousFragment() {
        try {
            // Calls onResume directly on the stored fragment; exceptions are printed and ignored.
            if (previousFragment != null)
                previousFragment.onResume();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateFragmentPaddingForPlayer() {
        Fragment fragmentToCheck = (selectedFragment == null) ? null : selectedFragment;
        if (fragmentToCheck == null)
            return;
        // While a quiz is shown, the padding update goes to the fragment under it.
        if (selectedFragment instanceof QuizFragment) {
            fragmentToCheck = previousFragment;
        }

        // Fragments not attached to the activity are skipped.
        if (fragmentToCheck == null || !fragmentToCheck.isAdded()) return;
        try {
            // Dispatch is by simple class name, so renaming any of these fragment classes silently
            // drops its padding update; types not listed get none.
            switch (fragmentToCheck.getClass().getSimpleName()) {
                case "HomeFragment":
                    ((HomeFragment) fragmentToCheck).initPadding();
                    break;
                case "ShowsFragment":
                    ((ShowsFragment) fragmentToCheck).initPadding();
                    break;
                case "ShowDetailsFragment":
                    ((ShowDetailsFragment) fragmentToCheck).initPadding();
                    break;
                case "LiveFragment":
                    ((LiveFragment) fragmentToCheck).initPadding();
                    break;
                case "SearchFragment":
                    ((SearchFragment) fragmentToCheck).initPadding();
                    break;
                case "ChannelDetailsFragment":
                    ((ChannelDetailsFragment) fragmentToCheck).initPadding();
                    break;
                case "LandingFragment":
                    ((LandingFragment) fragmentToCheck).initPadding();
                    break;
                case "HomeLandingFragment":
                    ((HomeLandingFragment) fragmentToCheck).initPadding();
                    break;
                case "AccountFragment":
                    ((AccountFragment) fragmentToCheck).initPadding();
                    break;
                case "SettingsFragment":
                    ((SettingsFragment) fragmentToCheck).initPadding();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onOrientationChange(OrientationManager.ScreenOrientation screenOrientation) {
        // Stored before dispatch; an open video takes precedence over an open trailer.
        CURRENT_ORIENTATION = screenOrientation;
        if (isVideoOpen && videoPlayerFragment != null) {
            videoPlayerOrientationChange(screenOrientation);
        } else if (isTrailerOpen && trailerPlayer != null) {
            trailerOrientationChange(screenOrientation);
        }
    }

    private void trailerOrientationChange(OrientationManager.ScreenOrientation screenOrientation) {
        try {
            // Reads the system auto-rotate setting on each change; any failure counts as disabled.
            isOrientationEnabled = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Exception ex) {
            isOrientationEnabled = false;
        }
        // Phones only; tablets ignore trailer rotation.
        if (Consts.isTablet) return;
        switch (screenOrientation) {
            case LANDSCAPE:
                // Landscape opens fullscreen with 270 when auto-rotate is on or fullscreenRotation
                // is "180"; a minimized player is first maximized.
                if (isOrientationEnabled || fullscreenRotation.equals("180")) {
                    if (playerDraggable.isMinimize()) {
                        maximizePlayer();
                    }
                    if (trailerPlayer != null && trailerPlayer.isVisible()) {
                        trailerPlayer.openFullscreenDialog(270);
                    } else if (trailerPlayer != null) {
                        trailerPlayer.openFullscreenDialog(270);
                    }
                }
                break;

            case REVERSED_LANDSCAPE:
                // Reversed landscape opens fullscreen with 180 when auto-rotate is on or
                // fullscreenRotation is "270".
                if (isOrientationEnabled || fullscreenRotation.equals("270")) {
                    if (playerDraggable.isMinimize()) {
                        maximizePlayer();
                    }
                    if (trailerPlayer != null && trailerPlayer.isVisible()) {
                        trailerPlayer.openFullscreenDialog(180);
                    } else if (trailerPlayer != null) {
                        trailerPlayer.openFullscreenDialog(180);
                    }
                }
                break;
            case PORTRAIT:
            case REVERSED_PORTRAIT:
                // Going back to portrait leaves fullscreen only when auto-rotate is on.
                if (isOrientationEnabled) {
                    if (trailerPlayer != null && trailerPlayer.isVisible()) {
                        trailerPlayer.closeFullscreenDialog();
                    } else if (trailerPlayer != null) {
                        trailerPlayer.closeFullscreenDialog();
                    }
                }
                break;
        }
    }

    private void videoPlayerOrientationChange(OrientationManager.ScreenOrientation screenOrientation) {
        try {
            isOrientationEnabled = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Exception ex) {
            isOrientationEnabled = false;
        }
        // Tablets react only while already in fullscreen; phones react to every change below.
        if (Consts.isTablet && !Consts.isFullScreen) return;
        switch (screenOrientation) {
            case LANDSCAPE:
                // Same rotation rules as for trailers, but only a player fragment that is visible
                // opens or closes fullscreen.
                if (isOrientationEnabled || fullscreenRotation.equals("180")) {
                    if (playerDraggable.isMinimize()) {
                        maximizePlayer();
                    }
                    if (videoPlayerFragment != null && videoPlayerFragment.isVisible()) {
                        videoPlayerFragment.openFullscreenDialog(270);
                    }
                }
                break;

            case REVERSED_LANDSCAPE:
                if (isOrientationEnabled || fullscreenRotation.equals("270")) {
                    if (playerDraggable.isMinimize()) {
                        maximizePlayer();
                    }
                    if (videoPlayerFragment != null && videoPlayerFragment.isVisible()) {
                        videoPlayerFragment.openFullscreenDialog(180);
                    }
                }
                break;
            case PORTRAIT:
            case REVERSED_PORTRAIT:
                if (isOrientationEnabled) {
                    if (videoPlayerFragment != null && videoPlayerFragment.isVisible()) {
                        videoPlayerFragment.closeFullscreenDialog();
                    }
                }
                break;
        }
    }

    public int getScreenHeight() {
        return this.height;
    }

    public void setVideoDelegateToMain() {
        apiRequests.setVideoDelegate(this);
    }

    public void openVideowithPlaylist(int videoid, int serieEntityId, int sIndex, int pIndex, EntityModel model) {
        // Re-tapping the playing video only maximizes it.
        if (isThisVideoPlaying(videoid)) return;

        // Without a model the drag view opens with an empty thumbnail and title.
        if (model == null) {
            prepareVideoDrag("", "");
        } else {
            prepareVideoDrag(model.thumbnailUrl, model.title);
        }

        // Subtitle and quiz connection state are reset for the new video, and the playlist and
        // season positions are stored statically.
        Consts.currentSubtitle = null;
        QuizSignalR.FIRST_TIME_CONNECTING = true;
        playlistPlayingIndex = pIndex;
        seasonIndex = sIndex;

        // Uses its own ApiRequests instance, so the shared apiRequests delegate is not touched.
        ApiRequests mRequest = new ApiRequests();

        mRequest.setVideoDelegate(MainActivity.this);
        mRequest.getVideo(MainActivity.this, videoid, serieEntityId, false);
        try {
            SendFirebaseAnalytics analytics = new SendFirebaseAnalytics(MainActivity.this);
            // Analytics failures are caught, so they cannot stop the video request already sent.
            analytics.sendDetailedAnalytics(BrilalorAnalyticsEnum.PLAY_VIDEO_WITH_PLAYLIST, new HashMap<String, String>() {{
                put("EntityId", String.valueOf(videoid));
                put("SerieEntityId", String.valueOf(serieEntityId));
            }});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void hidePlayerThumbmnail() {
        // Clears the image before hiding it, so a later show does not flash the previous
        // thumbnail.
        videoDragThumbnailImg.setImageURI("");
        videoDragThumbnailImg.setVisibility(View.GONE);
    }

    private void prepareVideoDrag(String thumbnail, String title) {
        // Offline, the drag view is not prepared, while callers still send their video request.
        if (!isNetworkConnected()) {
            return;
        }
        DragView.Companion.setLandscape(Consts.isLandscape);
        isVideoOpening = true;

        // A closed drag view is shown minimized while the video loads.
        if (playerDraggable.isClose()) {
            playerDraggable.minimize();
        }
        hidePlayerThumbmnail();

        // A blank thumbnail leaves the cleared image, but the view is still made visible.
        if (!thumbnail.trim().isEmpty()) {
            videoDragThumbnailImg.setImageURI(Uri.parse(thumbnail));
            videoDragThumbnailImg.invalidate();
            videoDragThumbnailImg.requestLayout();
        }
        videoDragThumbnailImg.setVisibility(View.VISIBLE);
        miniPlayerTitle.setText(title);
    }

    public void openSavedVideo(int videoid, int entityId, int sIndex, int pIndex, boolean isVideoSavedOffline) {
        if (isThisVideoPlaying(videoid)) return;

        Consts.currentSubtitle = null;
        prepareVideoDrag("", "");
        QuizSignalR.FIRST_TIME_CONNECTING = true;
        playlistPlayingIndex = pIndex;
        seasonIndex = sIndex;

        ApiRequests mRequest = new ApiRequests();
        mRequest.setVideoDelegate(this);
        // The answer arrives in onVideoSavedCompleted, not onVideoCompleted.
        mRequest.getSavedVideos(MainActivity.this, videoid, entityId, isVideoSavedOffline);
    }

    /**
     * Get video from server and play/show it to the user
     * Video is played in draggable player
     */
    public void openVideoNoThumbnail(EntityModel videoModel, int serieEntityId, boolean isTrailer) {
        // Trailers skip the drag view because they play in their own layout.
        if (isThisVideoPlaying(videoModel.entityId)) return;

        Consts.currentSubtitle = null;
        QuizSignalR.FIRST_TIME_CONNECTING = true;
        if (!isTrailer) {
            prepareVideoDrag("", (videoModel.title != null) ? videoModel.title : "");
        }

        apiRequests.setVideoDelegate(MainActivity.this);
        apiRequests.getVideo(this, videoModel.entityId, serieEntityId, isTrailer);
        // Recorded after the request is sent; onVideoCompleted receives the same trailer flag with
        // the result.
        this.isTrailerOpen = isTrailer;
    }

    private boolean isThisVideoPlaying(int entityId) {
        // Matches only the current entity while not casting; e.g. with entity 42 playing, opening
        // 42 again maximizes the player, returns true and no request is sent.
        if (entityId == currentPlayingEntityId && !CastQueueHelper.isCasting) {
            if (!playerDraggable.isMaximize())
                playerDraggable.maximize();
            return true;
        }
        return false;
    }

    public void openVideo(EntityModel model) {
        if (isThisVideoPlaying(model.entityId)) return;

        Consts.currentSubtitle = null;
        isVideoOpening = true;
        QuizSignalR.FIRST_TIME_CONNECTING = true;
        prepareVideoDrag(model.thumbnailUrl, model.title);
        apiRequests.setVideoDelegate(MainActivity.this);
        // The series id of the model is sent with the request.
        apiRequests.getVideo(this, model.entityId, model.serieId, false);
    }

    void startPlayer(VideoModel videoModel) {
        // A null model leaves any current player untouched.
        if (videoModel == null) return;

        // Tablets use half the screen height, e.g. 1600 gives 800; phones use the 16:9 height,
        // e.g. width 1080 gives 603.
        if (Consts.isTablet) {
            playerFrameHeight16X9 = height / 2;
        } else
            playerFrameHeight16X9 = (width / 16) * 9;
        // The previous player and ad player are released before the fragment is replaced, so two
        // players do not run at once.
        if (videoPlayerFragment != null) {
            try {
                videoPlayerFragment.releasePlayer();
                videoPlayerFragment.releaseAdPlayer(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        videoPlayerFragment = VideoPlayer.newInstance(videoModel);
        videoPlayerFragment.setCastController(this);
        videoPlayerFragment.setPlayerStateDelegate(this);


        videoInfoFragment = VideoInfo.newInstance(videoModel);
        currentPlayingEntityId = videoModel.entityId;

        if (Consts.isTablet)
            videoRightPanelFragment = RightPanelFragment.newInstance(videoModel);

        // The info fragment receives the player's cast session events.
        videoPlayerFragment.setCastSessionDelegate(videoInfoFragment);

        // Each fragment is committed allowing state loss, so a commit after onSaveInstanceState
        // does not throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameTop, videoPlayerFragment).commitAllowingStateLoss();
        if (Consts.isTablet)
            getSupportFragmentManager().beginTransaction().replace(R.id.frameThird, videoRightPanelFragment).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameBottom, videoInfoFragment).commitAllowingStateLoss();

        // Marks the video open, enables rotation handling and re-pads the visible fragment.
        isVideoOpen = true;
        if (orientationManager != null)
            orientationManager.enable();
        updateFragmentPaddingForPlayer();
    }

    final void setMargins(View v, int b) {
        // Sets only the bottom margin and zeroes the other three; views without margin params are
        // left as they are.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(0, 0, 0, b);
            v.requestLayout();
        }
    }


    void setLayoutHeight(ConstraintLayout view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Width helper named for height: a width of 0 also hides the frame, any other value shows it.
     */
    void setLayoutHeightFrame(FrameLayout view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    void setLayoutWidthFrame(FrameLayout view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = height;
        view.setLayoutParams(params);
        view.setVisibility((height == 0) ? View.GONE : View.VISIBLE);

        Log.i("panelWidth:", "" + height);
    }

    public void openPremiumWeb() {
        // Not shown for the isMallTV variant.
        if (Consts.isMallTV) return;
        String singleSignOn = new StorageUtil(MainActivity.this).loadSingleSignOn();
        // Uses the localized premium URL when set, otherwise a built-in address.
        String url = Utils.isLocalizationNotNullAndEmpty(Utils.localizations.appPremiumUrl) ? Utils.localizations.appPremiumUrl : "https://premium.example";

        webViewTitleTxt.setText("Vidora Plus");

        // JavaScript is enabled and all cookies are removed before the stored single sign-on value
        // is set as the cookie for the premium URL and synced.
        premiumWebView.getSettings().setJavaScriptEnabled(true);
        CookieSyncManager.createInstance(premiumWebView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, singleSignOn);
        CookieSyncManager.getInstance().sync();

        premiumWebView.loadUrl(url);

        // After each page load the title is taken from the page and the back icon depends on
        // whether the web history can go back.
        premiumWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webViewTitleTxt.setText(premiumWebView.getTitle());
                if (premiumWebView.canGoBack())
                    backBtnWeb.setImageResource(Utils.getDrawable(MainActivity.this, 34));
                else
                    backBtnWeb.setImageResource(Utils.getDrawable(MainActivity.this, 15));
            }
        });

        // A long press on back closes the web view at once and resumes playback.
        webBackBtnLayout.setOnLongClickListener((v) -> {
            webViewLayout.setVisibility(View.GONE);
            Utils.hideKeyboard(this);
            if (videoPlayerFragment != null)
                videoPlayerFragment.onPlayClicked();
            return true;
        });
        // A short press steps back through the web history and closes the view only when no
        // history remains.
        webBackBtnLayout.setOnClickListener((v) -> {
            if (premiumWebView.canGoBack()) {
                premiumWebView.goBack();
            } else {
                webViewLayout.setVisibility(View.GONE);
                Utils.hideKeyboard(this);
                if (videoPlayerFragment != null)
                    videoPlayerFragment.onPlayClicked();
            }
        });

        // The loader is shown and hidden within the same call.
        mallLoader(true);
        webViewLayout.setVisibility(View.VISIBLE);
        mallLoader(false);
    }

    void postDeviceMap() {
        // Sends this device's id with the stored notification token; the result is ignored.
        MapDeviceModel model = new MapDeviceModel(Utils.getDeviceID(this), new StorageUtil(this).loadNotificationToken());
        apiRequests.postMapDevice(this, model, (isSuccess, responseModel, message) -> {
        });
    }

    public void likeVideo(IHelper.VideoLikeAction callback) {
        // The callback is dropped when no video info fragment exists.
        if (videoInfoFragment != null)
            videoInfoFragment.setVideoLikeCallback(callback);
    }

    public void syncVideoData(VideoModel videoModel, boolean isFromVideoInfo) {
        // The flag names where the change came from, and the other fragment receives it, keeping
        // player and info in step.
        if (isFromVideoInfo) {
            if (videoInfoFragment != null)
                videoInfoFragment.updateVideoData(videoModel);
        } else {
            if (videoPlayerFragment != null)
                videoPlayerFragment.updateVideoData(videoModel);
        }
    }

    public void dislikeVideo(IHelper.VideoDislikeAction callback) {
        if (videoInfoFragment != null)
            videoInfoFragment.setVideoDislikeCallback(callback);
    }

    public void openPairFragment() {
        try {
            // Shows the loader while the pair dialog is up; onPairDialogDismissed hides it again.
            mallLoader(true);
            PairTVDialog pairTVDialog = new PairTVDialog();
            pairTVDialog.setHeight(getScreenHeight());
            pairTVDialog.show(getSupportFragmentManager(), PairTVDialog.class.getSimpleName());
            isPairDialogDismissed = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onPairDialogDismissed() {
        try {
            // Guards against running twice for one dialog; re-initialises the player after
            // pairing.
            if (!isPairDialogDismissed) {
                isPairDialogDismissed = true;
                Consts.isFromRelated = false;
                if (videoInfoFragment != null) {
                    videoInfoFragment.changeFullScreenBackground(false);
                }
                mallLoader(false);
                if (videoPlayerFragment != null) {
                    videoPlayerFragment.initPlayer();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @OnClick(R.id.dismissLayout)
    void onDismissLayoutClick() {
        // Closes the cast queue options sheet and its overlay.
        slideOut(queueOptionsLayout, () -> savedMoreLayout.setEnabled(true));
        fadeOutView(outsideViewChromeCast);
        if (isVideoOpen) {
            if (playerDraggable.isMinimize())
                minimizePlayer();
        }
    }

    void setStreamOnClicks() {
        playMobileTxt.setText(Utils.localizations.appPlay);
        addToQueueOnTvTxt.setText(Utils.localizations.appChromeCastAddToQueue);
        closeStreamDialogTxt.setText(Utils.localizations.appCancel);
        // Play on phone: a blocked model shows its error; otherwise the cast queue is reset to
        // just this model and the local player starts.
        playOnPhoneLayout.setOnClickListener((v) -> {
            try {
                slideOut(streamTVLayout, () -> savedMoreLayout.setEnabled(true));
                outsideViewChromeCast.setVisibility(View.GONE);
                if (playOrQueCastModel.error != null && playOrQueCastModel.error.state) {
                    Toast.makeText(MainActivity.this, playOrQueCastModel.error.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                CastQueueHelper.clearCastQueue();
                CastQueueHelper.addVideoInQueue(playOrQueCastModel);
                startPlayer(playOrQueCastModel);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        // Add to TV queue only appends the model; nothing starts locally.
        addToQueueOnTvTxt.setOnClickListener((v) -> {
            try {
                outsideViewChromeCast.setVisibility(View.GONE);
                slideOut(streamTVLayout, () -> savedMoreLayout.setEnabled(true));
                if (playOrQueCastModel.error != null && playOrQueCastModel.error.state) {
                    Toast.makeText(MainActivity.this, playOrQueCastModel.error.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                CastQueueHelper.addVideoInQueue(playOrQueCastModel);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        closeStreamDialogLayout.setOnClickListener((v) -> {
            outsideViewChromeCast.setVisibility(View.GONE);
            slideOut(streamTVLayout, () -> savedMoreLayout.setEnabled(true));
        });
    }

    @OnClick(R.id.closeTrailerImg)
    void onCloseTrailerImgClick() {
        closeTrailer();
    }

    @Override
    public void onDeepLinkCompleted(boolean isSuccessful, DeepLinkModel model, String message) {
        // A null model is ignored, and only a successful result changes screens.
        if (model == null) return;
        Log.i("DeepLink:", model.toString());
        if (isSuccessful) {
            hasDeepLinks = false;

            mallLoader(true);

            // Routes by page type, then by entity type for specific pages.
            switch (model.pageType) {
                case Consts.SPECIFIC_PAGE:
                    switch (model.entityType) {
                        case 1://category
                            changeFragment(CategoryDetailsFragment.newFragment(model.entityId), CategoryDetailsFragment.class.getSimpleName());
                            break;
                        case 2://channel
                            Utils.openDetailsFragment(this, ChannelDetailsFragment.class, model.entityId);
                            break;
                        case 7://show
                            Utils.openDetailsFragment(this, ShowDetailsFragment.class, model.entityId);
                            break;
                        case 8://video
                            // For a video, the open player is closed first, which resets
                            // currentPlayingEntityId so the same entity can reopen; the work is
                            // posted to the UI thread.
                            runOnUiThread(() -> {
                                try {
                                    closePlayer();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                mallLoader(false);
                                openVideoNoThumbnail(new EntityModel(model.entityId, ""), model.specificEntityId, false);
                            });
                            break;
                        case 12:// opened as trailer
                            // The trailer case differs only in passing true, so the result opens
                            // in the trailer layout.
                            runOnUiThread(() -> {
                                try {
                                    closePlayer();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                mallLoader(false);
                                openVideoNoThumbnail(new EntityModel(model.entityId, ""), model.specificEntityId, true);
                            });
                    }
                    break;
                case Consts.SERIE_PAGE:
                    changeFragment(new ShowsFragment(), ShowsFragment.class.getSimpleName());
                    break;
                case Consts.LIVE_PAGE:
                    changeFragment(new LiveFragment(), LiveFragment.class.getSimpleName());
                    break;
                case Consts.PROFILE_PAGE:
                    if (new StorageUtil(MainActivity.this).isLoggedIn()) {
                        changeFragment(new AccountFragment(), AccountFragment.class.getSimpleName());
                    } else
                        changeFragment(new LoginFragment(), LoginFragment.class.getSimpleName());
                    break;
                default:
                    // Unknown page types only hide the loader.
                    mallLoader(false);
                    break;
            }
        }
    }

    void bring2FrontView(View view) {
        // Brings the view to the top of its parent and forces a redraw and relayout.
        view.bringToFront();
        view.invalidate();
        view.requestLayout();
    }

    void sendClickedNotification(int notificationId) {
        apiRequests.clickedNotification(this, notificationId);
    }

    public void initLocalization() {
        // Does nothing until localizations are loaded; each tab title falls back to the built-in
        // text for the app variant when the server text is null.
        if (Utils.localizations != null) {

            OfflineLocalizations offlineLocalizations = new OfflineLocalizations();
            Localizations localizations = Consts.isMallTV ? offlineLocalizations.getMallOfflineLocalizations() : offlineLocalizations.getBrilalorOfflineLocalizations();

            navigation.getMenu().findItem(R.id.navigation_discover).setTitle(Utils.localizations.appDiscover != null ? Utils.localizations.appDiscover : localizations.appDiscover);
            navigation.getMenu().findItem(R.id.navigation_categorie).setTitle(Utils.localizations.appCategorie != null ? Utils.localizations.appCategorie : localizations.appCategorie);
            navigation.getMenu().findItem(R.id.navigation_live).setTitle(Utils.localizations.appLive != null ? Utils.localizations.appLive : localizations.appLive);
            navigation.getMenu().findItem(R.id.navigation_account).setTitle(Utils.localizations.appAccount != null ? Utils.localizations.appAccount : localizations.appAccount);
            cancelDownloadTxt.setText(Utils.localizations.appCancel);
        }
    }

    @OnClick(R.id.outsideView)
    void onOutsideViewClick() {
        outsideViewClick();
    }

    private void initHomepageIcons() {
        // The isMallTV variant keeps the discover icon from the menu resource.
        if (Consts.isMallTV) return;
        if (navigation != null) {
            try {
                navigation.getMenu().findItem(R.id.navigation_discover).setIcon(Utils.getDrawable(this, 31));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @OnClick(R.id.outsideViewChromeCast)
    void onOutsideViewChomeCastClick() {

        // Closes whichever cast sheet is open, the queue options first, then restores the bottom
        // bar.
        if (queueOptionsLayout.getVisibility() == View.VISIBLE) {
            slideOut(queueOptionsLayout, () -> savedMoreLayout.setEnabled(true));
        } else {
            slideOut(streamTVLayout, () -> savedMoreLayout.setEnabled(true));
        }
        outsideViewChromeCast.setVisibility(View.GONE);

        showBottomNav(true);
        if (isVideoOpen) {
            if (playerDraggable.isMinimize())
                minimizePlayer();
        }
    }

    private void initBottomNavItems() {
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        navigation.setItemIconTintList(null);
        try {
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
            // Starts at index 1, so the first item keeps its icon size; others get 20 dp, e.g. 60
            // px at density 3.
            for (int i = 1; i < menuView.getChildCount(); i++) {
                final View iconView = menuView.getChildAt(i).findViewById(R.id.icon);
                final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
                layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
                iconView.setLayoutParams(layoutParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @OnClick(R.id.addToQueueLayout)
    void onAddToQueueLayoutClick() {
        try {
            // A blocked model only shows its error; otherwise it is added to the player's queue.
            if (playOrQueCastModel.error != null && playOrQueCastModel.error.state) {
                slideOut(queueOptionsLayout, () -> savedMoreLayout.setEnabled(true));
                Toast.makeText(MainActivity.this, playOrQueCastModel.error.message, Toast.LENGTH_SHORT).show();
                return;
            }
            slideOut(queueOptionsLayout, () -> savedMoreLayout.setEnabled(true));
            if (videoPlayerFragment != null) {
                try {
                    videoPlayerFragment.addItem(playOrQueCastModel);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isVideoOpen) {
            if (playerDraggable.isMinimize()) {
                minimizePlayer();
            }
        }
        outsideViewChromeCast.setVisibility(View.GONE);
    }

    @OnClick(R.id.playVidLayout)
    void onPlayVidLayoutClick() {
        try {
            // Replaces the cast queue with this model, starts casting it and rebuilds the info
            // fragment for it.
            if (playOrQueCastModel.error != null && playOrQueCastModel.error.state) {
                slideOut(queueOptionsLayout, () -> savedMoreLayout.setEnabled(true));
                Toast.makeText(MainActivity.this, playOrQueCastModel.error.message, Toast.LENGTH_SHORT).show();
                return;
            }
            slideOut(queueOptionsLayout, () -> savedMoreLayout.setEnabled(true));
            if (videoPlayerFragment != null) {
                CastQueueHelper.clearCastQueue();
                CastQueueHelper.addVideoInQueue(playOrQueCastModel);
                videoPlayerFragment.startNewCast(playOrQueCastModel);
                reinitVideoInfo(playOrQueCastModel);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isVideoOpen) {
            if (playerDraggable.isMinimize()) {
                minimizePlayer();
            }
        }
        outsideViewChromeCast.setVisibility(View.GONE);
    }

    private void initNotification() {
        // All three extras default to -1 when absent.
        int entityId = getIntent().getIntExtra("NOTIFICATION_ENTITY_ID", -1);
        int entityType = getIntent().getIntExtra("NOTIFICATION_ENTITY_TYPE", -1);
        int notificationId = getIntent().getIntExtra("NOTIFICATION_NOTIFICATION_ID", -1);


        // Opened-notification analytics are sent only for videos (8), shows (7) and channels (2).
        if ((entityType == 8) || (entityType == 7) || (entityType == 2)) {
            sendOpenedNotification(entityId, entityType);
        }
        mallLoader(true);
        // Any non-default type also reports the click to the server, including types with no
        // screen to open.
        if (entityType != -1) {
            switch (entityType) {
                case 2: //channels
                    Utils.openDetailsFragment(this, ChannelDetailsFragment.class, entityId);
                    break;
                case 7://show
                    Utils.openDetailsFragment(this, ShowDetailsFragment.class, entityId);
                    break;
                case 8://video
                    Consts.isFullScreen = false;
                    // A non-zero action id is stored globally for the video that opens next.
                    int actionId = getIntent().getIntExtra("NOTIFICATION_ACTION_ID", 0);
                    if (actionId != 0) {
                        Consts.CURRENT_ACTION_ID = actionId;
                    }
                    openVideoNoThumbnail(new EntityModel(entityId, ""), 0, false);
                    break;
                default:
                    mallLoader(false);
                    break;
            }
            sendClickedNotification(notificationId);
        }
    }

    private void sendOpenedNotification(int entityId, int entityType) {
        try {
            String title = getIntent().getStringExtra("NOTIFICATION_TITLE");
            // Uses the application context for both analytics calls; a missing title is sent as
            // null.
            SendFirebaseAnalytics analytics = new SendFirebaseAnalytics(MallTVApplication.getAppContext());
            analytics.sendDetailedAnalytics(BothPlatformsAnalyticsEnum.OPENED_NOTIFICATION, new HashMap<String, String>() {{
                put("title", title);
                put("entityId", String.valueOf(entityId));
                put("entityType", String.valueOf(entityType));
            }});

            FacebookAppEvents appEvents = new FacebookAppEvents(MallTVApplication.getAppContext());
            appEvents.notificationEvent(title, String.valueOf(entityId), String.valueOf(entityType), false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setNavigationTypeface() {
        try {
            // Walks the navigation's internal view tree down to each label TextView; any change in
            // that structure throws, and the catch leaves default fonts.
            ViewGroup bottomNavigationViewMenuView = (ViewGroup) navigation.getChildAt(0);

            for (int i = 0; i < bottomNavigationViewMenuView.getChildCount(); i++) {
                ViewGroup bottomNavigationMenuViewItem = (ViewGroup) bottomNavigationViewMenuView.getChildAt(i);
                for (int a = 0; a < bottomNavigationMenuViewItem.getChildCount(); a++) {
                    View item = bottomNavigationMenuViewItem.getChildAt(a);
                    if (item instanceof BaselineLayout) {
                        BaselineLayout baselineLayout = (BaselineLayout) item;
                        for (int x = 0; x < baselineLayout.getChildCount(); x++) {
                            View labelLayoutView = baselineLayout.getChildAt(x);
                            if (labelLayoutView instanceof TextView) {
                                TextView label = (TextView) labelLayoutView;
                                Utils.setMultipleFontSettings5(label);
                            }
                        }

                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void refreshView() {
        // Forwards to the info fragment when a video is open.
        if (videoInfoFragment != null)
            videoInfoFragment.showHideLine();
    }

    public void outsideViewClick() {
        // Closes the settings sheet and resets the settings fragment to its first page.
        fadeOutView(outsideView);
        slideOut(settingsLayout, () -> savedMoreLayout.setEnabled(true));
        dialogBackgroundFadeView.setVisibility(View.GONE);
        if (settingsFragIsOpen) {
            settingsFragIsOpen = false;
        }

        if (playerSettingsFragment != null)
            playerSettingsFragment.backToSettings();
    }

    private void openTrailer(VideoModel videoModel) {
        // The trailer is added, not replaced, and the field is assigned in the same statement.
        getSupportFragmentManager().beginTransaction().add(R.id.trailerContainer, trailerPlayer = TrailerPlayer.newInstance(videoModel), TrailerPlayer.class.getSimpleName()).commitAllowingStateLoss();
        trailerLayout.setVisibility(View.VISIBLE);
        isTrailerOpen = true;
        // Rotation is enabled so onOrientationChange can drive the trailer; an open video is
        // closed beforehand by onVideoCompleted.
        if (orientationManager != null)
            orientationManager.enable();
    }

    public void closeTrailer() {
        if (trailerPlayer != null) {
            // Release runs before removal; removeFragment ignores a null trailer.
            trailerPlayer.releasePlayer();
        }
        removeFragment(trailerPlayer);
        trailerPlayer = null;
        trailerLayout.setVisibility(View.GONE);
        showBottomNav(true);
        isTrailerOpen = false;
        // Disables rotation handling even if a video was opened meanwhile.
        if (orientationManager != null) {
            orientationManager.disable();
        }
    }

    public void reloadFragment(String tag) {
        try {
            mallLoader(true);
            // Detaching and attaching the fragment with that tag recreates its view; an unknown
            // tag changes nothing.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (fragment != null) {
                fragmentTransaction.detach(fragment);
                fragmentTransaction.attach(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            mallLoader(false);
        } catch (Exception ex) {
            ex.printStackTrace();
            mallLoader(false);
        }
    }

    public void showCastMore(int position) {
        try {
            // Returns before the sheet opens when the queue has no item at that position.
            if (CastQueueHelper.getItemInQueue(position) == null) return;

            videoTitlePopupDialogTxt.setText(CastQueueHelper.getItemInQueue(position).title);

            // Falls back to a fixed English label when no localized text exists.
            if (Utils.localizations.appPlay == null) {
                playItemTxt.setText("Play");
            } else {
                playItemTxt.setText(Utils.localizations.appPlay);
            }

            deleteTxt.setText(Utils.localizations.appRemoveFromQueue);

            // Delete removes the queue item only while casting; both buttons then hide the overlay
            // and slide the sheet out.
            deleteContainer.setOnClickListener((v) -> {
                if (videoPlayerFragment != null) {
                    if (CastQueueHelper.isCasting) {
                        videoPlayerFragment.removeCastItem(position);
                    }
                }
                dialogBackgroundFadeView.setEnabled(true);
                dialogBackgroundFadeView.setClickable(true);
                Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);
                slideOut(savedMoreLayout, () -> savedMoreLayout.setEnabled(true));
            });

            playItemContainer.setOnClickListener((v) -> {
                try {
                    ((LandingFragment) selectedFragment).clearSelectedItems();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dialogBackgroundFadeView.setEnabled(true);
                dialogBackgroundFadeView.setClickable(true);
                Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);
                slideOut(savedMoreLayout, () -> savedMoreLayout.setEnabled(true));
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Any exception above is printed and the sheet still opens; the overlay appears after the
        // slide-in ends.
        savedMoreLayout.invalidate();
        savedMoreLayout.requestLayout();
        savedMoreLayout.bringToFront();
        slideIn(savedMoreLayout, () -> {
            dialogBackgroundFadeView.setEnabled(true);
            dialogBackgroundFadeView.setClickable(true);
            dialogBackgroundFadeView.setVisibility(View.VISIBLE);
        });
    }

    public void startNetworkChecker() {
        internetAlertTxt.setText(Utils.localizations.appOffline);
        // The banner background follows the theme, and the root layout is pushed down by the
        // banner's current height.
        String colorAlert = (Utils.isLightTheme(this)) ? "#f4f4f4" : "#1D1D1D";
        internetAlertTxt.setBackgroundColor(Color.parseColor(colorAlert));
        slideIn(inernetAlertLayout, null);
        setMargins(findViewById(R.id.activity_main), internetAlertTxt.getHeight());
        // When offline, connectivity is polled every 1000 ms; once connected the polling stops
        // and, after another 1000 ms, the banner slides out and the margin resets.
        if (!isNetworkConnected()) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        if (isNetworkConnected()) {
                            timer.cancel();
                            timer.purge();
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new TimerTask() {
                                        @Override
                                        public void run() {
                                            slideOut(inernetAlertLayout, () -> savedMoreLayout.setEnabled(true));
                                            setMargins(findViewById(R.id.activity_main), 0);
                                        }
                                    });
                                }
                            }, 1000);
                        }
                    });
                }
            }, 0, 1000);
        }
    }

    public void reInitVideoPlayerWithNewVideoSource(String newVideoSource) {
        // Posted to the UI thread because callers may call from another thread.
        runOnUiThread(() -> {
            if (videoPlayerFragment != null)
                videoPlayerFragment.reinitPlayerWhenBackOnline(newVideoSource);
        });
    }

    public void releasePlayerOnError(String message) {
        runOnUiThread(() -> {
            if (videoPlayerFragment != null)
                videoPlayerFragment.releasePlayerOnError(message);
        });
    }

    public void showSavedSettings(String comingFrom, int itemEntityId, EntityModel videoModel, String shareURL) {
        Utils.hideKeyboard(this);
        // While casting, the cast queue sheet replaces the "more" sheet; while paired with a TV,
        // the stream sheet does.
        if (CastQueueHelper.isCasting) {
            mallLoader(false);
            outsideViewChromeCast.setVisibility(View.VISIBLE);
            slideIn(queueOptionsLayout, null);
            return;

        } else if (Consts.isPaired) {
            mallLoader(false);
            streamTVLayout.invalidate();
            streamTVLayout.requestLayout();
            streamTVLayout.bringToFront();
            outsideViewChromeCast.setVisibility(View.VISIBLE);
            slideIn(streamTVLayout, null);
            return;
        }

        Utils.setMultipleFontSettings7(playItemTxt, deleteTxt, closeTxt);
        Utils.setMultipleFontSettings5(videoTitlePopupDialogTxt);
        deleteImage.setImageResource(Utils.getDrawable(this, 16));
        int controller = -1;
        // The source maps to a layout: download 0, regular 1, saved 2 show delete and play;
        // channel 3 and series 4 show unsubscribe and share; any other source leaves the texts as
        // they were.
        switch (comingFrom) {
            case "download":
                controller = 0;
                break;
            case "saved":
                controller = 2;
                break;
            case "channel":
                controller = 3;
                break;
            case "regular":
                controller = 1;
                break;
            case "series":
                controller = 4;
                break;
        }
        switch (controller) {
            case 0:
            case 1:
            case 2:
                Utils.setLocalizationText(deleteTxt, Utils.localizations.appDelete, null);
                playOrShareImg.setImageResource(Utils.getDrawable(this, 49));
                Utils.setLocalizationText(playItemTxt, Utils.localizations.appPlay, null);
                break;
            case 3:
            case 4:
                Utils.setLocalizationText(deleteTxt, Utils.localizations.appUnSubscribeAuthor, null);
                Utils.setLocalizationText(playItemTxt, Utils.localizations.appShare, null);
                playOrShareImg.setImageResource(Utils.getDrawable(this, 70));
                break;

            default:
                break;
        }

        if (videoModel != null && videoModel.title != null && !videoModel.title.isEmpty()) {
            videoTitlePopupDialogTxt.setText(videoModel.title);
        }

        // Delete acts only on a LandingFragment, marks account data as changed and clears the
        // cached profile; "saved" and "regular" have no delete branch, and with no selected
        // fragment the sheet stays open.
        deleteContainer.setOnClickListener((v) -> {
            if (selectedFragment != null) {
                if (selectedFragment instanceof LandingFragment) {
                    AccountFragment.isDataDeleted = true;
                    Consts.userProfileModel = null;
                    switch (comingFrom) {
                        case "download":
                            if (((LandingFragment) selectedFragment).downloadsSection != null) {
                                ((LandingFragment) selectedFragment).downloadsSection.removeDownload(itemEntityId);
                                ((LandingFragment) selectedFragment).sectionAdapter.notifyDataSetChanged();
                            }
                            break;
                        case "channel":
                            if (((LandingFragment) selectedFragment).subscribedAuthorsSection != null) {
                                ((LandingFragment) selectedFragment).subscribedAuthorsSection.removeChannel(itemEntityId);
                                ((LandingFragment) selectedFragment).sectionAdapter.notifyDataSetChanged();
                            }
                            break;
                        case "series":
                            if (((LandingFragment) selectedFragment).XShowsGridSection != null) {
                                ((LandingFragment) selectedFragment).XShowsGridSection.removeShow(itemEntityId);
                                ((LandingFragment) selectedFragment).sectionAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }
                dialogBackgroundFadeView.setEnabled(true);
                dialogBackgroundFadeView.setClickable(true);
                Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);

                slideOut(savedMoreLayout, () -> savedMoreLayout.setEnabled(true));
            }
        });

        // Play on "saved" with missing ids returns before the sheet slides out, though the overlay
        // is already hidden.
        playItemContainer.setOnClickListener((v) -> {
            try {
                ((LandingFragment) selectedFragment).clearSelectedItems();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            dialogBackgroundFadeView.setEnabled(true);
            dialogBackgroundFadeView.setClickable(true);
            Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);
            switch (comingFrom) {
                case "saved":
                    if (videoModel == null || videoModel.entityId == null || videoModel.serieId == null) return;
                    slideOut(savedMoreLayout, () -> savedMoreLayout.setEnabled(true));
                    // Marks playback as coming from the saved list before the request.
                    isSavedPlaylist = true;
                    openSavedVideo(videoModel.entityId, videoModel.serieId, 0, 0, true);
                    break;
                case "download":
                    if (videoModel == null) return;
                    // Downloads slide out with a choice between online and offline playback.
                    slideOutSavedMore(savedMoreLayout, videoModel);
                    break;
                case "channel":
                case "series":
                    slideOut(savedMoreLayout, () -> savedMoreLayout.setEnabled(true));
                    Utils.shareLink(this, shareURL);
                    break;
            }

        });
        slideIn(savedMoreLayout, () -> {
            dialogBackgroundFadeView.setEnabled(true);
            dialogBackgroundFadeView.setClickable(true);
            dialogBackgroundFadeView.setVisibility(View.VISIBLE);
        });
    }

    public void showSavedSettings(String comingFrom, EntityModel videoModel, String shareURL) {
        Utils.hideKeyboard(this);

        // Unlike the other overload, there is no casting branch here; only a paired TV replaces
        // the sheet.
        if (Consts.isPaired) {
            mallLoader(false);
            streamTVLayout.invalidate();
            streamTVLayout.requestLayout();
            streamTVLayout.bringToFront();
            outsideViewChromeCast.setVisibility(View.VISIBLE);
            slideIn(streamTVLayout, null);
            return;
        }
        if (Utils.localizations != null && Utils.localizations.appCancel != null)
            closeTxt.setText(Utils.localizations.appCancel);

        Utils.setMultipleFontSettings7(playItemTxt, deleteTxt, closeTxt);
        Utils.setMultipleFontSettings5(videoTitlePopupDialogTxt);

        int controller = -1;

        // History shows play and share; downloads show share, plus delete for an existing download
        // or download when none exists.
        switch (comingFrom) {
            case "history":
                controller = 0;
                break;
            case "download":
                controller = 1;
                break;
        }

        switch (controller) {
            case 0:
                playOrShareImg.setImageResource(Utils.getDrawable(this, 49));
                deleteImage.setImageResource(Utils.getDrawable(this, 70));
                Utils.setLocalizationText(playItemTxt, Utils.localizations.appPlay, null);
                Utils.setLocalizationText(deleteTxt, Utils.localizations.appShare, null);
                break;
            case 1:
                playOrShareImg.setImageResource(Utils.getDrawable(this, 70));
                Utils.setLocalizationText(playItemTxt, Utils.localizations.appShare, null);
                if (OfflineHelper.existsDownloads(videoModel.entityId)) {
                    deleteImage.setImageResource(Utils.getDrawable(this, 16));
                    Utils.setLocalizationText(deleteTxt, Utils.localizations.appDelete, null);
                } else {
                    deleteImage.setImageResource(Utils.getDrawable(this, 21));
                    Utils.setLocalizationText(deleteTxt, Utils.localizations.appDownload, null);
                }
                break;
        }

        if (videoModel != null && videoModel.title != null && !videoModel.title.isEmpty()) {
            videoTitlePopupDialogTxt.setText(videoModel.title);
        }

        deleteContainer.setOnClickListener(v -> {
            switch (comingFrom) {
                case "history":
                    Utils.shareLink(this, shareURL);
                    break;
                case "download":
                    // An existing download is removed locally first, then deleted on the server,
                    // with a toast for either outcome.
                    if (OfflineHelper.existsDownloads(videoModel.entityId) && videoModel != null && videoModel.id != null) {
                        AccountFragment.isDataDeleted = true;
                        removeDownload(OfflineHelper.getHlsById(videoModel.entityId));
                        new ApiRequests().deleteDownload(MainActivity.this, videoModel.id, (isSuccess, model, message) -> {
                            if (isSuccess && model != null && model.success != null && model.success) {
                                Utils.toastMsgShort(MainActivity.this, Utils.localizations.appDownloadDeleted);
                            } else {
                                Utils.toastMsgShort(MainActivity.this, Utils.localizations.appSomethingWentWrong);
                            }
                        });
                    } else if (videoModel != null && videoModel.entityId != null && ((videoModel.live != null && videoModel.live) || (videoModel.prelive != null && videoModel.prelive) || (videoModel.badge != null && videoModel.badge.equals("Live")) || videoModel.duration != null && videoModel.duration.equals("00:00"))) {
                        Utils.toastMsgLong(MainActivity.this, Utils.localizations.appCantDownloadLiveVideos);
                    } else if (isDownloading) {
                        Toast.makeText(this, Utils.localizations.appOnlyOneDownloadPerTimeTxt, Toast.LENGTH_SHORT).show();
                    } else if (new StorageUtil(MainActivity.this).isLoggedIn()) {
                        if (Consts.isUserPremium || Consts.isMallTV) {
                            if (videoModel == null || videoModel.entityId == null) {
                                Utils.toastMsgShort(MainActivity.this, Utils.localizations.appSomethingWentWrong);
                            } else {
                                downloadVideo(videoModel.entityId);
                            }
                        } else {
                            checkBrilalorPremiumDownload();
                        }
                    } else {
                        showInAppNotification(Utils.localizations.appLoginRequired, Utils.localizations.appLogin, 3, (View view) -> {
                            redirect2Login();
                        });
                    }
                    break;
            }
            // After any branch the overlay hides and the sheet slides out.
            dialogBackgroundFadeView.setEnabled(true);
            dialogBackgroundFadeView.setClickable(true);
            Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);
            slideOut(savedMoreLayout, () -> savedMoreLayout.setEnabled(true));

        });
        playItemContainer.setOnClickListener(v -> {
            switch (comingFrom) {
                case "history":
                    if (videoModel != null)
                        slideOutSavedMore(savedMoreLayout, videoModel);
                    break;
                case "download":
                    Utils.shareLink(this, shareURL);
                    slideOut(savedMoreLayout, () -> savedMoreLayout.setEnabled(true));
                    break;
            }

            dialogBackgroundFadeView.setEnabled(true);
            dialogBackgroundFadeView.setClickable(true);
            Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);
        });
        slideIn(savedMoreLayout, () -> {
            dialogBackgroundFadeView.setEnabled(true);
            dialogBackgroundFadeView.setClickable(true);
            dialogBackgroundFadeView.setVisibility(View.VISIBLE);
        });
        // The overlay is also shown at once, without waiting for the slide-in callback.
        dialogBackgroundFadeView.setVisibility(View.VISIBLE);
    }

    private void initDownloadListeners() {
        // Download state codes used by the tracker: 1337 means the quality dialog was closed
        // without starting; the others are ExoPlayer's download states.
        downloadStateListener = (state, entityModel) -> {
            switch (state) {
                case 1337:
                    isDownloadQualitySelectDialogShown = false;
                    removeCurrentVideoDownloading();
                    break;
                // Downloading shows the card without tap-to-dismiss and ends the quality
                // selection.
                case Download.STATE_DOWNLOADING:
                    isDownloading = true;
                    showDownloadDialog(false);
                    isDownloadQualitySelectDialogShown = false;
                    break;
                case Download.STATE_COMPLETED:
                    // Completion records the offline item first, then hides the card with
                    // cancelDownload true so the files are kept.
                    OfflineHelper.addOfflineDownload(entityModel);
                    hideDownloaddialog(true);
                    downloadCompleted(false);
                    currentDownloadingVideo = null;
                    break;
                case Download.STATE_FAILED:
                    downloadFailed(false);
                    break;
            }

        };
        // Progress is truncated to int for the bar; e.g. 42.7 shows as 42.
        progressDelegate = (progress) -> {
            downloadDialogProgress.setProgress((int) progress);
            Log.i("DL-PROGRESS+++", "" + progress);
        };
    }

    public void downloadVideo(int entityId) {
        mallLoader(true);
        Utils.setMultipleFontSettings5(cancelDownloadTxt);
        // A dedicated delegate keeps this lookup from reaching the activity's own
        // onVideoCompleted.
        new ApiRequests().getVideoWithDelegate(MainActivity.this, entityId, 0, new ApiInterface.VideoDelegate() {
            @Override
            public void onVideoCompleted(boolean isSuccess, VideoModel videoModel1, String message, boolean isTrailer) {
                if (isSuccess && videoModel1 != null) {
                    if (videoModel1.error != null && videoModel1.error.state) {
                        Toast.makeText(MainActivity.this, videoModel1.error.message, Toast.LENGTH_SHORT).show();
                        mallLoader(false);
                        return;
                    }
                    // The source gets ".m3u8" appended, so "x" becomes "x.m3u8", before conversion
                    // to an EntityModel for the downloader.
                    videoModel1.videoSource = videoModel1.videoSource + ".m3u8";
                    startDownloader(Utils.getEntityModelFromVideoModel(videoModel1), downloadStateListener, progressDelegate);
                } else {
                    Utils.toastMsgShort(MainActivity.this, Utils.localizations.appSomethingWentWrong);
                }
                // The loader is hidden on every path, including the early return on a blocked
                // video.
                mallLoader(false);
            }

            @Override
            public void onVideoSavedCompleted(boolean isSuccess, VideoModel videoModel, String message, boolean isTrailer) {

            }
        });
    }

    public void removeCurrentVideoDownloading() {
        // Clears the tracked download only if one was set.
        if (currentDownloadingVideo != null) {
            currentDownloadingVideo = null;
            isDownloading = false;
        }
    }

    public void mallLoader(boolean lShow) {
        try {
            if (lShow) {
                bring2FrontView(loadingLayout);
                loadingLayout.setVisibility(View.VISIBLE);
            } else
                loadingLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void checkBrilalorPremiumDownload() {
        if (brilalorPremium != null) {
            // Gets three callbacks: the first swaps in the download description when localized and
            // pauses playback, the second opens the premium web page, the third resumes playback.
            brilalorPremium.requestBrilalorPremium(this, 0, false, false, () -> {
                if (Utils.isLocalizationNotNullAndEmpty(Utils.localizations.appPremiumDownloadDescription))
                    premiumDescriptionTxt.setText(Utils.localizations.appPremiumDownloadDescription);
                playPauseNew(false);
            }, () -> {
                openPremiumWeb();
            }, () -> {
                playPauseNew(true);
            });
        }
    }

    public void setCampaignDetails(String bannerImageUrl, String appLogoImageUrl, String titleText, String descriptionText, String subscribeText, String cancelText, String subscribeTxtClickURL) {
        // Both images load asynchronously through Glide into the campaign views.
        GlideApp.with(this)
                .load(bannerImageUrl)
                .into(topImage);
        GlideApp.with(this)
                .load(appLogoImageUrl)
                .into(imgLogo);
        titleTxt.setText(titleText);
        descriptionTxt.setText(descriptionText);
        cancelTxt.setText(cancelText);
        subscribeBtn.setText(subscribeText);

        // Subscribe does nothing without a URL; otherwise it hides the campaign and opens the URL.
        subscribeBtn.setOnClickListener((v) -> {
            if (subscribeTxtClickURL != null && !subscribeTxtClickURL.isEmpty()) {
                showCampaign(false);
                Utils.openChromeWebView(this, subscribeTxtClickURL);
            }
        });

        cancelTxt.setOnClickListener((v) -> {
            showCampaign(false);
        });

    }

    public void showCampaign(boolean show) {
        if (show) {
            campaignLayout.setVisibility(View.VISIBLE);
        } else {
            campaignLayout.setVisibility(View.GONE);
        }
    }


    public void redirect2PlayStore() {
        String appPackageName = getPackageName();
        // Tries the store app first; when no activity handles that link, the web store page opens.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void setSettingsDelegate(ApiInterface.SettingsDelegate settingsDelegate) {
        // Writes the static field, so the delegate is shared with every code path that reads
        // MainActivity.settingsDelegate.
        MainActivity.settingsDelegate = settingsDelegate;
    }

    private void removeFragment(Fragment fragment) {
        // Null-safe; removal failures are printed and ignored.
        if (fragment != null) {
            try {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void removeSettingsFrag() {
        // Skipped during a redirect; kept when no fragment is selected or search is selected.
        if (isRedirected) return;
        if (selectedFragment != null && !(selectedFragment instanceof SearchFragment))
            removeFragment(playerSettingsFragment);
    }

    @Override
    protected void onDestroy() {
        // Each step is wrapped separately, so one failure does not skip the rest; an unfinished
        // download is removed before the static instance is cleared.
        try {
            if (isVideoOpen)
                closePlayer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            unRegisterQuizNetworkChangeReceiver();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            unRegisterMainNetworkChangeListener();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (currentDownloadingVideo != null) {
                removeDownload(currentDownloadingVideo.offline_url);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        instance = null;
        super.onDestroy();
    }

    public void disconnectStreamingTV() {
        try {
            // Clears the pairing flag, then stops whichever TV connection type is configured.
            Consts.isPaired = false;
            isFromQueueAutoPlay = false;
            if (Consts.ENABLE_SIGNALR_TV_CORE) {
                SignalRCoreTV.stopTVSignalR();
            } else {
                SignalRTV.stopTVSignalR();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void playPauseNew(boolean isPlay) {
        try {
            if (videoPlayerFragment != null) {
                if (isPlay)
                    videoPlayerFragment.onPlayClicked();
                else
                    videoPlayerFragment.onPauseClicked();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void showInAppNotification(String message, String actionButtonText, int seconds, View.OnClickListener actionBtnListener) {
        Utils.setMultipleFontSettings7(snackMessage, snackAction);
        // The bottom margin is 10 while a video is open and 60 otherwise.
        if (isVideoOpen)
            Utils.setMargins(this, customSnackView, 10, 10, 10, 10);
        else
            Utils.setMargins(this, customSnackView, 10, 10, 10, 60);
        // Runs on the UI thread; the card fades out after seconds * 1000 ms, e.g. 3 gives 3000 ms.
        runOnUiThread(new TimerTask() {
            @Override
            public void run() {
                snackMessage.setText(message);
                snackAction.setText(actionButtonText);
                snackAction.setOnClickListener((v) -> {
                    fadeOutView(customSnackView);
                });
                snackAction.setOnClickListener(actionBtnListener);
                fadeInView(customSnackView);
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new TimerTask() {
                            @Override
                            public void run() {
                                fadeOutView(customSnackView);
                            }
                        });
                    }
                }, (seconds * 1000));
            }
        });
    }

    public void hideTopDownloadView() {
        // Hides the card only; the overlay and download state are untouched.
        downloadDialogLayout.setVisibility(View.GONE);
        isDownloadDialogShowed = false;
    }

    public void hideDownloaddialog(boolean cancelDownload) {
        mallLoader(false);
        // With cancelDownload false, a tracked download is removed; true, as on completion, keeps
        // the files.
        if (!cancelDownload && currentDownloadingVideo != null) {
            removeDownload(currentDownloadingVideo.offline_url);
        }
        dialogBackgroundFadeView.setEnabled(true);
        dialogBackgroundFadeView.setClickable(true);
        Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);

        hideTopDownloadView();

        // Resets the bar to 1, clears isDownloading and resets the info fragment's download state.
        downloadDialogProgress.setProgress(1);
        isDownloading = false;
        if (videoInfoFragment != null) {
            videoInfoFragment.resetDownloadState();
        }
    }

    public void showDownloadDialog(boolean canBeDismissed) {
        mallLoader(false);
        // The flag sets whether overlay taps reach onDialogBackgroundFadeViewClick; the overlay's
        // visibility is not changed here.
        dialogBackgroundFadeView.setEnabled(canBeDismissed);
        dialogBackgroundFadeView.setClickable(canBeDismissed);
        downloadDialogLayout.setVisibility(View.VISIBLE);
        downloadDialogLayout.invalidate();
        downloadDialogLayout.requestLayout();
    }

    public boolean isDownloadDialogShown() {
        return downloadDialogLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Set by the tracker listener on STATE_DOWNLOADING and cleared by completion, failure, hide
     * and cancel; separate from the service's own isDownloading flag.
     */
    public boolean isDownloading = false;

    private void cancelDownload() {
        // Removes the files, clears all download state, resumes the player and marks the info
        // fragment as stopped.
        if (currentDownloadingVideo != null) {
            removeDownload(currentDownloadingVideo.offline_url);
        }
        dialogBackgroundFadeView.setEnabled(true);
        dialogBackgroundFadeView.setClickable(true);
        Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);
        downloadDialogLayout.setVisibility(View.GONE);
        isDownloadDialogShowed = false;
        isDownloading = false;
        currentDownloadingVideo = null;
        downloadDialogProgress.setProgress(1);
        isDownloading = false;
        if (videoPlayerFragment != null)
            videoPlayerFragment.playPause(true, false);
        if (videoInfoFragment != null) {
            videoInfoFragment.isDownloadStopped = true;
            videoInfoFragment.resetDownloadState();
        }
    }

    @OnClick(R.id.downloadDialogProgress)
    public void onDownloadProgressLayoutClick() {
        // downloadPopup is built in onCreate, so a tap before that would find it null.
        downloadPopup.show();
    }


    private void initDownloadPausePopup() {
        downloadPopup = new PopupMenu(this, findViewById(R.id.downloadRelativeLayout));
        // Item ids 0 pause, 1 resume and 2 cancel, added in that order so getItem indexes match;
        // resume starts hidden.
        downloadPopup.getMenu().add(0, 0, 0, Utils.localizations.appPause);
        downloadPopup.getMenu().add(0, 1, 1, Utils.localizations.appResume);
        downloadPopup.getMenu().getItem(1).setVisible(false);
        downloadPopup.getMenu().add(0, 2, 2, Utils.localizations.appCancel);

        downloadPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Pause and resume swap which item is visible; returning false leaves the event
                // unconsumed.
                switch (item.getItemId()) {
                    case 0:
                        pauseDownloads();
                        downloadPopup.getMenu().getItem(0).setVisible(false);
                        downloadPopup.getMenu().getItem(1).setVisible(true);
                        break;
                    case 1:
                        downloadPopup.getMenu().getItem(0).setVisible(true);
                        downloadPopup.getMenu().getItem(1).setVisible(false);
                        resumeDownloads();
                        break;
                    case 2:
                        onCancelDownloadClicked();
                        break;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.cancelDownloadTxt)
    public void onCancelDownloadClicked() {
        mallLoader(false);
        // While downloading, a confirmation dialog guards the cancel; otherwise the card just
        // closes and the account screen reloads.
        if (isDownloading) {
            cancelDownloadTxtPopup = new BrilalorDialog(Utils.localizations.appCancelDownloading, Utils.localizations.appYes, Utils.localizations.appNo, (dialog) -> {
                cancelDownload();
                dialog.dismiss();
            }, (dialog) -> {
                dialog.dismiss();
            });
            cancelDownloadTxtPopup.show(getSupportFragmentManager(), "CancelDownloadDialog");
        } else {

            if (selectedFragment instanceof AccountFragment) {
                reloadFragment(AccountFragment.class.getSimpleName());
            }

            downloadingDialogImg.setImageResource(Utils.getDrawable(this, 23));
            dialogBackgroundFadeView.setEnabled(true);
            dialogBackgroundFadeView.setClickable(true);
            Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);
            downloadDialogLayout.setVisibility(View.GONE);
            isDownloadDialogShowed = false;
        }
    }

    public void bookmarkVideo(boolean bookmarked) {
        // Only a true value bookmarks; false does nothing.
        if (bookmarked) {
            if (videoInfoFragment != null) {
                videoInfoFragment.bookmarkVideo();
            }
        }
    }

    public void resetIsRedirected() {
        if (!isVideoOpen && isRedirected) {
            isRedirected = false;
        }
    }

    public void redirect2Home() {
        // Clears the whole back stack, opens home and checks the discover tab.
        mallLoader(true);
        clearBackStacks();
        changeFragment(new HomeFragment(), HomeFragment.class.getSimpleName());
        selectBottomNavItem(R.id.navigation_discover);
    }

    public void reloadQuizFragment() {
        if (videoInfoFragment != null) {
            videoInfoFragment.reloadQuizFragment();
        }
    }

    public void redirect2Account() {
        mallLoader(true);
        // With a video open, the player is minimized and the account screen opens 400 ms later on
        // the UI thread, with an isRedirected argument.
        if (isVideoOpen) {
            minimizePlayer();
            isRedirected = true;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            AccountFragment frag = new AccountFragment();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isRedirected", true);
                            frag.setArguments(bundle);
                            changeFragment(frag, AccountFragment.class.getSimpleName());
                        }
                    });
                }
            }, 400);
        } else {
            if (selectedFragment instanceof AccountFragment) {
                reloadFragment(AccountFragment.class.getSimpleName());
            } else {
                changeFragment(new AccountFragment(), AccountFragment.class.getSimpleName());
            }
        }
    }

    public void redirect2Login() {
        // Already logged-in users are not redirected.
        if (new StorageUtil(MainActivity.this).isLoggedIn()) return;
        mallLoader(true);
        if (isVideoOpen) {
            minimizePlayer();
            isRedirected = true;
            // Waits 555 ms after minimizing before opening login.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            changeFragment(new LoginFragment(), LoginFragment.class.getSimpleName());
                        }
                    });
                }
            }, 555);
        } else {
            if (selectedFragment instanceof LoginFragment) {
                reloadFragment(LoginFragment.class.getSimpleName());
            } else {
                changeFragment(new LoginFragment(), LoginFragment.class.getSimpleName());
            }
        }
    }

    public void changeFragment(Fragment tempFragment, String tag) {
        // A live network clears the failed-localizations flag, so the gate below then needs
        // Consts.isOnline or the 500 bypass.
        if (isNetworkConnected())
            onFailedLocalizations = false;
        if (Consts.isOnline || onFailedLocalizations || byPass500Error) {
            FragmentManager manager = getSupportFragmentManager();
            selectedFragment = tempFragment;
            // A search fragment not yet added is placed over the current screen, so it can be
            // popped to return.
            if (tempFragment instanceof SearchFragment && !tempFragment.isAdded()) {
                showNoInternetView(false);
                try {
                    manager.beginTransaction().add(R.id.container, tempFragment, tag).addToBackStack(tag).commitAllowingStateLoss();
                } catch (IllegalStateException ex) {
                    manager.beginTransaction().add(R.id.container, tempFragment, tag).addToBackStack(tag).commitAllowingStateLoss();
                }
            } else {
                showBottomNav(true);
                // Because selectedFragment was reassigned above, previousFragment receives the new
                // fragment here for these four types.
                if (tempFragment instanceof HomeFragment || tempFragment instanceof ShowsFragment || tempFragment instanceof LiveFragment || tempFragment instanceof LoginFragment) {
                    previousFragment = selectedFragment;
                }
                try {
                    // Each commit is retried once after an IllegalStateException.
                    manager.beginTransaction().replace(R.id.container, tempFragment, tag).addToBackStack(tag).commitAllowingStateLoss();
                } catch (IllegalStateException ex) {
                    try {
                        manager.beginTransaction().replace(R.id.container, tempFragment, tag).addToBackStack(tag).commitAllowingStateLoss();
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
        } else {
            // Offline: the target is kept and localizations are requested; onLocalizationCompleted
            // then retries this change.
            isReloading = false;
            offlineTempFragment = tempFragment;
            offlineTempFragmentTag = tag;
            new ApiRequests().setUserDelegate(MainActivity.this);
            new ApiRequests().getLocalizations(MainActivity.this);
        }
    }

    /**
     * True when the retry button path reloads a fragment in place; false when a deferred
     * changeFragment is resumed.
     */
    boolean isReloading = false;

    Fragment offlineTempFragment;
    String offlineTempFragmentTag;
    FragmentActivity fragmentTempActivity;

    public void addFragment(Fragment fragment, String tag) {
        // The current fragment becomes previousFragment before the new one is added over it.
        previousFragment = selectedFragment;
        selectedFragment = fragment;
        try {
            fragmentManager.beginTransaction().add(R.id.container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
        } catch (IllegalStateException ex) {
            fragmentManager.beginTransaction().add(R.id.container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
        }
    }

    public int getPixelFromDP(int dpi) {
        // Truncates the result, e.g. 50 dp at density 2.75 is 137.5 and becomes 137 px.
        float px = dpi * getResources().getDisplayMetrics().density;
        return (int) px;
    }

    public void openSearch() {
        selectedFragment = new SearchFragment();
        showSearchBackground(true);
        Fragment searchFragment = getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getSimpleName());
        // An existing search fragment is removed, so changeFragment adds the new instance.
        if (searchFragment != null)
            removeFragment(searchFragment);

        changeFragment(selectedFragment, SearchFragment.class.getSimpleName());
    }

    public void showSearchBackground(boolean show) {
        if (show)
            Utils.setViewsVisibility("V", searchFragmentBackground);
        else
            Utils.setViewsVisibility("G", searchFragmentBackground);
    }

    /**
     * True between onResume and onPause; initializeVideoView acts only then.
     */
    boolean initializeVideo = false;
    public boolean isVideoOpen = false;
    public boolean isSavedPlaylist = false;
    boolean closedVideoWhileDownloading = false;

    public String shareURLPS = "";

    @Override
    protected void onResume() {
        // Rotation handling resumes, and a player that was maximized at pause is maximized again.
        if (orientationManager != null)
            orientationManager.enable();
        super.onResume();
        initializeVideo = true;

        if (isVideoOpen) {
            if (wasPlayerExpandedOnPause) {
                playerDraggable.maximize();
            }
        }
        try {
            Utils.hideKeyboard(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isVideoOpen) {
            // A pending logout notice is handled once, then cleared.
            if (Consts.HasTriggeredLogOut) {
                notifyUserLoginStateChanged();
                Consts.HasTriggeredLogOut = false;
            }
        }
        initLocalization();
    }

    public void notifyUserLoginStateChanged() {

    }

    public void reloadOrChangeFragmentNoInternet() {
        try {
            // Reloading re-attaches the stored fragment through its activity; otherwise the
            // deferred change is forced through the failed-localizations gate.
            if (isReloading) {
                fragmentTempActivity.getSupportFragmentManager().beginTransaction().detach(offlineTempFragment).attach(offlineTempFragment).commitAllowingStateLoss();
            } else {
                onFailedLocalizations = true;
                changeFragment(offlineTempFragment, offlineTempFragmentTag);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isNetworkConnected())
            showNoInternetView(false);
    }

    public void reloadNoInternetFragment(FragmentActivity activity, Fragment fragment) {
        // Only acts while offline with a network now available; the loader is hidden either way.
        if (!Consts.isOnline) {
            if (isNetworkConnected()) {
                isReloading = true;
                fragmentTempActivity = activity;
                offlineTempFragment = fragment;
                new ApiRequests().setUserDelegate(MainActivity.this);
                new ApiRequests().getLocalizations(MainActivity.this);
            }
        }
        mallLoader(false);
    }


    @Override
    public void onProfileCompleted(boolean isSuccess, UserProfileModel userProfileModel, String message) {
    }

    @Override
    public void onLoginCompleted(boolean isSuccess, AuthModel authModel, String message) {
        if (isSuccess) {
            // The token is stored with a "Bearer " prefix, e.g. "abc" becomes "Bearer abc", then
            // the deferred fragment is shown.
            new StorageUtil(MainActivity.this).storeAuthToken(authModel.user_fullName, authModel.user_SingleSignOn, "Bearer " + authModel.user_accesToken, authModel.identification, 0);
            reloadOrChangeFragmentNoInternet();
        }
    }

    @Override
    public void onLogoutCompleted(boolean isSuccess, AuthModel authModel, String message) {

    }

    @Override
    public void onNotificationDeleteCompleted(boolean isSuccess, ResponseModel responseModel, String message) {

    }

    @Override
    public void onLocalizationCompleted(boolean isSuccess, Localizations localizations, String message) {
        if (isSuccess) {
            // Success marks the app online and drops cached screen data before storing the new
            // texts as JSON.
            Consts.isOnline = true;

            Consts.liveSections = null;
            Consts.userProfileModel = null;
            Consts.showsSectionModel = null;
            Consts.legalModel = null;
            Utils.localizations = localizations;

            Gson gson = new Gson();
            String localizationStr = gson.toJson(localizations, Localizations.class);
            new StorageUtil(MainActivity.this).storeLocalizations(localizationStr);

            // Tab titles are set again when the first one is blank.
            if (navigation.getMenu().getItem(0).getTitle() == null || navigation.getMenu().getItem(0).getTitle().toString().trim().equals("")) {
                initLocalization();
            }

            // Without a stored token an anonymous one is requested; otherwise the deferred
            // fragment opens now.
            if (new StorageUtil(MainActivity.this).loadAuthToken() == null) {
                new ApiRequests().getAnonymToken(MainActivity.this);
            } else {
                reloadOrChangeFragmentNoInternet();
            }

        } else {
            // A "500" message sets the bypass flag, which lets later changeFragment calls proceed
            // despite the failure.
            if (message.equals("500"))
                byPass500Error = true;
            Consts.isOnline = false;
            onFailedLocalizations = true;
            if (offlineTempFragment != null && offlineTempFragmentTag != null && !offlineTempFragmentTag.isEmpty())
                changeFragment(offlineTempFragment, offlineTempFragmentTag);
        }
    }

    final boolean isNetworkConnected() {
        // True when the system reports an active network.
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivity != null) && (connectivity.getActiveNetworkInfo() != null);
    }

    public void selectBottomNavItem(int id) {
        // Marks the tab checked in the menu.
        navigation.getMenu().findItem(id).setChecked(true);
    }

    public boolean isBottomNavItemChecked(int id) {
        return navigation != null && navigation.getMenu().findItem(id).isChecked();
    }

    public void clearBackStacks() {
        try {
            // Pops every entry, inclusive of the first.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initializeVideoView(VideoModel videoModel) {
        // Needs videoPlayerFragment set, as startPlayer does just before.
        if (initializeVideo) {

            videoPlayerFragment.setCastController(this);

        }

    }

    public void reinitVideoInfo(VideoModel videoModel) {
        mallLoader(true);
        // Acts only while an info fragment exists: closes its quiz, replaces it and re-links the
        // cast delegate.
        if (videoInfoFragment != null) {
            videoInfoFragment.closeQuizFragment();
            videoInfoFragment = VideoInfo.newInstance(videoModel);
            if (videoPlayerFragment != null) {
                videoPlayerFragment.setCastSessionDelegate(videoInfoFragment);
            }
            try {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameBottom, videoInfoFragment).commitAllowingStateLoss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        mallLoader(false);
    }

    @Override
    public void onVideoCompleted(boolean isSuccess, VideoModel videoModel, String message, boolean isTrailer) {
        if (isSuccess) {
            Utils.hideKeyboard(this);
            if (videoModel != null) {
                // ".m3u8" is appended before analytics, history storage and playback.
                videoModel.videoSource = videoModel.videoSource + ".m3u8";
                FacebookAppEvents facebookAppEvents = new FacebookAppEvents(this);
                facebookAppEvents.viewContentEvent("video", videoModel.title != null && !videoModel.title.isEmpty() ? videoModel.title : "", (videoModel.videoId != null) ? String.valueOf(videoModel.videoId) : "");
                storeRecentVideos(videoModel);
            }
            if (signalRAnalytics != null) {
                if (videoModel != null) {
                    if (SignalRAnalytics.conntectionState && !CastQueueHelper.isCasting) {
                        signalRAnalytics.sendStartVideo(videoModel.entityId, videoModel.videoSource, 3);
                    }
                }
            }
            // A trailer closes any open video before it opens.
            if (isTrailer) {
                try {
                    if (isVideoOpen)
                        closePlayer();
                    openTrailer(videoModel);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // Kept for the cast and TV sheets, whose buttons use it.
                playOrQueCastModel = videoModel;
                if (CastQueueHelper.isCasting) {
                    mallLoader(false);
                    outsideViewChromeCast.setVisibility(View.VISIBLE);
                    slideIn(queueOptionsLayout, null);
                    return;

                } else if (Consts.isPaired && !isFromQueueAutoPlay) {
                    mallLoader(false);
                    streamTVLayout.invalidate();
                    streamTVLayout.requestLayout();
                    streamTVLayout.bringToFront();
                    outsideViewChromeCast.setVisibility(View.VISIBLE);
                    slideIn(streamTVLayout, null);
                    return;
                }
                // The autoplay flag is consumed here, so only one result skips the TV sheet.
                if (isFromQueueAutoPlay) {
                    isFromQueueAutoPlay = false;
                }
                // A blocked video opened from related stays in the current player and is shown
                // in fullscreen.
                if (videoPlayerFragment != null && videoModel != null && videoModel.error != null && videoModel.error.state && Consts.isFromRelated) {
                    mallLoader(false);
                    videoPlayerFragment.hideErrorLayout();
                    Toast.makeText(MainActivity.this, videoModel.error.message, Toast.LENGTH_SHORT).show();
                    videoPlayerFragment.openFullscreenDialog(Consts.FULLSCREEN_ROTATION);
                    return;
                }
                // A live video with playback details plays with liveVideo set to false.
                if (videoModel != null && videoModel.liveDetails != null && videoModel.liveDetails.playback) {
                    videoModel.liveVideo = false;
                }
                startPlayer(videoModel);
            }
        } else {
            // The failure text "onFailed" shows the no-internet toast; a minimized player holding
            // no loaded video is closed.
            if (message.equals("onFailed"))
                Toast.makeText(this, Utils.localizations.appNoInternet, Toast.LENGTH_SHORT).show();

            if (playerDraggable.isMinimize()) {
                if (videoInfoFragment == null || videoInfoFragment.videoData == null)
                    closePlayer();
            }
            mallLoader(false);
        }
    }

    @Override
    public void onVideoSavedCompleted(boolean isSuccess, VideoModel videoModel, String message, boolean isTrailer) {
        if (isSuccess) {
            // The current player closes before the saved video starts; the model must be non-null
            // on success.
            closePlayer();
            videoModel.videoSource = videoModel.videoSource + ".m3u8";
            prepareVideoDrag("", (videoModel.title != null) ? videoModel.title : "");
            startPlayer(videoModel);
            initializeVideoView(videoModel);
        } else {
            mallLoader(false);
            Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void storeRecentVideos(VideoModel videoModel) {
        try {
            // Moves a repeated entry to the end and keeps at most Consts.RECENT_VIDEO_LIMIT
            // entries, dropping the oldest. With a limit of 3, [A,B,C] plus D gives [B,C,D]; plus
            // B gives [A,C,B]. A null id makes the number parse throw, and nothing is stored.
            ArrayList<VideoModel> recent = new ArrayList<>(new StorageUtil(this).loadHistoryVideos());
            boolean isSame = false;
            for (int i = 0; i < recent.size(); i++) {
                if (Integer.parseInt(String.valueOf(recent.get(i).entityId)) == Integer.parseInt(String.valueOf(videoModel.entityId))) {
                    isSame = true;
                    recent.remove(i);
                    break;
                }
            }
            if (!isSame && recent.size() >= Consts.RECENT_VIDEO_LIMIT)
                recent.remove(0);
            recent.add(videoModel);

            new StorageUtil(this).storeHistoryVideos(recent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Read by onResume to restore a maximized player.
     */
    private boolean wasPlayerExpandedOnPause = false;

    @Override
    protected void onPause() {
        if (orientationManager != null) {
            orientationManager.disable();
        }

        if (isVideoOpen) {
            // Records whether the player was maximized, minimizing it otherwise, before the
            // activity pauses.
            wasPlayerExpandedOnPause = playerDraggable.isMaximize();
            if (!wasPlayerExpandedOnPause) {
                minimizePlayer();
            }
        }
        super.onPause();
        initializeVideo = false;
    }

    private MainNetworkChangeListener mainNetworkChangeListener;

    /**
     * Registered in onCreate and unregistered in onDestroy; a failed registration is ignored.
     */
    public void registerMainNetworkChangeListener() {
        mainNetworkChangeListener = new MainNetworkChangeListener((networkState) -> {
            // On lost connectivity, the cached Retrofit clients and screen data are dropped so they
            // are rebuilt on reconnect.
            if (networkState == NetworkUtil.NETWORK_STATUS_NOT_CONNECTED) {
                ApiHelper.retrofit = null;
                ApiHelper.retrofitlogin = null;
                ApiHelper.retrofitSSO = null;

                Consts.homepageModel = null;
                Consts.liveSections = null;
                Consts.legalModel = null;
                Consts.showsSectionModel = null;
                Consts.userProfileModel = null;
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            registerReceiver(mainNetworkChangeListener, intentFilter);
        } catch (Exception ignored) {
        }
    }

    public void unRegisterMainNetworkChangeListener() {
        if (mainNetworkChangeListener == null)
            return;
        try {
            unregisterReceiver(mainNetworkChangeListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void initSettingsFragment() {
        try {
            // Adds the settings fragment; openSettings later places this same instance in the
            // container.
            playerSettingsFragment = new PlayerSettingsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.settingsContainer, playerSettingsFragment, PlayerSettingsFragment.class.getSimpleName()).commitAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public HashMap<String, String> getPlayerSettings() {
        // Returns the shared static map.
        return settings;
    }

    public void clearQualitiesAndCaptions() {
        // Forwarded only when the settings fragment exists.
        if (playerSettingsFragment != null)
            playerSettingsFragment.clearCaptionsAndQualities();
    }

    public void setQualities(ArrayList<QualityModel> models) {
        if (playerSettingsFragment != null)
            playerSettingsFragment.addQualities(models);
    }

    public void setCaptions(ArrayList<CaptionsModel> captions) {
        if (playerSettingsFragment != null)
            playerSettingsFragment.addCaptions(captions);
    }

    public String getShareUrl() {
        return shareURLPS;
    }

    public void setShareURL(String shareURL) {
        shareURLPS = shareURL;
    }

    public void updateSelectedSettings(int id, boolean isQuality) {
        try {
            // Keeps the sheet and the fullscreen settings in step.
            if (playerSettingsFragment != null)
                playerSettingsFragment.updateSelectedSettings(id, isQuality);
            if (videoPlayerFragment != null) {
                if (videoPlayerFragment.playerSettingsFS != null)
                    videoPlayerFragment.playerSettingsFS.updateSelectedSettings(id, isQuality);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void slideIn(final View view, final FiamAnimator.AnimationCompleteListener callback) {
        // The view becomes visible as the animation starts; the callback runs at its end.
        Animation bottomUp = AnimationUtils.loadAnimation(this,
                R.anim.bottom_in);
        bottomUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null)
                    callback.onComplete();

            }
        });
        view.startAnimation(bottomUp);
        view.setVisibility(View.VISIBLE);
    }

    void slideOut(final View view, final FiamAnimator.AnimationCompleteListener callback) {
        // The view is hidden at once while the animation plays; at the end the callback runs and
        // the "more" sheet is re-enabled.
        Animation bottomUp = AnimationUtils.loadAnimation(this,
                R.anim.bottom_down);
        bottomUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null)
                    callback.onComplete();
                savedMoreLayout.setEnabled(true);
            }
        });
        view.startAnimation(bottomUp);
        view.setVisibility(View.GONE);

    }

    void slideOutSavedMore(final View view, EntityModel videoModel) {
        Animation bottomUp = AnimationUtils.loadAnimation(this,
                R.anim.bottom_down);
        bottomUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // At the end, online users choose online or offline playback; offline users get
            // offline playback when the download is tracked, else online.
            @Override
            public void onAnimationEnd(Animation animation) {
                savedMoreLayout.setEnabled(true);
                if (videoModel == null) return;
                if (Utils.isNetworkConnected(MainActivity.this)) {
                    Utils.createAlertDialog(
                            MainActivity.this,
                            Utils.localizations.appOfflineVideoPopupTitle,
                            Utils.localizations.appOfflineVideoPopupMessage,
                            true,
                            Utils.localizations.appOfflineVideoPopupPlayOnline,
                            (DialogInterface.OnClickListener) (dialog, which) -> {
                                if (videoModel.entityId != null) {
                                    if (videoModel.serieId == null) videoModel.serieId = 0;
                                    openVideo(videoModel);
                                } else {
                                    Utils.toastMsgShort(MainActivity.this, Utils.localizations.appSomethingWentWrong);
                                }
                            },
                            Utils.localizations.appOfflineVideoPopupPlayOffline,
                            (DialogInterface.OnClickListener) (dialog, which) -> {
                                // Offline playback needs the saved flag, an offline URL and a
                                // tracked download request.
                                if (videoModel.isSavedOffline && videoModel.offline_url != null && DownloadContext.getDownloadContext().getDownloadTracker().getDownloadRequest(Uri.parse(videoModel.offline_url)) != null) {
                                    openOfflinePlayer(videoModel);
                                } else {
                                    Utils.toastMsgShort(MainActivity.this, Utils.localizations.appSomethingWentWrong);
                                }
                            },
                            Utils.localizations.appCancel,
                            (DialogInterface.OnClickListener) (dialog, which) -> {
                                dialog.cancel();
                            }
                    );
                } else {
                    if (videoModel.isSavedOffline && videoModel.offline_url != null && DownloadContext.getDownloadContext().getDownloadTracker().getDownloadRequest(Uri.parse(videoModel.offline_url)) != null) {
                        openOfflinePlayer(videoModel);
                    } else if (videoModel.entityId != null) {
                        if (videoModel.serieId == null) videoModel.serieId = 0;
                        openVideo(videoModel);
                    } else {
                        Utils.toastMsgShort(MainActivity.this, Utils.localizations.appSomethingWentWrong);
                    }
                }

            }
        });
        view.startAnimation(bottomUp);
        view.setVisibility(View.GONE);

    }

    void slideOutSettings(final View v) {
        Animation bottomUp = AnimationUtils.loadAnimation(this,
                R.anim.bottom_down);
        bottomUp.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                outsideView.setVisibility(View.INVISIBLE);
                dialogBackgroundFadeView.setEnabled(false);
                dialogBackgroundFadeView.setClickable(false);
                Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (settingsFragIsOpen)
                    settingsFragIsOpen = false;
                v.setVisibility(View.GONE);
            }
        });
        v.startAnimation(bottomUp);
        v.setVisibility(View.GONE);
    }

    private QuizNetworkChangeReceiver quizNetworkChangeReceiver;

    public void registerQuizNetworkChangeReceiver(IHelper.QuizNetworkDelegate delegate) {
        // A global flag prevents a second registration.
        if (Consts.isQuizNetworkListenerRegistered) return;
        quizNetworkChangeReceiver = new QuizNetworkChangeReceiver(delegate);
        IntentFilter quizIntent = new IntentFilter();
        quizIntent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            registerReceiver(quizNetworkChangeReceiver, quizIntent);
            Consts.isQuizNetworkListenerRegistered = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void unRegisterQuizNetworkChangeReceiver() {
        if (quizNetworkChangeReceiver == null || !Consts.isQuizNetworkListenerRegistered)
            return;
        try {
            unregisterReceiver(quizNetworkChangeReceiver);
            Consts.isQuizNetworkListenerRegistered = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    LiveCommentsNetworkReceiver liveCommentsNetworkReceiver;

    public void registerLiveCommentsNetworkChangeReceiver() {
        // The receiver is bound to the info fragment open now.
        liveCommentsNetworkReceiver = new LiveCommentsNetworkReceiver(videoInfoFragment);
        IntentFilter liveCommentsIntent = new IntentFilter();
        liveCommentsIntent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            registerReceiver(liveCommentsNetworkReceiver, liveCommentsIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void unRegisterLiveCommentsNetworkChangeReceiver() {
        if (liveCommentsNetworkReceiver == null)
            return;
        try {
            unregisterReceiver(liveCommentsNetworkReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Set by openSettings and cleared by the close paths; back handling and the overlay check it.
     */
    public boolean settingsFragIsOpen = false;

    public void openSettings() {
        // Places the settings fragment only once per opening; it expects initSettingsFragment to
        // have created it.
        if (!settingsFragIsOpen) {
            try {
                getSupportFragmentManager().beginTransaction().replace(R.id.settingsContainer, playerSettingsFragment, PlayerSettingsFragment.class.getSimpleName()).commitAllowingStateLoss();
                settingsFragIsOpen = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        slideIn(settingsLayout, () -> {
            dialogBackgroundFadeView.setEnabled(true);
            dialogBackgroundFadeView.setClickable(true);
            dialogBackgroundFadeView.setVisibility(View.VISIBLE);
        });
        settingsLayout.invalidate();
        settingsLayout.requestLayout();
        settingsLayout.bringToFront();
        try {
            playerSettingsFragment.updateSelectedCaptionText();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void closeSettings() {
        // Skipped in activity fullscreen.
        if (!isFullScreen)
            slideOutSettings(settingsLayout);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the selected fragment by type; profile returns before the loader is
        // hidden.
        if (selectedFragment != null) {
            if (selectedFragment instanceof LoginFragment) {
                ((LoginFragment) selectedFragment).onActivityResult(requestCode, resultCode, data);
            }

            if (selectedFragment instanceof QuizFragment) {
                ((QuizFragment) selectedFragment).onActivityResult(requestCode, resultCode, data);
            }

            if (selectedFragment instanceof ProfileFragment) {
                ((ProfileFragment) selectedFragment).onActivityResult(requestCode, resultCode, data);
                return;
            } else if (selectedFragment instanceof RegisterFragment) {
                ((RegisterFragment) selectedFragment).onActivityResult(requestCode, resultCode, data);
            } else if (selectedFragment instanceof AccountFragment) {
                // On the account screen the profile reloads, and the cast queue clears when not
                // paired.
                mallLoader(true);
                Consts.userProfileModel = null;
                ((AccountFragment) selectedFragment).getProfile();
                if (!Consts.isPaired) {
                    CastQueueHelper.clearCastQueue();
                    isFromQueueAutoPlay = false;
                }
            }
        }

        mallLoader(false);
    }

    private void fadeOutView(final View view) {
        // Disables the outside view for the 50 ms fade, then hides the view as INVISIBLE.
        outsideView.setEnabled(false);
        outsideView.setClickable(false);
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(50);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
                outsideView.setEnabled(true);
                outsideView.setClickable(true);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        view.startAnimation(fadeOut);
    }

    private void fadeInView(final View view) {
        // A 200 ms fade; the view becomes visible when it ends.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(200);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {

            }
        });
        view.startAnimation(fadeIn);
    }

    public void showFullScreenBackground(boolean showBg) {
        // Ignored without an info fragment.
        if (videoInfoFragment == null) return;
        videoInfoFragment.changeFullScreenBackground(showBg);
    }

    OfflinePlayer offlinePlayer;
    private boolean isOfflinePlayerOpen = false;

    public void openOfflinePlayer(EntityModel model) {
        // An online video closes first; the fragment is placed with no animation and brought to
        // the front.
        if (isVideoOpen) {
            closePlayer();
        }
        Consts.currentSubtitle = null;
        offlinePlayer = OfflinePlayer.newInstance(model);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(0, 0);
        ft.replace(R.id.offlinePlayerContainer, offlinePlayer, OfflinePlayer.class.getSimpleName()).commitAllowingStateLoss();
        offlinePlayerContainer.setVisibility(View.VISIBLE);
        bring2FrontView(findViewById(R.id.offlinePlayerContainer));
        isOfflinePlayerOpen = true;
    }

    public void closeOfflinePlayer() {
        try {
            // Release runs before removal; the open flag clears with it.
            if (offlinePlayer != null) {
                offlinePlayer.releasePlayer();
                removeFragment(offlinePlayer);
                offlinePlayer = null;
                offlinePlayerContainer.setVisibility(View.GONE);
                isOfflinePlayerOpen = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onLiveCommentReceived(ArrayList<LiveCommentModel> chatsList, ArrayList<MentionModel> mentionsList) {

        // The info fragment gets chats and mentions; the player gets chats only.
        if (videoInfoFragment != null) {
            videoInfoFragment.onChatReceived(chatsList, mentionsList);
        }
        if (videoPlayerFragment != null) {
            videoPlayerFragment.onChatReceived(chatsList);
        }

    }

    @Override
    public void onLiveReportReceived(ArrayList<LiveReportModel> reportsList) {

        if (videoInfoFragment != null) {
            videoInfoFragment.onLiveReportReceived(reportsList);
        }
    }

    @Override
    public void onLiveChatError(String message) {
        // Hub errors and failed sends arrive on the connection's thread.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    public void hideBottomNavOnSearch() {
        // Also used by showBottomNav while the player is maximized.
        linear_bottombar.setVisibility(View.GONE);
    }

    public void setSelectedFragment(Fragment fragment) {
        this.selectedFragment = fragment;
    }

    public void showBottomNav(boolean checkFragment) {
        // Hidden while the player is maximized; untouched on landing screens.
        if (isVideoOpen && playerDraggable.isMaximize()) {
            hideBottomNavOnSearch();
            return;
        }
        if (selectedFragment instanceof LandingFragment)
            return;

        if (checkFragment) {
            // Full height is 50 dp on phones and 63 dp on tablets, overriding the partial height
            // set while dragging.
            int calculatedHeight = getPixelFromDP((Utils.isTablet() ? 63 : 50));
            setLayoutHeight(linear_bottombar, calculatedHeight);
        }
        linear_bottombar.setVisibility(View.VISIBLE);
        linear_bottombar.invalidate();
        linear_bottombar.requestLayout();
    }

    public void showBottomNav(boolean checkFragment, boolean forceShowBottomNav) {
        // No player check; forcing skips the landing-screen exception.
        if (!forceShowBottomNav && selectedFragment instanceof LandingFragment)
            return;

        if (checkFragment) {
            int calculatedHeight = getPixelFromDP((Utils.isTablet() ? 63 : 50));
            setLayoutHeight(linear_bottombar, calculatedHeight);
        }
        linear_bottombar.setVisibility(View.VISIBLE);
        linear_bottombar.invalidate();
        linear_bottombar.requestLayout();

    }

    public void closeSearch() {
        mallLoader(true);
        try {
            if (selectedFragment != null) {
                // Removes the search fragment and pops its back stack entry.
                getSupportFragmentManager().beginTransaction().remove(selectedFragment).commitAllowingStateLoss();
                getSupportFragmentManager().popBackStack();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The previous screen reloads unless it is the shows screen; selectedFragment becomes
        // null.
        if (!(previousFragment instanceof ShowsFragment)) {
            reloadFragment(previousFragment.getClass().getSimpleName());
        }
        mallLoader(false);
        prevState = 0;
        selectedFragment = null;
    }


    public boolean campaignIsVisible() {
        return campaignLayout.getVisibility() == View.VISIBLE;
    }

    public void closeFragmentsAndRedirectToLogin() {
        // Auth side screens are cleared and login is shown.
        if (selectedFragment != null &&
                (selectedFragment instanceof RegisterFragment
                        || selectedFragment instanceof ForgotPasswordFragment
                        || selectedFragment instanceof ForgotPasswordSuccessfullyFragment)) {

            clearBackStacks();
            redirect2Login();

        }
    }

    @Override
    public void onBackPressed() {
        // Back steps run in priority order; each one that acts returns.
        if (campaignIsVisible()) {
            showCampaign(false);
            return;
        }

        if (isOfflinePlayerOpen) {
            closeOfflinePlayer();
            return;
        }

        if (premiumLayout.getVisibility() == View.VISIBLE) {
            premiumLayout.setVisibility(View.GONE);
            premiumNotNowTxt.callOnClick();
            return;
        }

        if (isDownloadDialogShowed) {
            cancelDownloadTxt.callOnClick();
            return;
        }

        if (webViewLayout.getVisibility() == View.VISIBLE) {
            webViewLayout.setVisibility(View.GONE);
            Utils.hideKeyboard(this);
            if (videoPlayerFragment != null)
                videoPlayerFragment.onPlayClicked();
            return;
        }

        if (savedMoreLayout.getVisibility() == View.VISIBLE) {
            dialogBackgroundFadeView.setEnabled(true);
            dialogBackgroundFadeView.setClickable(true);
            Utils.setViewsVisibility(View.GONE, dialogBackgroundFadeView);
            slideOut(savedMoreLayout, () -> savedMoreLayout.setEnabled(true));
            return;
        }

        if (isTrailerOpen) {
            closeTrailer();
            return;
        }


        if (streamTVLayout.getVisibility() == View.VISIBLE)
            slideOut(streamTVLayout, () -> savedMoreLayout.setEnabled(true));

        if (isVideoOpen) {
            // In fullscreen back does nothing here.
            if (Consts.isFullScreen)
                return;
            // An open replies dialog is popped from the info fragment.
            if (Consts.isRepliesDialogOpen) {
                if (videoInfoFragment != null) {
                    try {
                        videoInfoFragment.getChildFragmentManager().popBackStack();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
            }
            if (settingsFragIsOpen) {
                closeSettings();
                return;
            }
            // In portrait, an expanded quiz collapses first, then a maximized player minimizes.
            if (videoInfoFragment != null && !Consts.isLandscape) {
                if (videoInfoFragment.isQuizExpanded) {
                    videoInfoFragment.showQuiz(false);
                    return;
                }
                if (playerDraggable.isMaximize()) {
                    minimizePlayer();
                    return;
                }
            } else {
                // In tablet landscape, maximized minimizes and minimized closes.
                if (playerDraggable.isMaximize()) {
                    minimizePlayer();
                    return;
                } else if (playerDraggable.isMinimize()) {
                    closePlayer();
                    return;
                }
            }
        }

        if (isVideoOpening) {
            minimizePlayer();
            showBottomNav(true, true);
            return;
        }

        if (selectedFragment instanceof SearchFragment) {
            closeSearch();
            showBottomNav(true, true);
            return;
        } else if (!(selectedFragment instanceof LandingFragment))
            showBottomNav(true, true);

        resetIsRedirected();

        // A landing screen with more than one entry handles back itself when online; offline, home
        // opens.
        if (selectedFragment instanceof LandingFragment && getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (Utils.isNetworkConnected(this))
                ((LandingFragment) selectedFragment).onBackButtonClicked();
            else {
                clearBackStacks();
                changeFragment(new HomeFragment(), HomeFragment.class.getSimpleName());
            }
            return;
        } else {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if ((selectedFragment instanceof RegisterFragment) || (selectedFragment instanceof ForgotPasswordFragment) || (selectedFragment instanceof ForgotPasswordSuccessfullyFragment)) {
                clearBackStacks();
                redirect2Login();
                return;
            }

            // With one entry on another tab, back returns to home.
            if (count == 1 && (isBottomNavItemChecked(R.id.navigation_categorie) || isBottomNavItemChecked(R.id.navigation_live) || isBottomNavItemChecked(R.id.navigation_account))) {
                clearBackStacks();
                changeFragment(new HomeFragment(), HomeFragment.class.getSimpleName());
                return;
            }

            if (isVideoOpen && count == 1) {
                closePlayer();
                return;
            }

            // One entry or fewer exits the app after analytics; otherwise the back stack pops.
            if (count <= 1) {
                SendFirebaseAnalytics sendFirebaseAnalytics = new SendFirebaseAnalytics(MainActivity.this);
                sendFirebaseAnalytics.sendDetailedAnalytics(BrilalorAnalyticsEnum.USER_EXIT_APP, new HashMap<String, String>());
                finish();
            } else {
                try {
                    if (getSupportFragmentManager().getBackStackEntryCount() >= 0)
                        getSupportFragmentManager().popBackStack();
                } catch (Exception ex) {
                }
            }
        }

    }


    @Override
    public void onQueuePositionChanged(int oldPos, int newPos) {

    }

    @Override
    protected void onStart() {
        // Analytics connection starts before super.onStart.
        SignalRAnalytics.startSignalR(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {


        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Tab titles are refreshed when the first one is blank.
            if (navigation.getMenu().getItem(0).getTitle() == null || navigation.getMenu().getItem(0).getTitle().toString().trim().equals(""))
                initLocalization();
            SendFirebaseAnalytics analytics = new SendFirebaseAnalytics(MainActivity.this);
            analytics.sendDetailedAnalytics(BrilalorAnalyticsEnum.BOTTOM_NAVIGATION_ITEM_CLICKED, new HashMap<String, String>() {{
                put("NavigationItem", String.valueOf(item.getTitle()));
            }});
            // Re-selecting the current tab scrolls to top; another tab clears the back stack and
            // opens a new fragment.
            switch (item.getItemId()) {
                case R.id.navigation_discover:
                    if (selectedFragment instanceof HomeFragment) {
                        ((HomeFragment) selectedFragment).scrollToTop();
                    } else {
                        if (isRequesting) break;
                        isRequesting = true;
                        clearBackStacks();
                        changeFragment(new HomeFragment(), HomeFragment.class.getSimpleName());
                    }
                    break;
                case R.id.navigation_categorie:
                    if (selectedFragment instanceof ShowsFragment) {
                        ((ShowsFragment) selectedFragment).scrollToTop();
                    } else {
                        if (isRequesting) break;
                        isRequesting = true;
                        clearBackStacks();
                        changeFragment(new ShowsFragment(), ShowsFragment.class.getSimpleName());
                    }
                    break;
                case R.id.navigation_live:
                    if (selectedFragment instanceof LiveFragment) {
                        ((LiveFragment) selectedFragment).scrollToTop();
                    } else {
                        if (isRequesting) break;
                        isRequesting = true;
                        clearBackStacks();
                        changeFragment(new LiveFragment(), LiveFragment.class.getSimpleName());
                    }
                    break;
                case R.id.navigation_account:
                    if (selectedFragment instanceof AccountFragment) {
                        ((AccountFragment) selectedFragment).scrollToTop();
                    } else {
                        if (isRequesting) break;
                        isRequesting = true;
                        clearBackStacks();
                        if (new StorageUtil(MainActivity.this).isLoggedIn()) {
                            changeFragment(new AccountFragment(), AccountFragment.class.getSimpleName());
                        } else
                            changeFragment(new LoginFragment(), LoginFragment.class.getSimpleName());
                    }
                    break;
                default:
                    // Unknown ids return false, so the item is not selected.
                    return false;
            }
            return true;
        }
    };

    /**
     * Overridden without calling super, so the activity's views and fragment state are not written
     * to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
