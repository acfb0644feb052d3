package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One more page of a season's playlist.
 */
public class PlaylistLoadMoreModel {

    @SerializedName("Season")
    @Expose
    public SeasonModel season;
}
