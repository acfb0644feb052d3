/*
 * Gson maps the keys Name and UserImage onto these two strings; absent keys leave them null.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A quiz participant shown in the participants list.
 */
public class ExampleParticipantModel {

    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("UserImage")
    @Expose
    public String userImage;
}
