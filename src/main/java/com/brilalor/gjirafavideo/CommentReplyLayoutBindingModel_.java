/*
 * Is the Epoxy model for one comment reply row: it carries four values bound into
 * epoxy_comment_reply_layout and up to four listeners, all set through chained setters. Each
 * setter calls onMutation first, and the bind hooks check again that nothing changed after the
 * controller took the model. Binding pushes the values by their BR ids. equals and hashCode, which
 * Epoxy's diffing uses, look at the superclass state and at whether each field is null.
 */
package com.brilalor.gjirafavideo;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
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
public class CommentReplyLayoutBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CommentReplyLayoutBindingModelBuilder {
  /**
   * Listener fields are only compared by null or non-null in equals and hashCode, so swapping one
   * non-null listener for another does not make the model count as changed.
   */
  private OnModelBoundListener<CommentReplyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CommentReplyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CommentReplyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CommentReplyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * These four are bound by BR id in setDataBindingVariables: localization 30, commentDelegate 6,
   * viewModel 46, fontViewModel 21.
   */
  private Localizations localization;
  private IHelper.CommentsAdapterDelegate commentDelegate;
  private ReplyViewModel viewModel;
  private FontViewModel fontViewModel;

  /**
   * Adds to the controller first, then registers the debug validation that backs the state-change
   * checks in the bind hooks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs before binding and throws if a setter changed the model after it was added to the
   * controller, because that would break diffing.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, DataBindingHolder dataBindingHolder,
      final int position) {
    // Runs before any variable is set, so a model changed after it was added fails before it
    // touches the views.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Called after the variables are bound, with this model, so the listener can read the values
      // through the getters and see the filled views.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Checked after the bound listener runs, so a listener that mutates the model is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommentReplyLayoutBindingModel_ onBind(
      OnModelBoundListener<CommentReplyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation guards every setter so the model cannot change once it is added to a controller.
    onMutation();
    // A later call replaces the listener; passing null removes it, and that switch between null
    // and non-null changes equals and hashCode.
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    // The superclass finishes its unbind before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public CommentReplyLayoutBindingModel_ onUnbind(
      OnModelUnboundListener<CommentReplyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    // As with onBind, replacing one non-null listener with another changes nothing that equals
    // sees.
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The user listener is called before the superclass handler, here and in onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public CommentReplyLayoutBindingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommentReplyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public CommentReplyLayoutBindingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommentReplyLayoutBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommentReplyLayoutBindingModel_ localization(Localizations localization) {
    onMutation();
    this.localization = localization;
    return this;
  }

  /**
   * Getters skip onMutation, so reading stays allowed after the model was added.
   */
  public Localizations localization() {
    return this.localization;
  }

  @Override
  public CommentReplyLayoutBindingModel_ commentDelegate(
      IHelper.CommentsAdapterDelegate commentDelegate) {
    onMutation();
    this.commentDelegate = commentDelegate;
    return this;
  }

  public IHelper.CommentsAdapterDelegate commentDelegate() {
    return this.commentDelegate;
  }

  @Override
  public CommentReplyLayoutBindingModel_ viewModel(ReplyViewModel viewModel) {
    onMutation();
    this.viewModel = viewModel;
    return this;
  }

  public ReplyViewModel viewModel() {
    return this.viewModel;
  }

  @Override
  public CommentReplyLayoutBindingModel_ fontViewModel(FontViewModel fontViewModel) {
    onMutation();
    this.fontViewModel = fontViewModel;
    return this;
  }

  public FontViewModel fontViewModel() {
    return this.fontViewModel;
  }

  /**
   * The id overloads only hand on to the superclass and narrow the return type, so chained calls
   * keep this class and its setters.
   */
  @Override
  public CommentReplyLayoutBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CommentReplyLayoutBindingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommentReplyLayoutBindingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommentReplyLayoutBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommentReplyLayoutBindingModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public CommentReplyLayoutBindingModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * layout, spanSizeOverride, show and hide likewise only narrow the return type of the superclass
   * calls.
   */
  @Override
  public CommentReplyLayoutBindingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommentReplyLayoutBindingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CommentReplyLayoutBindingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CommentReplyLayoutBindingModel_ show(boolean show) {
    // show(false) hides the row without taking the model out of the controller; hide() does the
    // same.
    super.show(show);
    return this;
  }

