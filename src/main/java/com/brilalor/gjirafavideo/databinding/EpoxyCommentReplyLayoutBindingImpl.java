/*
 * Pushes the reply view model's data into the reply row and routes its four clicks back to the
 * view model. Every input change sets bits in the dirty bitmask mDirtyFlags. executeBindings later
 * takes a snapshot of that mask and updates only the views whose mask overlaps it. Four
 * observation slots follow the view model (3), its comments model (1) and that model's likes (0)
 * and dislikes (2) sub-models. Each field change inside them sets a narrow bit. invalidateAll sets
 * 0x4000, which every tested mask includes, so the first bind after construction fills every view
 * and attaches the listeners.
 */
package com.brilalor.gjirafavideo.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brilalor.gjirafavideo.R;
import com.brilalor.gjirafavideo.generated.callback.OnClickListener;

import helpers.IHelper;

import models.Localizations;
import models.comments.CommentsModel;

import viewmodels.adapters.ReplyViewModel;
import viewmodels.helpers.FontViewModel;

public class EpoxyCommentReplyLayoutBindingImpl extends EpoxyCommentReplyLayoutBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no expressions get fixed slots 18–22 in the bindings array,
        // after the bound views at 0–17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerItemContainer, 18);
        sViewsWithIds.put(R.id.commentImg, 19);
        sViewsWithIds.put(R.id.deleteCommentImg, 20);
        sViewsWithIds.put(R.id.viewRepliesTxt, 21);
        sViewsWithIds.put(R.id.view3, 22);
    }

    /**
     * Root ConstraintLayout, taken from bindings slot 0. It only has its tag cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Each of the four listeners carries a source id that _internalCallbackOnClick switches on.
     * This one has id 3, the next three have ids 1, 4 and 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites this with 0x4000
     * before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public EpoxyCommentReplyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indices 0–22, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private EpoxyCommentReplyLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        // The 4 is the number of observation slots (0–3) used by updateRegistration. Each bindings
        // index must match the slot mapBindings gave that view, or the casts fail.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[19]
                , (androidx.cardview.widget.CardView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[20]
                , (androidx.cardview.widget.CardView) bindings[16]
                , (android.widget.ImageView) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[17]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[22]
                , (android.widget.TextView) bindings[21]
        );
        // Tags used while mapping are cleared to null. The three badges are given the strings "0",
        // "1" and "2" instead.
        this.commentLayout.setTag(null);
        this.commentTxt.setTag(null);
        this.deleteCommentLayout.setTag(null);
        this.dislikeImg.setTag(null);
        this.dislikeLayout.setTag(null);
        this.dislikesCount.setTag(null);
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
        mCallback19 = new OnClickListener(this, 3);
        mCallback17 = new OnClickListener(this, 1);
        mCallback20 = new OnClickListener(this, 4);
        mCallback18 = new OnClickListener(this, 2);
        // Schedules the first full bind. It comes after the listeners are created because that
        // bind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask instead of OR-ing into it. 0x4000 alone is enough because every mask
        // tested in executeBindings contains it.
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps variable ids to typed setters. It returns false for an id this layout does not
        // declare, so a caller can tell the variable was ignored.
        boolean variableSet = true;
        if (21 == variableId) {
            setFontViewModel((FontViewModel) variable);
        } else if (6 == variableId) {
            setCommentDelegate((IHelper.CommentsAdapterDelegate) variable);
        } else if (30 == variableId) {
            setLocalization((Localizations) variable);
        } else if (46 == variableId) {
            setViewModel((ReplyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set, no rebind is requested, and executeBindings
     * never reads mFontViewModel, so fonts come only from the fixed setFontType calls.
     */
    public void setFontViewModel(@Nullable FontViewModel FontViewModel) {
        this.mFontViewModel = FontViewModel;
    }

    /**
     * Only stores the value, like the font setter. Awards and clicks use the delegate returned by
     * the view model, not this field.
     */
    public void setCommentDelegate(@Nullable IHelper.CommentsAdapterDelegate CommentDelegate) {
        this.mCommentDelegate = CommentDelegate;
    }

    public void setLocalization(@Nullable Localizations Localization) {
        // Bit 0x40 falls only inside mask 0x4040, so a new localization rewrites replyTxt and
        // nothing else.
        this.mLocalization = Localization;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ReplyViewModel ViewModel) {
        // Moves slot 3 to the new model so that its change notifications reach onChangeViewModel.
        // Bit 0x8 is in every view-model mask, so all rows except the reply label refresh.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCommentsModelLikes((CommentsModel.LikesModel) object, fieldId);
            case 1:
                return onChangeViewModelCommentsModel((CommentsModel) object, fieldId);
            case 2:
                return onChangeViewModelCommentsModelDislikes((CommentsModel.DislikesModel) object, fieldId);
            case 3:
                return onChangeViewModel((ReplyViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Both field 0 and field 10 land in mask 0x408b, so either change makes the likes count text
     * be read again.
     */
    private boolean onChangeViewModelCommentsModelLikes(CommentsModel.LikesModel ViewModelCommentsModelLikes
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 0 sets 0x2, which every comments-model mask contains, so it refreshes all model-driven
     * views. Each other id sets one narrow bit: 14 → 0x100 (date), 27 → 0x200 (like icon and
     * color), 15 → 0x400 (dislike icon and color), 3 → 0x800 (delete visibility), 18 → 0x1000
     * (spacer), 16 → 0x4 (dislike count), 28 → 0x1 (like count).
     */
    private boolean onChangeViewModelCommentsModel(CommentsModel ViewModelCommentsModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 14: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 27: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 28: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 15: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 16: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 3: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 18: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Both cases set bits inside mask 0x600e, so the dislikes count text is read again.
     */
    private boolean onChangeViewModelCommentsModelDislikes(CommentsModel.DislikesModel ViewModelCommentsModelDislikes
            , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only a whole-object change (field 0) is handled. It counts the same as setting a new view
     * model.
     */
    private boolean onChangeViewModel(ReplyViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing the mask under the lock means a change that arrives
        // during this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        models.Localizations localization = mLocalization;
        viewmodels.adapters.ReplyViewModel viewModel = mViewModel;
        java.lang.String localizationAppReply = null;
        // A null localization leaves the label text null.
        if ((dirtyFlags & 0x4040L) != 0 && localization != null) {
            // read localization.appReply
            localizationAppReply = localization.appReply;
        }
        int badge1Visibility = 0;
        int badge2Visibility = 0;
        int badge3Visibility = 0;
        int spaceViewVisibility = 0;
        int deleteCommentLayoutVisibility = 0;
        Spanned viewModelHeaderCommentText = null;
        java.lang.String viewModelHeaderUserName = null;
        java.lang.String viewModelHeaderUserImage = null;
        models.comments.CommentsModel viewModelCommentsModel = null;
        java.lang.String viewModelCommentsModelLikesCount = null;
        java.lang.String viewModelCommentsModelDislikesCount = null;
        Drawable viewModelDislikeImage = null;
        int viewModelDislikeTextColor = 0;
        Drawable viewModelLikeImage = null;
        int viewModelLikeTextColor = 0;
        java.lang.String viewModelCommentsModelDate = null;
        IHelper.CommentsAdapterDelegate viewModelCommentsAdapterDelegate = null;

        // 0x7f8f covers every model bit and 0x4000 but not 0x40, so a change to the localization
        // alone skips this whole block.
        if ((dirtyFlags & 0x7f8fL) != 0) {
            // Worked case: getBadgesSize() returning 2 makes badges 1 and 2 VISIBLE and badge 3
            // GONE. A null view model gives size 0, hides all three badges and leaves the header
            // texts and image null.
            if ((dirtyFlags & 0x4008L) != 0) {
                int viewModelBadgesSize = 0;
                if (viewModel != null) {
                    // read viewModel.badgesSize and header values
                    viewModelBadgesSize = viewModel.getBadgesSize();
                    viewModelHeaderCommentText = viewModel.getHeaderCommentText();
                    viewModelHeaderUserName = viewModel.getHeaderUserName();
                    viewModelHeaderUserImage = viewModel.getHeaderUserImage();
                }
                boolean viewModelBadgesSizeGreaterThanOrEqualTo2 = ((viewModelBadgesSize) >= (2));
                boolean viewModelBadgesSizeGreaterThanOrEqualTo1 = ((viewModelBadgesSize) >= (1));
                boolean viewModelBadgesSizeGreaterThanOrEqualTo3 = ((viewModelBadgesSize) >= (3));
                if ((dirtyFlags & 0x4008L) != 0) {
                    if (viewModelBadgesSizeGreaterThanOrEqualTo2) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x4008L) != 0) {
                    if (viewModelBadgesSizeGreaterThanOrEqualTo1) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x4008L) != 0) {
                    if (viewModelBadgesSizeGreaterThanOrEqualTo3) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                badge2Visibility = viewModelBadgesSizeGreaterThanOrEqualTo2 ? View.VISIBLE : View.GONE;
                badge1Visibility = viewModelBadgesSizeGreaterThanOrEqualTo1 ? View.VISIBLE : View.GONE;
                badge3Visibility = viewModelBadgesSizeGreaterThanOrEqualTo3 ? View.VISIBLE : View.GONE;
            }

            // Read for every branch in the block because most of the later masks need the current
            // comments model.
            if (viewModel != null) {
                // read viewModel.commentsModel
                viewModelCommentsModel = viewModel.getCommentsModel();
            }
            // Moves slot 1 to whatever model the view model now returns, so later field changes
            // are reported for the right object.
            updateRegistration(1, viewModelCommentsModel);

            // The spacer shows only while isExpanded() is true. A missing model counts as
            // collapsed.
            if ((dirtyFlags & 0x500aL) != 0) {
                boolean viewModelCommentsModelExpanded = false;
                if (viewModelCommentsModel != null) {
                    // read viewModel.commentsModel.isExpanded
                    viewModelCommentsModelExpanded = viewModelCommentsModel.isExpanded();
                }
                if ((dirtyFlags & 0x500aL) != 0) {
                    if (viewModelCommentsModelExpanded) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                spaceViewVisibility = viewModelCommentsModelExpanded ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x408bL) != 0) {
                models.comments.CommentsModel.LikesModel viewModelCommentsModelLikes = null;
                if (viewModelCommentsModel != null) {
                    // read viewModel.commentsModel.likes
                    viewModelCommentsModelLikes = viewModelCommentsModel.getLikes();
                }
                // Slot 0 follows the current likes object. A missing one displays "0", and a count
                // of 12 displays "12".
                updateRegistration(0, viewModelCommentsModelLikes);
                // read String.valueOf(viewModel.commentsModel.likes.count)
                viewModelCommentsModelLikesCount = String.valueOf(
                        viewModelCommentsModelLikes != null ? viewModelCommentsModelLikes.getCount() : 0);
            }
            if ((dirtyFlags & 0x440aL) != 0) {
                // safeUnbox turns a null Boolean into false, so a missing model or flag shows the
                // not-disliked icon and color.
                boolean viewModelCommentsModelDisliked = ViewDataBinding.safeUnbox(
                        viewModelCommentsModel != null ? viewModelCommentsModel.getDisliked() : null);
                if (viewModel != null) {
                    viewModelDislikeImage = viewModel.getDislikeImage(getRoot().getContext(), viewModelCommentsModelDisliked);
                    viewModelDislikeTextColor = viewModel.getDislikeTextColor(getRoot().getContext(), viewModelCommentsModelDisliked);
                }
            }
            // A null model leaves the date text null.
            if ((dirtyFlags & 0x410aL) != 0 && viewModelCommentsModel != null) {
                // read viewModel.commentsModel.date
                viewModelCommentsModelDate = viewModelCommentsModel.getDate();
            }
            if ((dirtyFlags & 0x420aL) != 0) {
                // The same null-as-false rule as for dislikes applies. The view model picks the
                // drawable and color for the result.
                boolean viewModelCommentsModelLiked = ViewDataBinding.safeUnbox(
                        viewModelCommentsModel != null ? viewModelCommentsModel.getLiked() : null);
                if (viewModel != null) {
                    viewModelLikeTextColor = viewModel.getLikeTextColor(getRoot().getContext(), viewModelCommentsModelLiked);
                    viewModelLikeImage = viewModel.getLikeImage(getRoot().getContext(), viewModelCommentsModelLiked);
                }
            }
            if ((dirtyFlags & 0x480aL) != 0) {
                // The delete control is VISIBLE only when getCanDelete() is true. Null or false
                // gives GONE.
                boolean viewModelCommentsModelCanDelete = ViewDataBinding.safeUnbox(
                        viewModelCommentsModel != null ? viewModelCommentsModel.getCanDelete() : null);
                if ((dirtyFlags & 0x480aL) != 0) {
                    if (viewModelCommentsModelCanDelete) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                deleteCommentLayoutVisibility = viewModelCommentsModelCanDelete ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x600eL) != 0) {
                models.comments.CommentsModel.DislikesModel viewModelCommentsModelDislikes = null;
                if (viewModelCommentsModel != null) {
                    // read viewModel.commentsModel.dislikes
                    viewModelCommentsModelDislikes = viewModelCommentsModel.getDislikes();
                }
                // Slot 2 follows the current dislikes object. It is still re-pointed when the
                // object is null, and the text then shows "0".
                updateRegistration(2, viewModelCommentsModelDislikes);
                // read String.valueOf(viewModel.commentsModel.dislikes.count)
                viewModelCommentsModelDislikesCount = String.valueOf(
                        viewModelCommentsModelDislikes != null ? viewModelCommentsModelDislikes.getCount() : 0);
            }
            // This delegate, not mCommentDelegate, is what the award calls below receive.
            if ((dirtyFlags & 0x400aL) != 0 && viewModel != null) {
                // read viewModel.commentsAdapterDelegate
                viewModelCommentsAdapterDelegate = viewModel.getCommentsAdapterDelegate();
            }
        }
        // Runs only on full invalidation. The listeners and font types never depend on data, so
        // setting them once is enough.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.commentLayout.setOnClickListener(mCallback19);
            FontViewModel.setFontType(this.commentTxt, 3);
            this.deleteCommentLayout.setOnClickListener(mCallback20);
            this.dislikeLayout.setOnClickListener(mCallback18);
            FontViewModel.setFontType(this.dislikesCount, 5);
            FontViewModel.setFontType(this.likesCount, 5);
            this.likesLayout.setOnClickListener(mCallback17);
            FontViewModel.setFontType(this.postedDateTxt, 5);
            FontViewModel.setFontType(this.replyTxt, 5);
            FontViewModel.setFontType(this.userNameTxt, 7);
        }
        // Header text, avatar URI, name and badge visibility share the view-model mask, so they
        // are always written together.
        if ((dirtyFlags & 0x4008L) != 0) {
            TextViewBindingAdapter.setText(this.commentTxt, viewModelHeaderCommentText);
            this.userBadge1.setVisibility(badge1Visibility);
            this.userBadge2.setVisibility(badge2Visibility);
            this.userBadge3.setVisibility(badge3Visibility);
            ImageViewBindingAdapter.setImageUri(this.userImage, viewModelHeaderUserImage);
            TextViewBindingAdapter.setText(this.userNameTxt, viewModelHeaderUserName);
        }
        if ((dirtyFlags & 0x480aL) != 0) {
            this.deleteCommentLayout.setVisibility(deleteCommentLayoutVisibility);
        }
        if ((dirtyFlags & 0x440aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.dislikeImg, viewModelDislikeImage);
            this.dislikesCount.setTextColor(viewModelDislikeTextColor);
        }
        if ((dirtyFlags & 0x600eL) != 0) {
            TextViewBindingAdapter.setText(this.dislikesCount, viewModelCommentsModelDislikesCount);
        }
        if ((dirtyFlags & 0x420aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.likeImg, viewModelLikeImage);
            this.likesCount.setTextColor(viewModelLikeTextColor);
        }
        if ((dirtyFlags & 0x408bL) != 0) {
            TextViewBindingAdapter.setText(this.likesCount, viewModelCommentsModelLikesCount);
        }
        if ((dirtyFlags & 0x410aL) != 0) {
            TextViewBindingAdapter.setText(this.postedDateTxt, viewModelCommentsModelDate);
        }
        if ((dirtyFlags & 0x4040L) != 0) {
            TextViewBindingAdapter.setText(this.replyTxt, localizationAppReply);
        }
        if ((dirtyFlags & 0x500aL) != 0) {
            this.spaceView.setVisibility(spaceViewVisibility);
        }
        // The indices 0, 1 and 2 pair with the three badge views. The comments model and delegate
        // are passed as read, including null.
        if ((dirtyFlags & 0x400aL) != 0) {
            ReplyViewModel.setAward(this.userBadge1, getRoot().getContext(), 0, viewModelCommentsModel, viewModelCommentsAdapterDelegate);
            ReplyViewModel.setAward(this.userBadge2, getRoot().getContext(), 1, viewModelCommentsModel, viewModelCommentsAdapterDelegate);
            ReplyViewModel.setAward(this.userBadge3, getRoot().getContext(), 2, viewModelCommentsModel, viewModelCommentsAdapterDelegate);
        }
    }

    // click callbacks: 1 like, 2 dislike, 3 reply, 4 delete
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // mViewModel is read at click time, so a click before any view model is set does nothing.
        viewmodels.adapters.ReplyViewModel viewModel = mViewModel;
        switch (sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.onLikeReplyClicked(getRoot().getContext());
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onDislikeReplyClicked(getRoot().getContext());
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    // Unlike the other cases, this one passes the clicked view and the view
                    // model's current comments model rather than the context.
                    viewModel.onReplyClicked(callbackArg_0, viewModel.getCommentsModel());
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.onDeleteCommentClicked(getRoot().getContext());
                }
                break;
            }
        }
    }
}
