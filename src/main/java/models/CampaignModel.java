/*
 * Campaign prompt read from JSON, or built in code, holding its title, its description, the texts
 * of its positive and negative buttons, its link, cover and logo images, and two counts.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CampaignModel {

    @SerializedName("CampaignId")
    @Expose
    public Integer campaignId;

    @SerializedName("Title")
    @Expose
    public String titleTxt;

    @SerializedName("PositiveButtonText")
    @Expose
    public String positiveBtnTxt;

    @SerializedName("Description")
    @Expose
    public String descriptionTxt;

    @SerializedName("NegativeButtonText")
    @Expose
    public String negativeBtnTxt;

    @SerializedName("CampaignUrl")
    @Expose
    public String campaignUrl;

    @SerializedName("CoverImage")
    @Expose
    public String coverImageUrl;

    @SerializedName("LogoImage")
    @Expose
    public String logoImageUrl;

    /**
     * Boxed, so it is null when the key is missing; its unit comes from the server.
     */
    @SerializedName("DaysCampaignIgnore")
    @Expose
    public Integer daysIgnore;

    /**
     * Also boxed; callers need a null check before they unbox it.
     */
    @SerializedName("CampaignTimesPerDevice")
    @Expose
    public Integer timesToShow;

    /**
     * Lets Gson build an instance with every field null before it fills in the keys that are
     * present.
     */
    public CampaignModel() { }

    /**
     * Takes the values in field order; the ten arguments are copied as given, with no checks.
     */
    public CampaignModel(Integer campaignId, String titleTxt, String positiveBtnTxt, String descriptionTxt, String negativeBtnTxt, String campaignUrl, String coverImageUrl, String logoImageUrl, Integer daysIgnore, Integer timesToShow) {
        this.campaignId = campaignId;
        this.titleTxt = titleTxt;
        this.positiveBtnTxt = positiveBtnTxt;
        this.descriptionTxt = descriptionTxt;
        this.negativeBtnTxt = negativeBtnTxt;
        this.campaignUrl = campaignUrl;
        this.coverImageUrl = coverImageUrl;
        this.logoImageUrl = logoImageUrl;
        this.daysIgnore = daysIgnore;
        this.timesToShow = timesToShow;
    }
}
