/*
 * Collects the static helpers the app's screens share, and the little state they share with it. On
 * first use of the class, the static block loads the watched-video shares and the settings
 * switches from StorageUtil, but only when the application context already exists.
 * Utils.localizations is kept in memory by changeLanguage, which also stores it, and shareLink
 * reads it for the chooser title. Theme lookups read StorageUtil anew on every call, so a theme
 * switch shows on the next lookup. Background work goes one of three ways: the AsyncTask pool runs
 * tasks side by side, SignalRTask runs tasks one after another and then returns to the UI thread,
 * and a single-thread executor keeps TV commands in order. Download sizes come from OfflineHelper,
 * which maps an entity to its HLS address, and from DownloadContext, which maps that address to
 * the download manager's record.
 */
package helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import activity.MainActivity;
import activity.MallTVApplication;
import downloader.DownloadContext;
import downloader.OfflineHelper;
import fragments.MainActivityFragments.ChannelDetailsFragment;
import fragments.MainActivityFragments.ShowDetailsFragment;
import helpers.enums.BrilalorAnalyticsEnum;
import mall.tv.R;
import microsoft.aspnet.signalr.client.Credentials;
import models.LanguageSwitchModel;
import models.Localizations;
import models.QuizWatchModel;
import models.VideoModel;
import models.homepage.EntityModel;
import models.quiz.QuizParticipantModel;

/**
 * The app's shared helpers: the texts of the selected language, views (visibility, fonts,
 * margins, animations), toasts, dialogs and the keyboard, the network, background tasks, the
 * theme's colours and icons, opening pages, ads, analytics, downloads and the quiz. Everything is
 * static; the state kept here (texts, watched videos, settings) lives as long as the process.
 */
public class Utils {

    /**
     * The UI's texts: the server's Localizations of the selected language, or the offline ones of
     * the app flavour when the server can't be reached. Set before the main screen opens.
     */
    public static Localizations localizations;

    /**
     * How far each video was watched, by entity id, as a share from 0 to 1. Starts from storage.
     */
    public static HashMap<Integer, Float> watchedVideos = new HashMap<>();

    /**
     * The switches of the settings screen by their Consts key. Starts from storage.
     */
    public static HashMap<String, Boolean> userSettings = new HashMap<>();

    /**
     * Set while the share sheet opens, so leaving the app for it is not taken for a trip to the
     * background.
     */
    public static boolean isSharingDialogOpening = false;

    /**
     * The one pattern for getCurrentTime, getCurrentTimeWithAddition and the quiz log lines. A new
     * SimpleDateFormat is made on each call rather than kept in a field, because that class is not
     * thread-safe and these helpers can be called from any thread.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Commands to a paired TV go out one by one, in the order they were given.
     */
    private static final Executor TV_EXECUTOR = Executors.newSingleThreadExecutor();

    static {
        // The static block runs once, on the first use of Utils. If the application context is
        // still null at that moment, both maps stay empty and this block never loads them later.
        Context appContext = MallTVApplication.getAppContext();
        if (appContext != null) {
            StorageUtil storage = new StorageUtil(appContext);
            // Replaces the empty maps made at the field declarations with the objects StorageUtil
            // returns.
            watchedVideos = storage.loadWatchedVideos();
            userSettings = storage.loadUserSettings();
        }
    }

    //region Localizations

    /**
     * Sets the text, followed by suffix when it is not null. A null text leaves the view's text as
     * it is.
     */
    public static void setLocalizationText(TextView view, String text, String suffix) {
        // A null view returns as well, so callers can pass views that the current layout lacks.
        // With text "Search" and suffix "...", the view shows "Search...".
        if (view == null || text == null) return;
        view.setText(suffix != null ? text + suffix : text);
    }

    /**
     * The hint counterpart of setLocalizationText.
     */
    public static void setLocalizationTextHint(TextView view, String text, String suffix) {
        // The same null rules as setLocalizationText, but for the hint shown while the field is
        // empty.
        if (view == null || text == null) return;
        view.setHint(suffix != null ? text + suffix : text);
    }

    /**
     * Sets the text only when there is one; a null or empty text leaves the view as it is.
     */
    public static void setTextNotNullOrEmpty(TextView view, String text) {
        // Unlike setLocalizationText, an empty string is skipped here as well, so a blank server
        // value never wipes the layout's own text.
        if (view == null || isTextNullOrEmpty(text)) return;
        view.setText(text);
    }

    /**
     * Despite its name, this is the same test as isStringNotNull: true only for a string that is
     * neither null nor empty.
     */
    public static boolean isLocalizationNotNullAndEmpty(String text) {
        return !isTextNullOrEmpty(text);
    }

    public static boolean isTextNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * True for a text that holds something, as the form fields are checked.
     */
    public static boolean isStringNotNull(String text) {
        // Whitespace counts as content here, so " " is true. Callers that need real letters use
        // isValidText.
        return !isTextNullOrEmpty(text);
    }

    /**
     * A name: letters of any alphabet, with spaces, hyphens and apostrophes between them.
     */
    public static boolean isValidText(String text) {
        // The text is trimmed first, so spaces at either end are allowed. Each separator must sit
        // between two letters, so "ab-cd e'f" passes, while "ab  cd" (two spaces), "ab-" and
        // anything with a digit fail.
        return text != null && text.trim().matches("\\p{L}+([ '\\-]\\p{L}+)*");
    }

