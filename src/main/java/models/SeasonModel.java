/*
 * One season with its title, image, id, a video count and its videos as EntityModel entries.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.homepage.EntityModel;

public class SeasonModel {

    /**
     * Boolean wrapper, so null when Selected is absent; the int id instead becomes 0 when missing.
     */
    @Expose
    @SerializedName("Selected")
    public Boolean selected;
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("Title")
    public String title;
    @Expose
    @SerializedName("Videos")
    public ArrayList<EntityModel> videos;
    @Expose
    @SerializedName("SeasonImage")
    public String seasonImage;
    @Expose
    @SerializedName("Id")
    public int id;
    @Expose
    @SerializedName("TotalVideos")
    public Integer totalVideos;

}
