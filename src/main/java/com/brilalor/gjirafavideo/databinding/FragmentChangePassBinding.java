/*
 * Declares the abstract binding for the change-password layout. It exposes nine final view
 * references, including two password fields, an image view, a save card with its label and an
 * enclosing scroll view. It also registers the included header as a contained binding and declares
 * three bindable variables whose setters a subclass implements. Static inflate and bind methods
 * create or wrap views from R.layout.fragment_change_pass, using the default component when none
 * is given.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.ChangePasswordViewModel;

public abstract class FragmentChangePassBinding extends ViewDataBinding {
  /**
   * View fields are assigned once in the constructor, in the order the constructor parameters list
   * them.
   */
  @NonNull
  public final ConstraintLayout currentPasswordContainer;

  @NonNull
  public final EditText currentPasswordET;

  @NonNull
  public final ImageView eyeImg;

  /**
   * Nested header binding; registered as a child with setContainedBinding right after it is
   * stored.
   */
  @NonNull
  public final NewMallHeaderWithDbBinding headerLayout;

  @NonNull
  public final ConstraintLayout newPasswordContainer;

  @NonNull
  public final EditText newPasswordET;

  @NonNull
  public final CardView savePasswordCardView;

  @NonNull
  public final TextView savePasswordTxt;

  @NonNull
  public final ScrollView scroller;

  /**
   * These fields are only read back by the getters here; the subclass setters write them and
   * schedule a rebind.
   */
  @Bindable
  protected ChangePasswordViewModel mViewModel;

  @Bindable
  protected FontViewModel mFontViewModel;

  @Bindable
  protected IHelper.HeaderBackButtonDelegate mBackButtonDelegate;

  protected FragmentChangePassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout currentPasswordContainer, EditText currentPasswordET, ImageView eyeImg,
      NewMallHeaderWithDbBinding headerLayout, ConstraintLayout newPasswordContainer,
      EditText newPasswordET, CardView savePasswordCardView, TextView savePasswordTxt,
      ScrollView scroller) {
    // The base constructor runs first, so this binding exists before the header is registered as
    // its child.
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPasswordContainer = currentPasswordContainer;
    this.currentPasswordET = currentPasswordET;
    this.eyeImg = eyeImg;
    this.headerLayout = headerLayout;
    // Registers the included header as a child of this binding; the other views are plain
    // references.
    setContainedBinding(this.headerLayout);
    this.newPasswordContainer = newPasswordContainer;
    this.newPasswordET = newPasswordET;
    this.savePasswordCardView = savePasswordCardView;
    this.savePasswordTxt = savePasswordTxt;
    this.scroller = scroller;
  }

  /**
   * Implementations store the view model and request a rebind, so the views change on the next
   * binding pass.
   */
  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

  @Nullable
  public ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFontViewModel(@Nullable FontViewModel fontViewModel);

  @Nullable
  public FontViewModel getFontViewModel() {
    return mFontViewModel;
  }

  /**
   * The delegate is held here, and the subclass decides whether it reaches the header.
   */
  public abstract void setBackButtonDelegate(
      @Nullable IHelper.HeaderBackButtonDelegate backButtonDelegate);

  @Nullable
  public IHelper.HeaderBackButtonDelegate getBackButtonDelegate() {
    return mBackButtonDelegate;
  }

  /**
   * When attachToRoot is true the new views are added to root, which may be null.
   */
  @NonNull
  public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that hands a caller-supplied component to inflateInternal with the
   * change-password layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePassBinding>inflateInternal(inflater, R.layout.fragment_change_pass, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false.
   */
  @NonNull
  public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePassBinding>inflateInternal(inflater, R.layout.fragment_change_pass, null, false, component);
  }

  public static FragmentChangePassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from R.layout.fragment_change_pass.
   */
  @Deprecated
  public static FragmentChangePassBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChangePassBinding)bind(component, view, R.layout.fragment_change_pass);
  }
}
