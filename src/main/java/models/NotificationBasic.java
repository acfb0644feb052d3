/*
 * Notification entry with ids, entity type, title, subtitle, sent time, read flag and image.
 */
package models;

import com.google.gson.annotations.SerializedName;

public class NotificationBasic {
    /**
     * The int fields default to 0 when their key is missing.
     */
    @SerializedName("Id")

    public int id;
    @SerializedName("EntityId")

    public int entityId;
    @SerializedName("EntityType")

    public int entityType;
    @SerializedName("Title")

    public String title;
    @SerializedName("Subtitle")

    public String subtitle;
    /**
     * Kept as text; callers parse it for any date handling.
     */
    @SerializedName("SentOn")

    public String sentOn;
    /**
     * Boxed, so it is null when missing, unlike the int fields.
     */
    @SerializedName("IsRead")

    public Boolean isRead;
    @SerializedName("ActionEntityId")

    public int actionEntityId;
    @SerializedName("Image")

    public String image;
}
