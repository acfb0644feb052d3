/*
 * Gson-mapped; state is primitive and defaults to false, while alert is boxed, so a missing Alert
 * is null and must be checked before unboxing.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Why a video can't be played as is: state marks an error, alert asks the viewer to confirm first
 * (alertMessage is the confirm button's text).
 */
public class VideoErrorModel {

    @SerializedName("State")
    @Expose
    public boolean state;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Alert")
    @Expose
    public Boolean alert;
    @SerializedName("AlertMessage")
    @Expose
    public String alertMessage;
}
