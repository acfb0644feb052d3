/*
 * Lists quiz connection states whose text values can be mapped back to constants with getEnum.
 */
package helpers.enums;

public enum QuizConnectionStateEnum {
    CONNECTED("Connected"),
    CONNECTING("Connecting"),
    RECONNECTING("Reconnecting"),
    DISCONNECTED("Disconnected"),
    FORCE_DISCONNECT("ForceDisconnect");

    public String textValue;

    QuizConnectionStateEnum(String textValue) {
        this.textValue = textValue;
    }

    @Override
    public String toString() {
        return textValue;
    }

    /**
     * Scans every constant for an exact, case-sensitive textValue match. For example,
     * "ForceDisconnect" returns FORCE_DISCONNECT, whereas valueOf would need "FORCE_DISCONNECT". A
     * lowercase variant, null or an unknown string returns null rather than throwing.
     */
    public static QuizConnectionStateEnum getEnum(String value) {
        for (QuizConnectionStateEnum status : QuizConnectionStateEnum.values())
            if (status != null && status.textValue != null && status.textValue.equals(value))
                return status;
        return null;
    }
}
