/*
 * Holds app-wide configuration and shared runtime state as public static fields that any class can
 * read or change. These include intent and preference key strings, endpoints, page ids and flags.
 * setupAppChanges checks the package name and switches endpoints, app ids and build flags between
 * the mall.tv build and the other build. In the mall.tv case it uses the API URL of a stored
 * selected language when one exists. Anything read before that method runs sees the defaults
 * declared here.
 */
package helpers;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

import models.CaptionsModel;
import models.HomepageModel;
import models.LanguageSwitchModel;
import models.LegalModel;
import models.account.UserProfileModel;
import models.homepage.SectionModel;

import viewmodels.adapters.CommentViewModel;

public class Consts {
    public enum TabletSize {
        None,
        Large,
        XLarge,
    }

    public static boolean isDebug = false;
    /**
     * setupAppChanges overwrites this in both branches.
     */
    public static String API_URL = "https://api.streamhub.example/api/";
    /**
     * Stays empty unless the mall.tv branch sets it.
     */
    public static String API_URL_QR = "";
    public static final String NOTIFICATION = "NOTIFICATION";
    /**
     * Holds the same string as NOTIFICATION_ENTITY_ID, so both names address the same key.
     */
    public static final String REDIRECT_TO_DOWNLOADS = "NOTIFICATION_ENTITY_ID";
    public static final String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
    public static final String NOTIFICATION_NOTIFICATION_ID = "NOTIFICATION_NOTIFICATION_ID";
    public static final String NOTIFICATION_ACTION_ID = "NOTIFICATION_ACTION_ID";
    public static final String NOTIFICATION_ENTITY_ID = "NOTIFICATION_ENTITY_ID";
    public static final String NOTIFICATION_ENTITY_TYPE = "NOTIFICATION_ENTITY_TYPE";
    public static final String DOWNLOAD_ON_WIFI_ONLY = "DOWNLOAD_ON_WIFI_ONLY";
    public static final String HD_STREAM_ON_WIFI_ONLY = "HD_STREAM_ON_WIFI_ONLY";
    public static final String AUTO_PLAY = "AUTO_PLAY";
    public static final String REMARKETING_COOKIES = "REMARKETING_COOKIES";
    public static final String PERSONALISATION = "PERSONALISATION";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";
    public static final String STOP_DOWNLOADING = "STOP_DOWNLOADING";
    public static boolean isKeyboardOpen = false;
    public static boolean ENABLE_SIGNALR_TV_CORE = false;
    public static boolean isQuizNetworkListenerRegistered = false;
    public static boolean isQuizUserDisconnected = false;
    public static boolean isFullScreen = false;
    public static boolean isUserPremium = false;
    public static String PAIRED_DEVICE_NAME = "TV";
    public static boolean isLandscape = false;
    public static UserProfileModel userProfileModel = null;
    public static boolean ENABLE_GOOGLE_ADMOB = false;
    public static boolean isRepliesDialogOpen = false;
    public static int FULLSCREEN_ROTATION = 90;
    public static boolean isPaired = false;
    public static int CURRENT_NOTIFICATION_ENTITY_ID = 0;
    public static int CURRENT_ACTION_ID = 0;
    public static String SignalRService = "https://analytics.streamhub.example/";
    public static String SignalRCore = "https://signalr.videoportal.example/";
    public static String SSO_API_URL = "https://sso.videoportal.example/";
    public static final String mall_package_name = "mall.tv";

    public static boolean isSettingsChanged = false;
    public static int CURRENT_LIVE_COMMENTS_NETWORK_STATUS = -1;
    public static int CURRENT_NETWORK_STATUS = -1;

    public static boolean isFromRelated = false;
    public static ArrayList<SectionModel> liveSections;
    public static SectionModel showsSectionModel = null;

    public static int QUIZ_PLAYERS_COUNT = 0;
    public static int PREVIOUS_QUIZ_PLAYER_COUNT = -1;
    public static boolean areLiveCommentsDisconnected = false;
    public static CommentViewModel firstViewModel = null;
    public static CaptionsModel currentSubtitle = null;
    public static String facebookAppId = "YOUR_FACEBOOK_APP_ID";
    public static String package_name = "com.brilalor.gjirafavideo";
    public static String rreferrer = "StreamHub (Android)";
    /**
     * Set by setupAppChanges; CastPlayerHelper reads it to decide whether to set a receiver
     * application id.
     */
    public static boolean isMallTV = false;
    /**
     * Both are 0 until something assigns them.
     */
    public static int HEIGHT;
    public static int WIDTH;
    /**
     * Only the mall.tv branch with language id "sk" sets this, and setupAppChanges never sets it
     * back to false.
     */
    public static boolean isSK = false;


