/*
 * Every method is a one-key read or write on the preferences file opened in the constructor; no
 * values are cached in fields, so each load returns the current stored value. Writes go through
 * apply(), which updates the in-memory values at once and writes the file in the background, so a
 * load right after a store sees the new value. Lists and maps become JSON through a fresh Gson
 * each time and come back through a TypeToken, because a generic type can't be given as a class
 * literal.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import models.VideoModel;
import models.account.UserProfileModel;

/**
 * The app's stored settings and session, in one SharedPreferences file: the log-in state and
 * tokens, the user's details, the selected language and its texts, recent videos and searches,
 * the player, download and theme settings, and the small counters the screens keep between runs.
 * Objects are kept as Gson JSON. Every instance reads and writes the same file, so a value stored
 * through one instance is seen by the next.
 */
public class StorageUtil {
    /**
     * Name of the single preferences file; changing it would leave every value stored so far
     * behind in the old file.
     */
    private static final String STORAGE = "STORAGE";

    /**
     * Each constant's text is the preference key itself, so renaming one loses what users already
     * stored under it.
     */
    private static final String IS_LOGGED_IN = "IS_LOGGED_IN";
    private static final String USER_FULL_NAME = "USER_FULL_NAME";
    private static final String SINGLE_SIGN_ON = "SINGLE_SIGN_ON";
    private static final String IDENTIFICATION = "IDENTIFICATION";
    private static final String BACKGROUND_COLOR = "BACKGROUND_COLOR";
    private static final String SSO_TOKEN = "SSO_TOKEN";
    private static final String NOTIFICATION_TOKEN = "NOTIFICATION_TOKEN";
    private static final String USER_AGENT = "USER_AGENT";
    private static final String USER_DETAILS = "USER_DETAILS";
    private static final String GENDER = "GENDER";
    private static final String SELECTED_LANGUAGE = "SELECTED_LANGUAGE";
    private static final String LOCALIZATIONS = "LOCALIZATIONS";
    private static final String SHOWN_REDIRECT_LANGUAGE = "SHOWN_REDIRECT_LANGUAGE";
    private static final String HISTORY_VIDEOS = "HISTORY_VIDEOS";
    private static final String SEARCHES = "SEARCHES";
    private static final String WATCHED_VIDEOS = "WATCHED_VIDEOS";
    private static final String USER_SETTINGS = "USER_SETTINGS";
    private static final String LIGHT_THEME = "LIGHT_THEME";
    private static final String UPDATE_LATER = "UPDATE_LATER";
    private static final String CAMPAIGN_DETAILS = "CAMPAIGN_DETAILS";
    private static final String BADGE_DETAILS = "BADGE_DETAILS";
    private static final String VIDEO_SKIPS = "VIDEO_SKIPS";
    private static final String QUIZ_SCROLL_SHOWN_TIMES = "QUIZ_SCROLL_SHOWN_TIMES";
    private static final String LAST_ANSWERED_QUESTION_ID = "LAST_ANSWERED_QUESTION_ID";
    private static final String ANSWER_ID = "ANSWER_ID";

    private SharedPreferences preferences;

    public StorageUtil(Context context) {
        preferences = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
    }

    //region Session

    public boolean isLoggedIn() {
        return preferences.getBoolean(IS_LOGGED_IN, false);
    }

    public void storeIsLoggedIn(boolean isLoggedIn) {
        preferences.edit().putBoolean(IS_LOGGED_IN, isLoggedIn).apply();
    }

    /**
     * Keeps the token of the user, or of the anonymous session, with the details that came with
     * it. The token is stored as given, "Bearer " prefix included, ready for the Authorization
     * header.
     */
    public void storeAuthToken(String fullName, String singleSignOn, String authToken, String identification, int backgroundColor) {
        // All five values go in one edit and are applied as a single change; the auth token's key
        // comes from Consts rather than from this class.
        preferences.edit()
                .putString(USER_FULL_NAME, fullName)
                .putString(SINGLE_SIGN_ON, singleSignOn)
                .putString(Consts.AUTH_TOKEN, authToken)
                .putString(IDENTIFICATION, identification)
                .putInt(BACKGROUND_COLOR, backgroundColor)
                .apply();
    }

