/*
 * Gson maps four live flags from JSON; all of them are primitives, so any key the JSON leaves out
 * reads as false.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Live settings of a video.
 */
public class vLiveDetailsModel {

    @SerializedName("Playback")
    @Expose
    public boolean playback;
    @SerializedName("PermanentLive")
    @Expose
    public boolean permanentLive;
    @SerializedName("AllowChat")
    @Expose
    public boolean allowChat;
    @SerializedName("AllowOnlineReporting")
    @Expose
    public boolean allowOnlineReporting;
}
