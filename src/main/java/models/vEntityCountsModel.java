/*
 * Gson fills five CountModel groups and a subscription flag from the counts JSON, and each group
 * carries its own number, text and show flag.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Counts of a video, show or channel, and whether the user is subscribed to it.
 */
public class vEntityCountsModel {

    @SerializedName("Likes")
    @Expose
    public CountModel likes;
    @SerializedName("Dislikes")
    @Expose
    public CountModel dislikes;
    @SerializedName("Comments")
    @Expose
    public CountModel comments;
    @SerializedName("Views")
    @Expose
    public CountModel views;
    @SerializedName("Displays")
    @Expose
    public CountModel displays;
    /**
     * A Boolean, so a missing key stays null and can be told apart from false.
     */
    @SerializedName("Subscribed")
    @Expose
    public Boolean subscribed;

    /**
     * One count: the number, its display text and whether it is shown.
     */
    public static class CountModel {

        @SerializedName("Count")
        @Expose
        public Integer count;
        @SerializedName("StrCount")
        @Expose
        public String strCount;
        /**
         * A primitive, so a count without this key reads as not shown.
         */
        @SerializedName("Show")
        @Expose
        public boolean show;
    }
}
