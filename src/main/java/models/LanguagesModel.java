/*
 * Language picker content: a title, a description and the list of language options.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LanguagesModel {

    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Description")
    @Expose
    public String description;

    /**
     * Null when the key is missing.
     */
    @SerializedName("Options")
    @Expose
    public ArrayList<LanguageSwitchModel> options;

}
