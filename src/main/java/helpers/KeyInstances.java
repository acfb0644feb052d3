/*
 * toString() returns the key, which for every constant here equals its own name, so it yields the
 * same text as name().
 */
package helpers;

/**
 * Keys of the arguments that the settings fragments hand to the fragments they open.
 */
public enum KeyInstances {
    PERSONAL_DATA_PROTECTION_TITLE_KEY("PERSONAL_DATA_PROTECTION_TITLE_KEY"),
    PERSONAL_DATA_PROTECTION_MESSAGE_KEY("PERSONAL_DATA_PROTECTION_MESSAGE_KEY"),
    PRIVACY_SUBMIT_FRAGMENT_TITLE_KEY("PRIVACY_SUBMIT_FRAGMENT_TITLE_KEY"),
    PRIVACY_SUBMIT_FRAGMENT_TYPE_KEY("PRIVACY_SUBMIT_FRAGMENT_TYPE_KEY");

    private String key;

    KeyInstances(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
