// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (the Firebase Analytics SDK, not
// served): one instance per process that takes the events the app logs and sends them nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    /**
     * The SDK's names of the events the app logs.
     */
    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    /**
     * The SDK's names of the parameters the app logs.
     */
    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
    }

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Drops every event in this stub, unlike Firebase Analytics, which records it and sends it to
     * the Analytics service.
     */
    public void logEvent(String name, Bundle params) {
    }
}
