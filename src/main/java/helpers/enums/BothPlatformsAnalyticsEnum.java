/*
 * Lists analytics event names, each constant holding the exact string that toString returns, so
 * the constant can be passed wherever an event name string is expected.
 */
package helpers.enums;

public enum BothPlatformsAnalyticsEnum {
    LOGIN_CLICKED("Login_clicked"),
    LOGIN_WITH_FACEBOOK_CLICKED("Login_with_facebook_clicked"),
    REGISTER_CLICKED("Register_clicked"),
    VIDEO_SHARE_CLICKED("Video_share_clicked"),
    SUBSCRIBE_CHANNEL_CLICKED("Subscribe_channel_clicked"),
    SUBSCRIBE_SERIE_CLICKED("Subscribe_serie_clicked"),
    UNSUBSCRIBE_SERIE_CLICKED("Unsubscribe_serie_clicked"),
    UNSUBSCRIBE_CHANNEL_CLICKED("Unsubscribe_channel_clicked"),
    /**
     * PLAYTIME and the two notification events use all-lowercase strings, while the rest start
     * with a capital; toString returns them exactly as written.
     */
    PLAYTIME("playtime"),
    RECEIVED_NOTIFICATION("received_notification"),
    OPENED_NOTIFICATION("opened_notification");

    public String textValue;

    BothPlatformsAnalyticsEnum(String textValue) {
        this.textValue = textValue;
    }

    @Override
    public String toString() {
        return textValue;
    }
}
