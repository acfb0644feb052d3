/*
 * Lists three landing content kinds whose toString returns the constant's own name.
 */
package helpers.enums;

public enum LandingTypeEnum {
    SERIES("SERIES"),
    VIDEOS("VIDEOS"),
    CHANNEL("CHANNEL");

    public String textValue;

    LandingTypeEnum(String textValue) {
        this.textValue = textValue;
    }

    @Override
    public String toString() {
        return textValue;
    }
}