    /**
     * Null when no token is stored, which makes the app ask for an anonymous one.
     */
    public String loadAuthToken() {
        return preferences.getString(Consts.AUTH_TOKEN, null);
    }

    /**
     * Drops the token and what came with it, and ends the logged-in state; a log-out stores the
     * anonymous token after this.
     */
    public void clearAuthToken() {
        // IDENTIFICATION, GENDER and USER_DETAILS are kept by this; clearIdentification and
        // clearUserEmail remove the first and the last separately, and IS_LOGGED_IN is set to
        // false within the same edit.
        preferences.edit()
                .remove(Consts.AUTH_TOKEN)
                .remove(USER_FULL_NAME)
                .remove(SINGLE_SIGN_ON)
                .remove(BACKGROUND_COLOR)
                .putBoolean(IS_LOGGED_IN, false)
                .apply();
    }

    public String loadSingleSignOn() {
        // Null when nothing is stored, or after clearAuthToken.
        return preferences.getString(SINGLE_SIGN_ON, null);
    }

    public String loadIdentification() {
        // Null when none is stored; clearAuthToken leaves it in place.
        return preferences.getString(IDENTIFICATION, null);
    }

    public void clearIdentification() {
        preferences.edit().remove(IDENTIFICATION).apply();
    }

    /**
     * The token of a registration or password reset in progress, with its "Bearer " prefix.
     */
    public void storeSSOToken(String ssoToken) {
        preferences.edit().putString(SSO_TOKEN, ssoToken).apply();
    }

    public String loadNotificationToken() {
        // Null until storeNotificationToken has run.
        return preferences.getString(NOTIFICATION_TOKEN, null);
    }

    public void storeNotificationToken(String notificationToken) {
        preferences.edit().putString(NOTIFICATION_TOKEN, notificationToken).apply();
    }

    /**
     * An empty string until one is stored.
     */
    public String loadUserAgent() {
        return preferences.getString(USER_AGENT, "");
    }

    public void storeUserAgent(String userAgent) {
        preferences.edit().putString(USER_AGENT, userAgent).apply();
    }

    //endregion Session

    //region User

    public void storeUserDetails(UserProfileModel userProfileModel) {
        // The whole model is serialised now, so the stored copy reflects the object only as it is
        // at this call; later changes to it need another store.
        preferences.edit().putString(USER_DETAILS, new Gson().toJson(userProfileModel)).apply();
    }

    /**
     * Null when no details are stored.
     */
    public UserProfileModel loadUserDetails() {
        // Gson returns null for a null string, which is how a missing key becomes a null result;
        // stored JSON that doesn't fit the model throws JsonSyntaxException.
        return new Gson().fromJson(preferences.getString(USER_DETAILS, null), UserProfileModel.class);
    }

    /**
     * The user's email is kept inside the stored user details, so these go with it.
     */
    public void clearUserEmail() {
        preferences.edit().remove(USER_DETAILS).apply();
    }

    /**
     * Null until a gender is changed in the settings.
     */
    public String loadGender() {
        return preferences.getString(GENDER, null);
    }

    public void storeGender(String gender) {
        preferences.edit().putString(GENDER, gender).apply();
    }

    //endregion User

    //region Language

    /**
     * The selected language (a LanguageSwitchModel) as JSON; an empty string when none is
     * selected, which keeps the default endpoints.
     */
    public String loadSelectedLanguage() {
        return preferences.getString(SELECTED_LANGUAGE, "");
    }

    public void storeSelectedLanguage(String language) {
        // Expects the language already turned into JSON; this class doesn't serialise it.
        preferences.edit().putString(SELECTED_LANGUAGE, language).apply();
    }

