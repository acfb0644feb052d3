/*
 * Three strings Gson fills from the chat hub's JSON keys; any key the message lacks stays null.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One live chat message as the chat hub sends it.
 */
public class LiveCommentModel {

    @SerializedName("UserFullName")
    @Expose
    public String userFullName;
    @SerializedName("UserAvatar")
    @Expose
    public String userAvatar;
    @SerializedName("Text")
    @Expose
    public String text;
}
