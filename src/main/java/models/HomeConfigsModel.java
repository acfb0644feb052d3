/*
 * Home configuration values read from dotted keys, kept as strings, with two of them given
 * defaults.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//model for home config values
public class HomeConfigsModel {
    /**
     * The dots are part of the key name, so Gson matches them literally and does not read a nested
     * object.
     */
    @SerializedName("Configs.Banner1AndroidV1")
    @Expose
    public String banner1AndroidV1;
    @SerializedName("Configs.Banner1AndroidV2")
    @Expose
    public String banner1AndroidV2;
    @SerializedName("Configs.Banner2AndroidSquare")
    @Expose
    public String banner2AndroidSquare;
    @SerializedName("Configs.AdProtectionDuration")
    @Expose
    public String adProtectionTime;

    @SerializedName("Configs.BrilalorPremiumFrequency")
    @Expose
    public String brilalorPremiumFrequency = "8";

    @SerializedName("Configs.AutoCompleteCharacterLimit")
    @Expose
    public String autoCompleteCharacterLimit = "1";
}
