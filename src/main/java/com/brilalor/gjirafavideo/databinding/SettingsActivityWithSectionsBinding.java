/*
 * Exposes the views of the sectioned settings screen: a frame layout, an optional loading view, an
 * included header binding and the settings recycler. It also holds the same three bindable
 * variables as the report screen, with a SettingsViewModel in place of the report one. Instances
 * come from the static inflate or bind methods, which resolve to settings_activity_with_sections
 * and return the concrete subclass the data binding library picks; that subclass implements the
 * abstract setters.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import viewmodels.activities.SettingsViewModel;
import viewmodels.helpers.FontViewModel;

public abstract class SettingsActivityWithSectionsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Unlike the other views this one is nullable, since the inflated tree may lack it; callers must
   * check it before use.
   */
  @Nullable
  public final View loadingLayout;

  /**
   * A nested binding for the included header. The constructor registers it as contained, so its
   * rebinds follow this binding.
   */
  @NonNull
  public final NewMallHeaderWithDbBinding mallHeader;

  @NonNull
  public final RecyclerView settingsRecycler;

  /**
   * The getters return these fields directly, and only the subclass setters assign them, so each
   * reads null until its setter runs.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  @Bindable
  protected FontViewModel mFontViewModel;

  @Bindable
  protected IHelper.HeaderBackButtonDelegate mBackButtonDelegate;

  protected SettingsActivityWithSectionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, View loadingLayout,
      NewMallHeaderWithDbBinding mallHeader, RecyclerView settingsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.loadingLayout = loadingLayout;
    this.mallHeader = mallHeader;
    setContainedBinding(this.mallHeader);
    this.settingsRecycler = settingsRecycler;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFontViewModel(@Nullable FontViewModel fontViewModel);

  @Nullable
  public FontViewModel getFontViewModel() {
    return mFontViewModel;
  }

  public abstract void setBackButtonDelegate(@Nullable IHelper.HeaderBackButtonDelegate backButtonDelegate);

  @Nullable
  public IHelper.HeaderBackButtonDelegate getBackButtonDelegate() {
    return mBackButtonDelegate;
  }

  @NonNull
  public static SettingsActivityWithSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityWithSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout params for the inflated root view even if attachToRoot is
    // false.
    return ViewDataBinding.<SettingsActivityWithSectionsBinding>inflateInternal(inflater, R.layout.settings_activity_with_sections, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsActivityWithSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityWithSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view stays detached and gets no container layout
    // params.
    return ViewDataBinding.<SettingsActivityWithSectionsBinding>inflateInternal(inflater, R.layout.settings_activity_with_sections, null, false, component);
  }

  public static SettingsActivityWithSectionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityWithSectionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from settings_activity_with_sections.
    return (SettingsActivityWithSectionsBinding)bind(component, view, R.layout.settings_activity_with_sections);
  }
}
