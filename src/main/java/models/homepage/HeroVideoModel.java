/*
 * Gson-mapped hero video reference: video, entity and series ids as ints that default to 0, and a
 * title that stays empty when the JSON omits it.
 */
package models.homepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeroVideoModel {

    @SerializedName("VideoId")
    @Expose
    public int videoId;
    @SerializedName("VideoEntityId")
    @Expose
    public int videoEntityId;
    @SerializedName("VideoTitle")
    @Expose
    public String VideoTitle = "";
    @SerializedName("SerieEntiyId")
    @Expose
    public int serieEntityId;

}
