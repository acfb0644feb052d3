/*
 * Maps a JSON item with Description, Title, DisplayOrder and Id keys to fields through Gson.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonalDataModel {

    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("Title")
    @Expose
    public String title;
    /**
     * Integer rather than int, so a missing DisplayOrder stays null instead of 0.
     */
    @SerializedName("DisplayOrder")
    @Expose
    public Integer displayOrder;
    @SerializedName("Id")
    @Expose
    public Integer id;
}
