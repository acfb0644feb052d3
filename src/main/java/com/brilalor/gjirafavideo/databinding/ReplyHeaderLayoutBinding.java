/*
 * Holds the views of the reply_header_layout layout plus four bindable values: a replies dialog, a
 * comment view model, a font view model and localizations. Callers get an instance through the
 * static inflate or bind methods, which pass the layout id to the data binding library. The
 * library builds the concrete subclass, which hands each view to the protected constructor. The
 * abstract setters are where the subclass stores a value and, for some values, schedules a rebind;
 * the getters only read the stored fields back.
 */
package com.brilalor.gjirafavideo.databinding;

import activity.dialogs.RepliesDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import models.Localizations;

import viewmodels.adapters.CommentViewModel;
import viewmodels.helpers.FontViewModel;

public abstract class ReplyHeaderLayoutBinding extends ViewDataBinding {
  /**
   * The four protected fields are written only by the subclass setters, so each getter returns
   * null until its setter has run.
   */
  @Bindable
  protected RepliesDialog mRepliesDialog;

  @Bindable
  protected CommentViewModel mViewModel;

  @Bindable
  protected FontViewModel mFontViewModel;

  @Bindable
  protected Localizations mLocalization;

  /**
   * Each public view field is final and assigned once in the constructor, so a reference to it
   * stays valid for the binding's lifetime.
   */
  public final ImageView commentImg;

  public final CardView commentLayout;

  public final TextView commentTxt;

  public final ImageView deleteCommentImg;

  public final CardView deleteCommentLayout;

  public final TextView dislikeCount;

  public final ImageView dislikeImg;

  public final CardView dislikeLayout;

  public final ConstraintLayout headerItemContainer;

  public final ImageView likeImg;

  public final TextView likesCount;

  public final CardView likesLayout;

  public final LinearLayout linearLayout2;

  public final TextView postedDateTxt;

  public final TextView replyTxt;

  public final View spaceView;

  public final SimpleDraweeView userBadge1;

  public final SimpleDraweeView userBadge2;

  public final SimpleDraweeView userBadge3;

  public final SimpleDraweeView userImage;

  public final TextView userNameTxt;

  /**
   * The view arguments arrive in the order the subclass reads them from its bound view array.
   * _localFieldCount tells the base class how many observable slots to reserve; the subclass
   * passes four.
   */
  protected ReplyHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commentImg, CardView commentLayout, TextView commentTxt,
      ImageView deleteCommentImg, CardView deleteCommentLayout, TextView dislikeCount,
      ImageView dislikeImg, CardView dislikeLayout, ConstraintLayout headerItemContainer,
      ImageView likeImg, TextView likesCount, CardView likesLayout, LinearLayout linearLayout2,
      TextView postedDateTxt, TextView replyTxt, View spaceView, SimpleDraweeView userBadge1,
      SimpleDraweeView userBadge2, SimpleDraweeView userBadge3, SimpleDraweeView userImage,
      TextView userNameTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentImg = commentImg;
    this.commentLayout = commentLayout;
    this.commentTxt = commentTxt;
    this.deleteCommentImg = deleteCommentImg;
    this.deleteCommentLayout = deleteCommentLayout;
    this.dislikeCount = dislikeCount;
    this.dislikeImg = dislikeImg;
    this.dislikeLayout = dislikeLayout;
    this.headerItemContainer = headerItemContainer;
    this.likeImg = likeImg;
    this.likesCount = likesCount;
    this.likesLayout = likesLayout;
    this.linearLayout2 = linearLayout2;
    this.postedDateTxt = postedDateTxt;
    this.replyTxt = replyTxt;
    this.spaceView = spaceView;
    this.userBadge1 = userBadge1;
    this.userBadge2 = userBadge2;
    this.userBadge3 = userBadge3;
    this.userImage = userImage;
    this.userNameTxt = userNameTxt;
  }

  /**
   * Each subclass setter decides on its own whether a new value marks views dirty and requests a
   * rebind.
   */
  public abstract void setRepliesDialog(@Nullable RepliesDialog repliesDialog);

  public abstract void setViewModel(@Nullable CommentViewModel viewModel);

  public abstract void setFontViewModel(@Nullable FontViewModel fontViewModel);

  public abstract void setLocalization(@Nullable Localizations localization);

  @Nullable
  public RepliesDialog getRepliesDialog() {
    return mRepliesDialog;
  }

  @Nullable
  public CommentViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public FontViewModel getFontViewModel() {
    return mFontViewModel;
  }

  @Nullable
  public Localizations getLocalization() {
    return mLocalization;
  }

  /**
   * Uses the library's default binding component. When attachToRoot is false, the caller must
   * still add the returned root view to a parent.
   */
  @NonNull
  public static ReplyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets the library create the matching binding subclass. A non-null root supplies
   * layout params even when attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static ReplyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReplyHeaderLayoutBinding>inflateInternal(inflater, R.layout.reply_header_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_ attributes on the root of reply_header_layout are not applied
   * until the caller adds the view to a parent.
   */
  @NonNull
  public static ReplyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReplyHeaderLayoutBinding>inflateInternal(inflater, R.layout.reply_header_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated reply_header_layout.
   */
  @NonNull
  public static ReplyHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library choosing the binding class from the layout id passed here.
   */
  @NonNull
  @Deprecated
  public static ReplyHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReplyHeaderLayoutBinding)bind(component, view, R.layout.reply_header_layout);
  }
}
