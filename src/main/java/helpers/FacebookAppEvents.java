/*
 * Logs app analytics to the Facebook SDK. Each method packs its arguments into a Bundle of string
 * parameters and logs a single named event through the instance's AppEventsLogger. Event names
 * come from BothPlatformsAnalyticsEnum, except the content view, which uses the SDK's standard
 * fb_mobile_content_view name and fb_content_* keys.
 */
package helpers;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import helpers.enums.BothPlatformsAnalyticsEnum;

/**
 * Handle all the custom Facebook events
 */
public class FacebookAppEvents {
    private AppEventsLogger logger;

    public FacebookAppEvents(Context context) {
        // The logger is kept for the instance's life and reused by every event method.
        logger = AppEventsLogger.newLogger(context);
    }

    public void viewContentEvent(String fb_content_type, String fb_content, String fb_content_id) {
        Bundle params = new Bundle();
        params.putString("fb_content_type", fb_content_type);
        params.putString("fb_content", fb_content);
        params.putString("fb_content_id", fb_content_id);
        logger.logEvent("fb_mobile_content_view", params);
    }

    public void playTimeEvent(String action, String label, String language) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        params.putString("language", language);
        logger.logEvent("video_playtime", params);
    }

    public void subscribeSeriesEvent(String serieName, String serieEntityId, String language, boolean isUnsubscribed) {
        Bundle params = new Bundle();
        params.putString("serieName", serieName);
        params.putString("serieEntityId", serieEntityId);
        params.putString("language", language);
        // isUnsubscribed selects the unsubscribe event name; both cases send the same three
        // parameters.
        logger.logEvent(isUnsubscribed ? BothPlatformsAnalyticsEnum.UNSUBSCRIBE_SERIE_CLICKED.textValue : BothPlatformsAnalyticsEnum.SUBSCRIBE_SERIE_CLICKED.textValue, params);
    }

    public void subscribeChannelsEvent(String channelName, String channelEntityId, String language, boolean isUnsubscribed) {
        Bundle params = new Bundle();
        params.putString("channelName", channelName);
        params.putString("channelEntityId", channelEntityId);
        params.putString("language", language);
        // Channel events mirror the series event, with channel keys in the Bundle.
        logger.logEvent(isUnsubscribed ? BothPlatformsAnalyticsEnum.UNSUBSCRIBE_CHANNEL_CLICKED.textValue : BothPlatformsAnalyticsEnum.SUBSCRIBE_CHANNEL_CLICKED.textValue, params);
    }

    public void notificationEvent(String title, String entityId, String entityType, boolean isNotification) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("entityId", entityId);
        params.putString("entityType", entityType);
        // isNotification true logs the received-notification event; false logs the
        // opened-notification event, with the same parameters.
        logger.logEvent(isNotification ? BothPlatformsAnalyticsEnum.RECEIVED_NOTIFICATION.textValue : BothPlatformsAnalyticsEnum.OPENED_NOTIFICATION.textValue, params);
    }
}
