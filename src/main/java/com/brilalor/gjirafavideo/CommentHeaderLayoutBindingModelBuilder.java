/*
 * Is the interface the comment header model implements, so controller code can configure that
 * model with chained calls: ids, bind and visibility listeners, the three bound values, and layout
 * or span overrides. The listener types are tied to CommentHeaderLayoutBindingModel_ and the
 * data-binding holder.
 */
package com.brilalor.gjirafavideo;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import models.Localizations;

import viewmodels.adapters.CommentViewModel;
import viewmodels.helpers.FontViewModel;

/**
 * Generated file. Do not modify! */
public interface CommentHeaderLayoutBindingModelBuilder {
  /**
   * Builder chain for the comment header row model. Each setter returns the builder so calls can
   * be chained inside an EpoxyController.
   */
  CommentHeaderLayoutBindingModelBuilder id(CharSequence key);

  /**
   * The key and the number are combined into one model id, so one key with different numbers gives
   * distinct rows.
   */
  CommentHeaderLayoutBindingModelBuilder id(CharSequence key, long id);

  /**
   * Every key is combined into a single id.
   */
  CommentHeaderLayoutBindingModelBuilder id(CharSequence key, CharSequence... otherKeys);

  CommentHeaderLayoutBindingModelBuilder onBind(
      OnModelBoundListener<CommentHeaderLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  CommentHeaderLayoutBindingModelBuilder onUnbind(
      OnModelUnboundListener<CommentHeaderLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  CommentHeaderLayoutBindingModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommentHeaderLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  CommentHeaderLayoutBindingModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommentHeaderLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener);

  CommentHeaderLayoutBindingModelBuilder id(long id);

  /**
   * The two longs are combined into one id, for rows keyed by a pair of numbers.
   */
  CommentHeaderLayoutBindingModelBuilder id(long id1, long id2);

  CommentHeaderLayoutBindingModelBuilder id(Number... ids);

  /**
   * The three values bound into the header row's layout: localization here, then viewModel and
   * fontViewModel.
   */
  CommentHeaderLayoutBindingModelBuilder localization(Localizations localization);

  CommentHeaderLayoutBindingModelBuilder viewModel(CommentViewModel viewModel);

  CommentHeaderLayoutBindingModelBuilder fontViewModel(FontViewModel fontViewModel);

  /**
   * Overrides the model's default layout resource.
   */
  CommentHeaderLayoutBindingModelBuilder layout(int layoutRes);

  CommentHeaderLayoutBindingModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
