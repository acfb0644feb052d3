/*
 * Typed view binding for a comment header item layout. It exposes final references to the header's
 * views: like, dislike, delete and reply controls, counters, the user name, date and image views,
 * badge slots and the replies toggle. It also keeps three bindable slots, for localization
 * strings, a comment view model and a font helper. Static factories inflate or bind the
 * epoxy_comment_header_layout resource through ViewDataBinding, and the component-less overloads
 * supply DataBindingUtil's default component. The three setters are abstract, so applying their
 * values to the views is left to a concrete subclass.
 */
package com.brilalor.gjirafavideo.databinding;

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

public abstract class EpoxyCommentHeaderLayoutBinding extends ViewDataBinding {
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
  public final TextView dislikeCount;

  @NonNull
  public final ImageView dislikeImg;

  @NonNull
  public final CardView dislikeLayout;

  @NonNull
  public final View fullLineSeparator;

  /**
   * Container of the header item.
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
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView postedDateTxt;

  @NonNull
  public final TextView replyTxt;

  /**
   * Badges are exposed as three separately named views rather than a collection, so code that
   * shows badges must address each slot by name.
   */
  @NonNull
  public final SimpleDraweeView userBadge1;

  @NonNull
  public final SimpleDraweeView userBadge2;

  @NonNull
  public final SimpleDraweeView userBadge3;

  /**
   * Drawee view, so the user picture is loaded from an image URI rather than set as a drawable.
   */
  @NonNull
  public final SimpleDraweeView userImage;

  @NonNull
  public final TextView userNameTxt;

  @NonNull
  public final View view3;

  @NonNull
  public final ImageView viewRepliesImg;

  @NonNull
  public final LinearLayout viewRepliesLayout;

  @NonNull
  public final TextView viewRepliesTxt;

  @Bindable
  protected Localizations mLocalization;

  /**
   * Comment model whose values the subclass applies to the views.
   */
  @Bindable
  protected CommentViewModel mViewModel;

  /**
   * Font helper slot, read back through getFontViewModel.
   */
  @Bindable
  protected FontViewModel mFontViewModel;

  /**
   * Views arrive sorted alphabetically by name and already resolved from the inflated tree; a new
   * view must be inserted at its sorted place both here and in the caller that constructs this
   * binding.
   */
  protected EpoxyCommentHeaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView commentImg, CardView commentLayout, TextView commentTxt,
      ImageView deleteCommentImg, CardView deleteCommentLayout, TextView dislikeCount,
      ImageView dislikeImg, CardView dislikeLayout, View fullLineSeparator,
      ConstraintLayout headerItemContainer, ImageView likeImg, TextView likesCount,
      CardView likesLayout, LinearLayout linearLayout2, TextView postedDateTxt, TextView replyTxt,
      SimpleDraweeView userBadge1, SimpleDraweeView userBadge2, SimpleDraweeView userBadge3,
      SimpleDraweeView userImage, TextView userNameTxt, View view3, ImageView viewRepliesImg,
      LinearLayout viewRepliesLayout, TextView viewRepliesTxt) {
    // _localFieldCount tells the base class how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentImg = commentImg;
    this.commentLayout = commentLayout;
    this.commentTxt = commentTxt;
    this.deleteCommentImg = deleteCommentImg;
    this.deleteCommentLayout = deleteCommentLayout;
    this.dislikeCount = dislikeCount;
    this.dislikeImg = dislikeImg;
    this.dislikeLayout = dislikeLayout;
    this.fullLineSeparator = fullLineSeparator;
    this.headerItemContainer = headerItemContainer;
    this.likeImg = likeImg;
    this.likesCount = likesCount;
    this.likesLayout = likesLayout;
    this.linearLayout2 = linearLayout2;
    this.postedDateTxt = postedDateTxt;
    this.replyTxt = replyTxt;
    this.userBadge1 = userBadge1;
    this.userBadge2 = userBadge2;
    this.userBadge3 = userBadge3;
    this.userImage = userImage;
    this.userNameTxt = userNameTxt;
    this.view3 = view3;
    this.viewRepliesImg = viewRepliesImg;
    this.viewRepliesLayout = viewRepliesLayout;
    this.viewRepliesTxt = viewRepliesTxt;
  }

  public abstract void setLocalization(@Nullable Localizations localization);

  @Nullable
  public Localizations getLocalization() {
    // Null until the subclass setter has stored a value.
    return mLocalization;
  }

  public abstract void setViewModel(@Nullable CommentViewModel viewModel);

  @Nullable
  public CommentViewModel getViewModel() {
    // Null until setViewModel has stored a model.
    return mViewModel;
  }

  public abstract void setFontViewModel(@Nullable FontViewModel fontViewModel);

  @Nullable
  public FontViewModel getFontViewModel() {
    // Null until setFontViewModel has stored a helper.
    return mFontViewModel;
  }

  @NonNull
  public static EpoxyCommentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers without a custom one still get a binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.epoxy_comment_header_layout, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static EpoxyCommentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the base class and returns the binding tied to the new view
    // tree.
    return ViewDataBinding.<EpoxyCommentHeaderLayoutBinding>inflateInternal(inflater, R.layout.epoxy_comment_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EpoxyCommentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.epoxy_comment_header_layout, null, false, component)
   */
  @Deprecated
  @NonNull
  public static EpoxyCommentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent container.
    return ViewDataBinding.<EpoxyCommentHeaderLayoutBinding>inflateInternal(inflater, R.layout.epoxy_comment_header_layout, null, false, component);
  }

  @NonNull
  public static EpoxyCommentHeaderLayoutBinding bind(@NonNull View view) {
    // Attaches to an already inflated header view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static EpoxyCommentHeaderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base class result to this binding type.
    return (EpoxyCommentHeaderLayoutBinding)bind(component, view, R.layout.epoxy_comment_header_layout);
  }
}
