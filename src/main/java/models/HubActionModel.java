/*
 * A Gson-mapped message whose fields are all boxed, so each is null when the hub leaves it out;
 * commentId and replyId say which item the count belongs to.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A like or dislike on a comment or reply, pushed by the video hub. operator true adds one, false
 * takes one away; isLike tells a like from a dislike.
 */
public class HubActionModel {

    @SerializedName("CommentId")
    @Expose
    public Integer commentId;
    @SerializedName("ReplyId")
    @Expose
    public Integer replyId;
    @SerializedName("IsLike")
    @Expose
    public Boolean isLike;
    @SerializedName("Operator")
    @Expose
    public Boolean operator;
}
