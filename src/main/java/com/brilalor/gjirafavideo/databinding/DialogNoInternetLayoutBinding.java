/*
 * Typed view binding for the no-internet dialog layout, holding final references to its title,
 * retry button, cancel text, card container, loading overlay and background view. It also keeps
 * bindable slots for a font helper and a no-internet view model. Its static inflate and bind
 * factories resolve the dialog_no_internet_layout resource through ViewDataBinding. The
 * component-less overloads fetch DataBindingUtil's default component first. A concrete subclass
 * supplies both setters and applies model values to the views.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalor.gjirafavideo.R;

import viewmodels.dialogs.NoInternetViewModel;
import viewmodels.helpers.FontViewModel;

public abstract class DialogNoInternetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelDialogText;

  @NonNull
  public final CardView dialogContainer;

  @NonNull
  public final View loadingLayout;

  @NonNull
  public final Button noInternetButton;

  @NonNull
  public final TextView noInternetTitle;

  @NonNull
  public final View viewBackground;

  @Bindable
  protected FontViewModel mFontViewModel;

  @Bindable
  protected NoInternetViewModel mViewModel;

  /**
   * Views are passed already resolved and stored unchecked; the order here must match the casts in
   * the implementation's constructor.
   */
  protected DialogNoInternetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelDialogText, CardView dialogContainer, View loadingLayout,
      Button noInternetButton, TextView noInternetTitle, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelDialogText = cancelDialogText;
    this.dialogContainer = dialogContainer;
    this.loadingLayout = loadingLayout;
    this.noInternetButton = noInternetButton;
    this.noInternetTitle = noInternetTitle;
    this.viewBackground = viewBackground;
  }

  public abstract void setFontViewModel(@Nullable FontViewModel fontViewModel);

  @Nullable
  public FontViewModel getFontViewModel() {
    return mFontViewModel;
  }

  public abstract void setViewModel(@Nullable NoInternetViewModel viewModel);

  @Nullable
  public NoInternetViewModel getViewModel() {
    // Null until setViewModel stores a model.
    return mViewModel;
  }

  @NonNull
  public static DialogNoInternetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers without a custom one still get a binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_no_internet_layout, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static DialogNoInternetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout through the base class and returns the binding tied to the new
    // views.
    return ViewDataBinding.<DialogNoInternetLayoutBinding>inflateInternal(inflater, R.layout.dialog_no_internet_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNoInternetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_no_internet_layout, null, false, component)
   */
  @Deprecated
  @NonNull
  public static DialogNoInternetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNoInternetLayoutBinding>inflateInternal(inflater, R.layout.dialog_no_internet_layout, null, false, component);
  }

  @NonNull
  public static DialogNoInternetLayoutBinding bind(@NonNull View view) {
    // Binds to an already inflated dialog view rather than creating a new one.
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
  public static DialogNoInternetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class result to this binding type.
    return (DialogNoInternetLayoutBinding)bind(component, view, R.layout.dialog_no_internet_layout);
  }
}