    /**
     * The texts of the selected language (Localizations) as JSON.
     */
    public void storeLocalizations(String localizations) {
        preferences.edit().putString(LOCALIZATIONS, localizations).apply();
    }

    public boolean loadIsShownRedirect() {
        // False until storeShownRedirectLanguage(true) is called.
        return preferences.getBoolean(SHOWN_REDIRECT_LANGUAGE, false);
    }

    public void storeShownRedirectLanguage(boolean isShown) {
        preferences.edit().putBoolean(SHOWN_REDIRECT_LANGUAGE, isShown).apply();
    }

    //endregion Language

    //region History

    /**
     * The recently watched videos, oldest first; empty when none are stored.
     */
    public ArrayList<VideoModel> loadHistoryVideos() {
        // Same null handling as loadUserDetails, then an empty list replaces null, so callers can
        // add to the result and store it back.
        ArrayList<VideoModel> videos = new Gson().fromJson(preferences.getString(HISTORY_VIDEOS, null),
                new TypeToken<ArrayList<VideoModel>>() {
                }.getType());
        return videos != null ? videos : new ArrayList<>();
    }

    public void storeHistoryVideos(ArrayList<VideoModel> videos) {
        // Replaces the stored list as a whole; the JSON array keeps the order given.
        preferences.edit().putString(HISTORY_VIDEOS, new Gson().toJson(videos)).apply();
    }

