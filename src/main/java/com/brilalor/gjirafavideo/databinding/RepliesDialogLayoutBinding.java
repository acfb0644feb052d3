/*
 * Declares the view handles and five bindable variables for replies_dialog_layout. The rebinding
 * itself is left to a subclass that implements the abstract setters. The constructor only stores
 * views its caller has already located, plus the nested header binding. The static inflate and
 * bind methods create instances for this layout through the data binding library; the overloads
 * without a component argument pass DataBindingUtil's default component. Each getter returns
 * whatever its setter last stored, so it is null until a value is set.
 */
package com.brilalor.gjirafavideo.databinding;

import activity.dialogs.RepliesDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.amar.library.ui.StickyScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brilalor.gjirafavideo.R;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;

import epoxy.RepliesController;

import libs.TextView;

import models.Localizations;

import viewmodels.adapters.CommentViewModel;
import viewmodels.helpers.FontViewModel;

/**
 * Abstract, so instances come only from inflate or bind, which return the library's concrete
 * subclass for this layout.
 */
public abstract class RepliesDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button addCommentBtn;

  @NonNull
  public final CardView addCommentCardView;

  @NonNull
  public final ConstraintLayout addReplyContainer;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final SocialAutoCompleteTextView commentEditText;

  @NonNull
  public final ConstraintLayout commentLayout2;

  @NonNull
  public final CardView commentOwnerContainer;

  @NonNull
  public final SimpleDraweeView commentOwnerImg;

  @NonNull
  public final CardView header;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final TextView loadMoreTxt;

  /**
   * This is the binding of an included header layout, not a View. The concrete class forwards
   * variables and lifecycle calls to it.
   */
  @NonNull
  public final ReplyHeaderLayoutBinding parentComment;

  @NonNull
  public final RelativeLayout repliesContainerRelative;

  @NonNull
  public final EpoxyRecyclerView repliesRecycler;

  @NonNull
  public final TextView repliesTitle;

  @NonNull
  public final StickyScrollView stickyHeader;

  @Bindable
  protected CommentViewModel mViewModel;

  @Bindable
  protected FontViewModel mFont;

  @Bindable
  protected Localizations mLocalization;

  @Bindable
  protected RepliesController mController;

  @Bindable
  protected RepliesDialog mRepliesDialog;

  protected RepliesDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addCommentBtn, CardView addCommentCardView, ConstraintLayout addReplyContainer,
      Button cancelBtn, ImageView closeImage, SocialAutoCompleteTextView commentEditText,
      ConstraintLayout commentLayout2, CardView commentOwnerContainer,
      SimpleDraweeView commentOwnerImg, CardView header, ProgressBar loadMoreProgress,
      TextView loadMoreTxt, ReplyHeaderLayoutBinding parentComment,
      RelativeLayout repliesContainerRelative, EpoxyRecyclerView repliesRecycler,
      TextView repliesTitle, StickyScrollView stickyHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCommentBtn = addCommentBtn;
    this.addCommentCardView = addCommentCardView;
    this.addReplyContainer = addReplyContainer;
    this.cancelBtn = cancelBtn;
    this.closeImage = closeImage;
    this.commentEditText = commentEditText;
    this.commentLayout2 = commentLayout2;
    this.commentOwnerContainer = commentOwnerContainer;
    this.commentOwnerImg = commentOwnerImg;
    this.header = header;
    this.loadMoreProgress = loadMoreProgress;
    this.loadMoreTxt = loadMoreTxt;
    this.parentComment = parentComment;
    // Registers the nested binding as contained by this one, so the library coordinates its
    // rebinding with this binding.
    setContainedBinding(this.parentComment);
    this.repliesContainerRelative = repliesContainerRelative;
    this.repliesRecycler = repliesRecycler;
    this.repliesTitle = repliesTitle;
    this.stickyHeader = stickyHeader;
  }

  /**
   * An implementation is expected to store the value in the matching protected field, mark it
   * dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable CommentViewModel viewModel);

  @Nullable
  public CommentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFont(@Nullable FontViewModel font);

  @Nullable
  public FontViewModel getFont() {
    return mFont;
  }

  public abstract void setLocalization(@Nullable Localizations localization);

  @Nullable
  public Localizations getLocalization() {
    return mLocalization;
  }

  public abstract void setController(@Nullable RepliesController controller);

  @Nullable
  public RepliesController getController() {
    return mController;
  }

  public abstract void setRepliesDialog(@Nullable RepliesDialog repliesDialog);

  @Nullable
  public RepliesDialog getRepliesDialog() {
    return mRepliesDialog;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. Otherwise root, which may be null,
   * only supplies layout parameters.
   */
  @NonNull
  public static RepliesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepliesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.replies_dialog_layout and binds the result with the given
    // component.
    return ViewDataBinding.<RepliesDialogLayoutBinding>inflateInternal(inflater, R.layout.replies_dialog_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static RepliesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepliesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RepliesDialogLayoutBinding>inflateInternal(inflater, R.layout.replies_dialog_layout, null, false, component);
  }

  /**
   * The view is expected to be the root of a replies_dialog_layout inflation; the result is cast
   * to this type.
   */
  public static RepliesDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepliesDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RepliesDialogLayoutBinding)bind(component, view, R.layout.replies_dialog_layout);
  }
}
