/*
 * Binds one comment header row to a CommentViewModel, the CommentsModel it exposes (with nested
 * likes and dislikes objects) and a Localizations object, writing their values into the row's
 * texts, images, colors, visibilities and click listeners. Setters and observer callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits, recomputes only the values whose bit masks match, and writes them to the matching views.
 * Observers are held under local ids 0 to 3 for likes, comments model, dislikes and view model,
 * and onFieldChange turns their property ids into dirty bits. Taps on five layouts reach
 * _internalCallbackOnClick through numbered listeners, which read the current view model at tap
 * time.
 */
package com.brilalor.gjirafavideo.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import models.Localizations;
import models.comments.CommentsModel;

import viewmodels.adapters.CommentViewModel;
import viewmodels.adapters.ReplyViewModel;
import viewmodels.helpers.FontViewModel;

/**
 * Binding for the comment header layout; it also acts as the listener that the numbered click
 * callbacks report back to by source id.
 */
public class EpoxyCommentHeaderLayoutBindingImpl extends EpoxyCommentHeaderLayoutBinding implements com.brilalor.gjirafavideo.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so this stays null and is passed as such to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for the five views found by id rather than by
     * tag: slots 21 to 25.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 20 are not in this table; mapBindings fills them from the layout's binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerItemContainer, 21);
        sViewsWithIds.put(R.id.linearLayout2, 22);
        sViewsWithIds.put(R.id.commentImg, 23);
        sViewsWithIds.put(R.id.deleteCommentImg, 24);
        sViewsWithIds.put(R.id.viewRepliesImg, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Five click listeners built once in the constructor; each carries a source id from 1 to 5
     * that selects a case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    /**
     * Public entry point: mapBindings walks the inflated tree into an array of 26 views, which the
     * private constructor then unpacks.
     */
    public EpoxyCommentHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Passes each array slot to the superclass fields in the order those fields expect, so slot
     * indices here must stay in step with the id table and the layout tags.
     */
    private EpoxyCommentHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching ids 0 to 3 handled in
        // onFieldChange and used with updateRegistration.
        super(bindingComponent, root, 4
            , (ImageView) bindings[23]
            , (CardView) bindings[14]
            , (TextView) bindings[7]
            , (ImageView) bindings[24]
            , (CardView) bindings[16]
            , (TextView) bindings[13]
            , (ImageView) bindings[12]
            , (CardView) bindings[11]
            , (View) bindings[20]
            , (ConstraintLayout) bindings[21]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (CardView) bindings[8]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (SimpleDraweeView) bindings[3]
            , (SimpleDraweeView) bindings[4]
            , (SimpleDraweeView) bindings[5]
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[19]
            , (ImageView) bindings[25]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[18]
            );
        // Clears the lookup tags that mapBindings relied on, since the views are now held as
        // fields.
        this.commentLayout.setTag(null);
        this.commentTxt.setTag(null);
        this.deleteCommentLayout.setTag(null);
        this.dislikeCount.setTag(null);
        this.dislikeImg.setTag(null);
        this.dislikeLayout.setTag(null);
        this.fullLineSeparator.setTag(null);
        this.likeImg.setTag(null);
        this.likesCount.setTag(null);
        this.likesLayout.setTag(null);
        // The root ConstraintLayout is kept privately because no superclass field receives slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postedDateTxt.setTag(null);
        this.replyTxt.setTag(null);
        // The three badges keep tags "0", "1" and "2" instead of being cleared; the same positions
        // 0, 1 and 2 are passed to ReplyViewModel.setAward for them.
        this.userBadge1.setTag("0");
        this.userBadge2.setTag("1");
        this.userBadge3.setTag("2");
        this.userImage.setTag(null);
        this.userNameTxt.setTag(null);
        this.view3.setTag(null);
        this.viewRepliesLayout.setTag(null);
        this.viewRepliesTxt.setTag(null);
        // Marks the root so the root view can be traced back to this binding.
        setRootTag(root);
        // listeners
        mCallback15 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 5);
        mCallback11 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 1);
        mCallback12 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 4);
        // The dirty field starts with every bit set; this call replaces it with the single
        // full-rebind bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4000 is part of every mask tested in executeBindings, so assigning it
                // alone, instead of OR-ing, still repaints every view and also attaches listeners
                // and fonts.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including partial ones from observers or setters, counts as pending;
            // the read is locked because observers may write the field from other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a generic variable id to its typed setter: 21 to the font view model, 30 to
        // localization, 46 to the view model; any other id returns false so the caller knows it
        // was not accepted here.
        if (21 == variableId) {
            setFontViewModel((FontViewModel) variable);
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
    public void setLocalization(@Nullable Localizations Localization) {
        // Sets bit 0x20, which only gates the reply caption, then announces property 30 before
        // scheduling the rebind.
        this.mLocalization = Localization;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommentViewModel ViewModel) {
        // Moves the observer on local id 3 to the new view model before storing it, so changes on
        // the old one no longer mark this row dirty.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every view-model-related mask, so replacing the view model refreshes
            // everything except the reply caption.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches an observed property change by which registration raised it: 0 likes, 1
        // comments model, 2 dislikes, 3 view model; true means a bit was set and a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommentsModelLikes((CommentsModel.LikesModel) object, fieldId);
            case 1 :
                return onChangeViewModelCommentsModel((CommentsModel) object, fieldId);
            case 2 :
                return onChangeViewModelCommentsModelDislikes((CommentsModel.DislikesModel) object, fieldId);
            case 3 :
                return onChangeViewModel((CommentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommentsModelLikes(CommentsModel.LikesModel ViewModelCommentsModelLikes, int fieldId) {
        // Property id 0 means the whole likes object changed (bit 0x1); id 10 sets 0x40. Both fall
        // in mask 0x404b, so each re-renders only the likes count text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each comments-model property id sets its own bit so only the dependent views refresh; id 0
     * sets 0x2, which appears in every comments-model mask and so refreshes them all.
     */
    private boolean onChangeViewModelCommentsModel(CommentsModel ViewModelCommentsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 28) {
            // Property 28 reuses the likes bit 0x1, so it refreshes the likes count rather than a
            // view of its own.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 16) {
            // Property 16 reuses the dislikes bit 0x4, so it refreshes the dislikes count text
            // through mask 0x600e.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentsModelDislikes(CommentsModel.DislikesModel ViewModelCommentsModelDislikes, int fieldId) {
        // Mirrors the likes handler: id 0 sets 0x4, id 10 sets 0x2000, both inside mask 0x600e,
        // the dislikes count text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CommentViewModel ViewModel, int fieldId) {
        // A whole-object change on the view model is treated like replacing it: bit 0x8.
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
        // Copies and clears the dirty bits under the lock, so a change arriving while the views
        // are being written sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String localizationAppReply = null;
        Localizations localization = mLocalization;
        CommentViewModel viewModel = mViewModel;
        int viewModelBadgesSize = 0;
        boolean viewModelBadgesSize1 = false;
        boolean viewModelBadgesSize2 = false;
        boolean viewModelBadgesSize3 = false;
        int viewModelBadgesSize1ViewVISIBLEViewGONE = 0;
        int viewModelBadgesSize2ViewVISIBLEViewGONE = 0;
        int viewModelBadgesSize3ViewVISIBLEViewGONE = 0;
        Spanned viewModelHeaderCommentText = null;
        boolean viewModelIsLastHeaderItem = false;
        int viewModelIsLastHeaderItemViewGONEViewVISIBLE = 0;
        int viewModelIsLastHeaderItemViewVISIBLEViewGONE = 0;
        java.lang.String viewModelHeaderUserName = null;
        java.lang.String viewModelHeaderUserImage = null;
        CommentsModel commentsModel = null;
        boolean commentsModelExpanded = false;
        int commentsModelRepliesCount = 0;
        boolean viewModelShouldShowHeaderViewRepliesTxt = false;
        int viewModelShouldShowHeaderViewRepliesTxtViewVISIBLEViewGONE = 0;
        java.lang.String viewModelHeaderViewRepliesText = null;
        CommentsModel.LikesModel commentsModelLikes = null;
        int commentsModelLikesCount = 0;
        java.lang.String commentsModelLikesCountInt = null;
        boolean commentsModelDisliked = false;
        Drawable viewModelDislikeImage = null;
        int viewModelDislikeTextColor = 0;
        java.lang.String commentsModelDate = null;
        boolean commentsModelLiked = false;
        Drawable viewModelLikeImage = null;
        int viewModelLikeTextColor = 0;
        boolean commentsModelCanDelete = false;
        int commentsModelCanDeleteViewVISIBLEViewGONE = 0;
        CommentsModel.DislikesModel commentsModelDislikes = null;
        int commentsModelDislikesCount = 0;
        java.lang.String commentsModelDislikesCountInt = null;
        IHelper.CommentsAdapterDelegate viewModelCommentsAdapterDelegate = null;

        // Mask 0x7fcf covers every bit except 0x10 and 0x20, so a localization-only change skips
        // all view-model reads and only rewrites the reply caption.
        if ((dirtyFlags & 0x7fcfL) != 0) {

            // Mask 0x4008 holds the values that come straight from the view model: comment text,
            // user name and image, badge count and last-item state.
            if ((dirtyFlags & 0x4008L) != 0) {

                    // With a null view model the defaults stay: null texts, badge count 0 and not
                    // the last item, which hides all three badges and shows view3 while hiding the
                    // full separator.
                    if (viewModel != null) {
                        // read viewModel.badgesSize
                        viewModelBadgesSize = viewModel.getBadgesSize();
                        // read viewModel.headerCommentText
                        viewModelHeaderCommentText = viewModel.getHeaderCommentText();
                        // read viewModel.isLastHeaderItem
                        viewModelIsLastHeaderItem = viewModel.getIsLastHeaderItem();
                        // read viewModel.headerUserName
                        viewModelHeaderUserName = viewModel.getHeaderUserName();
                        // read viewModel.headerUserImage
                        viewModelHeaderUserImage = viewModel.getHeaderUserImage();
                    }
                // These ORs change only the local snapshot, recording which branch was taken;
                // mDirtyFlags itself is untouched.
                if((dirtyFlags & 0x4008L) != 0) {
                    if(viewModelIsLastHeaderItem) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // read (viewModel.badgesSize) >= (2)
                    viewModelBadgesSize2 = (viewModelBadgesSize) >= (2);
                    // read (viewModel.badgesSize) >= (1)
                    viewModelBadgesSize1 = (viewModelBadgesSize) >= (1);
                    // read (viewModel.badgesSize) >= (3)
                    viewModelBadgesSize3 = (viewModelBadgesSize) >= (3);
                    // read viewModel.isLastHeaderItem ? View.GONE : View.VISIBLE
                    viewModelIsLastHeaderItemViewGONEViewVISIBLE = ((viewModelIsLastHeaderItem) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.isLastHeaderItem ? View.VISIBLE : View.GONE
                    viewModelIsLastHeaderItemViewVISIBLEViewGONE = ((viewModelIsLastHeaderItem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x4008L) != 0) {
                    // Badge thresholds are cumulative: with badgesSize 2, badges 1 and 2 are
                    // VISIBLE and badge 3 is GONE; with 0 all three are GONE.
                    if((viewModelBadgesSize2)) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x4008L) != 0) {
                    if((viewModelBadgesSize1)) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x4008L) != 0) {
                    if((viewModelBadgesSize3)) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read (viewModelBadgesSize2) ? (View.VISIBLE) : (View.GONE)
                viewModelBadgesSize2ViewVISIBLEViewGONE = ((viewModelBadgesSize2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (viewModelBadgesSize1) ? (View.VISIBLE) : (View.GONE)
                viewModelBadgesSize1ViewVISIBLEViewGONE = ((viewModelBadgesSize1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (viewModelBadgesSize3) ? (View.VISIBLE) : (View.GONE)
                viewModelBadgesSize3ViewVISIBLEViewGONE = ((viewModelBadgesSize3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // The comments model is read on every pass that reaches this block, because later
            // masks, the awards and the observer registration all depend on it.
            if (viewModel != null) {
                // read viewModel.commentsModel
                commentsModel = viewModel.getCommentsModel();
            }
            // Re-registers observer id 1 on whatever model the view model now returns, so changes
            // on a replaced model stop reaching this row.
            updateRegistration(1, commentsModel);


            // Mask 0x580a gates the replies caption; it includes 0x800 and 0x1000 from
            // comments-model properties 35 and 18, plus full, view-model and model-object changes.
            if ((dirtyFlags & 0x580aL) != 0) {

                    // With a null comments model, expanded is false and the replies count is 0
                    // before being handed to the view model.
                    if (commentsModel != null) {
                        // read commentsModel.expanded
                        commentsModelExpanded = commentsModel.isExpanded();
                        // read commentsModel.repliesCount
                        commentsModelRepliesCount = commentsModel.getRepliesCount();
                    }

                // Mask 0x480a, the replies layout visibility, omits 0x1000, so property 18 updates
                // the caption but never shows or hides the layout.
                if ((dirtyFlags & 0x480aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShowHeaderViewRepliesTxt(commentsModelRepliesCount)
                        viewModelShouldShowHeaderViewRepliesTxt = viewModel.shouldShowHeaderViewRepliesTxt(commentsModelRepliesCount);
                    }
                    if((dirtyFlags & 0x480aL) != 0) {
                        if(viewModelShouldShowHeaderViewRepliesTxt) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }

                    // read viewModel.shouldShowHeaderViewRepliesTxt(commentsModelRepliesCount) ? View.VISIBLE : View.GONE
                    viewModelShouldShowHeaderViewRepliesTxtViewVISIBLEViewGONE = viewModelShouldShowHeaderViewRepliesTxt ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                // The caption comes from the view model using both the replies count and the
                // expanded state read above.
                if (viewModel != null) {
                    // read viewModel.getHeaderViewRepliesText(commentsModelRepliesCount, commentsModelExpanded)
                    viewModelHeaderViewRepliesText = viewModel.getHeaderViewRepliesText(commentsModelRepliesCount, commentsModelExpanded);
                }
            }


            // Mask 0x404b equals 0x4000, 0x40, 0x8, 0x2 and 0x1 combined: full rebind, likes
            // property 10, view model, comments model, or the likes object itself.
            if ((dirtyFlags & 0x404bL) != 0) {

                    if (commentsModel != null) {
                        // read commentsModel.likes
                        commentsModelLikes = commentsModel.getLikes();
                    }
                    // Keeps observer id 0 on the current likes object, which can change whenever
                    // the comments model does.
                    updateRegistration(0, commentsModelLikes);
                    // A missing likes object leaves the count at 0, so the text becomes "0" rather
                    // than empty.
                    if (commentsModelLikes != null) {
                        // read commentsModel.likes.count
                        commentsModelLikesCount = commentsModelLikes.getCount();
                    }

                    // read String.valueOf(commentsModel.likes.count)
                    commentsModelLikesCountInt = java.lang.String.valueOf(commentsModelLikesCount);
            }


            if ((dirtyFlags & 0x420aL) != 0) {

                    // safeUnbox turns a null Boolean into false, so an unknown disliked state gets
                    // the not-disliked image and color.
                    if (commentsModel != null) {
                        // read commentsModel.disliked
                        commentsModelDisliked = ViewDataBinding.safeUnbox(commentsModel.getDisliked());
                    }

                // Image and color are both resolved by the view model from the root view's context
                // and the disliked flag, keeping the icon and count color in step.
                if (viewModel != null) {
                    // read viewModel.getDislikeImage(getRoot().getContext(), commentsModelDisliked)
                    viewModelDislikeImage = viewModel.getDislikeImage(getRoot().getContext(), commentsModelDisliked);
                    // read viewModel.getDislikeTextColor(getRoot().getContext(), commentsModelDisliked)
                    viewModelDislikeTextColor = viewModel.getDislikeTextColor(getRoot().getContext(), commentsModelDisliked);
                }
            }


            // Only the posted date depends on bit 0x80, set by comments-model property 14.
            if ((dirtyFlags & 0x408aL) != 0) {

                    if (commentsModel != null) {
                        // read commentsModel.date
                        commentsModelDate = commentsModel.getDate();
                    }
            }


            // Same pattern as dislikes, gated by 0x100 from property 27; a null liked value counts
            // as not liked.
            if ((dirtyFlags & 0x410aL) != 0) {

                    if (commentsModel != null) {
                        // read commentsModel.liked
                        commentsModelLiked = ViewDataBinding.safeUnbox(commentsModel.getLiked());
                    }

                if (viewModel != null) {
                    // read viewModel.getLikeTextColor(getRoot().getContext(), commentsModelLiked)
                    viewModelLikeTextColor = viewModel.getLikeTextColor(getRoot().getContext(), commentsModelLiked);
                    // read viewModel.getLikeImage(getRoot().getContext(), commentsModelLiked)
                    viewModelLikeImage = viewModel.getLikeImage(getRoot().getContext(), commentsModelLiked);
                }
            }


            // Delete visibility follows canDelete, gated by 0x400 from property 3; null canDelete
            // unboxes to false, which hides the delete layout.
            if ((dirtyFlags & 0x440aL) != 0) {

                    if (commentsModel != null) {
                        // read commentsModel.canDelete
                        commentsModelCanDelete = ViewDataBinding.safeUnbox(commentsModel.getCanDelete());
                    }
                if((dirtyFlags & 0x440aL) != 0) {
                    if(commentsModelCanDelete) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                // read commentsModel.canDelete ? View.VISIBLE : View.GONE
                commentsModelCanDeleteViewVISIBLEViewGONE = ((commentsModelCanDelete) ? (View.VISIBLE) : (View.GONE));
            }


            // Mask 0x600e includes 0x4, raised both by a change on the dislikes object and by
            // comments-model property 16.
            if ((dirtyFlags & 0x600eL) != 0) {

                    if (commentsModel != null) {
                        // read commentsModel.dislikes
                        commentsModelDislikes = commentsModel.getDislikes();
                    }
                    // Keeps observer id 2 on the current dislikes object; a missing one gives
                    // count 0 and text "0".
                    updateRegistration(2, commentsModelDislikes);
                    if (commentsModelDislikes != null) {
                        // read commentsModel.dislikes.count
                        commentsModelDislikesCount = commentsModelDislikes.getCount();
                    }

                    // read String.valueOf(commentsModel.dislikes.count)
                    commentsModelDislikesCountInt = java.lang.String.valueOf(commentsModelDislikesCount);
            }


            // The adapter delegate is re-read only when the view model or comments model changes,
            // the same mask that drives the badge awards.
            if ((dirtyFlags & 0x400aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commentsAdapterDelegate
                        viewModelCommentsAdapterDelegate = viewModel.getCommentsAdapterDelegate();
                    }
            }
        }

        // Bit 0x20 comes only from setLocalization; a null localization leaves the reply caption
        // null.
        if ((dirtyFlags & 0x4020L) != 0) {

                if (localization != null) {
                    // read localization.appReply
                    localizationAppReply = localization.appReply;
                }
        }

        // Runs only on a full rebind: listeners and fonts never depend on data, so they are set
        // once and not on every change.
        if ((dirtyFlags & 0x4000L) != 0) {

            // Both the comment body (listener 3) and the view-replies layout (listener 5) lead to
            // onViewRepliesClicked.
            this.commentLayout.setOnClickListener(mCallback13);
            // Font types are passed as fixed integers per view; they are applied here and nowhere
            // else in this binding.
            FontViewModel.setFontType(this.commentTxt, 3);
            this.deleteCommentLayout.setOnClickListener(mCallback14);
            FontViewModel.setFontType(this.dislikeCount, 5);
            this.dislikeLayout.setOnClickListener(mCallback12);
            FontViewModel.setFontType(this.likesCount, 5);
            this.likesLayout.setOnClickListener(mCallback11);
            FontViewModel.setFontType(this.postedDateTxt, 5);
            FontViewModel.setFontType(this.replyTxt, 5);
            FontViewModel.setFontType(this.userNameTxt, 7);
            this.viewRepliesLayout.setOnClickListener(mCallback15);
            FontViewModel.setFontType(this.viewRepliesTxt, 9);
        }
        // Writes everything computed in the 0x4008 block; the full separator and view3 use
        // opposite visibilities, so exactly one of them shows.
        if ((dirtyFlags & 0x4008L) != 0) {

            TextViewBindingAdapter.setText(this.commentTxt, viewModelHeaderCommentText);
            this.fullLineSeparator.setVisibility(viewModelIsLastHeaderItemViewVISIBLEViewGONE);
            this.userBadge1.setVisibility(viewModelBadgesSize1ViewVISIBLEViewGONE);
            this.userBadge2.setVisibility(viewModelBadgesSize2ViewVISIBLEViewGONE);
            this.userBadge3.setVisibility(viewModelBadgesSize3ViewVISIBLEViewGONE);
            // The user image URI goes through the image view adapter; a null view model passes
            // null here.
            ImageViewBindingAdapter.setImageUri(this.userImage, viewModelHeaderUserImage);
            TextViewBindingAdapter.setText(this.userNameTxt, viewModelHeaderUserName);
            this.view3.setVisibility(viewModelIsLastHeaderItemViewGONEViewVISIBLE);
        }
        // Each following write uses the same mask as the block that computed its value, so a view
        // is only touched when its inputs may have changed.
        if ((dirtyFlags & 0x440aL) != 0) {

            this.deleteCommentLayout.setVisibility(commentsModelCanDeleteViewVISIBLEViewGONE);
        }
        // A dislikes change leaves the like views and every other view untouched.
        if ((dirtyFlags & 0x600eL) != 0) {

            TextViewBindingAdapter.setText(this.dislikeCount, commentsModelDislikesCountInt);
        }
        if ((dirtyFlags & 0x420aL) != 0) {

            this.dislikeCount.setTextColor(viewModelDislikeTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.dislikeImg, viewModelDislikeImage);
        }
        // Like image and like count color are set together from the same liked flag.
        if ((dirtyFlags & 0x410aL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.likeImg, viewModelLikeImage);
            this.likesCount.setTextColor(viewModelLikeTextColor);
        }
        if ((dirtyFlags & 0x404bL) != 0) {

            TextViewBindingAdapter.setText(this.likesCount, commentsModelLikesCountInt);
        }
        if ((dirtyFlags & 0x408aL) != 0) {

            TextViewBindingAdapter.setText(this.postedDateTxt, commentsModelDate);
        }
        // Runs on a full rebind or a localization change only.
        if ((dirtyFlags & 0x4020L) != 0) {

            TextViewBindingAdapter.setText(this.replyTxt, localizationAppReply);
        }
        // Each badge asks for the award at its own position 0, 1 or 2, passing the comments model
        // and delegate; visibility was already set from the badge count.
        if ((dirtyFlags & 0x400aL) != 0) {

            ReplyViewModel.setAward(this.userBadge1, getRoot().getContext(), 0, commentsModel, viewModelCommentsAdapterDelegate);
            ReplyViewModel.setAward(this.userBadge2, getRoot().getContext(), 1, commentsModel, viewModelCommentsAdapterDelegate);
            ReplyViewModel.setAward(this.userBadge3, getRoot().getContext(), 2, commentsModel, viewModelCommentsAdapterDelegate);
        }
        // Hidden when the view model reports no replies text should show, and also when the view
        // model is null because the flag stays false.
        if ((dirtyFlags & 0x480aL) != 0) {

            this.viewRepliesLayout.setVisibility(viewModelShouldShowHeaderViewRepliesTxtViewVISIBLEViewGONE);
        }
        // The caption is refreshed on the wider 0x580a mask, so expanding or collapsing updates
        // the text even when visibility does not change.
        if ((dirtyFlags & 0x580aL) != 0) {

            TextViewBindingAdapter.setText(this.viewRepliesTxt, viewModelHeaderViewRepliesText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Like tap: ignored when no view model is bound; otherwise forwarded with the root
            // view's context.
            case 1: {
                boolean viewModelNonNull = false;
                CommentViewModel viewModel = mViewModel;

                viewModelNonNull = viewModel != null;

                if (viewModelNonNull) {

                    viewModel.onLikeCommentClicked(getRoot().getContext());
                }
                break;
            }
            // Dislike tap, same null rule as the like tap.
            case 2: {
                boolean viewModelNonNull = false;
                CommentViewModel viewModel = mViewModel;

                viewModelNonNull = viewModel != null;

                if (viewModelNonNull) {

                    viewModel.onDislikeCommentClicked(getRoot().getContext());
                }
                break;
            }
            // Comment-body tap shares the view-replies logic with case 5.
            case 3: {
                boolean viewModelNonNull = false;
                CommentViewModel viewModel = mViewModel;

                viewModelNonNull = viewModel != null;

                if (viewModelNonNull) {
                    boolean commentsModelNonNull = false;
                    CommentsModel commentsModel = null;
                    int viewModelCommentId = 0;
                    boolean commentsModelExpanded = false;

                    // read viewModel.commentsModel
                    commentsModel = viewModel.getCommentsModel();

                    commentsModelNonNull = commentsModel != null;

                    // Without a comments model the tap is dropped, because the expanded state it
                    // needs cannot be read.
                    if (commentsModelNonNull) {
                        // read commentsModel.expanded
                        commentsModelExpanded = commentsModel.isExpanded();
                        // read viewModel.commentId
                        viewModelCommentId = viewModel.getCommentId();

                        // The tapped view, current expanded state, context and comment id go to
                        // the view model, which decides how to expand or collapse.
                        viewModel.onViewRepliesClicked(callbackArg_0, commentsModelExpanded, getRoot().getContext(), viewModelCommentId);
                    }
                }
                break;
            }
            // Delete tap needs only the view model; the comment id and adapter delegate are read
            // fresh at tap time and passed along with the tapped view.
            case 4: {
                boolean viewModelNonNull = false;
                CommentViewModel viewModel = mViewModel;

                viewModelNonNull = viewModel != null;

                if (viewModelNonNull) {
                    IHelper.CommentsAdapterDelegate viewModelCommentsAdapterDelegate = null;
                    int viewModelCommentId = 0;

                    // read viewModel.commentId
                    viewModelCommentId = viewModel.getCommentId();
                    // read viewModel.commentsAdapterDelegate
                    viewModelCommentsAdapterDelegate = viewModel.getCommentsAdapterDelegate();

                    viewModel.onDeleteCommentClicked(callbackArg_0, getRoot().getContext(), viewModelCommentId, viewModelCommentsAdapterDelegate);
                }
                break;
            }
            // View-replies layout tap, identical to case 3: no view model or no comments model
            // means nothing happens.
            case 5: {
                boolean viewModelNonNull = false;
                CommentViewModel viewModel = mViewModel;

                viewModelNonNull = viewModel != null;

                if (viewModelNonNull) {
                    boolean commentsModelNonNull = false;
                    CommentsModel commentsModel = null;
                    int viewModelCommentId = 0;
                    boolean commentsModelExpanded = false;

                    // read viewModel.commentsModel
                    commentsModel = viewModel.getCommentsModel();

                    commentsModelNonNull = commentsModel != null;

                    if (commentsModelNonNull) {
                        // read commentsModel.expanded
                        commentsModelExpanded = commentsModel.isExpanded();
                        // read viewModel.commentId
                        viewModelCommentId = viewModel.getCommentId();

                        viewModel.onViewRepliesClicked(callbackArg_0, commentsModelExpanded, getRoot().getContext(), viewModelCommentId);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
