/*
 * Lists lowercase analytics event names. RECEIVED_NOTIFICATION and OPENED_NOTIFICATION use the
 * same strings as the same-named constants in BothPlatformsAnalyticsEnum.
 */
package helpers.enums;

public enum MallAnalyticsEnum {
    LOGIN("login"),
    SIGN_UP("sign_up"),
    SHARE("share"),
    SUBSCRIBE("subscribe"),
    RECEIVED_NOTIFICATION("received_notification"),
    OPENED_NOTIFICATION("opened_notification");

    public String textValue;

    MallAnalyticsEnum(String textValue) {
        this.textValue = textValue;
    }

    @Override
    public String toString() {
        return textValue;
    }
}
