/*
 * Home display switches read from dotted keys, with defaults for the keys the server leaves out.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeSettingsModel {
    /**
     * Primitive flags are false when their key is missing.
     */
    @SerializedName("Configs.ShowHomeSmartBanner")
    @Expose
    public boolean showHomeSmartBanner;

    @SerializedName("Configs.ShowHomeRectangleBanner")
    @Expose
    public boolean showHomeRectangleBanner;

    @SerializedName("Configs.ShowVideoInfoBanner")
    @Expose
    public boolean showVideoInfoBanner;
    /**
     * Boxed, so it is null when missing; callers must check it before unboxing.
     */
    @SerializedName("Configs.EnableLiveSync")
    @Expose
    public Boolean enableLiveSync;

    @SerializedName("Configs.ShowSmartTvLogin")
    @Expose
    public Boolean showSmartTvLogin;

    @SerializedName("Configs.ShowLanguageSwitch")
    @Expose
    public boolean showLanguageSwitch = false;

    /**
     * Defaults to true, so the hero section shows unless the server turns it off.
     */
    @SerializedName("Configs.ShowHeroSection")
    @Expose
    public boolean showHeroSection = true;

}
