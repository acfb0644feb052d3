/*
 * Declares the binding for the privacy settings layout. It has public final fields for a
 * container, two switch rows (personalisation and remarketing), each with a title, info text and
 * container, and the included header binding. It also has bindable slots for a font view model, a
 * privacy settings view model and a back-button delegate. The setters are abstract and left to a
 * subclass. Each static inflate and bind overload passes R.layout.fragment_privacy_settings to
 * ViewDataBinding, which returns the binding that layout maps to.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.PrivacySettingsViewModel;

public abstract class FragmentPrivacySettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView personalisationInfoTxt;

  @NonNull
  public final TextView personalisationTitle;

  @NonNull
  public final SwitchCompat personalizationSwitch;

  @NonNull
  public final ConstraintLayout remarketingContainer;

  @NonNull
  public final TextView remarketingInfoTxt;

  @NonNull
  public final SwitchCompat remarketingSwitch;

  @NonNull
  public final TextView remarketingTitle;

  @NonNull
  public final ConstraintLayout personalizationContainer;

  /**
   * Held here for getFontViewModel. Writes go through the abstract setter so that the subclass can
   * schedule a rebind.
   */
  @Bindable
  protected FontViewModel mFontViewModel;

  @Bindable
  protected PrivacySettingsViewModel mViewModel;

  @Bindable
  protected IHelper.HeaderBackButtonDelegate mBackButtonDelegate;

  @NonNull
  public final NewMallHeaderWithDbBinding headerLayout;

  /**
   * The parameters are positional, and their order differs from the field order: container first,
   * then the header binding, then the personalisation views with personalizationContainer before
   * personalizationSwitch, then the remarketing views.
   */
  protected FragmentPrivacySettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, NewMallHeaderWithDbBinding headerLayout,
      TextView personalisationInfoTxt, TextView personalisationTitle,
      ConstraintLayout personalizationContainer, SwitchCompat personalizationSwitch,
      ConstraintLayout remarketingContainer, TextView remarketingInfoTxt,
      SwitchCompat remarketingSwitch, TextView remarketingTitle) {
    // _localFieldCount sizes the base class's table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.personalisationInfoTxt = personalisationInfoTxt;
    this.personalisationTitle = personalisationTitle;
    this.personalizationSwitch = personalizationSwitch;
    this.remarketingContainer = remarketingContainer;
    this.remarketingInfoTxt = remarketingInfoTxt;
    this.remarketingSwitch = remarketingSwitch;
    this.remarketingTitle = remarketingTitle;
    this.personalizationContainer = personalizationContainer;
    this.headerLayout = headerLayout;
    // Links the header binding as a child of this binding, so it is driven together with it.
    setContainedBinding(this.headerLayout);
  }

  public abstract void setFontViewModel(@Nullable FontViewModel fontViewModel);

  @Nullable
  public FontViewModel getFontViewModel() {
    return mFontViewModel;
  }

  public abstract void setViewModel(@Nullable PrivacySettingsViewModel viewModel);

  @Nullable
  public PrivacySettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBackButtonDelegate(
      @Nullable IHelper.HeaderBackButtonDelegate backButtonDelegate);

  @Nullable
  public IHelper.HeaderBackButtonDelegate getBackButtonDelegate() {
    return mBackButtonDelegate;
  }

  @NonNull
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and leaves the inflation to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_privacy_settings into root when attachToRoot is true. Otherwise
    // root is used only to supply layout params.
    return ViewDataBinding.<FragmentPrivacySettingsBinding>inflateInternal(inflater, R.layout.fragment_privacy_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a parent and is not
    // attached.
    return ViewDataBinding.<FragmentPrivacySettingsBinding>inflateInternal(inflater, R.layout.fragment_privacy_settings, null, false, component);
  }

  @NonNull
  public static FragmentPrivacySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacySettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree, which is expected to be inflated from
    // R.layout.fragment_privacy_settings.
    return (FragmentPrivacySettingsBinding)bind(component, view, R.layout.fragment_privacy_settings);
  }
}
