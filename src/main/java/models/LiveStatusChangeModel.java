/*
 * Gson-mapped result; success is primitive, so a message without Success reads as false, the
 * message case.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A live video's status change from the video hub: on success the new source to play, otherwise
 * the message to show.
 */
public class LiveStatusChangeModel {

    @SerializedName("Success")
    @Expose
    public boolean success;
    @SerializedName("VideoSource")
    @Expose
    public String videoSource;
    @SerializedName("Message")
    @Expose
    public String message;
}
