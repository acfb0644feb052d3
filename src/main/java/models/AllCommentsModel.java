/*
 * Comment thread payload: the viewer's image and name, the comment list, mentions, reply-dialog
 * replies and whether the viewer may comment.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.comments.CommentsModel;

public class AllCommentsModel {

    @SerializedName("UserImage")
    @Expose
    public String userImage;
    @SerializedName("UserFullName")
    @Expose
    public String userFullName;
    @SerializedName("Comments")
    @Expose
    public ArrayList<CommentsModel> comments = new ArrayList<>();
    @SerializedName("Mentions")
    @Expose
    public ArrayList<MentionModel> mentions;

    @SerializedName("Replies")
    @Expose
    public ArrayList<CommentsModel> replyDialogReplies;
    @SerializedName("CanComment")
    @Expose
    public Boolean canComment;

}
