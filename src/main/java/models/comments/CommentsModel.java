/*
 * Observable model of a single comment: Gson fills the annotated fields from JSON, and Android
 * data binding reads the @Bindable getters, most of which substitute defaults for nulls (-1 for
 * ids, empty strings, false, or a fresh UserModel, LikesModel, DislikesModel or list). Each setter
 * except setCurrentReply stores its value and calls notifyPropertyChanged so bound views refresh.
 * Unannotated fields hold per-item state set by callers, including a reply list of further
 * CommentsModel instances. Equality depends only on the id as reported by getId.
 */
package models.comments;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.AwardModel;

public class CommentsModel extends BaseObservable {
    @SerializedName("Id")
    @Expose
    private Integer id;

    @SerializedName("EntityId")
    @Expose
    private Integer entityId;

    @SerializedName("OwnerEntityId")
    @Expose
    private Integer ownerEntityId;

    @SerializedName("CommentId")
    @Expose
    private Integer commentId;

    @SerializedName("User")
    @Expose
    private UserModel user;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("Dislikes")
    @Expose
    private DislikesModel dislikes;

    @SerializedName("Likes")
    @Expose
    private LikesModel likes;

    @SerializedName("UserAwards")
    @Expose
    private ArrayList<AwardModel> commentBadges;

    /**
     * Primitive int, so a missing RepliesCount key leaves the initial 0.
     */
    @SerializedName("RepliesCount")
    @Expose
    private int repliesCount = 0;

    @SerializedName("CanDelete")
    @Expose
    private Boolean canDelete;

    @SerializedName("Liked")
    @Expose
    private Boolean liked;

    @SerializedName("Disliked")
    @Expose
    private Boolean disliked;

    private boolean isLastHeaderItem;
    private boolean isExpanded;
    private int loadMorePage = 1;
    /**
     * Stays -1 until setCurrentPosition is called.
     */
    private int currentPosition = -1;
    private String currentReply = "";
    private boolean isTopComment;

    /**
     * Replies are kept as full CommentsModel objects, so a reply can itself hold replies; the list
     * starts empty rather than null.
     */
    private ArrayList<CommentsModel> commentReplies = new ArrayList<>();

    /**
     * Gson uses the private no-argument constructor below, so the field initializers run before
     * it fills the rest of the fields from JSON.
     */
    public CommentsModel(Integer id){
        // Only sets the id; every other field keeps its initializer or null, and the getters below
        // turn those nulls into defaults.
        this.id = id;
    }

    private CommentsModel(){
    }

    @Bindable
    public Integer getId() {
        // A null id reads as -1, and equals relies on this, so two comments without ids compare
        // equal.
        if(id != null){
            return id;
        }else{
            return -1;
        }
    }

    public void setId(Integer id) {
        this.id = id;
        // numeric arguments below are generated data binding property ids
        notifyPropertyChanged(24);
    }

