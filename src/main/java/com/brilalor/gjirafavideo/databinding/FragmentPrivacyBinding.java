/*
 * Declares the binding for the privacy screen layout. It has public final fields for the text
 * views, layouts, arrow images, scroll view and the included header binding. It also has bindable
 * slots for a privacy view model, a font view model and a back-button delegate. Subclasses
 * implement the setters. Each static inflate and bind method ends in a ViewDataBinding call with
 * R.layout.fragment_privacy, which returns the binding that layout maps to.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.PrivacyViewModel;

public abstract class FragmentPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final TextView personalDataProtectionTxt;

  @NonNull
  public final TextView personalDataSettingsTxt;

  @NonNull
  public final ConstraintLayout personaldpLayout;

  @NonNull
  public final ConstraintLayout personaldsLayout;

  @NonNull
  public final ConstraintLayout privacySettingsLayout;

  @NonNull
  public final TextView privacySettingsTxt;

  @NonNull
  public final ImageView rightArrowImg;

  @NonNull
  public final ImageView rightArrowImg2;

  @NonNull
  public final ImageView rightArrowImg3;

  @NonNull
  public final ScrollView scroller;

  /**
   * Read by getViewModel and written only through the abstract setter, so the subclass can mark it
   * dirty and request a rebind.
   */
  @Bindable
  protected PrivacyViewModel mViewModel;

  @Bindable
  protected FontViewModel mFontViewModel;

  @Bindable
  protected IHelper.HeaderBackButtonDelegate mBackButtonDelegate;

  @NonNull
  public final NewMallHeaderWithDbBinding headerLayout;

  /**
   * The arguments are positional, so an implementation must pass the views in exactly this order,
   * with the header binding directly after the local field count.
   */
  protected FragmentPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewMallHeaderWithDbBinding headerLayout, TextView personalDataProtectionTxt,
      TextView personalDataSettingsTxt, ConstraintLayout personaldpLayout,
      ConstraintLayout personaldsLayout, ConstraintLayout privacySettingsLayout,
      TextView privacySettingsTxt, ImageView rightArrowImg, ImageView rightArrowImg2,
      ImageView rightArrowImg3, ScrollView scroller) {
    // _localFieldCount sizes the base class's table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.personalDataProtectionTxt = personalDataProtectionTxt;
    this.personalDataSettingsTxt = personalDataSettingsTxt;
    this.personaldpLayout = personaldpLayout;
    this.personaldsLayout = personaldsLayout;
    this.privacySettingsLayout = privacySettingsLayout;
    this.privacySettingsTxt = privacySettingsTxt;
    this.rightArrowImg = rightArrowImg;
    this.rightArrowImg2 = rightArrowImg2;
    this.rightArrowImg3 = rightArrowImg3;
    this.scroller = scroller;
    this.headerLayout = headerLayout;
    // Makes the header binding a child of this one, so it is driven together with this binding.
    setContainedBinding(this.headerLayout);
  }

  public abstract void setViewModel(@Nullable PrivacyViewModel viewModel);

  @Nullable
  public PrivacyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFontViewModel(@Nullable FontViewModel fontViewModel);

  @Nullable
  public FontViewModel getFontViewModel() {
    return mFontViewModel;
  }

  public abstract void setBackButtonDelegate(
      @Nullable IHelper.HeaderBackButtonDelegate backButtonDelegate);

  @Nullable
  public IHelper.HeaderBackButtonDelegate getBackButtonDelegate() {
    return mBackButtonDelegate;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_privacy and returns the binding the library maps
    // to that layout, typed as FragmentPrivacyBinding.
    return ViewDataBinding.<FragmentPrivacyBinding>inflateInternal(inflater, R.layout.fragment_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<FragmentPrivacyBinding>inflateInternal(inflater, R.layout.fragment_privacy, null, false, component);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree, which is expected to come from
    // R.layout.fragment_privacy.
    return (FragmentPrivacyBinding)bind(component, view, R.layout.fragment_privacy);
  }
}
