/*
 * Holds a title and an HTML message given at construction and exposes them for binding, turning
 * null into empty text and parsing the message into styled text.
 */
package viewmodels.settings_fragments;

import android.text.Html;
import android.text.Spanned;

import androidx.databinding.BaseObservable;

/**
 * View model for a legal or data protection text: its title and its HTML message.
 */
public class PersonalDataProtectionViewModel extends BaseObservable {

    //region Variables
    private String titleText;
    private String messageText;
    //endregion Variables

    //region Initializers
    public PersonalDataProtectionViewModel(String titleText, String messageText) {
        this.titleText = titleText;
        this.messageText = messageText;
    }
    //endregion Initializers

    //region setTexts
    public String getTitleText() {
        return null == titleText ? "" : titleText;
    }

    /**
     * The message arrives as HTML; a missing message gives an empty text.
     */
    public Spanned getMessageText() {
        // Parsed again on every call; nothing is cached.
        return Html.fromHtml(null == messageText ? "" : messageText);
    }
    //endregion setTexts
}
