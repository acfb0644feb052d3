/*
 * Lists four account landing sections whose toString returns the constant's own name; it is the
 * parameter type of AAccountFragment.onLandingMoreClicked.
 */
package helpers.enums;

public enum AccountLandingEnum {
    NOTIFICATIONS("NOTIFICATIONS"),
    DOWNLOADS("DOWNLOADS"),
    AUTHORS("AUTHORS"),
    SHOWS("SHOWS");

    public String textValue;

    AccountLandingEnum(String textValue) {
        this.textValue = textValue;
    }

    @Override
    public String toString() {
        return textValue;
    }
}