  @Override
  public CommentReplyLayoutBindingModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Binds every variable by its generated data binding id; setVariable returns false when the
   * layout declares no variable with that id, and that is turned into an exception rather than
   * ignored.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A layout without a localization variable makes setVariable return false, so the row fails at
    // its first bind instead of showing unfilled texts.
    if (!binding.setVariable(30, localization)) {
      throw new IllegalStateException("The attribute localization was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // The same check follows for BR ids 6, 46 and 21, in that order; the first missing variable
    // throws and the later ones are not set.
    if (!binding.setVariable(6, commentDelegate)) {
      throw new IllegalStateException("The attribute commentDelegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(46, viewModel)) {
      throw new IllegalStateException("The attribute viewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(21, fontViewModel)) {
      throw new IllegalStateException("The attribute fontViewModel was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Partial rebind against the model that was bound before. A variable is pushed again only when
   * it goes from null to non-null or back. Replacing one non-null value with another non-null
   * value leaves the old value bound.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Any other kind of previous model, or none at all, gives no baseline to diff against, so
    // every variable is set.
    if (!(previousModel instanceof CommentReplyLayoutBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    CommentReplyLayoutBindingModel_ that = (CommentReplyLayoutBindingModel_) previousModel;
    // E.g. previous localization L1 and new L2, both non-null: (false) != (false) is false, so L2
    // is not set and the row keeps L1. Going from L1 to null sets null.
    if ((localization == null) != (that.localization == null)) {
      // setVariable's return value is ignored on this path, so a missing variable does not throw
      // here as it does in the full bind.
      binding.setVariable(30, localization);
    }
    if ((commentDelegate == null) != (that.commentDelegate == null)) {
      binding.setVariable(6, commentDelegate);
    }
    if ((viewModel == null) != (that.viewModel == null)) {
      binding.setVariable(46, viewModel);
    }
    if ((fontViewModel == null) != (that.fontViewModel == null)) {
      binding.setVariable(21, fontViewModel);
    }
  }

  /**
   * Clears every listener and bound value before the superclass resets its own state, leaving the
   * model ready for reuse.
   */
  @Override
  public CommentReplyLayoutBindingModel_ reset() {
    // Listeners are cleared too, so as far as these fields go a reset model equals a fresh one.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    localization = null;
    commentDelegate = null;
    viewModel = null;
    fontViewModel = null;
    super.reset();
    return this;
  }

  /**
   * Equality looks at the superclass state plus whether each field is null, never at field
   * contents, so Epoxy's diffing treats two models with different non-null view models as the
   * same.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A model of another class is never equal, even with the same id.
    if (!(o instanceof CommentReplyLayoutBindingModel_)) {
      return false;
    }
    // The superclass comparison, which includes the id, runs before any field here.
    if (!super.equals(o)) {
      return false;
    }
    CommentReplyLayoutBindingModel_ that = (CommentReplyLayoutBindingModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((localization == null) != (that.localization == null)) {
      return false;
    }
    if ((commentDelegate == null) != (that.commentDelegate == null)) {
      return false;
    }
    if ((viewModel == null) != (that.viewModel == null)) {
      return false;
    }
    if ((fontViewModel == null) != (that.fontViewModel == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each field adds 1 or 0 before the next multiply by 31. For example, with only
   * localization set on a base hash h, the result is 31^8*h + 31^3.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // int overflow just wraps here, as usual for hash codes. With all eight fields set, the fields
    // add 31^7 + 31^6 + ... + 1 on top of 31^8*h.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (localization != null ? 1 : 0);
    result = 31 * result + (commentDelegate != null ? 1 : 0);
    result = 31 * result + (viewModel != null ? 1 : 0);
    result = 31 * result + (fontViewModel != null ? 1 : 0);
    // Models that equals treats as equal share the superclass state and the null pattern, so they
    // get the same result.
    return result;
  }

  /**
   * The field values print through their own toString, and the superclass string is appended after
   * the closing brace.
   */
  @Override
  public String toString() {
    // Prints field values in full but leaves listeners out.
    return "CommentReplyLayoutBindingModel_{"
        + "localization=" + localization
        + ", commentDelegate=" + commentDelegate
        + ", viewModel=" + viewModel
        + ", fontViewModel=" + fontViewModel
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used unless layout(int) set another resource on this model.
    return R.layout.epoxy_comment_reply_layout;
  }
}
