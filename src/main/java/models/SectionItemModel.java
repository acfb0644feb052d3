/*
 * A section title, id and image, filled either by Gson from JSON or by the constructor below.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SectionItemModel {

    @SerializedName("SectionTitle")
    @Expose
    public String sectionTitle;

    @SerializedName("SectionId")
    @Expose
    public Integer sectionId;

    @SerializedName("SectionImage")
    @Expose
    public String sectionImage;

    /**
     * Sets only id and title, leaving sectionImage null; without a no-arg constructor, Gson
     * creates instances without running this.
     */
    public SectionItemModel(int sectionId, String sectionTitle) {
        super();
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
    }
}
