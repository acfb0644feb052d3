/*
 * Binds one reply row of the comments list, built from the epoxy_comment_reply_layout resource. It
 * holds one final reference to each view that the row's code reaches and four bindable inputs:
 * localization, comment delegate, reply view model and font view model. Static inflate and bind
 * factories pass the layout id to ViewDataBinding, so every instance is tied to that layout. The
 * subclass supplies the setters and decides which of them push values into the views. The getters
 * return the last value stored in the protected fields.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import models.Localizations;

import viewmodels.adapters.ReplyViewModel;
import viewmodels.helpers.FontViewModel;

/**
 * Concrete behaviour lives in the subclass. That subclass passes the views to this constructor in
 * the parameter order below, so adding a view means changing both signatures.
 */
public abstract class EpoxyCommentReplyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView commentImg;
    @NonNull
    public final CardView commentLayout;
    @NonNull
    public final TextView commentTxt;
    @NonNull
    public final ImageView deleteCommentImg;
    @NonNull
    public final CardView deleteCommentLayout;
    @NonNull
    public final ImageView dislikeImg;
    @NonNull
    public final CardView dislikeLayout;
    @NonNull
    public final TextView dislikesCount;
    /**
     * headerItemContainer, view3 and viewRepliesTxt are stored here but no binding expression
     * writes to them. Callers may still change them directly.
     */
    @NonNull
    public final ConstraintLayout headerItemContainer;
    @NonNull
    public final ImageView likeImg;
    @NonNull
    public final TextView likesCount;
    @NonNull
    public final CardView likesLayout;
    @NonNull
    public final TextView postedDateTxt;
    @NonNull
    public final TextView replyTxt;
    @NonNull
    public final View spaceView;
    @NonNull
    public final SimpleDraweeView userBadge1;
    @NonNull
    public final SimpleDraweeView userBadge2;
    @NonNull
    public final SimpleDraweeView userBadge3;
    @NonNull
    public final SimpleDraweeView userImage;
    @NonNull
    public final TextView userNameTxt;
    @NonNull
    public final View view3;
    @NonNull
    public final TextView viewRepliesTxt;
    /**
     * Written only by the subclass setter. The getter below reads it back unchanged.
     */
    @Bindable
    protected Localizations mLocalization;
    /**
     * Set through setCommentDelegate. Reading it back gives whatever was last passed in, including
     * null.
     */
    @Bindable
    protected IHelper.CommentsAdapterDelegate mCommentDelegate;
    @Bindable
    protected ReplyViewModel mViewModel;
    @Bindable
    protected FontViewModel mFontViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable objects this binding can watch at
     * once. Each view argument is assigned to its field exactly once, so the fields never change
     * after construction.
     */
    protected EpoxyCommentReplyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView commentImg, CardView commentLayout, TextView commentTxt, ImageView deleteCommentImg,
                                             CardView deleteCommentLayout, ImageView dislikeImg, CardView dislikeLayout, TextView dislikesCount,
                                             ConstraintLayout headerItemContainer, ImageView likeImg, TextView likesCount, CardView likesLayout,
                                             TextView postedDateTxt, TextView replyTxt, View spaceView, SimpleDraweeView userBadge1,
                                             SimpleDraweeView userBadge2, SimpleDraweeView userBadge3, SimpleDraweeView userImage,
                                             TextView userNameTxt, View view3, TextView viewRepliesTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentImg = commentImg;
        this.commentLayout = commentLayout;
        this.commentTxt = commentTxt;
        this.deleteCommentImg = deleteCommentImg;
        this.deleteCommentLayout = deleteCommentLayout;
        this.dislikeImg = dislikeImg;
        this.dislikeLayout = dislikeLayout;
        this.dislikesCount = dislikesCount;
        this.headerItemContainer = headerItemContainer;
        this.likeImg = likeImg;
        this.likesCount = likesCount;
        this.likesLayout = likesLayout;
        this.postedDateTxt = postedDateTxt;
        this.replyTxt = replyTxt;
        this.spaceView = spaceView;
        this.userBadge1 = userBadge1;
        this.userBadge2 = userBadge2;
        this.userBadge3 = userBadge3;
        this.userImage = userImage;
        this.userNameTxt = userNameTxt;
        this.view3 = view3;
        this.viewRepliesTxt = viewRepliesTxt;
    }

    /**
     * Uses the application-wide default binding component. When attachToRoot is true the inflated
     * row is added to root at once.
     */
    @NonNull
    public static EpoxyCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above, but callers choose the component. inflateInternal inflates the
     * fixed layout id and returns the binding created for it.
     */
    @NonNull
    @Deprecated
    public static EpoxyCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EpoxyCommentReplyLayoutBinding>inflateInternal(inflater,
                R.layout.epoxy_comment_reply_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * container itself.
     */
    @NonNull
    public static EpoxyCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hard-codes a null parent and attachToRoot false, so the row has no container until the
     * caller adds it to one.
     */
    @NonNull
    @Deprecated
    public static EpoxyCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        return ViewDataBinding.<EpoxyCommentReplyLayoutBinding>inflateInternal(inflater,
                R.layout.epoxy_comment_reply_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static EpoxyCommentReplyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EpoxyCommentReplyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes ViewDataBinding returns a binding for this layout, which the layout id
        // argument requests.
        return (EpoxyCommentReplyLayoutBinding) bind(component, view, R.layout.epoxy_comment_reply_layout);
    }

    /**
     * Abstract so that the subclass can mark the reply label for refresh after storing the value.
     */
    public abstract void setLocalization(@Nullable Localizations localization);

    @Nullable
    public Localizations getLocalization() {
        return mLocalization;
    }

    /**
     * The subclass decides whether a new delegate has any visible effect.
     */
    public abstract void setCommentDelegate(
            @Nullable IHelper.CommentsAdapterDelegate commentDelegate);

    @Nullable
    public IHelper.CommentsAdapterDelegate getCommentDelegate() {
        return mCommentDelegate;
    }

    /**
     * The subclass also starts observing the given model so that later changes inside it reach the
     * views.
     */
    public abstract void setViewModel(
            @Nullable ReplyViewModel viewModel);

    @Nullable
    public ReplyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Stores the font view model; any effect on the views depends on the subclass.
     */
    public abstract void setFontViewModel(
            @Nullable FontViewModel fontViewModel);

    @Nullable
    public FontViewModel getFontViewModel() {
        return mFontViewModel;
    }
}
