/*
 * Holds a search result: three SectionModel groups for channels, series and videos, the Query
 * string, a title, and two EntityModel lists.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.homepage.EntityModel;
import models.homepage.SectionModel;

public class SearchModel {

    @Expose
    @SerializedName("ChannelsSection")
    public SectionModel channelsSection;
    @Expose
    @SerializedName("SeriesSection")
    public SectionModel seriesSection;
    @Expose
    @SerializedName("VideosSection")
    public SectionModel videosSection;
    @Expose
    @SerializedName("Query")
    public String query;
    @Expose
    @SerializedName("Title")
    public String title;
    /**
     * Entities and Videos are both EntityModel lists; neither is initialized, so each is null when
     * its key is missing.
     */
    @Expose
    @SerializedName("Entities")
    public ArrayList<EntityModel> entities;
    @Expose
    @SerializedName("Videos")
    public ArrayList<EntityModel> videos;
}
