/*
 * Plain data holder that Gson fills from one notification object in a JSON response, with each
 * public field bound to the capitalised key in its @SerializedName. It has no logic, and callers
 * read the fields directly. The Notifications list in UserProfileModel holds instances of it.
 * Every field is a boxed or String type, so a key missing from the JSON leaves that field null.
 */
package models.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItemModel {

    @SerializedName("Id")
    @Expose
    public Integer id;

    @SerializedName("ReceiverId")
    @Expose
    public Integer receiverId;

    @SerializedName("RedirectUrl")
    @Expose
    public String redirectUrl;

    @SerializedName("NotificationType")
    @Expose
    public Integer notificationType;

    @SerializedName("ActionEntityId")
    @Expose
    public Integer actionEntityId;

    @SerializedName("EntityType")
    @Expose
    public Integer entityType;

    @SerializedName("EntityId")
    @Expose
    public Integer entityId;

    @SerializedName("Message")
    @Expose
    public String message;

    @SerializedName("Type")
    @Expose
    public Integer type;

    /**
     * Dates arrive and stay as raw strings, and nothing here parses them.
     */
    @SerializedName("InsertDate")
    @Expose
    public String insertDate;

    @SerializedName("UpdateDate")
    @Expose
    public String updateDate;

    @SerializedName("UpdatedBy")
    @Expose
    public Integer updatedBy;

    @SerializedName("InsertedBy")
    @Expose
    public Integer insertedBy;

    @SerializedName("Allowed")
    @Expose
    public Boolean allowed;

    @SerializedName("Deleted")
    @Expose
    public Boolean deleted;

    @SerializedName("Seen")
    @Expose
    public Boolean seen;

    @SerializedName("EventDateTime")
    @Expose
    public String eventDateTime;

    @SerializedName("EventDateTimeString")
    @Expose
    public String eventDateTimeString;

    @SerializedName("ImageUrl")
    @Expose
    public String imageUrl;
}
