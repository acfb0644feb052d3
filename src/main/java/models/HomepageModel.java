/*
 * Homepage payload: hero entities and video mappings, sections and their titles, configs and
 * settings, campaign and banner, language data, categories, a notification count and a premium
 * flag. Each part maps to its own model, so a missing key leaves that part null, and isPremium
 * stays false unless it is sent.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.homepage.EntityModel;
import models.homepage.HeroVideoModel;
import models.homepage.SectionModel;

//model for homepage config and sections
public class HomepageModel {

    /**
     * Nested object that holds both the hero entity list and the hero video list.
     */
    @SerializedName("Hero")
    @Expose
    public HeroModel hero;

    @SerializedName("Sections")
    @Expose
    public ArrayList<SectionModel> sections;

    /**
     * Titles come as a list separate from sections; nothing here ties the two lists by index.
     */
    @SerializedName("SectionTitles")
    @Expose
    public ArrayList<SectionItemModel> sectionTitles;

    @SerializedName("Configs")
    @Expose
    public HomeConfigsModel configs;

    @SerializedName("Settings")
    @Expose
    public HomeSettingsModel settings;

    /**
     * Null when the reply has no "Campaign" key.
     */
    @SerializedName("Campaign")
    @Expose
    public CampaignModel campaignModel;

    @SerializedName("MobileBanner")
    @Expose
    public BannerModel bannerModel;

    @SerializedName("SwitchLanguage")
    @Expose
    public RedirectLanguageModel redirectLanguage;

    @SerializedName("Language")
    @Expose
    public LanguageSwitchModel language;

    @SerializedName("Categories")
    @Expose
    public ArrayList<CategorieItemModel> categories;

    /**
     * Boxed, so it is null when missing.
     */
    @SerializedName("NotificationsCount")
    @Expose
    public Integer notificationsCount;

    /**
     * Stays false unless the server sends the key.
     */
    @SerializedName("IsPremium")
    @Expose
    public boolean isPremium = false;

    /**
     * Static, so it can be created without a HomepageModel.
     */
    public static class HeroModel {

        @SerializedName("Entities")
        @Expose
        public ArrayList<EntityModel> entities;

        @SerializedName("HeroBannerVideoMapping")
        @Expose
        public ArrayList<HeroVideoModel> heroVideos;

    }

    /**
     * Non-static inner class, so creating one in Java needs an enclosing HomepageModel instance.
     */
    public class CategorieItemModel {

        @SerializedName("Id")
        @Expose
        public Integer id;

        @SerializedName("EntityId")
        @Expose
        public Integer entityId;

        @SerializedName("Title")
        @Expose
        public String title;

        @SerializedName("IsMajor")
        @Expose
        public Boolean isMajor;

        @SerializedName("Image")
        @Expose
        public String image;

    }
}
