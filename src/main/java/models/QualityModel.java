/*
 * One playback resolution with its stream URL and a selection flag.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QualityModel {

    @SerializedName("ResolutionName")
    @Expose
    public Integer resolutionName;
    @SerializedName("ResolutionUrl")
    @Expose
    public String resolutionUrl;
    /**
     * Carries no Gson annotations and is not tied to a server key.
     */
    public boolean isSelected;

    /**
     * With no no-arg constructor, Gson builds instances without running this, leaving isSelected
     * false.
     */
    public QualityModel(int resoultionCode, String url, boolean selected) {
        super();
        this.isSelected = selected;
        this.resolutionName = resoultionCode;
        this.resolutionUrl = url;
    }
}