    public static String DOWNLOAD_ACTION_START = "DOWNLOAD_ACTION_START";
    public static String DOWNLOAD_ACTION_STOP = "DOWNLOAD_ACTION_STOP";
    public static String brilalorPremiumFrequency = "8";
    public static String googleAdMobInfo = "YOUR_ADMOB_AD_UNIT_ID";
    public static View HomeLandingView = null;
    public static Boolean showSmartTVLoginQR = false;
    public static boolean isTablet = false;
    public static String selectedLanguageName = null;
    public static LegalModel legalModel;
    public static long AD_PROTECTION_TIME = 60000;
    public static int RECENT_VIDEO_LIMIT = 10;
    public static HomepageModel homepageModel;
    /**
     * Distinct int ids for the page kinds, from 0 to 4.
     */
    public static final int SPECIFIC_PAGE = 0;
    public static final int HOME_PAGE = 1;
    public static final int SERIE_PAGE = 2;
    public static final int LIVE_PAGE = 3;
    public static final int PROFILE_PAGE = 4;


    public static int SAVED_STATE_VIDEO_PLAYER;
    public static boolean isOnline = false;
    public static boolean didUserLogOut = false;
    public static boolean HasTriggeredLogOut = false;
    public static boolean HasTriggeredLogIn = false;
    public static Boolean enableLiveSync = true;
    public static boolean canShowNoInternetDialog = false;
    public static boolean DISABLE_TRAILER_FULL_SCREEN = false;

    /**
     * An instance method, although it only writes static fields, so callers need a Consts object.
     */
    public void setupAppChanges(Context context) {
        // Compares against the same literal that mall_package_name holds.
        if (context.getPackageName().equals("mall.tv")) {
            LanguageSwitchModel currentLanguage = null;
            try {
                // Any exception here, including from a null or malformed stored value, is caught
                // and leaves currentLanguage null, which selects the default endpoints below.
                String language = new StorageUtil(context).loadSelectedLanguage();
                if (!language.trim().equals("")) currentLanguage = new Gson().fromJson(language, LanguageSwitchModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            facebookAppId = "YOUR_SECOND_FACEBOOK_APP_ID";
            rreferrer = "StreamHub (Android)";
            SignalRService = "https://analytics.streamhub.example/";
            SignalRCore = "https://signalr.videoportal.example/";
            package_name = "mall.tv";
            isMallTV = true;
            // An empty languageApiUrl falls back to the defaults. A null languageApiUrl would
            // throw here, because this line is outside the try.
            if (currentLanguage == null || currentLanguage.languageApiUrl.isEmpty()) {
                API_URL = "https://api.streamhub.example/api/v2.0/";
                API_URL_QR = "https://api.streamhub.example/api/v.tv.1.0/";
            } else {
                API_URL = currentLanguage.languageApiUrl;
                // Only the "sk" language also switches the analytics and QR endpoints.
                if (currentLanguage.id != null && currentLanguage.id.equals("sk")) {
                    SignalRService = "https://analytics-sk.streamhub.example/";
                    API_URL_QR = "https://sk-api.streamhub.example/api/v.tv.1.0/";
                    isSK = true;
                }
            }
        } else {
            // This branch leaves API_URL_QR and isSK untouched, and it is the only place that
            // turns ENABLE_GOOGLE_ADMOB on.
            API_URL = "https://api.videoportal.example/api/v2.0/";
            facebookAppId = "YOUR_FACEBOOK_APP_ID";
            rreferrer = "VideoPortal (Android)";
            SignalRService = "https://analyticsvideo.videoportal.example/";
            SignalRCore = "https://signalr.videoportal.example/";
            package_name = "com.brilalor.gjirafavideo";
            ENABLE_GOOGLE_ADMOB = true;
            isMallTV = false;
        }

        // Applies to both builds.
        isDebug = false;
    }

}
