/*
 * Details of one series read from JSON: identifiers, texts, several image URLs, its SectionModel
 * list, counts, tags and trailer data.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.homepage.SectionModel;

public class SerieDetailsModel {

    /**
     * serieId and entityId are separate Integer keys; both stay null when absent.
     */
    @SerializedName("SerieId")
    @Expose
    public Integer serieId;
    @Expose
    @SerializedName("AboutUsDescription")
    public String aboutUsDescription;
    @Expose
    @SerializedName("ShortDescription")
    public String shortDescription;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("SerieImage")
    @Expose
    public String serieImage;
    @SerializedName("EntityId")
    @Expose
    public Integer entityId;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("SerieHero")
    @Expose
    public String serieHero;
    @SerializedName("SerieAppImage")
    @Expose
    public String serieAppImage;
    @SerializedName("Url")
    @Expose
    public String url;
    /**
     * Starts as an empty list, so code may iterate it when Sections is missing; an explicit JSON
     * null still replaces it with null.
     */
    @SerializedName("Sections")
    @Expose
    public ArrayList<SectionModel> sections = new ArrayList<>();
    @SerializedName("Counts")
    @Expose
    public vEntityCountsModel counts;
    /**
     * Tags stay one raw string; nothing here splits them.
     */
    @SerializedName("Tags")
    @Expose
    public String tags;
    /**
     * hasTrailer, trailerEntityId and trailerUrl come as independent keys; the class does not
     * check that they agree.
     */
    @SerializedName("HasTrailer")
    @Expose
    public Boolean hasTrailer;
    @SerializedName("TrailerEntityId")
    @Expose
    public Integer trailerEntityId;
    @SerializedName("TrailerUrl")
    @Expose
    public String trailerUrl;
}
