/*
 * Ad description read from JSON: title, client, click link and token, two image URLs, bumper and
 * VAST flags with a VAST URL, and skip, action and impression tags with their times.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdModel {

    @SerializedName("Title")
    @Expose
    public String title;

    @SerializedName("ClientName")
    @Expose
    public String clientName;

    @SerializedName("ClickLink")
    @Expose
    public String clickLink;

    @SerializedName("Token")
    @Expose
    public String token;

    @SerializedName("HighUrl")
    @Expose
    public String highUrl;

    @SerializedName("LowUrl")
    @Expose
    public String lowUrl;

    /**
     * Boxed flags and numbers stay null when the key is missing, so callers can tell an absent
     * value from false or zero.
     */
    @SerializedName("Bumper")
    @Expose
    public Boolean bumper;

    @SerializedName("Vast")
    @Expose
    public Boolean vast;

    @SerializedName("VastUrl")
    @Expose
    public String vastUrl;

    /**
     * Paired with skipTag; the unit of this time is not fixed here.
     */
    @SerializedName("SkipTime")
    @Expose
    public Integer skipTime;

    @SerializedName("SkipTag")
    @Expose
    public String skipTag;

    /**
     * Paired with actionTag, in the same way as skipTime and skipTag.
     */
    @SerializedName("ActionTime")
    @Expose
    public Integer actionTime;

    @SerializedName("ActionTag")
    @Expose
    public String actionTag;

    @SerializedName("ImpressionTag")
    @Expose
    public String impressionTag;

    @SerializedName("Id")
    @Expose
    public Integer id;

    @SerializedName("V")
    @Expose
    public Double v;

    @SerializedName("A")
    @Expose
    public Double a;

    @SerializedName("C")
    @Expose
    public Double c;

}
