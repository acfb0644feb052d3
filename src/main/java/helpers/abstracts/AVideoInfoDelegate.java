/*
 * Standalone listener for a video's actions, namely subscribe, like, dislike and bookmark, and for
 * its comment list, comment additions and deletions. Every callback is empty, so an anonymous
 * subclass overrides only what its screen uses.
 */
package helpers.abstracts;

import api.ApiInterface;

import models.ActionResponseModel;
import models.AllCommentsModel;
import models.CommentResponseModel;

public abstract class AVideoInfoDelegate implements ApiInterface.VideoInfoDelegate {

    @Override
    public void onSubscribeCompleted(boolean isSuccess, ActionResponseModel responseModel, String errorMessage, boolean subscribe) {

    }

    @Override
    public void onLikeCompleted(boolean isSuccess, ActionResponseModel responseModel, String errorMessage, boolean like) {

    }

    @Override
    public void onDislikeCompleted(boolean isSuccess, ActionResponseModel responseModel, String errorMessage, boolean dislike) {

    }

    @Override
    public void onBookmarkCompleted(boolean isSuccess, ActionResponseModel responseModel, String errorMessage, boolean bookmark) {

    }

    @Override
    public void onCommentsCompleted(boolean isSuccess, AllCommentsModel commentsModel, String message, int pageNumber) {

    }

    @Override
    public void onCommentAdded(boolean isSuccess, CommentResponseModel responseModel, String message) {

    }

    /**
     * videoId arrives here as a String, while video ids elsewhere, such as in onVideoClicked, are
     * ints, so an override comparing the two must convert one of them.
     */
    @Override
    public void onCommentDeleted(boolean isSuccess, CommentResponseModel responseModel, String message, String videoId, int pageNumber) {

    }
}
