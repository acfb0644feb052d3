/*
 * Holds texts and values read from JSON under Title, Message and three button-text keys, plus an
 * online version number, a flag to force all devices and a number of additional days.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateModel {

    @Expose
    @SerializedName("Title")
    public String titleTxt;

    @Expose
    @SerializedName("Message")
    public String messageTxt;

    @Expose
    @SerializedName("UpdateButtonText")
    public String updateBtnTxt;

    @Expose
    @SerializedName("NotNowButtonText")
    public String notNowBtnTxt;

    @Expose
    @SerializedName("LaterButtonText")
    public String laterBtnTxt;

    /**
     * Integer, so a missing OnlineVersion is null; comparing it with an int unboxes it and throws
     * NullPointerException in that case.
     */
    @Expose
    @SerializedName("OnlineVersion")
    public Integer onlineVersion;

    @Expose
    @SerializedName("ForceUpdateAllDevices")
    public Boolean forceUpdateAllDevices;

    @Expose
    @SerializedName("AdditionalDays")
    public Integer additionalDays;

    /**
     * Used by Gson; every field starts null.
     */
    public UpdateModel() {
    }

    /**
     * Fills every field in order, letting code build the same object Gson would produce from JSON.
     */
    public UpdateModel(String titleTxt, String messageTxt, String updateBtnTxt, String notNowBtnTxt, String laterBtnTxt, Integer onlineVersion, Boolean forceUpdateAllDevices, Integer additionalDays) {
        super();
        this.titleTxt = titleTxt;
        this.messageTxt = messageTxt;
        this.updateBtnTxt = updateBtnTxt;
        this.notNowBtnTxt = notNowBtnTxt;
        this.laterBtnTxt = laterBtnTxt;
        this.onlineVersion = onlineVersion;
        this.forceUpdateAllDevices = forceUpdateAllDevices;
        this.additionalDays = additionalDays;
    }
}
