/*
 * A show reference with id, entity id, title and URL.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowsModel {

    @SerializedName("Id")
    @Expose
    public Integer id;
    @SerializedName("EntityId")
    @Expose
    public Integer entityId;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Url")
    @Expose
    public String url;

    /**
     * Leaves id and entityId null.
     */
    public ShowsModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Leaves url and entityId null; the int id is boxed into the Integer field.
     */
    public ShowsModel(String title, int id) {
        this.title = title;
        this.id = id;
    }

    /**
     * Gives Gson a no-arg constructor to build instances with.
     */
    public ShowsModel(){}

}
