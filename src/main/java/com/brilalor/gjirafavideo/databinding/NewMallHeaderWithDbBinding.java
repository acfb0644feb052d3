/*
 * Declares the binding type for the header layout that the settings and terms bindings include. It
 * holds the back button layout, back image and title text view, and three bindable values: a back
 * button delegate, a title string and a FontViewModel, which the including bindings fill from
 * their own variables. The static inflate and bind methods create or attach a binding for
 * R.layout.new_mall_header_with_db; the setters are left to an implementation class.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import viewmodels.helpers.FontViewModel;

public abstract class NewMallHeaderWithDbBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backBtnLayout;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView titleTxt;

  @Bindable
  protected IHelper.HeaderBackButtonDelegate mBackButtonDelegate;

  /**
   * The settings binding fills this from its view model's title text; the terms binding doesn't
   * set it.
   */
  @Bindable
  protected String mTitle;

  /**
   * Despite the name this holds a FontViewModel; the including bindings pass their font view model
   * here.
   */
  @Bindable
  protected FontViewModel mViewModel;

  protected NewMallHeaderWithDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backBtnLayout, ImageView backImg, TextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtnLayout = backBtnLayout;
    this.backImg = backImg;
    this.titleTxt = titleTxt;
  }

  public abstract void setBackButtonDelegate(
      @Nullable IHelper.HeaderBackButtonDelegate backButtonDelegate);

  public abstract void setTitle(@Nullable String title);

  public abstract void setViewModel(@Nullable FontViewModel viewModel);

  @Nullable
  public IHelper.HeaderBackButtonDelegate getBackButtonDelegate() {
    return mBackButtonDelegate;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public FontViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewMallHeaderWithDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewMallHeaderWithDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewMallHeaderWithDbBinding>inflateInternal(inflater, R.layout.new_mall_header_with_db, root, attachToRoot, component);
  }

  @NonNull
  public static NewMallHeaderWithDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewMallHeaderWithDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching the header anywhere.
    return ViewDataBinding.<NewMallHeaderWithDbBinding>inflateInternal(inflater, R.layout.new_mall_header_with_db, null, false, component);
  }

  @NonNull
  public static NewMallHeaderWithDbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewMallHeaderWithDbBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from new_mall_header_with_db and casts the result.
    return (NewMallHeaderWithDbBinding)bind(component, view, R.layout.new_mall_header_with_db);
  }
}
