/*
 * Deep-link target: page type, entity type and id, a specific entity id and a time, with a
 * readable toString.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeepLinkModel {
    @SerializedName("PageType")
    @Expose
    public Integer pageType;

    @SerializedName("EntityType")
    @Expose
    public Integer entityType;

    @SerializedName("EntityId")
    @Expose
    public Integer entityId;

    @SerializedName("SpecificEntityId")
    @Expose
    public Integer specificEntityId;

    @SerializedName("Time")
    @Expose
    public Integer time;

    @Override
    public String toString() {
        // Null fields print as "null": pageType 2 with the rest unset gives "PageType=2;
        // EntityType= null; EntityId=null; SpecificEntityId=null; Time=null".
        try {
            return "PageType=" + pageType + "; EntityType= " + entityType + "; EntityId=" + entityId + "; SpecificEntityId=" + specificEntityId + "; Time=" + time;
        } catch (Exception e){
            return "";
        }
    }
}
