package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Comment with its replies, its like count, whether the viewer liked it and whether the viewer
 * owns it, on top of the fields of CommentBasic.
 */
public class CommentDetail extends CommentBasic {

    /**
     * Null when the key is missing; callers must check it before they iterate.
     */
    @SerializedName("Replies")
    private List<ReplayBasic> commentDetail_replies;
    /**
     * Read from "Likes" despite the upVoters name.
     */
    @SerializedName("Likes")
    private int commentDetail_upVoters;
    @SerializedName("Liked")
    private boolean commentDetail_liked;
    /**
     * Marks the comment as the viewer's own.
     */
    @SerializedName("Owner")
    private boolean commentDetail_owner;
    /**
     * Has no JSON key annotation, and nothing here keeps it equal to the size of the replies list,
     * so whoever sets the list must update it too.
     */
    private int numberOfReplies;

    public CommentDetail() {
    }

    public int getNumberOfReplies() {
        return numberOfReplies;
    }

    public void setNumberOfReplies(int numberOfReplies) {
        this.numberOfReplies = numberOfReplies;
    }

    public List<ReplayBasic> getCommentDetail_replies() {
        return commentDetail_replies;
    }

    public void setCommentDetail_replies(List<ReplayBasic> commentDetail_replies) {
        this.commentDetail_replies = commentDetail_replies;
    }

    public int getCommentDetail_upVoters() {
        return commentDetail_upVoters;
    }

    public void setCommentDetail_upVoters(int commentDetail_upVoters) {
        this.commentDetail_upVoters = commentDetail_upVoters;
    }

    public boolean isCommentDetail_liked() {
        return commentDetail_liked;
    }

    public void setCommentDetail_liked(boolean commentDetail_liked) {
        this.commentDetail_liked = commentDetail_liked;
    }

    public boolean isCommentDetail_owner() {
        return commentDetail_owner;
    }

    public void setCommentDetail_owner(boolean commentDetail_owner) {
        this.commentDetail_owner = commentDetail_owner;
    }
}
