/*
 * Holds one content card from a home-page section. Gson fills the annotated fields from endpoint
 * JSON, while the unannotated fields below carry state the app sets itself, such as ad data and
 * offline-save data. The constructors build entities locally for offline copies, ads and
 * title-only placeholders. Each constructor fills a different subset of fields and leaves the rest
 * at their defaults.
 */
package models.homepage;

import com.google.android.gms.ads.AdSize;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EntityModel {

    // these values are loaded from the endpoint
    @SerializedName("Id")
    @Expose
    public Integer id;
    @SerializedName("EntityId")
    @Expose
    public Integer entityId;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("ThumbnailUrl")
    @Expose
    public String thumbnailUrl;
    @SerializedName("SerieName")
    @Expose
    public String serieName;
    @SerializedName("PublishDate")
    @Expose
    public String publishDate;
    @SerializedName("Views")
    @Expose
    public String views;
    @SerializedName("Duration")
    @Expose
    public String duration;
    @SerializedName("Category")
    @Expose
    public String category;
    @SerializedName("Tags")
    @Expose
    public String tags;
    @SerializedName("ShareUrl")
    @Expose
    public String shareUrl;
    @SerializedName("SerieImageUrl")
    @Expose
    public String serieImageUrl;
    @SerializedName("SerieId")
    @Expose
    public Integer serieId;
    @SerializedName("Badge")
    @Expose
    public String badge;
    @SerializedName("Prelive")
    @Expose
    public Boolean prelive;
    @SerializedName("Live")
    @Expose
    public Boolean live;
    /**
     * watchedSeconds, watchedPercentage and trailerId are primitive ints, so a missing JSON key
     * leaves them at 0 rather than null, unlike the boxed Integer and Boolean fields.
     */
    @SerializedName("WatchedSeconds")
    @Expose
    public int watchedSeconds;
    @SerializedName("WatchedPercentage")
    @Expose
    public int watchedPercentage;
    @SerializedName("TrailerId")
    @Expose
    public int trailerId;
    @SerializedName("Logo")
    @Expose
    public String logo;
    @SerializedName("Order")
    @Expose
    public Integer order;
    @SerializedName("HeroV2Thumbnail")
    @Expose
    public String heroV2Thumbnail;
    @SerializedName("HeroTabletThumbnail")
    @Expose
    public String heroTabletThumbnail;
    @SerializedName("Thumbnail")
    @Expose
    public String thumbnail;
    @SerializedName("Subscribed")
    @Expose
    public Boolean subscribed;
    // these values are set locally
    public boolean isAd = false;
    /**
     * These initializers run whenever a constructor runs, so the offline strings start as empty
     * strings, not null, unless a constructor overwrites them.
     */
    public boolean isSavedOffline = false;
    public String offline_url = "";
    public String offline_title = "";
    public String offline_id = "";
    public AdSize adSize;
    public String adKey;

    /**
     * Fills only entityId and title, so offline_url stays empty and isSavedOffline stays false.
     */
    public EntityModel(int entityId, String offline_title) {
        this.entityId = entityId;
        this.title = offline_title;
    }

    /**
     * The given url is used as offline url and as thumbnail.
     */
    public EntityModel(int entityId, String offline_title, String offline_url) {
        this.entityId = entityId;
        this.title = offline_title;
        this.offline_url = offline_url;
        this.thumbnailUrl = offline_url;
        this.thumbnail = offline_url;
    }

    /**
     * The given url is used as offline url and as thumbnail.
     */
    public EntityModel(int entityId, String title, String offline_url, String shareUrl) {
        // Same as the three-argument url constructor, with shareUrl added.
        this.entityId = entityId;
        this.title = title;
        this.offline_url = offline_url;
        this.thumbnailUrl = offline_url;
        this.thumbnail = offline_url;
        this.shareUrl = shareUrl;
    }

    /**
     * Creates an entity marked as saved offline.
     */
    public EntityModel(int entityId, int id, String title, String offline_url, String thumbnailUrl, String serieName,
                       String publishDate, String duration, String shareUrl) {
        // Unlike the url-only constructors, this fills thumbnailUrl from its own argument and
        // leaves thumbnail null; the int id is boxed into the Integer field.
        this.entityId = entityId;
        this.id = id;
        this.title = title;
        this.offline_url = offline_url;
        this.thumbnailUrl = thumbnailUrl;
        this.serieName = serieName;
        this.publishDate = publishDate;
        this.duration = duration;
        this.shareUrl = shareUrl;
        this.isSavedOffline = true;
    }

    /**
     * Creates an entity that carries ad data.
     */
    public EntityModel(int entityId, String title, String offline_url, String thumbnailUrl, String serieName,
                String publishDate, String duration, boolean isAd, AdSize adSize, String adKey) {
        // isAd comes from the argument rather than being forced to true, and isSavedOffline stays
        // false; id stays null.
        this.entityId = entityId;
        this.title = title;
        this.offline_url = offline_url;
        this.thumbnailUrl = thumbnailUrl;
        this.serieName = serieName;
        this.publishDate = publishDate;
        this.duration = duration;
        this.isAd = isAd;
        this.adSize = adSize;
        this.adKey = adKey;
    }

    /**
     * Because a no-argument constructor exists, Gson instantiates through it, so the local field
     * initializers (isAd false, empty offline strings) also hold for parsed entities.
     */
    public EntityModel(){}

    public EntityModel(String title) {
        this.title = title;
    }
}
