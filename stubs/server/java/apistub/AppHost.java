// The host's part, not the app's: points the app's own URL settings at the API stand-in and lets
// Robolectric's main looper run while the app waits for its answers. Used by the start and the tests.
package apistub;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiHelper;

import com.google.gson.Gson;

import helpers.Consts;
import helpers.StorageUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mall.tv.R;

import models.LanguageSwitchModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {

    private AppHost() {
    }

    /**
     * Stores the stand-in as the selected language's API (the setting Consts.setupAppChanges reads),
     * runs the app's own setupAppChanges again, and sets the other public URLs of Consts to it. A
     * profile and a home page cached by an earlier start (a test before, on its own server) are
     * dropped, as a new process would have none.
     */
    public static void pointAt(Context context, ApiServer server) {
        answerOnMainLooper();
        reopenClicks();
        Consts.userProfileModel = null;
        Consts.homepageModel = null;
        LanguageSwitchModel language = new LanguageSwitchModel("en", "English", server.baseUrl(), true);
        new StorageUtil(context).storeSelectedLanguage(new Gson().toJson(language));
        new Consts().setupAppChanges(context);
        Consts.API_URL_QR = server.baseUrl();
        Consts.SSO_API_URL = server.baseUrl();
        Consts.SignalRService = server.baseUrl();
        Consts.SignalRCore = server.baseUrl();
        ApiHelper.retrofit = null;
        ApiHelper.retrofitlogin = null;
        ApiHelper.retrofitSSO = null;
        ApiHelper.retrofitQR = null;
    }

    /**
     * Retrofit posts its answers to the main looper only when it finds itself on Dalvik, as on a
     * phone; under Robolectric it would answer on OkHttp's threads. It is shown Dalvik while it loads.
     */
    private static void answerOnMainLooper() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * ButterKnife lets no click through after one until the main looper runs again; a test that ends
     * right after a click leaves it shut for the next (the looper is reset between tests).
     */
    private static void reopenClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Points the app at the stand-in, starts the launcher activity that the manifest names (with the
     * intent's data, if given: a link) and returns the activity that the splash hands over to, set up.
     */
    public static Activity launchApp(ApiServer server, Intent launch) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        pointAt(app, server);
        installProviders(app);
        validateNetwork(app);
        // The quiz's network receiver of an earlier start (a test before) went with its activity.
        Consts.isQuizNetworkListenerRegistered = false;
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) intent.fillIn(launch, Intent.FILL_IN_DATA | Intent.FILL_IN_ACTION);
        if (launch != null && launch.getExtras() != null) intent.putExtras(launch.getExtras());
        start(intent);
        // The splash starts the next activity only through tasks on the main looper, so the looper
        // is run until Robolectric records a started activity; peek leaves it queued, and
        // getNextStartedActivity below takes it off.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20000);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Robolectric only records the started intent and does not create that activity itself, so
        // it is built and brought up here; null when nothing was started within the 20 s.
        return next == null ? null : start(next);
    }

    /** Creates the content providers that the manifest declares, as a phone does when the app's process starts. */
    private static void installProviders(Application app) throws ClassNotFoundException {
        try {
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives the emulated phone's network the capabilities of a working internet connection (the
     * system marks it validated), which ExoPlayer's download requirements ask before downloading.
     */
    public static void validateNetwork(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
        if (capabilities == null) capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
    }

    /** Starts the activity that the intent names, through its whole start (create, start, resume, visible). */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs the user in through the app's own login screen (the account tab, the form and its
     * button); true once the account screen shows the user's profile.
     */
    public static boolean logIn(Activity main, String email, String password) {
        main.findViewById(R.id.navigation_account).performClick();
        waitUntil(() -> main.findViewById(R.id.loginButtonCardView) != null, 5000);
        ((TextView) main.findViewById(R.id.emailEditText)).setText(email);
        ((TextView) main.findViewById(R.id.passwordEditText)).setText(password);
        main.findViewById(R.id.loginButtonCardView).performClick();
        return waitUntil(() -> main.findViewById(R.id.fullNameTxt) != null, 20000);
    }

    /** Runs the main looper until the condition holds; false after timeoutMs. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // idle runs only the tasks that are due at the looper's current clock; posts delayed
            // into the future stay queued until passTime moves that clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Clicks the shown view that holds the text, or its nearest clickable parent; false if none is shown. */
    public static boolean clickText(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        if (view == null) return false;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        // The trimmed text must match exactly and with the same case; the first match in
        // depth-first order wins, and a hidden view hides its whole subtree.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Lets ms of the app's clock pass (animations, delayed posts) in steps, as real time passes too,
     * so network answers come in meanwhile.
     */
    public static void passTime(long ms) {
        for (long passed = 0; passed < ms; passed += 20) {
            // The loop works in 20 ms steps and rounds up to the next step: ms of 50 runs the
            // steps at 0, 20 and 40, so 60 ms of app clock and about 60 ms of real time pass.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts of the shown TextViews under the view, in tree order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
