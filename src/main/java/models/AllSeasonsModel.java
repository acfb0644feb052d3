/*
 * Gson-mapped holder whose JSON keys match the field names exactly; fields stay null when the JSON
 * lacks them.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;


/**
 * The seasons of the series a video belongs to, for the video page's playlist. The Java names keep
 * the JSON keys' capitals.
 */
public class AllSeasonsModel {

    @SerializedName("Seasons")
    @Expose
    public ArrayList<SeasonModel> Seasons;
    /**
     * Boxed, so a missing id reads as null, not 0.
     */
    @SerializedName("PlayingVideoId")
    @Expose
    public Integer PlayingVideoId;
    @SerializedName("SerieTitle")
    @Expose
    public String SerieTitle;
}
