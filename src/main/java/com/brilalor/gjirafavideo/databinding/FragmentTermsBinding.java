/*
 * Declares the binding type for the terms fragment layout. It holds the included header binding,
 * the terms RecyclerView and three bindable variables (back button delegate, font view model,
 * terms view model). The static inflate and bind methods create or attach a binding for
 * R.layout.fragment_terms through ViewDataBinding, and the concrete setters are left to the
 * implementation class.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.TermsViewModel;

public abstract class FragmentTermsBinding extends ViewDataBinding {
  @NonNull
  public final NewMallHeaderWithDbBinding headerLayout;

  @NonNull
  public final RecyclerView termsRecycler;

  /**
   * The bindable fields are protected so the implementation's setters can write them; the getters
   * below just return whatever was last set.
   */
  @Bindable
  protected IHelper.HeaderBackButtonDelegate mBackButtonDelegate;

  @Bindable
  protected FontViewModel mFontViewModel;

  @Bindable
  protected TermsViewModel mViewModel;

  protected FragmentTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewMallHeaderWithDbBinding headerLayout, RecyclerView termsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    // Registers the header as a child binding, so its rebind requests are handled through this
    // binding.
    setContainedBinding(this.headerLayout);
    this.termsRecycler = termsRecycler;
  }

  public abstract void setBackButtonDelegate(
      @Nullable IHelper.HeaderBackButtonDelegate backButtonDelegate);

  public abstract void setFontViewModel(@Nullable FontViewModel fontViewModel);

  public abstract void setViewModel(@Nullable TermsViewModel viewModel);

  @Nullable
  public FontViewModel getFontViewModel() {
    return mFontViewModel;
  }

  @Nullable
  public TermsViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public IHelper.HeaderBackButtonDelegate getBackButtonDelegate() {
    return mBackButtonDelegate;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default DataBindingComponent, then delegates to the deprecated
    // overload that takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTermsBinding>inflateInternal(inflater, R.layout.fragment_terms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view hierarchy is not attached
    // anywhere.
    return ViewDataBinding.<FragmentTermsBinding>inflateInternal(inflater, R.layout.fragment_terms, null, false, component);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from fragment_terms; the result is cast from the
    // general ViewDataBinding.
    return (FragmentTermsBinding)bind(component, view, R.layout.fragment_terms);
  }
}
