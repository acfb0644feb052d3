/*
 * Channel page data: ids, title, name, description, cover, logo and hero images, entity counts,
 * and sections of series and videos.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import models.homepage.SectionModel;

public class ChannelDetailsModel {
    @SerializedName("Id")
    @Expose
    public Integer id;
    @SerializedName("EntityId")
    @Expose
    public Integer entityId;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Description")
    @Expose
    public String description;

    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("Cover")
    @Expose
    public String cover;
    @SerializedName("Logo")
    @Expose
    public String logo;
    @SerializedName("Hero")
    @Expose
    public String hero;
    /**
     * Counts arrive as a nested object, not as flat fields.
     */
    @SerializedName("Counts")
    @Expose
    public vEntityCountsModel counts;
    /**
     * Series and videos each come as one SectionModel.
     */
    @SerializedName("Series")
    @Expose
    public SectionModel series;
    @SerializedName("Videos")
    @Expose
    public SectionModel videos;
}