    /**
     * The saved search queries, newest first; empty when none are stored.
     */
    public ArrayList<String> loadSearches() {
        ArrayList<String> searches = new Gson().fromJson(preferences.getString(SEARCHES, null),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        return searches != null ? searches : new ArrayList<>();
    }

    public void storeSearches(ArrayList<String> searches) {
        preferences.edit().putString(SEARCHES, new Gson().toJson(searches)).apply();
    }

    public void clearSearches() {
        // Removes the key, so the next loadSearches returns an empty list.
        preferences.edit().remove(SEARCHES).apply();
    }

    /**
     * How far each video was watched, by entity id, as a share from 0 to 1; empty when none is
     * stored.
     */
    public HashMap<Integer, Float> loadWatchedVideos() {
        // JSON object keys are strings; the TypeToken makes Gson turn them back into Integer ids,
        // so a stored key "42" with value 0.5 loads as id 42 mapped to 0.5f.
        HashMap<Integer, Float> watched = new Gson().fromJson(preferences.getString(WATCHED_VIDEOS, null),
                new TypeToken<HashMap<Integer, Float>>() {
                }.getType());
        return watched != null ? watched : new HashMap<>();
    }

    public void storeWatchedVideos(HashMap<Integer, Float> watchedVideos) {
        preferences.edit().putString(WATCHED_VIDEOS, new Gson().toJson(watchedVideos)).apply();
    }

    //endregion History

    //region Settings

    /**
     * The switches of the settings screen by their Consts key. Without stored settings both
     * Wi-Fi-only switches are off and notifications are on.
     */
    public HashMap<String, Boolean> loadUserSettings() {
        // The defaults are built fresh and are not stored; stored settings come back as they are,
        // so a key missing from them stays missing.
        HashMap<String, Boolean> settings = new Gson().fromJson(preferences.getString(USER_SETTINGS, null),
                new TypeToken<HashMap<String, Boolean>>() {
                }.getType());
        if (settings == null) {
            settings = new HashMap<>();
            settings.put(Consts.HD_STREAM_ON_WIFI_ONLY, false);
            settings.put(Consts.DOWNLOAD_ON_WIFI_ONLY, false);
            settings.put(Consts.NOTIFICATION, true);
        }
        return settings;
    }

    public void storeUserSettings(HashMap<String, Boolean> settings) {
        preferences.edit().putString(USER_SETTINGS, new Gson().toJson(settings)).apply();
    }

    /**
     * Autoplay of the next video is on until switched off.
     */
    public boolean loadAutoPlayState() {
        // Kept under a Consts key rather than one of this class's constants.
        return preferences.getBoolean(Consts.AUTO_PLAY, true);
    }

    public void storeAutoPlayState(boolean autoPlay) {
        preferences.edit().putBoolean(Consts.AUTO_PLAY, autoPlay).apply();
    }

    /**
     * The app uses the dark theme until the light one is switched on.
     */
    public boolean isLightTheme() {
        return preferences.getBoolean(LIGHT_THEME, false);
    }

    public void storeLightTheme(boolean isLightTheme) {
        preferences.edit().putBoolean(LIGHT_THEME, isLightTheme).apply();
    }

    //endregion Settings

    //region Prompts

    /**
     * The "yyyy-MM-dd HH:mm:ss" time until which the update prompt waits; null when none is set.
     */
    public String loadUpdateLater() {
        return preferences.getString(UPDATE_LATER, null);
    }

    public void storeUpdateLater(String dateTime) {
        preferences.edit().putString(UPDATE_LATER, dateTime).apply();
    }

    /**
     * One "campaignId,timesToShow,expiry" entry per campaign seen; empty when none are stored.
     */
    public Set<String> loadCampaignDetails() {
        // Returned as a copy because the set that getStringSet hands back must not be modified;
        // the caller may change this one and store it back.
        return new HashSet<>(preferences.getStringSet(CAMPAIGN_DETAILS, new HashSet<>()));
    }

    public void storeCampaignDetails(Set<String> campaignDetails) {
        // Copied again before storing, so later changes to the caller's set don't reach the stored
        // value.
        preferences.edit().putStringSet(CAMPAIGN_DETAILS, new HashSet<>(campaignDetails)).apply();
    }

    /**
     * The badge catalogue as JSON; null when none is stored.
     */
    public String getBadgeDetails() {
        return preferences.getString(BADGE_DETAILS, null);
    }

    public void storeBadgeDetails(String badgeDetails) {
        preferences.edit().putString(BADGE_DETAILS, badgeDetails).apply();
    }

    /**
     * Videos skipped since the premium offer was last shown.
     */
    public int getVideoSkips() {
        // 0 until first stored; storeVideoSkips overwrites the count, so a reset means storing 0.
        return preferences.getInt(VIDEO_SKIPS, 0);
    }

    public void storeVideoSkips(int skips) {
        preferences.edit().putInt(VIDEO_SKIPS, skips).apply();
    }

    /**
     * How many times the hint to scroll to the comments was shown.
     */
    public int getQuizScrollShownTimes() {
        // 0 until first stored; storeQuizScrollShownTimes overwrites rather than adds.
        return preferences.getInt(QUIZ_SCROLL_SHOWN_TIMES, 0);
    }

    public void storeQuizScrollShownTimes(int times) {
        preferences.edit().putInt(QUIZ_SCROLL_SHOWN_TIMES, times).apply();
    }

    //endregion Prompts

    //region Quiz

    /**
     * The id of the question the user answered last, -1 when none.
     */
    public int getLastAnsweredQuestionId() {
        return preferences.getInt(LAST_ANSWERED_QUESTION_ID, -1);
    }

    public void saveLastAnsweredQuestionId(int questionId) {
        // The question id and the answer id are separate keys written by separate applies, so both
        // need storing when an answer is saved for them to belong together.
        preferences.edit().putInt(LAST_ANSWERED_QUESTION_ID, questionId).apply();
    }

    /**
     * The id of the answer the user gave to that question, -1 when none.
     */
    public int getSavedAnswerId() {
        return preferences.getInt(ANSWER_ID, -1);
    }

    public void saveAnswerId(int answerId) {
        preferences.edit().putInt(ANSWER_ID, answerId).apply();
    }

    //endregion Quiz
}
