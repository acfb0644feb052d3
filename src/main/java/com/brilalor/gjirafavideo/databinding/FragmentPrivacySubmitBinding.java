/*
 * Holds typed references to the privacy submit form's views: the name, surname, email and message
 * fields with their headers and containers, a send card, and an included header binding. It also
 * holds three bindable inputs: a PrivacySubmitViewModel, a FontViewModel and a back-button
 * delegate. The setters are abstract and left to a subclass, while the getters return the stored
 * fields. Instances come from the static inflate and bind methods. These go through
 * ViewDataBinding with the fragment_privacy_submit layout and, unless the caller passes one, the
 * default binding component.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import viewmodels.settings_fragments.PrivacySubmitViewModel;

public abstract class FragmentPrivacySubmitBinding extends ViewDataBinding {

  @NonNull

  public final ConstraintLayout emailContainer;

  @NonNull

  public final EditText emailEditText;

  @NonNull

  public final TextView emailHeaderTxt;

  @NonNull

  public final ConstraintLayout nameContainer;

  @NonNull

  public final EditText nameEditText;

  @NonNull

  public final TextView nameHeaderTxt;

  @NonNull

  public final CardView sendFeedbackCardView;

  @NonNull

  public final TextView sendFeedbackTxt;

  @NonNull

  public final ConstraintLayout surnameContainer;

  @NonNull

  public final EditText surnameEditText;

  @NonNull

  public final TextView surnameHeaderTxt;

  /**
   * This is the binding of the included header layout, not a plain View. The constructor registers
   * it as a contained binding.
   */
  @NonNull

  public final NewMallHeaderWithDbBinding titleBar;

  @NonNull

  public final ConstraintLayout yourMessageContainer;

  @NonNull

  public final EditText yourMessageEditText;

  @NonNull

  public final TextView yourMessageHeaderTxt;

  /**
   * The subclass setters write these fields; the getters below only read them back.
   */
  @Bindable

  protected PrivacySubmitViewModel mViewModel;

  @Bindable

  protected FontViewModel mFontViewModel;

  @Bindable

  protected IHelper.HeaderBackButtonDelegate mBackButtonDelegate;

  /**
   * _localFieldCount tells the base class how many observed fields a subclass tracks. The view
   * arguments are stored exactly as given.
   */
  protected FragmentPrivacySubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,

      ConstraintLayout emailContainer, EditText emailEditText, TextView emailHeaderTxt,

      ConstraintLayout nameContainer, EditText nameEditText, TextView nameHeaderTxt,

      CardView sendFeedbackCardView, TextView sendFeedbackTxt, ConstraintLayout surnameContainer,

      EditText surnameEditText, TextView surnameHeaderTxt, NewMallHeaderWithDbBinding titleBar,

      ConstraintLayout yourMessageContainer, EditText yourMessageEditText,

      TextView yourMessageHeaderTxt) {

    super(_bindingComponent, _root, _localFieldCount);

    this.emailContainer = emailContainer;

    this.emailEditText = emailEditText;

    this.emailHeaderTxt = emailHeaderTxt;

    this.nameContainer = nameContainer;

    this.nameEditText = nameEditText;

    this.nameHeaderTxt = nameHeaderTxt;

    this.sendFeedbackCardView = sendFeedbackCardView;

    this.sendFeedbackTxt = sendFeedbackTxt;

    this.surnameContainer = surnameContainer;

    this.surnameEditText = surnameEditText;

    this.surnameHeaderTxt = surnameHeaderTxt;

    this.titleBar = titleBar;

    // Registers the included header binding as contained by this one, so it is handled as part of
    // this binding and not on its own.
    setContainedBinding(this.titleBar);

    this.yourMessageContainer = yourMessageContainer;

    this.yourMessageEditText = yourMessageEditText;

    this.yourMessageHeaderTxt = yourMessageHeaderTxt;

  }

  /**
   * Implemented by a subclass; the base class only keeps the field that getViewModel returns.
   */
  public abstract void setViewModel(@Nullable PrivacySubmitViewModel viewModel);

  @Nullable

  public PrivacySubmitViewModel getViewModel() {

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

  public static FragmentPrivacySubmitBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup root, boolean attachToRoot) {

    // attachToRoot follows LayoutInflater's rule: when true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

  }

  @NonNull

  @Deprecated

  public static FragmentPrivacySubmitBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

    // Deprecated overload that lets a caller supply its own binding component instead of the
    // default.
    return ViewDataBinding.<FragmentPrivacySubmitBinding>inflateInternal(inflater, R.layout.fragment_privacy_submit, root, attachToRoot, component);

  }

  @NonNull

  public static FragmentPrivacySubmitBinding inflate(@NonNull LayoutInflater inflater) {

    return inflate(inflater, DataBindingUtil.getDefaultComponent());

  }

  @NonNull

  @Deprecated

  public static FragmentPrivacySubmitBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable Object component) {

    // Inflates with no parent and never attaches, so no parent layout params are applied.
    return ViewDataBinding.<FragmentPrivacySubmitBinding>inflateInternal(inflater, R.layout.fragment_privacy_submit, null, false, component);

  }

  @NonNull

  public static FragmentPrivacySubmitBinding bind(@NonNull View view) {

    return bind(view, DataBindingUtil.getDefaultComponent());

  }

  @NonNull

  @Deprecated

  public static FragmentPrivacySubmitBinding bind(@NonNull View view, @Nullable Object component) {

    // Binds a view that has already been inflated; the cast expects the view to come from
    // fragment_privacy_submit.
    return (FragmentPrivacySubmitBinding)bind(component, view, R.layout.fragment_privacy_submit);

  }

}
