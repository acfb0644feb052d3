/*
 * Standalone listener for loading, adding, liking and deleting replies, with no base class. It can
 * be created as an anonymous subclass anywhere a RepliesDelegate is needed, overriding only the
 * results it handles.
 */
package helpers.abstracts;

import api.ApiInterface;

import models.AllCommentsModel;
import models.CommentResponseModel;

public abstract class ARepliesDelegate implements ApiInterface.RepliesDelegate {

    @Override
    public void onRepliesCompleted(boolean isSuccess, AllCommentsModel repliesModel, String message, int replyToId) {

    }

    @Override
    public void onReplyAddCompleted(boolean isSuccessful, CommentResponseModel responseModel, String errorMessage) {

    }

    @Override
    public void onReplyLikeCompleted(boolean isSuccess, CommentResponseModel responseModel, String errorMessage, int mainCommentId, boolean isLike) {

    }

    @Override
    public void onReplyDeleteCompleted(boolean isSuccess, CommentResponseModel responseModel, String errorMessage, int replyId) {

    }
}
