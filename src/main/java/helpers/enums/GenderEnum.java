/*
 * Each constant carries its upper-case name as textValue, which toString returns, so printing or
 * concatenating a constant gives that text.
 */
package helpers.enums;

/**
 * The genders a user can pick. The server takes the first letter of textValue in lower case ("m",
 * "f", "o").
 */
public enum GenderEnum {
    MALE("MALE"),
    FEMALE("FEMALE"),
    OTHER("OTHER");

    public String textValue;

    GenderEnum(String textValue) {
        this.textValue = textValue;
    }

    @Override
    public String toString() {
        return textValue;
    }
}
