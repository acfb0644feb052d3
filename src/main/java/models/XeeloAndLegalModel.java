/*
 * A Gson-mapped pair of strings under the keys Title and Description; either stays null when
 * absent.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One legal text, or one personal data request type, with its title and description.
 */
public class XeeloAndLegalModel {

    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Description")
    @Expose
    public String description;
}
