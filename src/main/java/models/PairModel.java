/*
 * Holds a JSON object with Authorization, DeviceName, AppUserName, Identification, Message and
 * Error keys, mapped by Gson through @SerializedName.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PairModel {

    @Expose
    @SerializedName("Authorization")
    public String authorization;
    @Expose
    @SerializedName("DeviceName")
    public String deviceName;
    @Expose
    @SerializedName("AppUserName")
    public String appUsername;
    @Expose
    @SerializedName("Identification")
    public String identification;
    @Expose
    @SerializedName("Message")
    public String message;
    /**
     * Primitive boolean, so a response without an Error key reads as false rather than null.
     */
    @Expose
    @SerializedName("Error")
    public boolean error;
}