    @Bindable
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyPropertyChanged(12);
    }

    @Bindable
    public Integer getEntityId() {
        if(entityId != null){
            return entityId;
        }else{
            return -1;
        }
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
        notifyPropertyChanged(17);
    }

    @Bindable
    public Integer getCommentId() {
        if(commentId != null){
            return commentId;
        }else{
            return -1;
        }
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
        notifyPropertyChanged(7);
    }

    /**
     * Unlike the other id getters, this one applies no default, so it can return null.
     */
    @Bindable
    public Integer getOwnerEntityId() {
        return ownerEntityId;
    }

    public void setOwnerEntityId(Integer ownerEntityId) {
        this.ownerEntityId = ownerEntityId;
        notifyPropertyChanged(33);
    }

    @Bindable
    public UserModel getUser() {
        // The substitute UserModel is not stored, so each call made while user is null yields a
        // new object, and changes made to it are lost.
        return user != null ? user : new UserModel();
    }

    public void setUser(UserModel user) {
        this.user = user;
        notifyPropertyChanged(44);
    }

    @Bindable
    public String getMessage() {
        return message != null ? message : "";
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(31);
    }

    @Bindable
    public String getDate() {
        return date != null ? date : "";
    }

    public void setDate(String date) {
        this.date = date;
        notifyPropertyChanged(14);
    }

    @Bindable
    public LikesModel getLikes() {
        // Same pattern as getUser: while likes is null, each call returns a fresh LikesModel that
        // is not kept in the field.
        return likes != null ? likes : new LikesModel();
    }

    @Bindable
    public DislikesModel getDislikes() {
        return dislikes != null ? dislikes : new DislikesModel();
    }

    public void setDislikes(DislikesModel dislikes) {
        this.dislikes = dislikes;
        notifyPropertyChanged(16);
    }

    /**
     * Inner class holding only the Count key of the Likes object; getCount reports 0 for a null
     * count, so JSON with "Count": null reads as 0.
     */
    public class LikesModel extends BaseObservable {
        @SerializedName("Count")
        @Expose
        private Integer count;

        @Bindable
        public int getCount() {
            if(count != null){
                return count;
            }else{
                return 0;
            }
        }

        public void setCount(Integer count) {
            this.count = count;
            notifyPropertyChanged(10);
        }
    }

    public class DislikesModel extends BaseObservable {
        @SerializedName("Count")
        @Expose
        private Integer count;

        @Bindable
        public int getCount() {
            if(count != null){
                return count;
            }else{
                return 0;
            }
        }

        public void setCount(Integer count) {
            this.count = count;
            notifyPropertyChanged(10);
        }
    }

    @Bindable
    public int getRepliesCount() {
        return repliesCount;
    }

    public void setRepliesCount(int repliesCount) {
        this.repliesCount = repliesCount;
        notifyPropertyChanged(35);
    }

    @Bindable
    public Boolean getCanDelete() {
        // A null flag reads as false, and the liked and disliked getters below do the same.
        return canDelete != null ? canDelete : false;
    }

    public void setCanDelete(Boolean canDelete) {
        this.canDelete = canDelete;
        notifyPropertyChanged(3);
    }

    @Bindable
    public Boolean getLiked() {
        return liked != null ? liked : false;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
        notifyPropertyChanged(27);
    }

    @Bindable
    public boolean isTopComment() {
        return isTopComment;
    }

    public void setTopComment(boolean topComment) {
        this.isTopComment = topComment;
        notifyPropertyChanged(42);
    }

    @Bindable
    public Boolean getDisliked() {
        return disliked != null ? disliked : false;
    }

    public void setDisliked(Boolean disliked) {
        this.disliked = disliked;
        notifyPropertyChanged(15);
    }

    @Bindable
    public ArrayList<AwardModel> getCommentBadges() {
        // Returns the stored list when present; when the field is null, a new empty list is
        // returned but not stored, so adding to it does not change this comment.
        return commentBadges != null ? commentBadges : new ArrayList<>();
    }

    public void setCommentBadges(ArrayList<AwardModel> commentBadges) {
        this.commentBadges = commentBadges;
        notifyPropertyChanged(5);
    }

    @Bindable
    public ArrayList<CommentsModel> getCommentReplies() {
        // Same null handling as getCommentBadges, so after setCommentReplies(null) readers see an
        // empty list that they cannot add to.
        return commentReplies != null ? commentReplies : new ArrayList<>();
    }

    public void setCommentReplies(ArrayList<CommentsModel> commentReplies) {
        this.commentReplies = commentReplies;
        notifyPropertyChanged(8);
    }

    @Bindable
    public boolean isLastHeaderItem() {
        return isLastHeaderItem;
    }

    public void setLastHeaderItem(boolean lastHeaderItem) {
        this.isLastHeaderItem = lastHeaderItem;
        notifyPropertyChanged(25);
    }

    @Bindable
    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
        notifyPropertyChanged(18);
    }

    @Bindable
    public String getCurrentReply() {
        return currentReply;
    }

    public void setCurrentReply(String currentReply) {
        this.currentReply = currentReply;
    }

    @Bindable
    public int getLoadMorePage() {
        // Starts at 1 and changes only through setLoadMorePage; nothing in this class advances it.
        return loadMorePage;
    }

    public void setLoadMorePage(int loadMorePage) {
        this.loadMorePage = loadMorePage;
        notifyPropertyChanged(29);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommentsModel that = (CommentsModel) o;
        // Compares the defaulted ids, so a comment built with new CommentsModel(5) equals one
        // parsed from JSON with Id 5, whatever their other fields hold.
        return getId().equals(that.getId());
    }
}
