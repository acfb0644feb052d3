/*
 * Lists two password visibility states. Unlike the other enums, its text is private and reachable
 * only through toString, which returns SHOW or HIDE.
 */
package helpers.enums;

public enum PasswordVisibilityEnum {
    SHOW("SHOW"),
    HIDE("HIDE");
    private String stringValue;

    PasswordVisibilityEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
