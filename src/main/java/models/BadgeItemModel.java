/*
 * Badge from JSON with a name, a description, two icons and gendered names.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BadgeItemModel {
    @Expose
    @SerializedName("Id")
    public int id;
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("Description")
    public String description;
    @Expose
    @SerializedName("FirstIcon")
    public String firstIcon;
    @Expose
    @SerializedName("SecondIcon")
    public String secondIcon;
    @Expose
    @SerializedName("NameMale")
    public String nameMale;
    @Expose
    @SerializedName("NameFemale")
    public String nameFemale;

    /**
     * Gives both icon fields the same image and leaves nameMale and nameFemale null.
     */
    public BadgeItemModel(int id, String name, String description, String firstIcon) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.firstIcon = firstIcon;
        this.secondIcon = firstIcon;
    }
}
