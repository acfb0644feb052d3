/*
 * Wraps one reply's CommentsModel for data binding: getters turn its nullable fields into display
 * values with empty, 0 or -1 fallbacks, and click handlers deal with like, dislike, reply and
 * delete. Property changes on the model are passed on as this object's own notifications, so
 * bindings on the view model refresh when model flags change. Like and dislike update the model
 * flags first and then send the matching request. Delete asks for confirmation, sends the request,
 * then removes the reply at currentPosition from the shared list and hands that list back to the
 * controller.
 */
package viewmodels.adapters;

import activity.MainActivity;
import activity.dialogs.BrilalorDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentManager;

import api.ApiRequests;

import com.facebook.drawee.view.SimpleDraweeView;

import epoxy.RepliesController;

import helpers.BadgeHelper;
import helpers.IHelper;
import helpers.StorageUtil;
import helpers.Utils;
import helpers.abstracts.ARepliesDelegate;

import java.util.ArrayList;

import models.comments.CommentsModel;

public class ReplyViewModel extends BaseObservable {

    /**
     * Only a cache; isExpanded() overwrites it from the model on every read.
     */
    private boolean isExpanded;
    private FragmentManager fragmentManager;
    private ArrayList<CommentsModel> replies;
    private RepliesController repliesController;
    /**
     * Index of this reply inside replies. It is set once here and is the index removed after a
     * confirmed delete.
     */
    private int currentPosition;
    private CommentsModel commentsModel;
    private IHelper.CommentsAdapterDelegate commentsAdapterDelegate;
    private IHelper.ReplyClickDelegate replyClickDelegate;

    public ReplyViewModel(CommentsModel commentsModel, ArrayList<CommentsModel> replies, FragmentManager fragmentManager, RepliesController repliesController, int currentPosition, IHelper.CommentsAdapterDelegate commentsAdapterDelegate, IHelper.ReplyClickDelegate replyClickDelegate) {
        this.commentsModel = commentsModel;
        this.fragmentManager = fragmentManager;
        this.replies = replies;
        this.repliesController = repliesController;
        this.currentPosition = currentPosition;
        this.commentsAdapterDelegate = commentsAdapterDelegate;
        this.replyClickDelegate = replyClickDelegate;
        initFirstData();
    }

