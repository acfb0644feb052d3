/*
 * Gson reads a show's or channel's id, title, tags, thumbnail link and subscription flag from the
 * keys named in each annotation.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The show or channel a video belongs to.
 */
public class vContentModel {

    @SerializedName("EntityId")
    @Expose
    public Integer entityId;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Tags")
    @Expose
    public String tags;
    @SerializedName("Thumbnail")
    @Expose
    public String thumbnail;
    /**
     * A primitive, so a missing key reads as false.
     */
    @SerializedName("Subscribed")
    @Expose
    public boolean subscribed;
}
