/*
 * One subtitle cue: start and end times as Integers and its text lines.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubtitleModel {

    @SerializedName("StartTime")
    @Expose
    public Integer startTime;
    /**
     * Each list entry is one text line; the list is null when Lines is absent.
     */
    @SerializedName("Lines")
    @Expose
    public ArrayList<String> lines;
    @SerializedName("EndTime")
    @Expose
    public Integer endTime;
}
