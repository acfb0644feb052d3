/*
 * Lists the chained setters a controller may call to set up a comment-reply row before adding it.
 * They cover id overloads, bound, unbound and visibility listeners, layout and span size, and four
 * values: localization, a comment delegate, a ReplyViewModel and a FontViewModel. Every method
 * returns the builder, so calls can be chained in any order. The listeners are typed to receive
 * CommentReplyLayoutBindingModel_ together with a data-binding holder.
 */
package com.brilalor.gjirafavideo;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import helpers.IHelper;

import models.Localizations;

import viewmodels.adapters.ReplyViewModel;
import viewmodels.helpers.FontViewModel;

/**
 * Generated file. Do not modify! */
public interface CommentReplyLayoutBindingModelBuilder {
  CommentReplyLayoutBindingModelBuilder id(CharSequence key);

  CommentReplyLayoutBindingModelBuilder id(CharSequence key, long id);

  CommentReplyLayoutBindingModelBuilder id(CharSequence key, CharSequence... extras);

  CommentReplyLayoutBindingModelBuilder onBind(
      OnModelBoundListener<CommentReplyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  CommentReplyLayoutBindingModelBuilder onUnbind(
      OnModelUnboundListener<CommentReplyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  CommentReplyLayoutBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommentReplyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  CommentReplyLayoutBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommentReplyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  CommentReplyLayoutBindingModelBuilder id(long id);

  CommentReplyLayoutBindingModelBuilder id(long id1, long id2);

  CommentReplyLayoutBindingModelBuilder id(Number... ids);

  CommentReplyLayoutBindingModelBuilder localization(Localizations localization);

  /**
   * Unlike the header row, the reply row also takes an IHelper.CommentsAdapterDelegate alongside
   * its three display values.
   */
  CommentReplyLayoutBindingModelBuilder commentDelegate(
      IHelper.CommentsAdapterDelegate commentDelegate);

  CommentReplyLayoutBindingModelBuilder viewModel(ReplyViewModel viewModel);

  CommentReplyLayoutBindingModelBuilder fontViewModel(FontViewModel fontViewModel);

  /**
   * Overrides the layout the row would otherwise default to.
   */
  CommentReplyLayoutBindingModelBuilder layout(int layoutRes);

  CommentReplyLayoutBindingModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
