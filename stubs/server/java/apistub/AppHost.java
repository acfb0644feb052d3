// The host's part, not the app's: points the app's own URL settings at the API stand-in and lets
// Robolectric's main looper run while the app waits for its answers. Used by the start and the tests.
package apistub;

import android.content.Context;
import android.os.Looper;

import api.ApiHelper;

import com.google.gson.Gson;

import helpers.Consts;
import helpers.StorageUtil;

import java.util.function.BooleanSupplier;

import models.LanguageSwitchModel;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {

    private AppHost() {
    }

    /**
     * Stores the stand-in as the selected language's API (the setting Consts.setupAppChanges reads),
     * runs the app's own setupAppChanges again, and sets the other public URLs of Consts to it.
     */
    public static void pointAt(Context context, ApiServer server) {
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

    /** Runs the main looper until the condition holds; false after timeoutMs. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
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
}
