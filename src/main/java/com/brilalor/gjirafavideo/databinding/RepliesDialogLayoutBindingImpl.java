/*
 * Binds the replies dialog layout to six sources: a CommentViewModel, that model's CommentsModel,
 * a localization object, a font view model, a replies controller and the owning dialog. It also
 * drives an included reply header binding. Setters and observable change callbacks OR bits into
 * mDirtyFlags. executeBindings copies and clears those bits under the lock, derives values only
 * for blocks whose mask matches, pushes them to views and to the nested binding, and then runs the
 * nested binding. Four click listeners made in the constructor report back with ids 1 to 4 to
 * _internalCallbackOnClick, which reads the view model, dialog and controller at click time.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalor.gjirafavideo.R;

public class RepliesDialogLayoutBindingImpl extends RepliesDialogLayoutBinding implements com.brilalor.gjirafavideo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include list is sized for the 18 binding slots. The reply_header_layout included
        // inside slot 2 (mboundView2) gets its binding placed in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(2, 
            new String[] {"reply_header_layout"},
            new int[] {9},
            new int[] {R.layout.reply_header_layout});
        // These views have no binding expressions but still need handles for the base class
        // fields, so each id maps to one of slots 10 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 10);
        sViewsWithIds.put(R.id.repliesTitle, 11);
        sViewsWithIds.put(R.id.repliesContainerRelative, 12);
        sViewsWithIds.put(R.id.repliesRecycler, 13);
        sViewsWithIds.put(R.id.loadMoreProgress, 14);
        sViewsWithIds.put(R.id.addCommentCardView, 15);
        sViewsWithIds.put(R.id.commentLayout2, 16);
        sViewsWithIds.put(R.id.commentOwnerContainer, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Each callback's source id selects a case in _internalCallbackOnClick: mCallback30 is id 1 on
     * closeImage, mCallback31 is id 2 on loadMoreTxt, mCallback32 is id 3 on cancelBtn, and
     * mCallback33 is id 4 on addCommentBtn.
     */
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;

    public RepliesDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RepliesDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observable slots are 0 for parentComment, 1 for viewModel.commentsModel and 2 for
        // viewModel, which are the same numbers onFieldChange switches on.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ProgressBar) bindings[14]
            , (libs.TextView) bindings[3]
            , (com.brilalor.gjirafavideo.databinding.ReplyHeaderLayoutBinding) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[13]
            , (libs.TextView) bindings[11]
            , (com.amar.library.ui.StickyScrollView) bindings[0]
            );
        // mapBindings has already found these views, so the tags it used are cleared.
        this.addCommentBtn.setTag(null);
        this.addReplyContainer.setTag(null);
        this.cancelBtn.setTag(null);
        this.closeImage.setTag(null);
        this.commentEditText.setTag(null);
        this.commentOwnerImg.setTag(null);
        this.loadMoreTxt.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.stickyHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 4);
        mCallback30 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 1);
        mCallback32 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 3);
        mCallback31 = new com.brilalor.gjirafavideo.generated.callback.OnClickListener(this, 2);
        // Forces the first pass to be a full rebind, which installs the listeners and font types.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 alone matches every mask tested in executeBindings (0x386, 0x204, 0x286,
            // 0x240, 0x220, 0x208 and 0x200), so each block runs.
            mDirtyFlags = 0x200L;
        }
        // The nested header is invalidated too, so its own first pass is also complete.
        parentComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested header binding counts as pending for this binding.
        if (parentComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id here is the one the matching setter passes to notifyPropertyChanged. Unknown ids
        // return false, and a value of the wrong type makes the cast throw.
        if (36 == variableId) {
            setRepliesDialog((activity.dialogs.RepliesDialog) variable);
        }
        else if (9 == variableId) {
            setController((epoxy.RepliesController) variable);
        }
        else if (20 == variableId) {
            setFont((viewmodels.helpers.FontViewModel) variable);
        }
        else if (46 == variableId) {
            setViewModel((viewmodels.adapters.CommentViewModel) variable);
        }
        else if (30 == variableId) {
            setLocalization((models.Localizations) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRepliesDialog(@Nullable activity.dialogs.RepliesDialog RepliesDialog) {
        this.mRepliesDialog = RepliesDialog;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable epoxy.RepliesController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // No mask in executeBindings contains 0x10. The controller is read only when load more
            // is clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setFont(@Nullable viewmodels.helpers.FontViewModel Font) {
        this.mFont = Font;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable viewmodels.adapters.CommentViewModel ViewModel) {
        // Moves observable slot 2 to the new view model, which stops listening to the previous
        // one. Later notifications from the new view model reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setLocalization(@Nullable models.Localizations Localization) {
        this.mLocalization = Localization;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested header gets the same lifecycle owner as this binding.
        parentComment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true marks a rebind as
        // needed; any unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeParentComment((com.brilalor.gjirafavideo.databinding.ReplyHeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCommentsModel((models.comments.CommentsModel) object, fieldId);
            case 2 :
                return onChangeViewModel((viewmodels.adapters.CommentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParentComment(com.brilalor.gjirafavideo.databinding.ReplyHeaderLayoutBinding ParentComment, int fieldId) {
        // Only fieldId 0 from the nested binding is handled, and it sets the parentComment bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentsModel(models.comments.CommentsModel ViewModelCommentsModel, int fieldId) {
        // Following the flag mapping, fieldId 0 marks the whole commentsModel (0x2), 18 marks
        // isExpanded (0x80) and 35 marks repliesCount (0x100). Any other property change is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(viewmodels.adapters.CommentViewModel ViewModel, int fieldId) {
        // Only fieldId 0 is handled; other property ids reported by the view model cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock keeps changes that arrive during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        activity.dialogs.RepliesDialog repliesDialog = mRepliesDialog;
        epoxy.RepliesController controller = mController;
        boolean viewModelShouldShowLoadMoreBoolean = false;
        java.lang.String appCancelComment = null;
        java.lang.String appAddYourComment = null;
        java.lang.String appPostComment = null;
        viewmodels.helpers.FontViewModel font = mFont;
        viewmodels.adapters.CommentViewModel viewModel = mViewModel;
        java.lang.String viewModelGetOwnerUserAvatarContextViewGetContext = null;
        int viewModelCommentId = 0;
        models.Localizations localization = mLocalization;
        models.comments.CommentsModel viewModelCommentsModel = null;
        int commentsModelRepliesCount = 0;
        int addReplyContainerAndroidVisibilityIsExpandedVISIBLEGONE = 0;
        int loadMoreTxtAndroidVisibilityViewModelShouldShowLoadMoreVISIBLEGONE = 0;
        boolean isExpandedBoolean = false;
        helpers.IHelper.CommentsAdapterDelegate viewModelCommentsAdapterDelegate = null;

        // 0x386 covers a full rebind, repliesCount, isExpanded, viewModel and commentsModel, which
        // is every input to the expansion and load-more state.
        if ((dirtyFlags & 0x386L) != 0) {

            // 0x204 is a full rebind or a new view model. Avatar, commentId and delegate are read
            // only then, because they depend on the view model object itself.
            if ((dirtyFlags & 0x204L) != 0) {

                    // When the view model is null, the avatar stays null, commentId stays 0 and
                    // the delegate stays null. These defaults are still pushed to the views below.
                    if (viewModel != null) {
                        // read viewModel.getOwnerUserAvatar(getRoot().getContext())
                        viewModelGetOwnerUserAvatarContextViewGetContext = viewModel.getOwnerUserAvatar(getRoot().getContext());
                        // read viewModel.commentId
                        viewModelCommentId = viewModel.getCommentId();
                        // read viewModel.commentsAdapterDelegate
                        viewModelCommentsAdapterDelegate = viewModel.getCommentsAdapterDelegate();
                    }
            }

                if (viewModel != null) {
                    // read viewModel.commentsModel
                    viewModelCommentsModel = viewModel.getCommentsModel();
                }
                // Points slot 1 at the current commentsModel, so changes to it, or its replacement
                // through a new view model, are observed. A null model clears the slot.
                updateRegistration(1, viewModelCommentsModel);

                // A null commentsModel leaves isExpanded false and repliesCount 0, so the
                // add-reply container becomes GONE.
                if (viewModelCommentsModel != null) {
                    // read viewModel.commentsModel.isExpanded
                    isExpandedBoolean = viewModelCommentsModel.isExpanded();
                    // read viewModel.commentsModel.repliesCount
                    commentsModelRepliesCount = viewModelCommentsModel.getRepliesCount();
                }
            // Mask 0x286 leaves out repliesCount, so a change to the count alone does not
            // recompute the container's visibility.
            if((dirtyFlags & 0x286L) != 0) {
                if(isExpandedBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                // read viewModel.commentsModel.isExpanded ? View.VISIBLE : View.GONE
                addReplyContainerAndroidVisibilityIsExpandedVISIBLEGONE = ((isExpandedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // The load-more decision uses the derived expansion and count. A null view model
                // leaves it false, which makes loadMoreTxt GONE.
                if (viewModel != null) {
                    // read viewModel.shouldShowLoadMore(viewModel.commentsModel.isExpanded, viewModel.commentsModel.repliesCount)
                    viewModelShouldShowLoadMoreBoolean = viewModel.shouldShowLoadMore(isExpandedBoolean, commentsModelRepliesCount);
                }
            if((dirtyFlags & 0x386L) != 0) {
                if(viewModelShouldShowLoadMoreBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read viewModel.shouldShowLoadMore(...) ? View.VISIBLE : View.GONE
                loadMoreTxtAndroidVisibilityViewModelShouldShowLoadMoreVISIBLEGONE = ((viewModelShouldShowLoadMoreBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The localized strings are re-read only when localization is set or on a full rebind. A
        // null localization leaves all three strings null.
        if ((dirtyFlags & 0x240L) != 0) {

                if (localization != null) {
                    // read appCancelComment
                    appCancelComment = localization.appCancelComment;
                    // read appAddYourComment
                    appAddYourComment = localization.appAddYourComment;
                    // read appPostComment
                    appPostComment = localization.appPostComment;
                }
        }
        // This setup runs only on a full rebind: the four listeners, font type 7 for both buttons
        // and font type 5 for the edit text.
        if ((dirtyFlags & 0x200L) != 0) {

            this.addCommentBtn.setOnClickListener(mCallback33);
            viewmodels.helpers.FontViewModel.setFontType(this.addCommentBtn, 7);
            this.cancelBtn.setOnClickListener(mCallback32);
            viewmodels.helpers.FontViewModel.setFontType(this.cancelBtn, 7);
            this.closeImage.setOnClickListener(mCallback30);
            viewmodels.helpers.FontViewModel.setFontType(this.commentEditText, 5);
            this.loadMoreTxt.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // addCommentBtn gets appPostComment both through setText and through setLocalization.
            // The nested header receives the whole localization object.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addCommentBtn, appPostComment);
            viewmodels.adapters.CommentViewModel.setLocalization(this.addCommentBtn, appPostComment);
            viewmodels.adapters.CommentViewModel.setLocalization(this.cancelBtn, appCancelComment);
            viewmodels.adapters.CommentViewModel.setLocalizationHint(this.commentEditText, appAddYourComment);
            this.parentComment.setLocalization(localization);
        }
        // Example: when only isExpanded changes (0x80), 0x80 & 0x286 is nonzero, so the
        // container's visibility is reapplied.
        if ((dirtyFlags & 0x286L) != 0) {

            this.addReplyContainer.setVisibility(addReplyContainerAndroidVisibilityIsExpandedVISIBLEGONE);
        }
        // A new view model rewires the edit text's focus handling with the current delegate and
        // commentId, reloads the avatar, and hands the view model to the header.
        if ((dirtyFlags & 0x204L) != 0) {

            viewmodels.adapters.CommentViewModel.onEditTextFocusChangeListener(this.commentEditText, viewModelCommentsAdapterDelegate, viewModelCommentId);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.commentOwnerImg, viewModelGetOwnerUserAvatarContextViewGetContext);
            this.parentComment.setViewModel(viewModel);
        }
        // Example: when only repliesCount changes (0x100), the container block above is skipped
        // because 0x100 & 0x286 is 0, but this block runs because 0x100 & 0x386 is nonzero.
        if ((dirtyFlags & 0x386L) != 0) {

            this.loadMoreTxt.setVisibility(loadMoreTxtAndroidVisibilityViewModelShouldShowLoadMoreVISIBLEGONE);
        }
        // The font view model reaches the header only; this layout's own views use the fixed font
        // types set on the full pass.
        if ((dirtyFlags & 0x220L) != 0) {

            this.parentComment.setFontViewModel(font);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            this.parentComment.setRepliesDialog(repliesDialog);
        }
        // Runs after every variable has been pushed to the nested header in this pass, so its
        // pending bindings are applied with the new values now.
        executeBindingsOn(parentComment);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the OnClickListener in the constructor. An id with no case
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // repliesDialog
                activity.dialogs.RepliesDialog repliesDialog = mRepliesDialog;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewmodels.adapters.CommentViewModel viewModel = mViewModel;



                // Each case copies fields into locals at click time. A null view model makes the
                // click a no-op.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The dialog reference is passed as stored, which may be null.
                    viewModel.dismissReplyDialog(repliesDialog);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                viewmodels.adapters.CommentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.commentEntityId
                int viewModelCommentEntityId = 0;
                // viewModel.commentId
                int viewModelCommentId = 0;
                // viewModel.currentReplyInput
                java.lang.String viewModelCurrentReplyInput = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {








                    // Both ids and the reply text are read at the moment of the click, not at bind
                    // time.
                    viewModelCommentEntityId = viewModel.getCommentEntityId();
                    viewModelCommentId = viewModel.getCommentId();
                    viewModelCurrentReplyInput = viewModel.getCurrentReplyInput();

                    viewModel.addNewCommentClicked(callbackArg_0, viewModelCommentEntityId, viewModelCommentId, getRoot().getContext(), viewModelCurrentReplyInput);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewmodels.adapters.CommentViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.cancelCommentClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // controller
                epoxy.RepliesController controller = mController;
                // viewModel
                viewmodels.adapters.CommentViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Passes the controller field, which may be null, and the loadMoreProgress
                    // view along with the clicked view and the context.
                    viewModel.loadMoreRepliesClicked(callbackArg_0, getRoot().getContext(), controller, loadMoreProgress);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): parentComment
        flag 1 (0x2L): viewModel.commentsModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): repliesDialog
        flag 4 (0x10L): controller
        flag 5 (0x20L): font
        flag 6 (0x40L): localization
        flag 7 (0x80L): viewModel.commentsModel.isExpanded
        flag 8 (0x100L): viewModel.commentsModel.repliesCount
        flag 9 (0x200L): all (full rebind)
        flag 10 (0x400L): viewModel.shouldShowLoadMore(...) is false
        flag 11 (0x800L): viewModel.shouldShowLoadMore(...) is true
        flag 12 (0x1000L): viewModel.commentsModel.isExpanded is false
        flag 13 (0x2000L): viewModel.commentsModel.isExpanded is true
    flag mapping end*/
}
