/*
 * Banner for an entity, with tablet and mobile images and an active flag.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerModel {
    @SerializedName("EntityId")
    @Expose
    public Integer entityId;

    @SerializedName("EntityType")
    @Expose
    public Integer entityType;

    @SerializedName("BannerTabletImage")
    @Expose
    public String bannerTabletImage;

    @SerializedName("BannerMobileImage")
    @Expose
    public String bannerMobileImage;

    /**
     * Primitive, so it is false when the key is missing.
     */
    @SerializedName("IsBannerActive")
    @Expose
    public boolean isBannerActive;

}
