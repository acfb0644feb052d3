/*
 * Holds the same empty reply callbacks as ARepliesDelegate but extends data binding's
 * BaseObservable, so a subclass can also push changes to bound views through
 * notifyPropertyChanged.
 */
package helpers.abstracts;

import androidx.databinding.BaseObservable;

import api.ApiInterface;

import models.AllCommentsModel;
import models.CommentResponseModel;

public abstract class XRepliesDelegate extends BaseObservable implements ApiInterface.RepliesDelegate {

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
