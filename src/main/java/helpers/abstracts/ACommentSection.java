/*
 * Pairs a sectioned-RecyclerView StatelessSection with the replies callbacks. One section object
 * can therefore both render comments and receive the results of loading, adding, liking and
 * deleting replies. All four reply callbacks do nothing until a subclass overrides them.
 */
package helpers.abstracts;

import androidx.annotation.NonNull;

import api.ApiInterface;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import models.AllCommentsModel;
import models.CommentResponseModel;

public abstract class ACommentSection extends StatelessSection implements ApiInterface.RepliesDelegate {

    /**
     * Passes sectionParameters, which holds the section's item and header layout settings,
     * straight to StatelessSection; with no no-argument constructor, every subclass must call
     * this.
     */
    public ACommentSection(@NonNull SectionParameters sectionParameters) {
        super(sectionParameters);
    }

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