    public static boolean isValidEmail(String email) {
        // matches() needs the whole string to fit the platform's pattern, so a trailing space
        // makes an address invalid.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Switches the app to a language: keeps the language (its API address is read at the next
     * start) and its texts, and uses the texts at once. False when either is missing.
     */
    public static boolean changeLanguage(Context context, LanguageSwitchModel language, Localizations newLocalizations) {
        // Nothing is stored or changed unless all three arguments are present, so the stored
        // language and the stored texts are always replaced together.
        if (context == null || language == null || newLocalizations == null) return false;
        StorageUtil storage = new StorageUtil(context);
        Gson gson = new Gson();
        // Both values are kept as Gson JSON in StorageUtil, the language first and then its texts.
        storage.storeSelectedLanguage(gson.toJson(language, LanguageSwitchModel.class));
        storage.storeLocalizations(gson.toJson(newLocalizations, Localizations.class));
        // The in-memory field changes last, so later reads of Utils.localizations get the new
        // texts at once. Views that already show a text keep it until their text is set again.
        localizations = newLocalizations;
        return true;
    }

    /**
     * The server's HTML description as styled text with working links, without the trailing
     * blank lines the paragraphs leave.
     */
    public static CharSequence processHtmlString(String html) {
        // On API 24 and later, FROM_HTML_MODE_LEGACY gives the same paragraph handling as the
        // one-argument call used below it, so both branches produce the same spacing.
        CharSequence text = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(html);
        // Walks back over trailing whitespace. For example, "<p>Hi</p>" converts to "Hi" followed
        // by two newlines; end falls from 4 to 2, and only "Hi" is returned.
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
        // subSequence of the converted text keeps its style and link spans for the characters that
        // remain.
        return text.subSequence(0, end);
    }

    //endregion Localizations

    //region Views

    /**
     * "V" shows the views, "G" removes them from the layout and "I" hides them in place; any other
     * code leaves them as they are.
     */
    public static void setViewsVisibility(String visibility, View... views) {
        // visibility must not be null, because a switch on a null String throws
        // NullPointerException. An unknown code falls through and nothing happens.
        switch (visibility) {
            case "V":
                setViewsVisibility(View.VISIBLE, views);
                break;
            case "G":
                setViewsVisibility(View.GONE, views);
                break;
            case "I":
                setViewsVisibility(View.INVISIBLE, views);
                break;
        }
    }

