/*
 * Keeps the reply header views in step with a CommentViewModel and its observable CommentsModel,
 * likes and dislikes objects, and routes four click callbacks back to the view model. Setters and
 * change events only OR bits into mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them, reads just the values whose bits are set and writes just
 * the affected views. Its updateRegistration calls keep the four observable slots pointed at the
 * current objects.
 */
package com.brilalor.gjirafavideo.databinding;

import activity.dialogs.RepliesDialog;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import models.Localizations;
import models.comments.CommentsModel;

import viewmodels.adapters.CommentViewModel;
import viewmodels.adapters.ReplyViewModel;
import viewmodels.helpers.FontViewModel;

public class ReplyHeaderLayoutBindingImpl extends ReplyHeaderLayoutBinding implements com.brilalor.gjirafavideo.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts. sViewsWithIds maps views that have an id but no binding
     * expression to slots 18 to 21 of the bindings array. Slots 0 to 17 hold views the library
     * finds by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerItemContainer, 18);
        sViewsWithIds.put(R.id.linearLayout2, 19);
        sViewsWithIds.put(R.id.commentImg, 20);
        sViewsWithIds.put(R.id.deleteCommentImg, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and fills a 22-slot array in which slot i holds the view for index i;
     * the private constructor then casts these slots into the base class fields.
     */
    public ReplyHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ReplyHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 is the number of observable slots, ids 0 to 3, used by updateRegistration
        // and onFieldChange. The cast order must match the base constructor's parameters, for
        // example slot 20 is commentImg and slot 1 is userImage.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[17]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers used to find the views. The three badges
        // instead receive the tags "0", "1" and "2".
        this.commentLayout.setTag(null);
        this.commentTxt.setTag(null);
        this.deleteCommentLayout.setTag(null);
        this.dislikeCount.setTag(null);
        this.dislikeImg.setTag(null);
        this.dislikeLayout.setTag(null);
        this.likeImg.setTag(null);
        this.likesCount.setTag(null);
        this.likesLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postedDateTxt.setTag(null);
        this.replyTxt.setTag(null);
        this.spaceView.setTag(null);
        this.userBadge1.setTag("0");
        this.userBadge2.setTag("1");
        this.userBadge3.setTag("2");
        this.userImage.setTag(null);
        this.userNameTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 3);
        mCallback24 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 4);
        mCallback21 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 2);
        // Must come last, because the first binding pass needs the views and callbacks set up
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setFontViewModel((FontViewModel) variable);
        }
        else if (36 == variableId) {
            setRepliesDialog((RepliesDialog) variable);
        }
        else if (30 == variableId) {
            setLocalization((Localizations) variable);
        }
        else if (46 == variableId) {
            setViewModel((CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFontViewModel(@Nullable FontViewModel FontViewModel) {
        this.mFontViewModel = FontViewModel;
    }
    @Override
    public void setRepliesDialog(@Nullable RepliesDialog RepliesDialog) {
        this.mRepliesDialog = RepliesDialog;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setLocalization(@Nullable Localizations Localization) {
        this.mLocalization = Localization;
    }
    @Override
    public void setViewModel(@Nullable CommentViewModel ViewModel) {
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommentsModelLikes((models.comments.CommentsModel.LikesModel) object, fieldId);
            case 1 :
                return onChangeViewModelCommentsModel((models.comments.CommentsModel) object, fieldId);
            case 2 :
                return onChangeViewModelCommentsModelDislikes((models.comments.CommentsModel.DislikesModel) object, fieldId);
            case 3 :
                return onChangeViewModel((viewmodels.adapters.CommentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommentsModelLikes(models.comments.CommentsModel.LikesModel ViewModelCommentsModelLikes, int fieldId) {
        // fieldId 0 is the library's id for all properties, so it marks the whole likes object. Id
        // 10 sets only bit 0x80, which rewrites just the likesCount text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            // count
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentsModel(models.comments.CommentsModel ViewModelCommentsModel, int fieldId) {
        // Each property maps to its own bit from the flag table. likes (28) and dislikes (16)
        // reuse the object bits 0x1 and 0x4, so the next pass re-registers the replaced objects
        // and rereads their counts. For example, date (14) sets 0x100, and among the view writes
        // only the postedDateTxt section (mask 0x810a) runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // date
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 27) {
            // liked
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 28) {
            // likes
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // disliked
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 16) {
            // dislikes
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 35) {
            // repliesCount
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 3) {
            // canDelete
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // expanded
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentsModelDislikes(models.comments.CommentsModel.DislikesModel ViewModelCommentsModelDislikes, int fieldId) {
        // Mirrors the likes handler: id 0 marks the whole object, and id 10 sets bit 0x4000, which
        // rewrites only dislikeCount.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 10) {
            // count
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(viewmodels.adapters.CommentViewModel ViewModel, int fieldId) {
        // Only whole-object notifications are tracked here; a single-property change returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are still written when the view model or comments model is null, giving
        // "0" counts, hidden badges and null icons.
        CommentViewModel viewModel = mViewModel;
        int userBadge2Visibility = 0;
        int userBadge1Visibility = 0;
        int userBadge3Visibility = 0;
        Drawable dislikeImage = null;
        int dislikeTextColor = 0;
        String commentsModelDate = null;
        int deleteCommentLayoutVisibility = 0;
        String headerUserImage = null;
        int spaceViewVisibility = 0;
        String repliesCountString = null;
        String dislikesCountString = null;
        Spanned headerCommentText = null;
        Drawable likeImage = null;
        String headerUserName = null;
        String likesCountString = null;
        int likeTextColor = 0;
        CommentsModel commentsModel = null;
        IHelper.CommentsAdapterDelegate commentsAdapterDelegate = null;

        // 0xff8f covers every bit except 0x10, 0x20 and 0x40, so a change to only the replies
        // dialog skips all value reads.
        if ((dirtyFlags & 0xff8fL) != 0) {

            // Example: with badgesSize 2, the tests >= 1 and >= 2 pass and >= 3 fails, so badges 1
            // and 2 are VISIBLE and badge 3 is GONE. A null view model leaves badgesSize at 0 and
            // hides all three.
            if ((dirtyFlags & 0x8008L) != 0) {
                int badgesSize = 0;
                if (viewModel != null) {
                    // read viewModel.badgesSize
                    badgesSize = viewModel.getBadgesSize();
                    // read viewModel.headerCommentText
                    headerCommentText = viewModel.getHeaderCommentText();
                    // read viewModel.headerUserName
                    headerUserName = viewModel.getHeaderUserName();
                    // read viewModel.headerUserImage
                    headerUserImage = viewModel.getHeaderUserImage();
                }

                boolean hasSecondBadge = badgesSize >= 2;
                boolean hasFirstBadge = badgesSize >= 1;
                boolean hasThirdBadge = badgesSize >= 3;
                if((dirtyFlags & 0x8008L) != 0) {
                    dirtyFlags |= hasSecondBadge ? 0x20000L : 0x10000L;
                }
                if((dirtyFlags & 0x8008L) != 0) {
                    dirtyFlags |= hasFirstBadge ? 0x800000L : 0x400000L;
                }
                if((dirtyFlags & 0x8008L) != 0) {
                    dirtyFlags |= hasThirdBadge ? 0x200000L : 0x100000L;
                }
                // read viewModel.badgesSize >= 2 ? View.VISIBLE : View.GONE
                userBadge2Visibility = hasSecondBadge ? View.VISIBLE : View.GONE;
                // read viewModel.badgesSize >= 1 ? View.VISIBLE : View.GONE
                userBadge1Visibility = hasFirstBadge ? View.VISIBLE : View.GONE;
                // read viewModel.badgesSize >= 3 ? View.VISIBLE : View.GONE
                userBadge3Visibility = hasThirdBadge ? View.VISIBLE : View.GONE;
            }
            // read viewModel.commentsModel
            if (viewModel != null) {
                commentsModel = viewModel.getCommentsModel();
            }
            // Runs on every pass that gets this far, switching the slot 1 listener to the current
            // comments model, or dropping it when the model is null.
            updateRegistration(1, commentsModel);

            // A null comments model counts as collapsed, so spaceView is GONE.
            if ((dirtyFlags & 0xa00aL) != 0) {
                boolean commentsModelIsExpanded = false;
                if (commentsModel != null) {
                    // read commentsModel.isExpanded
                    commentsModelIsExpanded = commentsModel.isExpanded();
                }
                if((dirtyFlags & 0xa00aL) != 0) {
                    dirtyFlags |= commentsModelIsExpanded ? 0x80000L : 0x40000L;
                }
                // read commentsModel.isExpanded ? View.VISIBLE : View.GONE
                spaceViewVisibility = commentsModelIsExpanded ? View.VISIBLE : View.GONE;
            }
            // A null comments model shows "0" replies.
            if ((dirtyFlags & 0x880aL) != 0) {
                // read String.valueOf(commentsModel.repliesCount)
                repliesCountString = String.valueOf(commentsModel != null ? commentsModel.getRepliesCount() : 0);
            }
            // Re-registering slot 0 keeps the listener on the current LikesModel. A count change
            // (0x80) reaches this branch and sets likesCount to the new count as text.
            if ((dirtyFlags & 0x808bL) != 0) {
                CommentsModel.LikesModel likes = null;
                if (commentsModel != null) {
                    // read viewModel.commentsModel.likes
                    likes = commentsModel.getLikes();
                }
                updateRegistration(0, likes);
                // read String.valueOf(viewModel.commentsModel.likes.count)
                likesCountString = String.valueOf(likes != null ? likes.getCount() : 0);
            }
            if ((dirtyFlags & 0x840aL) != 0) {
                // read safeUnbox(commentsModel.disliked)
                boolean disliked = ViewDataBinding.safeUnbox(commentsModel != null ? commentsModel.getDisliked() : null);
                if (viewModel != null) {
                    dislikeImage = viewModel.getDislikeImage(getRoot().getContext(), disliked);
                    dislikeTextColor = viewModel.getDislikeTextColor(getRoot().getContext(), disliked);
                }
            }
            // Without a comments model the date stays null, and postedDateTxt receives null text.
            if ((dirtyFlags & 0x810aL) != 0 && commentsModel != null) {
                // read commentsModel.date
                commentsModelDate = commentsModel.getDate();
            }
            if ((dirtyFlags & 0x820aL) != 0) {
                // read safeUnbox(commentsModel.liked)
                boolean liked = ViewDataBinding.safeUnbox(commentsModel != null ? commentsModel.getLiked() : null);
                if (viewModel != null) {
                    likeTextColor = viewModel.getLikeTextColor(getRoot().getContext(), liked);
                    likeImage = viewModel.getLikeImage(getRoot().getContext(), liked);
                }
            }
            // The delete button shows only when canDelete is true; a null value counts as false.
            if ((dirtyFlags & 0x900aL) != 0) {
                // read safeUnbox(commentsModel.canDelete)
                boolean canDelete = ViewDataBinding.safeUnbox(commentsModel != null ? commentsModel.getCanDelete() : null);
                if((dirtyFlags & 0x900aL) != 0) {
                    dirtyFlags |= canDelete ? 0x2000000L : 0x1000000L;
                }
                // read commentsModel.canDelete ? View.VISIBLE : View.GONE
                deleteCommentLayoutVisibility = canDelete ? View.VISIBLE : View.GONE;
            }
            // 0xc00e includes the dislikes object bit 0x4 and its count bit 0x4000. Registration
            // on slot 2 follows the current DislikesModel.
            if ((dirtyFlags & 0xc00eL) != 0) {
                CommentsModel.DislikesModel dislikes = null;
                if (commentsModel != null) {
                    // read viewModel.commentsModel.dislikes
                    dislikes = commentsModel.getDislikes();
                }
                updateRegistration(2, dislikes);
                // read String.valueOf(viewModel.commentsModel.dislikes.count)
                dislikesCountString = String.valueOf(dislikes != null ? dislikes.getCount() : 0);
            }
            // The delegate is passed to setAward for all three badges below.
            if ((dirtyFlags & 0x800aL) != 0 && viewModel != null) {
                // read viewModel.commentsAdapterDelegate
                commentsAdapterDelegate = viewModel.getCommentsAdapterDelegate();
            }
        }
        // Runs only on a full rebind, so click listeners and font types are set up once per
        // invalidateAll rather than on every data change.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.commentLayout.setOnClickListener(mCallback23);
            FontViewModel.setFontType(this.commentTxt, 3);
            this.deleteCommentLayout.setOnClickListener(mCallback24);
            FontViewModel.setFontType(this.dislikeCount, 5);
            this.dislikeLayout.setOnClickListener(mCallback22);
            FontViewModel.setFontType(this.likesCount, 5);
            this.likesLayout.setOnClickListener(mCallback21);
            FontViewModel.setFontType(this.postedDateTxt, 5);
            FontViewModel.setFontType(this.replyTxt, 5);
            FontViewModel.setFontType(this.userNameTxt, 7);
        }
        // These writes depend only on the view model bit, so a change inside the comments model
        // does not reach them.
        if ((dirtyFlags & 0x8008L) != 0) {
            TextViewBindingAdapter.setText(this.commentTxt, headerCommentText);
            this.userBadge1.setVisibility(userBadge1Visibility);
            this.userBadge2.setVisibility(userBadge2Visibility);
            this.userBadge3.setVisibility(userBadge3Visibility);
            ImageViewBindingAdapter.setImageUri(this.userImage, headerUserImage);
            TextViewBindingAdapter.setText(this.userNameTxt, headerUserName);
        }
        if ((dirtyFlags & 0x900aL) != 0) {
            this.deleteCommentLayout.setVisibility(deleteCommentLayoutVisibility);
        }
        if ((dirtyFlags & 0xc00eL) != 0) {
            TextViewBindingAdapter.setText(this.dislikeCount, dislikesCountString);
        }
        if ((dirtyFlags & 0x840aL) != 0) {
            this.dislikeCount.setTextColor(dislikeTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.dislikeImg, dislikeImage);
        }
        if ((dirtyFlags & 0x820aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.likeImg, likeImage);
            this.likesCount.setTextColor(likeTextColor);
        }
        if ((dirtyFlags & 0x808bL) != 0) {
            TextViewBindingAdapter.setText(this.likesCount, likesCountString);
        }
        if ((dirtyFlags & 0x810aL) != 0) {
            TextViewBindingAdapter.setText(this.postedDateTxt, commentsModelDate);
        }
        if ((dirtyFlags & 0x880aL) != 0) {
            TextViewBindingAdapter.setText(this.replyTxt, repliesCountString);
        }
        if ((dirtyFlags & 0xa00aL) != 0) {
            this.spaceView.setVisibility(spaceViewVisibility);
        }
        // Each badge receives its index 0, 1 or 2 along with the same comments model and delegate.
        // This runs on view model or comments model changes, separately from the visibility set
        // above.
        if ((dirtyFlags & 0x800aL) != 0) {
            ReplyViewModel.setAward(this.userBadge1, getRoot().getContext(), 0, commentsModel, commentsAdapterDelegate);
            ReplyViewModel.setAward(this.userBadge2, getRoot().getContext(), 1, commentsModel, commentsAdapterDelegate);
            ReplyViewModel.setAward(this.userBadge3, getRoot().getContext(), 2, commentsModel, commentsAdapterDelegate);
        }
    }

    // callback ids: 1 like, 2 dislike, 3 comment, 4 delete
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Each case reads the fields at click time, so later setter calls take effect without a
        // rebind. A click while the view model is null does nothing.
        switch(sourceId) {
            case 1: {
                CommentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onLikeCommentClicked(getRoot().getContext());
                }
                break;
            }
            case 2: {
                CommentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onDislikeCommentClicked(getRoot().getContext());
                }
                break;
            }
            case 3: {
                // repliesDialog may be null and is passed to dismissReplyDialog as it is.
                RepliesDialog repliesDialog = mRepliesDialog;
                CommentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.dismissReplyDialog(repliesDialog);
                }
                break;
            }
            case 4: {
                CommentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // The id and delegate are read at click time, so the delete call uses the view
                    // model's current values.
                    int commentId = viewModel.getCommentId();
                    IHelper.CommentsAdapterDelegate commentsAdapterDelegate = viewModel.getCommentsAdapterDelegate();
                    viewModel.onDeleteCommentClicked(view, getRoot().getContext(), commentId, commentsAdapterDelegate);
                }
                break;
            }
        }
    }

    /**
     * Kept as fields so the same listener instances are reattached on every full rebind.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.commentsModel.likes
        flag 1 (0x2L): viewModel.commentsModel
        flag 2 (0x4L): viewModel.commentsModel.dislikes
        flag 3 (0x8L): viewModel
        flag 5 (0x20L): repliesDialog
        flag 7 (0x80L): viewModel.commentsModel.likes.count
        flag 8 (0x100L): viewModel.commentsModel.date
        flag 9 (0x200L): viewModel.commentsModel.liked
        flag 10 (0x400L): viewModel.commentsModel.disliked
        flag 11 (0x800L): viewModel.commentsModel.repliesCount
        flag 12 (0x1000L): viewModel.commentsModel.canDelete
        flag 13 (0x2000L): viewModel.commentsModel.expanded
        flag 14 (0x4000L): viewModel.commentsModel.dislikes.count
        flag 15 (0x8000L): full rebind
    flag mapping end*/
}