    /**
     * Relays every change with the same property id, so a binding on a getter here refreshes when
     * the model fires that id. The callback is held by the model, which keeps this view model
     * reachable for as long as the model is.
     */
    private void initFirstData(){
        commentsModel.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyPropertyChanged(propertyId);
            }
        });

    }

    public boolean isExpanded(){
        return isExpanded = commentsModel.isExpanded();
    }

    public int getCommentId() {
        // Returns -1 when the model or its id is null; otherwise the id is unboxed.
        if(null != commentsModel && null != commentsModel.getId()) {
            return commentsModel.getId();
        }
        return -1;
    }

    public IHelper.CommentsAdapterDelegate getCommentsAdapterDelegate(){
        return this.commentsAdapterDelegate;
    }

    public CommentsModel getCommentsModel(){
        return this.commentsModel;
    }

    public String getHeaderUserImage() {
        if(null != commentsModel && null != commentsModel.getUser() && null != commentsModel.getUser().getProfileImageUrl()) {
            return commentsModel.getUser().getProfileImageUrl();
        }
        return "";
    }

    public String getHeaderUserName(){
        if(null != commentsModel && null != commentsModel.getUser() && null != commentsModel.getUser().getFullName()) {
            return commentsModel.getUser().getFullName();
        }
        return "";
    }

    public Spanned getHeaderCommentText(){
        // Passes "" instead of a null message, so fromHtml always gets a string; HTML in the
        // message is rendered as spans.
        return Html.fromHtml( null != commentsModel && null != commentsModel.getMessage() ? commentsModel.getMessage() : "");
    }

    public int getBadgesSize(){
        return null != commentsModel && null != commentsModel.getCommentBadges() ? commentsModel.getCommentBadges().size() : 0;
    }

    public Drawable getLikeImage(Context context, boolean isLiked) {
        // Picks one of two numeric keys by isLiked, maps it to a resource id via
        // Utils.getDrawable, then loads it. getDislikeImage follows the same pattern.
        return context.getResources().getDrawable(Utils.getDrawable(context, isLiked ? 35 : 36));
    }

    public Drawable getDislikeImage(Context context, boolean isDisliked) {
        return context.getResources().getDrawable(Utils.getDrawable(context, isDisliked ? 18 : 19));
    }

    public int getLikeTextColor(Context context, boolean isLiked){
        return isLiked ? Utils.getColor(context, 78) : Utils.getColor(context, 79);
    }

    public int getDislikeTextColor(Context context, boolean isDisliked){
        // Uses the first color only when both the passed flag and the model's disliked flag are
        // true; for example, isDisliked true with the model false gives the second color.
        return isDisliked && commentsModel.getDisliked() ? Utils.getColor(context, 78) : Utils.getColor(context, 79);
    }

    public boolean getCanUserDeleteComment(){
        // A null canDelete counts as false, so the delete handler below does nothing.
        return null != commentsModel && null != commentsModel.getCanDelete() && commentsModel.getCanDelete();
    }

    public void onReplyClicked(View view, CommentsModel model) {
        // Forwards only when a delegate was supplied, and passes neither the view nor the tapped
        // model.
        if(null != replyClickDelegate)
        replyClickDelegate.onReplyClicked();
    }

    public void onDeleteCommentClicked(Context context) {
        if (!getCanUserDeleteComment()){
            return;
        }

        // The confirm action deletes and then dismisses; the cancel action only dismisses.
        new BrilalorDialog(Utils.localizations.appDoYouWantToDeleteComment, Utils.localizations.appYes, Utils.localizations.appNo,
                (dialog) -> {
                    new ApiRequests().setRepliesDelegate(new ARepliesDelegate() {
                    });
                    new ApiRequests().deleteReply(context, commentsModel.getEntityId(), commentsModel.getId(), currentPosition);
                    // The local removal happens right after the request is sent, without waiting
                    // for its result. The size check skips a stale index: position 3 in a list of
                    // 3 removes nothing.
                    if (null!=replies && replies.size() > currentPosition){
                        replies.remove(currentPosition);
                        if(null!=repliesController){
                            repliesController.setItemComments(replies);
                        }
                    }
                    dialog.dismiss();
                },
                (dialog) -> {
                    dialog.dismiss();
                }).show(fragmentManager, "BrilalorDialog");
    }

    public void onLikeReplyClicked(Context context) {
        if (context == null){
            return;
        }

        if (null==commentsModel || commentsModel.getLiked()==null){
            return;
        }

        if (new StorageUtil(context).isLoggedIn()) {
            // Toggles the like. Setting a like also clears any dislike, so both flags are never
            // true after this branch.
            if (commentsModel.getLiked()) {
                commentsModel.setLiked(false);
                new ApiRequests().unLikeReply(context, commentsModel.getEntityId(), 0);
            } else {
                commentsModel.setDisliked(false);
                commentsModel.setLiked(true);
                new ApiRequests().likeReply(context, commentsModel.getEntityId(), 0);
            }
        } else {
            // A logged-out user gets a notification whose action opens login. Nothing is shown
            // when no MainActivity instance exists.
            if (null!= MainActivity.instance) {
                MainActivity.instance.showInAppNotification(Utils.localizations.appLoginRequired, Utils.localizations.appLogin, 3, (v) -> {
                    MainActivity.instance.redirect2Login();
                });
            }
        }
    }

    public void onDislikeReplyClicked(Context context) {
        if (context == null){
            return;
        }

        if (null==commentsModel || commentsModel.getDisliked()==null){
            return;
        }

        if (new StorageUtil(context).isLoggedIn()) {
            // Mirrors the like toggle: setting a dislike also clears any like.
            if (commentsModel.getDisliked()) {
                commentsModel.setDisliked(false);
                new ApiRequests().unDislikeReply(context, commentsModel.getEntityId());
            } else {
                commentsModel.setLiked(false);
                commentsModel.setDisliked(true);
                new ApiRequests().dislikeReply(context, commentsModel.getEntityId());
            }
        } else {
            if(null!=MainActivity.instance) {
                MainActivity.instance.showInAppNotification(Utils.localizations.appLoginRequired, Utils.localizations.appLogin, 3, (v) -> {
                    MainActivity.instance.redirect2Login();
                });
            }
        }

    }

    public static void setAward(SimpleDraweeView imageView, Context context, int position, CommentsModel dataBinding, IHelper.CommentsAdapterDelegate commentsAdapterDelegate) {
        // Acts only when position is inside the badge list; with 2 badges, position 2 is skipped
        // and the view keeps any earlier listener.
        if (null != dataBinding && null != dataBinding.getCommentBadges() && dataBinding.getCommentBadges().size() > position) {
            imageView.setOnClickListener(onClick -> {
                commentsAdapterDelegate.onBadgeClick(dataBinding.getCommentBadges(), position);
            });
            new BadgeHelper(context).saveGender(dataBinding, dataBinding.getCommentBadges().get(position));
            new BadgeHelper(context).setUserReward(imageView, dataBinding.getCommentBadges().get(position));
        }
    }
}