    /**
     * A null array or a null entry is skipped, so a caller can pass views that exist in only some
     * layouts.
     */
    public static void setViewsVisibility(int visibility, View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null) view.setVisibility(visibility);
        }
    }

    /**
     * The same null handling as setViewsVisibility.
     */
    public static void setViewsEnabled(boolean enabled, View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null) view.setEnabled(enabled);
        }
    }

    /**
     * The regular weight of the app's font.
     */
    public static void setMultipleFontSettings5(TextView... views) {
        // Typeface.create with a family name returns a system font, so no font file from the app's
        // assets is read.
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL), views);
    }

    /**
     * The medium weight, for titles and buttons.
     */
    public static void setMultipleFontSettings7(TextView... views) {
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL), views);
    }

    /**
     * The bold weight, for headings.
     */
    public static void setMultipleFontSettings9(TextView... views) {
        setTypeface(Typeface.create("sans-serif", Typeface.BOLD), views);
    }

    /**
     * One Typeface object is applied to every view given.
     */
    private static void setTypeface(Typeface typeface, TextView... views) {
        if (views == null) return;
        for (TextView view : views) {
            if (view != null) view.setTypeface(typeface);
        }
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.625 is 26.25, which becomes 26. Without a
     * context the dp value is returned unchanged, as if the density were 1.
     */
    public static int getPixelFromDP(Context context, int dp) {
        if (context == null) return dp;
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Margins in dp, on a view whose layout params take margins.
     */
    public static void setMargins(Context context, View view, int left, int top, int right, int bottom) {
        if (context == null || view == null) return;
        // Only layout params that carry margins are changed. Any other kind leaves the view as it
        // is, without an error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(getPixelFromDP(context, left), getPixelFromDP(context, top),
                    getPixelFromDP(context, right), getPixelFromDP(context, bottom));
            // setLayoutParams is called again so that a new layout pass is requested; changing the
            // fields alone would not move the view.
            view.setLayoutParams(params);
        }
    }

    /**
     * Padding in dp.
     */
    public static void setPadding(Context context, View view, int left, int top, int right, int bottom) {
        if (context == null || view == null) return;
        view.setPadding(getPixelFromDP(context, left), getPixelFromDP(context, top),
                getPixelFromDP(context, right), getPixelFromDP(context, bottom));
    }

    /**
     * bringToFront moves the view to the end of its parent's child list. The parent is then asked
     * to lay out and redraw, so the new drawing order shows.
     */
    public static void bringView2Front(View view) {
        if (view == null) return;
        view.bringToFront();
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).requestLayout();
            ((View) view.getParent()).invalidate();
        }
    }

    /**
     * Takes away what was laid over a sensitive video's frame.
     */
    public static void removeBlurLayout(ViewGroup blurLayout) {
        if (blurLayout == null) return;
        // Only the children are removed; the blur layout itself stays in the hierarchy, and it is
        // empty afterwards.
        blurLayout.removeAllViews();
    }

    /**
     * Puts the cursor of each field at the end of its text, where a change of the password
     * masking leaves it elsewhere.
     */
    public static void resetSelection(EditText... editTexts) {
        if (editTexts == null) return;
        for (EditText editText : editTexts) {
            // Setting the selection to the text's length puts the cursor after the last character.
            if (editText != null && editText.getText() != null)
                editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Whether some part of the view is on the screen.
     */
    public static boolean isVisible(View view, Activity activity) {
        // isShown is false when the view or any ancestor is not visible, or when the view is not
        // attached to a window.
        if (view == null || activity == null || !view.isShown()) return false;
        Rect viewRect = new Rect();
        // getGlobalVisibleRect returns false when the view is clipped away completely. Otherwise
        // it fills viewRect with the visible part in screen coordinates.
        if (!view.getGlobalVisibleRect(viewRect)) return false;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Rect.intersects needs an overlap of at least one pixel; a view whose edge only touches
        // the screen's edge counts as not visible.
        return Rect.intersects(viewRect, new Rect(0, 0, metrics.widthPixels, metrics.heightPixels));
    }

    /**
     * Whether some part of the view shows inside the scroll view that holds it.
     */
    public static boolean isViewVisibleInScreen(View view, View scrollView) {
        if (view == null || scrollView == null) return false;
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        // getLocalVisibleRect fills the rect it is given with the visible part of the view, and
        // returns whether any part is left unclipped.
        return view.getLocalVisibleRect(scrollBounds);
    }

    /**
     * Pull to refresh works only while the list shows its first item whole.
     */
    public static void enableSwiperOnReachingTopView(RecyclerView recyclerView, final SwipeRefreshLayout swipeRefreshLayout,
                                                     final LinearLayoutManager layoutManager) {
        if (recyclerView == null || swipeRefreshLayout == null || layoutManager == null) return;
        // A new listener is added on each call, so calling this twice on the same list adds two
        // listeners.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An empty list counts as being at the top, so a pull to refresh stays possible.
                // The flag is updated only when the list scrolls, so before the first scroll the
                // layout keeps whatever state it had.
                swipeRefreshLayout.setEnabled(layoutManager.getItemCount() == 0
                        || layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
    }

    /**
     * Every tab of the bottom navigation shows its label and none moves when selected.
     */
    public static void disableShiftMode(BottomNavigationView navigationView) {
        if (navigationView == null) return;
        // LABELED shows the label of every tab, not only the selected one.
        navigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // This stops the selected item from moving sideways when the labels are shown.
        navigationView.setItemHorizontalTranslationEnabled(false);
    }

    /**
     * The header logo of the app flavour; the other app's logo follows the theme.
     */
    public static void initHeaderIcon(ImageView imageView, Context context) {
        if (imageView == null || context == null) return;
        // Consts.isMallTV picks the flavour. In the other flavour, isLightTheme reads the stored
        // theme on each call, and a null context would give the dark logo, but a null context has
        // already returned above.
        imageView.setImageResource(Consts.isMallTV ? R.drawable.mall_tv_new_logo :
                (isLightTheme(context) ? R.drawable.new_blue_splash_screen_icon : R.drawable.video_splash_fix));
    }

    //endregion Views

    //region Animations

    public static void fadeInView(final View view, int durationMs) {
        if (view == null) return;
        // The alpha goes from 0 to 1. AccelerateInterpolator makes the start slow and the end
        // fast.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(durationMs);
        // The view is made visible before the animation starts; otherwise the animation would run
        // on a view that is not drawn.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(fadeIn);
    }

    /**
     * Fades the view out and then removes it from the layout.
     */
    public static void fadeOutViewGONE(final View view, int durationMs) {
        if (view == null) return;
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(durationMs);
        // The view stays in the layout, and can still be touched, until the fade has finished.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // Without this step, the view would jump back to full opacity when the animation
                // ends, since an AlphaAnimation does not change the view's own alpha.
                view.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        view.startAnimation(fadeOut);
    }

    /**
     * Fades in a player who joined the quiz.
     */
    public static void fadeInPlayer(View playerView) {
        // Uses a fixed 500 ms for the fade, with fadeInView's handling of visibility.
        fadeInView(playerView, 500);
    }

    public static void enterFromRight(Context context, View view, Animation.AnimationListener listener) {
        // A fromX of 1f starts the view one full width to the right of its place, and 0f ends it
        // in its place.
        slide(context, view, 1f, 0f, listener);
    }

    public static void exitToRight(Context context, View view, Animation.AnimationListener listener) {
        // Moves the view from its place to one width to the right. It stays where it is afterwards
        // only if the listener hides it.
        slide(context, view, 0f, 1f, listener);
    }

    public static void enterViewFromRight(Context context, View view, Animation.AnimationListener listener) {
        // The same motion as enterFromRight.
        slide(context, view, 1f, 0f, listener);
    }

    public static void exitViewFromRight(Context context, View view, Animation.AnimationListener listener) {
        // Moves the view from its place out to the right, the same motion as exitToRight.
        slide(context, view, 0f, 1f, listener);
    }

    public static void enterViewFromLeft(Context context, View view, Animation.AnimationListener listener) {
        // A fromX of -1f starts the view one width to the left of its place.
        slide(context, view, -1f, 0f, listener);
    }

    public static void exitViewFromleft(Context context, View view, Animation.AnimationListener listener) {
        // Moves the view from its place to one width to the left.
        slide(context, view, 0f, -1f, listener);
    }

    /**
     * Moves the view sideways by shares of its own width, at the platform's medium animation
     * speed. The callers set the view's visibility themselves.
     */
    private static void slide(Context context, View view, float fromX, float toX, Animation.AnimationListener listener) {
        if (context == null || view == null) return;
        // RELATIVE_TO_SELF scales the values by the view's own width, so a 300 px wide view
        // starting at 1f begins 300 px to the right. Both Y values are 0, so the view moves only
        // sideways.
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        // config_mediumAnimTime is the platform's medium duration in milliseconds, read from the
        // context's resources.
        slide.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        // The listener is how callers learn that the slide has ended, which is where they set the
        // view's visibility.
        if (listener != null) slide.setAnimationListener(listener);
        view.startAnimation(slide);
    }

    //endregion Animations

    //region Messages and dialogs

    public static void toastMsgShort(Context context, String message) {
        // Nothing is shown without a context or a message.
        if (context == null || message == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void toastMsgLong(Context context, String message) {
        // Uses the same null rules as toastMsgShort, with the long duration.
        if (context == null || message == null) return;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * An alert with up to three buttons; a button without a text is left out, and so is a missing
     * title.
     */
    public static void createAlertDialog(Context context, String title, String message, boolean isCancelable,
                                         String positiveText, DialogInterface.OnClickListener positiveListener,
                                         String negativeText, DialogInterface.OnClickListener negativeListener,
                                         String neutralText, DialogInterface.OnClickListener neutralListener) {
        if (context == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title adds no title bar.
        if (!isTextNullOrEmpty(title)) builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(isCancelable);
        // A button is added only when it has a text. A listener without a text is dropped, while a
        // text with a null listener still gives a button that only closes the dialog.
        if (!isTextNullOrEmpty(positiveText)) builder.setPositiveButton(positiveText, positiveListener);
        if (!isTextNullOrEmpty(negativeText)) builder.setNegativeButton(negativeText, negativeListener);
        if (!isTextNullOrEmpty(neutralText)) builder.setNeutralButton(neutralText, neutralListener);
        try {
            // The exception is only printed, so the caller never learns that the dialog did not
            // appear.
            builder.show();
        } catch (Exception e) {
            // A context whose window is gone can't show a dialog any more.
            e.printStackTrace();
        }
    }

    /**
     * The app's dialogs fill the screen over a transparent window, with the given window
     * animations.
     */
    public static void setupDialogDefaults(Dialog dialog, int animationStyle) {
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        // The window is stretched to the full screen, so the dialog's layout decides what is
        // actually visible.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.windowAnimations = animationStyle;
        // The transparent background replaces the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The changed attributes are applied with setAttributes, so the gravity and animation
        // style take effect.
        window.setAttributes(params);
    }

    //endregion Messages and dialogs

    //region Keyboard

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view's window token names the window whose keyboard is hidden.
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard of the activity's window, also when no field has the focus any more (the
     * search field's keyboard is opened without one).
     */
    public static void hideSearchKeyboard(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token identifies the activity's window whether or not any field has the
        // focus.
        if (imm != null) imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showKeyboard(Context context) {
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard's state, so a keyboard that is already shown gets
        // hidden. SHOW_FORCED keeps a keyboard shown by this call open until it is hidden
        // explicitly.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * The keyboard counts as shown when it takes more than 128dp of the window's height.
     */
    public static boolean isKeyboardShown(View rootView) {
        if (rootView == null) return false;
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // This is the part of the root view below the visible frame. For example, with a root
        // bottom of 2200 px and a visible bottom of 1400 px, 800 px are hidden; at density 3 the
        // threshold is 384 px, so the keyboard counts as shown. A navigation bar alone stays below
        // the threshold.
        int hiddenHeight = rootView.getBottom() - visible.bottom;
        return hiddenHeight > 128 * rootView.getResources().getDisplayMetrics().density;
    }

    //endregion Keyboard

    //region Network

    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) return false;
        // getActiveNetworkInfo is null when there is no default network. isConnected is false
        // while a connection is still being made.
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * "wifi", "data" for any other network, or "none".
     */
    public static String getNetworkType(Context context) {
        // Any status other than Wi-Fi or mobile, including having no connection, gives "none".
        switch (NetworkUtil.getConnectivityStatus(context)) {
            case NetworkUtil.NETWORK_STATUS_WIFI:
                return "wifi";
            case NetworkUtil.NETWORK_STATUS_MOBILE:
                return "data";
            default:
                return "none";
        }
    }

    /**
     * The device's standard HTTP user agent, empty when the system has none.
     */
    public static String getUserAgent() {
        // http.agent is a system property the runtime fills with its default agent string; "" is
        // returned only when the property is not set.
        return System.getProperty("http.agent", "");
    }

    public static void storeUserAgent(Context context) {
        if (context == null) return;
        // The agent is stored so that both header builders below can read it from StorageUtil.
        new StorageUtil(context).storeUserAgent(getUserAgent());
    }

    public static String getDeviceID(Context context) {
        // context must not be null here. The value is the platform's ANDROID_ID, read from the
        // secure settings.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The name a paired TV shows for this device, e.g. "Google Pixel 4".
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        String model = Build.MODEL != null ? Build.MODEL : "";
        // When the model already begins with the manufacturer's name, ignoring case, the model is
        // used alone: manufacturer "Acme" with model "ACME X1" gives "ACME X1". An empty
        // manufacturer is a prefix of every model, so the model alone is returned, and with both
        // empty the result is "".
        if (model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US))) return model;
        return (manufacturer + " " + model).trim();
    }

    /**
     * The headers of the old SignalR hubs: who the app is, and the token while logged in. They are
     * read again for each request, so a log-in shows at once.
     */
    public static Credentials getDefaultCredentials(final Context context) {
        // The lambda holds the context and builds a new StorageUtil for each request, so its
        // headers reflect the storage at the moment the request is sent.
        return request -> {
            StorageUtil storage = new StorageUtil(context);
            request.addHeader("Identification", storage.loadIdentification());
            request.addHeader("X-User-Agent", storage.loadUserAgent());
            // The token header is added only while logged in, so a request made after logging out
            // carries no token.
            if (storage.isLoggedIn()) {
                request.addHeader("Authorization", storage.loadAuthToken());
            }
        };
    }

    /**
     * The headers of the SignalR Core hubs; missing values are sent empty, and the token only for
     * a logged-in user who has one.
     */
    public static HashMap<String, String> getSignalRCoreHeaders(Context context) {
        HashMap<String, String> headers = new HashMap<>();
        // Without a context, the result still has Identification and X-User-Agent, both empty, and
        // no Authorization.
        StorageUtil storage = context != null ? new StorageUtil(context) : null;
        String identification = storage != null ? storage.loadIdentification() : null;
        String userAgent = storage != null ? storage.loadUserAgent() : null;
        headers.put("Identification", identification != null ? identification : "");
        headers.put("X-User-Agent", userAgent != null ? userAgent : "");
        // A logged-in user without a stored token gets no Authorization entry, rather than a null
        // value.
        if (storage != null && storage.isLoggedIn() && storage.loadAuthToken() != null) {
            headers.put("Authorization", storage.loadAuthToken());
        }
        return headers;
    }

    //endregion Network

    //region Background work

    /**
     * Work on the old SignalR hubs, done off the UI thread, with a step back on it once the work
     * is done.
     */
    public interface SignalRInterface {
        /**
         * Runs on a worker thread; throwing here stops onPostExecute from being called.
         */
        void doInBackground();

        /**
         * Runs on the UI thread, and only after doInBackground has returned normally.
         */
        void onPostExecute();
    }

    /**
     * Runs the task on a background thread; an exception is logged.
     */
    public static void createAsyncTask(final Runnable task) {
        // THREAD_POOL_EXECUTOR runs tasks side by side, so there is no order between tasks given
        // here. The catch keeps an exception from reaching the thread's uncaught-exception
        // handler.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs doInBackground on a background thread, after the tasks given before it (AsyncTask's
     * serial order: the SignalR starts share static connections), and then onPostExecute on the UI
     * thread. When doInBackground fails, the exception is logged and onPostExecute is skipped.
     */
    public static void createAsyncWithPostExec(final SignalRInterface signalRInterface) {
        // AsyncTask.execute uses the serial executor, which gives the one-after-another order
        // described above. Like any AsyncTask, it is meant to be started from the UI thread.
        new SignalRTask(signalRInterface).execute();
    }

    /**
     * The Boolean result carries whether doInBackground returned without an exception.
     */
    private static class SignalRTask extends AsyncTask<Void, Void, Boolean> {
        private final SignalRInterface signalRInterface;

        SignalRTask(SignalRInterface signalRInterface) {
            this.signalRInterface = signalRInterface;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                signalRInterface.doInBackground();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // False makes onPostExecute skip the caller's step that follows the work.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean succeeded) {
            // succeeded is never null, because doInBackground returns true or false on every path.
            // A cancelled task would reach onCancelled instead of this method.
            if (succeeded) signalRInterface.onPostExecute();
        }
    }

    /**
     * Sends a command to the paired TV off the UI thread, after the ones given before it.
     */
    public static void sendTVMethodAsync(final Runnable tvMethod) {
        // The single thread runs one command at a time, in the order they were queued. The catch
        // keeps a failing command from reaching the thread's uncaught-exception handler, and the
        // next command still runs.
        TV_EXECUTOR.execute(() -> {
            try {
                tvMethod.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs the task on the activity's UI thread after the delay, unless the activity is gone by
     * then.
     */
    public static void createTimer(final Activity activity, long delayMs, final Runnable task) {
        if (activity == null) return;
        // Each call makes its own Timer with its own thread. The finishing check runs on that
        // thread when the delay ends, so an activity that finishes after the check still gets the
        // task posted to its UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                activity.runOnUiThread(task);
            }
        }, delayMs);
    }

    //endregion Background work

    //region Device

    /**
     * Whether the app runs on a tablet, as the launcher found from the screen size.
     */
    public static boolean isTablet() {
        // The value is read from Consts and not measured here.
        return Consts.isTablet;
    }

    /**
     * Phones stay in portrait (the player goes to landscape by itself); tablets follow the sensor.
     */
    public static void setActivityOrientation(Activity activity) {
        if (activity == null) return;
        // SCREEN_ORIENTATION_SENSOR lets the sensor choose among the orientations.
        activity.setRequestedOrientation(Consts.isTablet ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static double getDeviceAvailableGB() {
        // The data directory is the partition that holds the app's internal storage.
        // getAvailableBytes counts only the space that apps may use.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return bytesToRoundedGB(stat.getAvailableBytes());
    }

    public static double getDeviceTotalGB() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return bytesToRoundedGB(stat.getTotalBytes());
    }

    /**
     * Gigabytes with two decimals.
     */
    private static double bytesToRoundedGB(long bytes) {
        // Uses binary gigabytes, then rounds to hundredths: 1,234,567,890 bytes is 1.14978 GB,
        // times 100 is 114.978, which rounds to 115 and gives 1.15.
        return Math.round(bytes / (1024.0 * 1024.0 * 1024.0) * 100) / 100.0;
    }

    public static void copyTextToClipboard(Context context, String label, String text) {
        if (context == null) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever was on the clipboard. The label is a description of the
        // clip, shown by some clipboard interfaces.
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    //endregion Device

    //region Theme

    public static boolean isLightTheme(Context context) {
        // A null context counts as dark, because this returns false.
        return context != null && new StorageUtil(context).isLightTheme();
    }

    public static boolean isDarkTheme(Context context) {
        return !isLightTheme(context);
    }

    public static boolean isDarkTheme() {
        // Uses the application context, for callers that have no context at hand. If it is not set
        // yet, the theme counts as dark.
        return isDarkTheme(MallTVApplication.getAppContext());
    }

    /**
     * The icons the screens pick by number. Both themes use the same icons.
     */
    private static final HashMap<Integer, Integer> DRAWABLES = new HashMap<Integer, Integer>() {{
        // The keys are the numbers the screens pass to getDrawable. Numbers in the gaps, such as
        // 17 or 20, have no icon and give 0.
        put(15, android.R.drawable.ic_menu_close_clear_cancel); // close
        put(16, android.R.drawable.ic_menu_delete); // delete
        put(18, R.drawable.dislike_selected); // disliked
        put(19, R.drawable.dislike_unselected); // dislike
        put(21, R.drawable.ic_download); // download
        put(23, android.R.drawable.stat_sys_download); // downloading
        put(31, android.R.drawable.ic_menu_compass); // discover
        put(34, android.R.drawable.ic_menu_revert); // back
        put(35, R.drawable.like_selected); // liked
        put(36, R.drawable.like_unselected); // like
        put(49, R.drawable.play_24x24); // play
        put(70, android.R.drawable.ic_menu_share); // share
    }};

    /**
     * The colours the screens pick by number, as {light theme, dark theme}.
     */
    private static final HashMap<Integer, int[]> COLORS = new HashMap<Integer, int[]>() {{
        // Each entry holds exactly two colours, light at 0 and dark at 1, as getColor reads them.
        // Color.parseColor runs once, when the class is loaded.
        put(5, new int[]{Color.parseColor("#000000"), Color.parseColor("#FFFFFF")}); // text
        put(8, new int[]{Color.parseColor("#000000"), Color.parseColor("#FFFFFF")}); // counter text
        put(56, new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#1D1D1D")}); // row
        put(63, new int[]{Color.parseColor("#F4F4F4"), Color.parseColor("#2A2A2A")}); // highlighted row
        put(68, new int[]{Color.parseColor("#757575"), Color.parseColor("#B3B3B3")}); // secondary text
        // Listed twice, so this colour is the same in both themes.
        put(78, new int[]{Color.parseColor("#CC0000"), Color.parseColor("#CC0000")}); // active (liked)
        put(79, new int[]{Color.parseColor("#757575"), Color.parseColor("#B3B3B3")}); // inactive
    }};

    /**
     * The resource id of icon number index, 0 for a number without an icon.
     */
    public static int getDrawable(Context context, int index) {
        // The check before unboxing turns a missing key into 0, not a NullPointerException.
        Integer drawable = DRAWABLES.get(index);
        return drawable != null ? drawable : 0;
    }

    /**
     * Colour number index of the current theme; transparent for a number without a colour.
     */
    public static int getColor(Context context, int index) {
        int[] colors = COLORS.get(index);
        if (colors == null) return Color.TRANSPARENT;
        // The theme is read from storage on each call. For example, number 56 in the dark theme
        // gives the second colour of its pair.
        return isLightTheme(context) ? colors[0] : colors[1];
    }

    //endregion Theme

    //region Pages

    /**
     * Opens the page of a channel (ChannelDetailsFragment) or show (ShowDetailsFragment) in the
     * main screen; other classes and other hosts are ignored.
     */
    public static void openDetailsFragment(Activity activity, Class<? extends Fragment> detailsClass, int entityId) {
        // Only MainActivity has changeFragment, so no other host can open a page.
        if (!(activity instanceof MainActivity) || detailsClass == null) return;
        Fragment fragment;
        if (detailsClass == ShowDetailsFragment.class) {
            // The show page gets its id through its own factory method.
            fragment = ShowDetailsFragment.newFragment(entityId);
        } else if (detailsClass == ChannelDetailsFragment.class) {
            // The channel page reads its id from the arguments under "CHANNEL_ID".
            Bundle bundle = new Bundle();
            bundle.putInt("CHANNEL_ID", entityId);
            fragment = new ChannelDetailsFragment();
            fragment.setArguments(bundle);
        } else {
            return;
        }
        ((MainActivity) activity).changeFragment(fragment, detailsClass.getSimpleName());
    }

    /**
     * Opens the address in the browser.
     */
    public static void openChromeWebView(Context context, String url) {
        if (context == null || isTextNullOrEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it the platform throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no app can open the address, the ActivityNotFoundException is printed, and
            // nothing opens.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the share sheet with the link.
     */
    public static void shareLink(Context context, String url) {
        if (context == null || url == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // The chooser's title is the localized share text, or null, which means the platform's
        // default title, before any texts are loaded.
        Intent chooser = Intent.createChooser(intent, localizations != null ? localizations.appShare : null);
        // The same new-task rule as openChromeWebView, applied to the chooser, since the chooser
        // is the intent that gets started.
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion Pages

    //region Analytics and ads

    /**
     * Logs that a screen was opened, under the screen's name.
     */
    public static void sendAnalyticsEvent(Activity activity, String screenName) {
        if (activity == null) return;
        Bundle params = new Bundle();
        // SCREEN_VIEW with SCREEN_NAME uses the names Firebase Analytics defines for screen
        // tracking, so the events are counted as screen views.
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /**
     * The screens' traffic measurement. The measurement service is not named anywhere in the app
     * (no address or account in Consts), so nothing is loaded into the container.
     */
    public static void callAlexa(Activity activity, ViewGroup container) {
    }

    /**
     * Puts a banner of the ad unit into the container and asks for an ad. Once the ad has loaded
     * the AdView goes to the delegate, which pauses, resumes and destroys it with its screen. A
     * click on the ad is logged with the screen's name.
     */
    public static void createBannerAd(Context context, ViewGroup container, AdSize adSize, String unitId,
                                      final String parentNameForAnalytics, final IHelper.AdvertisementDelegate advertisementDelegate) {
        // Without a context, a container or a unit id, no AdView is made.
        if (context == null || container == null || isTextNullOrEmpty(unitId)) return;
        final AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(unitId);
        // The listener is set before loadAd, so the callbacks of the first load are received.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A load that fails never reaches the delegate; its banner stays in the container.
                if (advertisementDelegate != null) advertisementDelegate.onAdLoaded(adView);
            }

            @Override
            public void onAdClicked() {
                // Each click sends AD_CLICKED, with the screen's name under the key "Location".
                new SendFirebaseAnalytics(context).sendDetailedAnalytics(BrilalorAnalyticsEnum.AD_CLICKED, new HashMap<String, String>() {{
                    put("Location", parentNameForAnalytics);
                }});
            }
        });
        // The container is emptied first, so repeated calls leave exactly one banner in it.
        container.removeAllViews();
        container.addView(adView);
        // The request is a default one, with no extras.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void pauseAdView(boolean isAdMobEnabled, AdView adView) {
        // Nothing happens when the caller's ads switch is off or there is no view.
        if (isAdMobEnabled && adView != null) adView.pause();
    }

    public static void resumeAdView(boolean isAdMobEnabled, AdView adView) {
        // The same guard as pauseAdView.
        if (isAdMobEnabled && adView != null) adView.resume();
    }

    public static void destroyAdView(boolean isAdMobEnabled, AdView adView) {
        // After destroy the AdView must not be used again, so callers should drop their reference
        // to it.
        if (isAdMobEnabled && adView != null) adView.destroy();
    }

    //endregion Analytics and ads

    //region Caches

    /**
     * Empties Glide's memory cache now and its disk cache in the background.
     */
    public static void clearGlideCache(Activity activity) {
        if (activity == null) return;
        final Glide glide = Glide.get(activity);
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the two calls go different ways.
        glide.clearMemory();
        // The disk clearing runs on the AsyncTask pool through createAsyncTask, so a failure is
        // only printed.
        createAsyncTask(glide::clearDiskCache);
    }

    public static void clearFrescoCache() {
        // getImagePipeline needs Fresco to be initialized, so before that this does nothing.
        if (Fresco.hasBeenInitialized()) Fresco.getImagePipeline().clearCaches();
    }

    //endregion Caches

    //region Dates and lists

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        // Locale.US keeps the digits Western whatever the device's language is. The time zone is
        // the device's.
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).format(new Date());
    }

    /**
     * Now plus the given days, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTimeWithAddition(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR carries over into the next month and year, and a negative value
        // goes back.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        // Uses the same pattern and locale as getCurrentTime.
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).format(calendar.getTime());
    }

    /**
     * Null when the text is missing or doesn't match the pattern.
     */
    public static Date parseStringToDate(String text, String pattern) {
        if (text == null) return null;
        try {
            // The format is lenient, so an out-of-range field rolls over; month 13, for example,
            // becomes the first month of the next year. An invalid pattern throws
            // IllegalArgumentException, which is caught here, so the result is null.
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A reversed copy; the list itself is left as it is.
     */
    public static <T> ArrayList<T> reverseList(List<T> list) {
        // A null list gives an empty list; the caller's list is never reordered.
        ArrayList<T> reversed = list != null ? new ArrayList<>(list) : new ArrayList<>();
        Collections.reverse(reversed);
        return reversed;
    }

    //endregion Dates and lists

    //region Search

    /**
     * The saved search queries, newest first.
     */
    public static ArrayList<String> getSavedSearches(Context context) {
        if (context == null) return new ArrayList<>();
        // The order and the contents are whatever StorageUtil returns.
        return new StorageUtil(context).loadSearches();
    }

    //endregion Search

    //region Downloads

    /**
     * The videos saved for offline viewing, in the order they were saved.
     */
    public static ArrayList<EntityModel> getDownloadedFiles() {
        // The copy means callers can change the result without touching OfflineHelper's list. A
        // null list gives an empty one.
        List<EntityModel> downloads = OfflineHelper.getOfflineDownloads();
        return downloads != null ? new ArrayList<>(downloads) : new ArrayList<>();
    }

    public static boolean hasOfflineDownloads() {
        // Builds the full copy just to test whether it is empty.
        return !getDownloadedFiles().isEmpty();
    }

    /**
     * The size of a saved video, e.g. "215.4 MB".
     */
    public static String getFileDownloadSizeInMB(Context context, int entityId) {
        // 225,863,270 bytes divided by 1,048,576 is 215.4, shown as "215.4 MB"; Locale.US puts a
        // point, not a comma, before the decimal. An unknown id shows "0.0 MB".
        return String.format(Locale.US, "%.1f MB", getDownloadedBytes(entityId) / (1024.0 * 1024.0));
    }

    /**
     * The size of all saved videos in gigabytes, with two decimals.
     */
    public static double getDownloadedFilesSizeInGB(Context context) {
        long bytes = 0;
        for (EntityModel download : getDownloadedFiles()) {
            // Entries without an entity id are skipped, so unboxing never meets null.
            if (download != null && download.entityId != null) bytes += getDownloadedBytes(download.entityId);
        }
        // The total is rounded the same way as the device's storage figures.
        return bytesToRoundedGB(bytes);
    }

    /**
     * What the download manager holds of a saved video; 0 when it knows none.
     */
    private static long getDownloadedBytes(int entityId) {
        try {
            // The HLS address is the key that finds the video's request in the download tracker.
            String hlsUrl = OfflineHelper.getHlsById(entityId);
            if (hlsUrl == null) return 0;
            DownloadRequest request = DownloadContext.getDownloadContext().getDownloadTracker().getDownloadRequest(Uri.parse(hlsUrl));
            if (request == null) return 0;
            // The download index record holds the bytes downloaded so far, so an unfinished
            // download counts with its partial size.
            Download download = DownloadContext.getDownloadContext().getDownloadManager().getDownloadIndex().getDownload(request.id);
            return download != null ? download.getBytesDownloaded() : 0;
        } catch (Exception e) {
            // Any failure counts as 0 bytes, so a sum over all downloads still finishes.
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The video as the downloader takes it: offline_url is its HLS address, and it is marked saved
     * offline, as it is listed once the download is done.
     */
    public static EntityModel getEntityModelFromVideoModel(VideoModel videoModel) {
        // videoModel must not be null; every field is copied from it.
        EntityModel entity = new EntityModel();
        entity.entityId = videoModel.entityId;
        entity.id = videoModel.videoId;
        entity.title = videoModel.title;
        entity.offline_url = videoModel.videoSource;
        entity.thumbnailUrl = videoModel.thumbnailUrl;
        entity.thumbnail = videoModel.thumbnailUrl;
        // The series name is the title of the content the video belongs to, or null when there is
        // none.
        entity.serieName = videoModel.content != null ? videoModel.content.title : null;
        entity.publishDate = videoModel.publishDate;
        entity.duration = videoModel.duration;
        entity.shareUrl = videoModel.shareUrl;
        entity.isSavedOffline = true;
        return entity;
    }

    //endregion Downloads

    //region Quiz

    /**
     * The ids of the answers marked "Correct" in a question's answers, in their order.
     */
    public static ArrayList<Integer> getCorrectAnswers(ArrayList<JsonObject> answers) {
        ArrayList<Integer> correct = new ArrayList<>();
        if (answers == null) return correct;
        for (JsonObject answer : answers) {
            if (answer == null) continue;
            // The keys are case-sensitive. For example, answers with Id 3 (Correct false) and Id 7
            // (Correct true) give [7].
            JsonElement isCorrect = answer.get("Correct");
            JsonElement id = answer.get("Id");
            // An answer without a usable "Correct" flag or "Id" is left out, not treated as wrong.
            if (isCorrect != null && !isCorrect.isJsonNull() && isCorrect.getAsBoolean() && id != null && !id.isJsonNull())
                correct.add(id.getAsInt());
        }
        return correct;
    }

    /**
     * Every row of the leaderboard draws a line below it except the last one. Changes the rows in
     * place and returns the list.
     */
    public static ArrayList<QuizParticipantModel> updateLineSeparators(ArrayList<QuizParticipantModel> leaderboard) {
        if (leaderboard == null) return new ArrayList<>();
        for (int i = 0; i < leaderboard.size(); i++) {
            QuizParticipantModel participant = leaderboard.get(i);
            // With three rows, the flags become true, true and false; a single row gets false.
            // Null rows are skipped but still count for the position.
            if (participant != null) participant.hasLineSeparator = i < leaderboard.size() - 1;
        }
        return leaderboard;
    }

    /**
     * In debug builds (Consts.isDebug), appends the line with its time to the quiz's log file in
     * the app's files; otherwise does nothing.
     */
    public static void writeQuizLogs(int quizId, String message) {
        if (!Consts.isDebug) return;
        Context appContext = MallTVApplication.getAppContext();
        if (appContext == null) return;
        File directory = new File(appContext.getFilesDir(), "quiz_logs");
        // If the folder can't be made, the line is dropped.
        if (!directory.exists() && !directory.mkdirs()) return;
        // append=true adds the line to the quiz's file instead of replacing it, with one file per
        // quiz id. The try-with-resources block closes the writer even when the write fails.
        try (FileWriter writer = new FileWriter(new File(directory, "quiz-" + quizId + ".log"), true)) {
            writer.write(getCurrentTime() + " " + message + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In debug builds (Consts.isDebug), offers to send the error, where it happened and the quiz
     * state by email; otherwise does nothing.
     */
    public static void sendDetailedErrorInEmail(Context context, String error, QuizWatchModel quizWatchModel,
                                                String className, String methodName) {
        if (!Consts.isDebug || context == null) return;
        // Gson writes a null quiz model as "null", so the body is built even without a state.
        String body = "Error: " + error + "\n"
                + "Where: " + className + "." + methodName + "\n"
                + "Quiz state: " + new Gson().toJson(quizWatchModel);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // message/rfc822 makes the chooser offer email apps.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Quiz error in " + className + "." + methodName);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(intent, null);
        // The same new-task rule as shareLink, for callers that pass a context that is not an
        // Activity.
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion Quiz
}
