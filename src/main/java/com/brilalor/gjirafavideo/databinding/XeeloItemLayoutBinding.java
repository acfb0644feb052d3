/*
 * Declares the typed binding for the xeelo item layout: the three bound views as final fields, two
 * variable slots and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.xeelo_item_layout, and every bind overload ends in
 * ViewDataBinding.bind. Data binding therefore picks the concrete subclass from the layout id. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). Subclasses implement
 * the setters, which store the variables that the getters return.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalor.gjirafavideo.R;

import viewmodels.adapters.XeeloViewModel;
import viewmodels.helpers.FontViewModel;

/**
 * Base binding for one personal data settings (xeelo) list item. It exposes the container, the
 * text and the arrow views, and holds the font and xeelo view models.
 */
public abstract class XeeloItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView rightArrowImg;

  /**
   * Set through setFontViewModel and null until then; the getter returns it as stored.
   */
  @Bindable
  protected FontViewModel mFontViewModel;

  @Bindable
  protected XeeloViewModel mViewModel;

  /**
   * The three view arguments are kept in final fields, so a binding points at the same views for
   * its whole life.
   */
  protected XeeloItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemContainer, TextView itemText, ImageView rightArrowImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.itemText = itemText;
    this.rightArrowImg = rightArrowImg;
  }

  public abstract void setFontViewModel(@Nullable FontViewModel fontViewModel);

  public abstract void setViewModel(@Nullable XeeloViewModel viewModel);

  @Nullable
  public FontViewModel getFontViewModel() {
    return mFontViewModel;
  }

  @Nullable
  public XeeloViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static XeeloItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XeeloItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates xeelo_item_layout. The root and attachToRoot arguments follow the usual
    // LayoutInflater rules.
    return ViewDataBinding.<XeeloItemLayoutBinding>inflateInternal(inflater, R.layout.xeelo_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static XeeloItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XeeloItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back unattached and the layout params
    // in the XML are not applied, so the caller has to add it to a parent.
    return ViewDataBinding.<XeeloItemLayoutBinding>inflateInternal(inflater, R.layout.xeelo_item_layout, null, false, component);
  }

  @NonNull
  public static XeeloItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XeeloItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to have been inflated from xeelo_item_layout.
    return (XeeloItemLayoutBinding)bind(component, view, R.layout.xeelo_item_layout);
  }
}
