/*
 * Binds RegisterFragment's views from the fragment_register hierarchy into its fields and sets
 * fourteen click listeners that forward taps to the fragment's handler methods. The constructor
 * does every lookup and sets every listener in one pass. unbind undoes this: it nulls the
 * fragment's view fields, then removes each listener through the view kept in a matching *Click
 * field. The fragment and this object share those fields, so the fragment can use them only
 * between construction and unbind, and unbind may run once.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import mall.tv.R;

/**
 * ButterKnife binding for RegisterFragment. It keeps each clicked view so unbind can detach its
 * listener.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind call throws.
   */
  private RegisterFragment target;

  /**
   * Each *Click field holds the view a listener was set on, so unbind can remove that listener.
   * For backBtn, backBtnImg and settingsBtn the fragment has no field, so these fields are the
   * only references to those views here.
   */
  private View termsTxtClick;

  private View registerTxtClick;

  /**
   * nameEditText, surnameEditText, emailEditText and passwordEditText are EditTexts that also
   * carry a click listener, so a tap on the field runs the handler while the view still takes
   * input.
   */
  private View nameEditTextClick;

  private View surnameEditTextClick;

  private View emailEditTextClick;

  private View passwordEditTextClick;

  private View showHidePasswordClick;

  private View dateOfBirthEditTextClick;

  private View countryEditTextClick;

  private View cityEditTextClick;

  private View register2TxtClick;

  /**
   * backBtn and backBtnImg are separate views whose listeners call the same backBtnClicked, so
   * each needs its own field to remove its own listener.
   */
  private View backBtnClick;

  private View backBtnImgClick;

  private View settingsBtnClick;

  /**
   * Every lookup is required: if a view id is missing from fragment_register, construction throws
   * instead of leaving a null field. dateOfBirthEditText carries two click handlers, which run in
   * the order they are declared in the fragment.
   */
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    // Stored only for unbind. The listeners below capture the final constructor parameter, not
    // this field, so they keep calling the fragment until unbind removes them.
    this.target = target;

    // Reused for every view that gets both a field and a listener, so each such view is looked up
    // only once.
    View view;
    // findRequiredViewAsType looks up the id and casts in one step. A view of another class throws
    // at construction, and the quoted description appears in the message.
    target.maleRadio = Utils.findRequiredViewAsType(source, R.id.maleRadio, "field 'maleRadio'", RadioButton.class);
    target.femaleRadio = Utils.findRequiredViewAsType(source, R.id.femaleRadio, "field 'femaleRadio'", RadioButton.class);
    target.genderContainer = Utils.findRequiredViewAsType(source, R.id.genderContainer, "field 'genderContainer'", ConstraintLayout.class);
    target.termsCheckBox = Utils.findRequiredViewAsType(source, R.id.termsCheckBox, "field 'termsCheckBox'", CheckBox.class);
    // The description names both the field and the handler, so a missing termsTxt id points at
    // both in the exception.
    view = Utils.findRequiredView(source, R.id.termsTxt, "field 'termsTxt' and method 'onTermsClick'");
    // castView checks the type of the view already found. The untyped reference goes to
    // termsTxtClick because only setOnClickListener is needed for it.
    target.termsTxt = Utils.castView(view, R.id.termsTxt, "field 'termsTxt'", TextView.class);
    termsTxtClick = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced tap's reset
    // has run on the main thread, so a fast double tap calls onTermsClick once. The flag is shared
    // by every such listener, so a tap on another bound view in that moment is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, because onTermsClick takes no arguments.
        target.onTermsClick();
      }
    });
    target.firstPageLayout = Utils.findRequiredViewAsType(source, R.id.firstPageLayout, "field 'firstPageLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.registerTxt, "field 'registerTxt' and method 'registerBtnClicked'");
    target.registerTxt = Utils.castView(view, R.id.registerTxt, "field 'registerTxt'", TextView.class);
    registerTxtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerBtnClicked();
      }
    });
    target.secondPageLayout = Utils.findRequiredViewAsType(source, R.id.secondPageLayout, "field 'secondPageLayout'", ConstraintLayout.class);
    target.backBtnLayout = Utils.findRequiredViewAsType(source, R.id.backBtnLayout, "field 'backBtnLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nameEditText, "field 'nameEditText' and method 'onNameClick'");
    target.nameEditText = Utils.castView(view, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    nameEditTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.surnameEditText, "field 'surnameEditText' and method 'onSurnameClick'");
    target.surnameEditText = Utils.castView(view, R.id.surnameEditText, "field 'surnameEditText'", EditText.class);
    surnameEditTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSurnameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.emailEditText, "field 'emailEditText' and method 'onEmaileClick'");
    target.emailEditText = Utils.castView(view, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    emailEditTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmaileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordEditText, "field 'passwordEditText' and method 'onPassClick'");
    target.passwordEditText = Utils.castView(view, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    passwordEditTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.showHidePassword, "field 'showHidePassword' and method 'showHidePasswordClicked'");
    target.showHidePassword = Utils.castView(view, R.id.showHidePassword, "field 'showHidePassword'", ImageView.class);
    showHidePasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHidePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dateOfBirthEditText, "field 'dateOfBirthEditText', method 'onDoBClicked', and method 'onDoBClick'");
    target.dateOfBirthEditText = Utils.castView(view, R.id.dateOfBirthEditText, "field 'dateOfBirthEditText'", EditText.class);
    dateOfBirthEditTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // On one tap, onDoBClicked runs before onDoBClick. If the first throws, the second does
        // not run.
        target.onDoBClicked();
        target.onDoBClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.countryEditText, "field 'countryEditText' and method 'onCountryClick'");
    target.countryEditText = Utils.castView(view, R.id.countryEditText, "field 'countryEditText'", EditText.class);
    countryEditTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cityEditText, "field 'cityEditText' and method 'onCityClick'");
    target.cityEditText = Utils.castView(view, R.id.cityEditText, "field 'cityEditText'", EditText.class);
    cityEditTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    target.orTxt = Utils.findRequiredViewAsType(source, R.id.orTxt, "field 'orTxt'", TextView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.registerWithFbTxt = Utils.findRequiredViewAsType(source, R.id.registerWithFbTxt, "field 'registerWithFbTxt'", TextView.class);
    // The binding sets no listener on login_with_fb_button or login_app_with_fb; it only finds
    // them and checks their types.
    target.login_with_fb_button = Utils.findRequiredViewAsType(source, R.id.login_with_fb_button, "field 'login_with_fb_button'", LoginButton.class);
    target.login_app_with_fb = Utils.findRequiredViewAsType(source, R.id.login_app_with_fb, "field 'login_app_with_fb'", CardView.class);
    // register2Txt is a second text view with its own handler, onRegisterSSOClick, separate from
    // registerTxt's registerBtnClicked.
    view = Utils.findRequiredView(source, R.id.register2Txt, "field 'register2Txt' and method 'onRegisterSSOClick'");
    target.register2Txt = Utils.castView(view, R.id.register2Txt, "field 'register2Txt'", TextView.class);
    register2TxtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterSSOClick();
      }
    });
    target.registerPage2CardView = Utils.findRequiredViewAsType(source, R.id.registerPage2CardView, "field 'registerPage2CardView'", CardView.class);
    // backBtn, backBtnImg and settingsBtn are looked up only for their listeners. The description
    // names just the method because the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtnClicked'");
    backBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClicked();
      }
    });
    // This uses the same handler as backBtn, so a tap on either view runs backBtnClicked.
    view = Utils.findRequiredView(source, R.id.backBtnImg, "method 'backBtnClicked'");
    backBtnImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsBtn, "method 'settingsBtnClicked'");
    settingsBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsBtnClicked();
      }
    });
  }

  /**
   * Clears fields and listeners so the fragment does not keep references to a destroyed view
   * hierarchy.
   */
  @Override
  public void unbind() {
    // The field is read into a local and cleared before any work. A second call therefore hits the
    // throw below instead of nulling everything again.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are dropped. The views themselves live as long as the
    // hierarchy that holds them.
    target.maleRadio = null;
    target.femaleRadio = null;
    target.genderContainer = null;
    target.termsCheckBox = null;
    target.termsTxt = null;
    target.firstPageLayout = null;
    target.registerTxt = null;
    target.secondPageLayout = null;
    target.backBtnLayout = null;
    target.nameEditText = null;
    target.surnameEditText = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.showHidePassword = null;
    target.dateOfBirthEditText = null;
    target.countryEditText = null;
    target.cityEditText = null;
    target.orTxt = null;
    target.titleTxt = null;
    target.registerWithFbTxt = null;
    target.login_with_fb_button = null;
    target.login_app_with_fb = null;
    target.register2Txt = null;
    target.registerPage2CardView = null;

    // No *Click field can be null here. The constructor either set all fourteen or threw, and a
    // throw leaves no binding object to unbind.
    termsTxtClick.setOnClickListener(null);
    termsTxtClick = null;
    registerTxtClick.setOnClickListener(null);
    registerTxtClick = null;
    nameEditTextClick.setOnClickListener(null);
    nameEditTextClick = null;
    surnameEditTextClick.setOnClickListener(null);
    surnameEditTextClick = null;
    emailEditTextClick.setOnClickListener(null);
    emailEditTextClick = null;
    passwordEditTextClick.setOnClickListener(null);
    passwordEditTextClick = null;
    showHidePasswordClick.setOnClickListener(null);
    showHidePasswordClick = null;
    dateOfBirthEditTextClick.setOnClickListener(null);
    dateOfBirthEditTextClick = null;
    countryEditTextClick.setOnClickListener(null);
    countryEditTextClick = null;
    cityEditTextClick.setOnClickListener(null);
    cityEditTextClick = null;
    register2TxtClick.setOnClickListener(null);
    register2TxtClick = null;
    // backBtn, backBtnImg and settingsBtn are reached only through these fields, since the
    // fragment has none for them.
    backBtnClick.setOnClickListener(null);
    backBtnClick = null;
    backBtnImgClick.setOnClickListener(null);
    backBtnImgClick = null;
    settingsBtnClick.setOnClickListener(null);
    settingsBtnClick = null;
  }
}
