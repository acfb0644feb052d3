/*
 * Each call builds a fresh Bundle and logs it through the FirebaseAnalytics instance fetched once
 * in the constructor. The two enum types take the same path by their textValue, and the callback
 * overload lets the caller fill the Bundle with any value type it supports.
 */
package helpers;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import helpers.enums.BothPlatformsAnalyticsEnum;
import helpers.enums.BrilalorAnalyticsEnum;

/**
 * Sends the app's events to Firebase Analytics: the event's text value is the event name, and
 * each entry of the map a string parameter, or the callback fills the parameters itself.
 */
public class SendFirebaseAnalytics {
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Puts an event's parameters into the bundle that is sent.
     */
    public interface FirebaseBundleCallback {
        void onCreateBundle(Bundle parentBundle);
    }

    public SendFirebaseAnalytics(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The two Map overloads differ only in the enum type; both use textValue as the event name.
     */
    public void sendDetailedAnalytics(BrilalorAnalyticsEnum event, Map<String, String> params) {
        logEvent(event.textValue, params);
    }

    public void sendDetailedAnalytics(BothPlatformsAnalyticsEnum event, Map<String, String> params) {
        logEvent(event.textValue, params);
    }

    public void sendDetailedAnalytics(BrilalorAnalyticsEnum event, FirebaseBundleCallback bundleCallback) {
        Bundle bundle = new Bundle();
        // A null callback logs the event with an empty bundle.
        if (bundleCallback != null) bundleCallback.onCreateBundle(bundle);
        firebaseAnalytics.logEvent(event.textValue, bundle);
    }

    private void logEvent(String name, Map<String, String> params) {
        Bundle bundle = new Bundle();
        // A null map still logs the event, just without parameters.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                bundle.putString(param.getKey(), param.getValue());
            }
        }
        firebaseAnalytics.logEvent(name, bundle);
    }
}
