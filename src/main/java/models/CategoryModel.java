/*
 * Category page data: ids, title, URLs, a major flag, a description, nested sections of videos,
 * series and channels, and two counts.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import models.homepage.SectionModel;

public class CategoryModel{
    @SerializedName("Id")
    @Expose
    public Integer id;
    @SerializedName("EntityId")
    @Expose
    public Integer entityId;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Url")
    @Expose
    public String url;
    @SerializedName("CoverUrl")
    @Expose
    public String coverUrl;
    @SerializedName("IsMajor")
    @Expose
    public Boolean isMajor;
    @SerializedName("Description")
    @Expose
    public String description;
    /**
     * Videos, series and channels each arrive as one whole SectionModel rather than as a plain
     * list.
     */
    @SerializedName("Videos")
    @Expose
    public SectionModel videos;
    @SerializedName("Series")
    @Expose
    public SectionModel series;
    @SerializedName("Channels")
    @Expose
    public SectionModel channels;
    /**
     * The counts are held as text, so callers must parse them before any arithmetic.
     */
    @SerializedName("SeriesCount")
    @Expose
    public String seriesCount;
    @SerializedName("VideosCount")
    @Expose
    public String videosCount;

}
