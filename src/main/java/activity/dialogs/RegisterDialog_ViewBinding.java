/*
 * Binds RegisterDialog's annotated fields and click methods to the views of an inflated layout,
 * and later undoes this. The constructor looks up each id in source and casts it to the field's
 * type. For views with a handler it keeps the view in a private field and attaches a
 * DebouncingOnClickListener that calls the matching method on target. unbind clears every target
 * field and detaches each listener, and it works only once, because target is nulled as it runs.
 */
package activity.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import mall.tv.R;

public class RegisterDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private RegisterDialog target;

  /**
   * The view fields are kept only so unbind can detach their listeners; five of them have no
   * matching field on the dialog.
   */
  private View showHidePasswordView;
  private View backView;
  private View dateOfBirthView;
  private View registerContainerView;
  private View outsideView;
  private View closeImgView;
  private View dobContainerView;
  private View registerCardView;
  private View register2CardView;

  @UiThread
  public RegisterDialog_ViewBinding(RegisterDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the quoted field if the id is missing or the view
    // has another type.
    target.login_app_with_fb = Utils.findRequiredViewAsType(source, R.id.register_login_app_with_fb, "field 'login_app_with_fb'", CardView.class);
    target.login_with_fb_button = Utils.findRequiredViewAsType(source, R.id.login_with_fb_button, "field 'login_with_fb_button'", LoginButton.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.surnameEditText = Utils.findRequiredViewAsType(source, R.id.surnameEditText, "field 'surnameEditText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    // One lookup serves both the field assignment and the click wiring.
    view = Utils.findRequiredView(source, R.id.showHidePassword, "field 'showHidePassword' and method 'showHidePasswordClicked'");
    target.showHidePassword = Utils.castView(view, R.id.showHidePassword, "field 'showHidePassword'", ImageView.class);
    showHidePasswordView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the dialog method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHidePasswordClicked();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", ConstraintLayout.class);
    target.registerTxt = Utils.findRequiredViewAsType(source, R.id.registerTxt, "field 'registerTxt'", TextView.class);
    target.closeTwoImg = Utils.findRequiredViewAsType(source, R.id.closeTwoImg, "field 'closeTwoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onBackClick'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The date field and dobContainer below both open the birthday picker through onDoBClick.
    view = Utils.findRequiredView(source, R.id.dateOfBirthEditText, "field 'dateOfBirthEditText' and method 'onDoBClick'");
    target.dateOfBirthEditText = Utils.castView(view, R.id.dateOfBirthEditText, "field 'dateOfBirthEditText'", EditText.class);
    dateOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoBClick();
      }
    });
    target.shtetiEditText = Utils.findRequiredViewAsType(source, R.id.shtetiEditText, "field 'shtetiEditText'", EditText.class);
    target.qytetiEditText = Utils.findRequiredViewAsType(source, R.id.qytetiEditText, "field 'qytetiEditText'", EditText.class);
    target.termsCheckBox = Utils.findRequiredViewAsType(source, R.id.termsCheckBox, "field 'termsCheckBox'", CheckBox.class);
    target.register2Txt = Utils.findRequiredViewAsType(source, R.id.register2Txt, "field 'register2Txt'", TextView.class);
    target.maleRadio = Utils.findRequiredViewAsType(source, R.id.maleRadio, "field 'maleRadio'", RadioButton.class);
    target.femaleRadio = Utils.findRequiredViewAsType(source, R.id.femaleRadio, "field 'femaleRadio'", RadioButton.class);
    // The first-step container is both a bound field and a tap target that hides the keyboard.
    view = Utils.findRequiredView(source, R.id.registerContainer, "field 'registerContainer' and method 'onLayoutClick'");
    target.registerContainer = Utils.castView(view, R.id.registerContainer, "field 'registerContainer'", ConstraintLayout.class);
    registerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick();
      }
    });
    target.registerPart2Layout = Utils.findRequiredViewAsType(source, R.id.registerPart2Layout, "field 'registerPart2Layout'", ConstraintLayout.class);
    // The outside area and closeImg share closeImgClickListener, so tapping either dismisses the
    // dialog.
    view = Utils.findRequiredView(source, R.id.outsideView, "method 'closeImgClickListener'");
    outsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeImgClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'closeImgClickListener'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeImgClickListener();
      }
    });
    // A click target only, with no field on the dialog.
    view = Utils.findRequiredView(source, R.id.dobContainer, "method 'onDoBClick'");
    dobContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoBClick();
      }
    });
    // The first-step submit button routes to registerClickListener.
    view = Utils.findRequiredView(source, R.id.registerCardView, "method 'registerClickListener'");
    registerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClickListener();
      }
    });
    // The second-step submit button routes to onRegisterTwoClick.
    view = Utils.findRequiredView(source, R.id.register2CardView, "method 'onRegisterTwoClick'");
    register2CardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterTwoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target locally before nulling the field, so the clearing below still has a reference.
    RegisterDialog target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields stops it from holding views after their layout is gone.
    target.login_app_with_fb = null;
    target.login_with_fb_button = null;
    target.passwordEditText = null;
    target.emailEditText = null;
    target.surnameEditText = null;
    target.nameEditText = null;
    target.showHidePassword = null;
    target.loadingLayout = null;
    target.registerTxt = null;
    target.closeTwoImg = null;
    target.backImg = null;
    target.dateOfBirthEditText = null;
    target.shtetiEditText = null;
    target.qytetiEditText = null;
    target.termsCheckBox = null;
    target.register2Txt = null;
    target.maleRadio = null;
    target.femaleRadio = null;
    target.registerContainer = null;
    target.registerPart2Layout = null;

    // Removing each listener drops the views' references back to this binding and the dialog.
    showHidePasswordView.setOnClickListener(null);
    showHidePasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    registerContainerView.setOnClickListener(null);
    registerContainerView = null;
    outsideView.setOnClickListener(null);
    outsideView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    dobContainerView.setOnClickListener(null);
    dobContainerView = null;
    registerCardView.setOnClickListener(null);
    registerCardView = null;
    register2CardView.setOnClickListener(null);
    register2CardView = null;
  }
}
