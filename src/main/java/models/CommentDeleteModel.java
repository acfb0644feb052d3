/*
 * Request body naming a comment or a reply to delete: a video id with comment, reply and parent
 * comment ids, sent with the JSON keys given. Fields are private, reached through getters and
 * setters, and carry no @Expose.
 */
package models;

import com.google.gson.annotations.SerializedName;

public class CommentDeleteModel {

    /**
     * Primitive int, so it serialises as 0 when it is never set.
     */
    @SerializedName("VideoId")
    private int commentDeleteModel_videoId;
    @SerializedName("CommentId")
    private String commentDeleteModel_commentId;
    /**
     * The "replay" field names map to the "ReplyId" key.
     */
    @SerializedName("ReplyId")
    private String commentDeleteModel_replayId;
    @SerializedName("ParentCommentId")
    private String commentDeleteModel_parentCommentId;

    /**
     * Leaves the three string ids null; Gson's default settings leave null fields out of the JSON
     * it writes.
     */
    public CommentDeleteModel() {
    }

    /**
     * Pass null for the ids that do not apply; for example, deleting a top-level comment can leave
     * the reply and parent ids null, and those keys are then dropped from the body.
     */
    public CommentDeleteModel(int commentDeleteModel_videoId, String commentDeleteModel_commentId,
                              String commentDeleteModel_replayId, String commentDeleteModel_parentCommentId) {
        this.commentDeleteModel_videoId = commentDeleteModel_videoId;
        this.commentDeleteModel_commentId = commentDeleteModel_commentId;
        this.commentDeleteModel_replayId = commentDeleteModel_replayId;
        this.commentDeleteModel_parentCommentId = commentDeleteModel_parentCommentId;
    }

    public int getCommentDeleteModel_videoId() {
        return commentDeleteModel_videoId;
    }

    public void setCommentDeleteModel_videoId(int commentDeleteModel_videoId) {
        this.commentDeleteModel_videoId = commentDeleteModel_videoId;
    }

    public String getCommentDeleteModel_commentId() {
        return commentDeleteModel_commentId;
    }

    public void setCommentDeleteModel_commentId(String commentDeleteModel_commentId) {
        this.commentDeleteModel_commentId = commentDeleteModel_commentId;
    }

    public String getCommentDeleteModel_replayId() {
        return commentDeleteModel_replayId;
    }

    public void setCommentDeleteModel_replayId(String commentDeleteModel_replayId) {
        this.commentDeleteModel_replayId = commentDeleteModel_replayId;
    }

    public String getCommentDeleteModel_parentCommentId() {
        return commentDeleteModel_parentCommentId;
    }

    public void setCommentDeleteModel_parentCommentId(String commentDeleteModel_parentCommentId) {
        this.commentDeleteModel_parentCommentId = commentDeleteModel_parentCommentId;
    }
}
