/*
 * Declares the views and bindable variables of the fragment_gender layout and the static entry
 * points that inflate or bind it. The male, female and other rows each expose a container, a label
 * and a check image, next to a save card, a scroller and the included header. All of these are
 * final fields set once in the constructor. The three variables live in @Bindable fields that
 * plain getters read and abstract setters write; a concrete subclass supplies the setters, and the
 * data binding library returns that subclass from inflate and bind.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalor.gjirafavideo.R;

import helpers.IHelper;

import viewmodels.helpers.FontViewModel;
import viewmodels.settings_fragments.ChangeGenderViewModel;

public abstract class FragmentGenderBinding extends ViewDataBinding {
  @NonNull
  public final TextView dontWantToSayTxt;

  @NonNull
  public final ImageView femaleCheckImg;

  @NonNull
  public final ConstraintLayout femaleLayout;

  @NonNull
  public final TextView femaleTxt;

  /**
   * Holds the included header's binding rather than a plain view.
   */
  @NonNull
  public final NewMallHeaderWithDbBinding headerLayout;

  @NonNull
  public final ImageView maleCheckImg;

  @NonNull
  public final ConstraintLayout maleLayout;

  @NonNull
  public final TextView maleTxt;

  @NonNull
  public final ImageView otherCheckImg;

  @NonNull
  public final ConstraintLayout otherLayout;

  @NonNull
  public final CardView saveGenderCardView;

  @NonNull
  public final TextView saveGenderTxt;

  @NonNull
  public final ScrollView scroller;

  /**
   * These fields are written only through the abstract setters, so the getters below return null
   * until a setter runs.
   */
  @Bindable
  protected FontViewModel mFontViewModel;

  @Bindable
  protected ChangeGenderViewModel mViewModel;

  @Bindable
  protected IHelper.HeaderBackButtonDelegate mBackButtonDelegate;

  /**
   * _localFieldCount is the number of observable slots the subclass uses. The view arguments come
   * from the subclass's mapped bindings array.
   */
  protected FragmentGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dontWantToSayTxt, ImageView femaleCheckImg, ConstraintLayout femaleLayout,
      TextView femaleTxt, NewMallHeaderWithDbBinding headerLayout, ImageView maleCheckImg,
      ConstraintLayout maleLayout, TextView maleTxt, ImageView otherCheckImg,
      ConstraintLayout otherLayout, CardView saveGenderCardView, TextView saveGenderTxt,
      ScrollView scroller) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dontWantToSayTxt = dontWantToSayTxt;
    this.femaleCheckImg = femaleCheckImg;
    this.femaleLayout = femaleLayout;
    this.femaleTxt = femaleTxt;
    this.headerLayout = headerLayout;
    // Registers the header as contained in this binding, so rebind requests from the header are
    // passed up to this binding.
    setContainedBinding(this.headerLayout);
    this.maleCheckImg = maleCheckImg;
    this.maleLayout = maleLayout;
    this.maleTxt = maleTxt;
    this.otherCheckImg = otherCheckImg;
    this.otherLayout = otherLayout;
    this.saveGenderCardView = saveGenderCardView;
    this.saveGenderTxt = saveGenderTxt;
    this.scroller = scroller;
  }

  public abstract void setFontViewModel(@Nullable FontViewModel fontViewModel);

  @Nullable
  public FontViewModel getFontViewModel() {
    return mFontViewModel;
  }

  public abstract void setViewModel(@Nullable ChangeGenderViewModel viewModel);

  @Nullable
  public ChangeGenderViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBackButtonDelegate(@Nullable IHelper.HeaderBackButtonDelegate backButtonDelegate);

  @Nullable
  public IHelper.HeaderBackButtonDelegate getBackButtonDelegate() {
    return mBackButtonDelegate;
  }

  /**
   * The forms without a component argument use DataBindingUtil's default component. The forms that
   * take an explicit component are deprecated.
   */
  @NonNull
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGenderBinding>inflateInternal(inflater, R.layout.fragment_gender, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached, so its root gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentGenderBinding>inflateInternal(inflater, R.layout.fragment_gender, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_gender. The cast assumes the view really came from
   * that layout.
   */
  public static FragmentGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGenderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGenderBinding)bind(component, view, R.layout.fragment_gender);
  }
}
