/*
 * Gson-mapped track; id is primitive and reads 0 when absent, while the three strings stay null.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subtitle track of a video. The url points to the track's JSON; the .vtt file sits beside it.
 */
public class SubtitleListModel {

    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("Label")
    @Expose
    public String label;
    @SerializedName("Language")
    @Expose
    public String language;
    @SerializedName("Url")
    @Expose
    public String url;
}
