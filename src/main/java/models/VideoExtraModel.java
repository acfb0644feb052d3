/*
 * Gson-mapped; nextVideoSeconds is boxed and null when absent, so unboxing it without a check
 * throws.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Extra video details: an HTML description and how many seconds before the end the next video is
 * offered.
 */
public class VideoExtraModel {

    @SerializedName("ExtraDescription")
    @Expose
    public String extraDescription;
    @SerializedName("NextVideoSeconds")
    @Expose
    public Integer nextVideoSeconds;
}
