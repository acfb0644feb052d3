/*
 * Exposes the views of the report-bug screen as public fields and holds the three variables the
 * layout binds to: a ReportBugViewModel, a FontViewModel and a back-button delegate. Callers get
 * an instance from the static inflate or bind methods. Each of these resolves to report_bug_layout
 * and returns the concrete subclass that the data binding library picks. Callers then use the
 * abstract setters, which the subclass implements to store the value and schedule a rebind. The
 * header bar is a nested binding, titleBar, tied to this one.
 */
package com.brilalor.gjirafavideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import viewmodels.settings_fragments.ReportBugViewModel;

public abstract class ReportBugLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailHeaderTxt;

  @NonNull
  public final ConstraintLayout fullNameContainer;

  @NonNull
  public final EditText fullNameEditText;

  @NonNull
  public final TextView fullNameHeaderTxt;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final CardView sendFeedbackCardView;

  @NonNull
  public final TextView sendFeedbackTxt;

  /**
   * titleBar is a binding for an included header layout rather than a plain view. The constructor
   * registers it with setContainedBinding so that rebinds and pending-binding checks can reach it.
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
   * These fields back the bindable variables. The getters return them directly, and only the
   * subclass setters assign them, so each getter returns null until its setter has run.
   */
  @Bindable
  protected ReportBugViewModel mViewModel;

  @Bindable
  protected FontViewModel mFontViewModel;

  @Bindable
  protected IHelper.HeaderBackButtonDelegate mBackButtonDelegate;

  protected ReportBugLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout emailContainer, EditText emailEditText, TextView emailHeaderTxt,
      ConstraintLayout fullNameContainer, EditText fullNameEditText, TextView fullNameHeaderTxt,
      LinearLayout linearContainer, CardView sendFeedbackCardView, TextView sendFeedbackTxt,
      NewMallHeaderWithDbBinding titleBar, ConstraintLayout yourMessageContainer,
      EditText yourMessageEditText, TextView yourMessageHeaderTxt) {
    // _localFieldCount tells the base class how many observed fields this binding tracks for
    // change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailContainer = emailContainer;
    this.emailEditText = emailEditText;
    this.emailHeaderTxt = emailHeaderTxt;
    this.fullNameContainer = fullNameContainer;
    this.fullNameEditText = fullNameEditText;
    this.fullNameHeaderTxt = fullNameHeaderTxt;
    this.linearContainer = linearContainer;
    this.sendFeedbackCardView = sendFeedbackCardView;
    this.sendFeedbackTxt = sendFeedbackTxt;
    this.titleBar = titleBar;
    // Registering the header as contained links it to this binding, so the header's rebinds are
    // driven from here instead of on their own schedule.
    setContainedBinding(this.titleBar);
    this.yourMessageContainer = yourMessageContainer;
    this.yourMessageEditText = yourMessageEditText;
    this.yourMessageHeaderTxt = yourMessageHeaderTxt;
  }

  public abstract void setViewModel(@Nullable ReportBugViewModel viewModel);

  @Nullable
  public ReportBugViewModel getViewModel() {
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
  public static ReportBugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component. root, when
    // given, supplies layout params for the inflated root view even if attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportBugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportBugLayoutBinding>inflateInternal(inflater, R.layout.report_bug_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReportBugLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportBugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view stays detached and gets no layout params from a
    // container.
    return ViewDataBinding.<ReportBugLayoutBinding>inflateInternal(inflater, R.layout.report_bug_layout, null, false, component);
  }

  public static ReportBugLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportBugLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from report_bug_layout; the cast assumes the view really came
    // from that layout.
    return (ReportBugLayoutBinding)bind(component, view, R.layout.report_bug_layout);
  }
}
