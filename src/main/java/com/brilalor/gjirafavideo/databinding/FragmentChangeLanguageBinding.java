/*
 * Declares the abstract binding for the change-language layout. It holds final references to an
 * included header binding, a description text view and a language list, plus three bindable
 * variables whose setters a subclass must implement. Static inflate methods build new views from
 * R.layout.fragment_change_language, and static bind methods wrap views that already exist.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * overload that takes one.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.ChangeLanguageViewModel;

public abstract class FragmentChangeLanguageBinding extends ViewDataBinding {
  @NonNull
  public final NewMallHeaderWithDbBinding headerLayout;

  @NonNull
  public final TextView languageInfoTxt;

  @NonNull
  public final RecyclerView languagesRecycler;

  /**
   * The protected m-fields are only read back by the getters here; the subclass setters write them
   * and mark the binding for a rebind.
   */
  @Bindable
  protected FontViewModel mFontViewModel;

  @Bindable
  protected ChangeLanguageViewModel mViewModel;

  @Bindable
  protected IHelper.HeaderBackButtonDelegate mBackButtonDelegate;

  protected FragmentChangeLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewMallHeaderWithDbBinding headerLayout, TextView languageInfoTxt,
      RecyclerView languagesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    // Registers the header as a child once it is stored; the implementation class still forwards
    // invalidation and execution to it itself.
    setContainedBinding(this.headerLayout);
    this.languageInfoTxt = languageInfoTxt;
    this.languagesRecycler = languagesRecycler;
  }

  /**
   * Implementations store the value and request a rebind, so the views update on the next binding
   * pass rather than at once.
   */
  public abstract void setFontViewModel(@Nullable FontViewModel fontViewModel);

  @Nullable
  public FontViewModel getFontViewModel() {
    return mFontViewModel;
  }

  public abstract void setViewModel(@Nullable ChangeLanguageViewModel viewModel);

  @Nullable
  public ChangeLanguageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBackButtonDelegate(
      @Nullable IHelper.HeaderBackButtonDelegate backButtonDelegate);

  @Nullable
  public IHelper.HeaderBackButtonDelegate getBackButtonDelegate() {
    return mBackButtonDelegate;
  }

  /**
   * With attachToRoot true the inflated views are added to root; root may be null.
   */
  @NonNull
  public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that passes a caller-supplied component object straight to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeLanguageBinding>inflateInternal(inflater, R.layout.fragment_change_language, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false.
   */
  @NonNull
  public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeLanguageBinding>inflateInternal(inflater, R.layout.fragment_change_language, null, false, component);
  }

  /**
   * Wraps a view that was inflated already; the cast in the other overload assumes it came from
   * R.layout.fragment_change_language.
   */
  public static FragmentChangeLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChangeLanguageBinding)bind(component, view, R.layout.fragment_change_language);
  }
}
