/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns it to the matching fragment field and attaches click listeners that call the
 * fragment's handler methods. unbind reverses this by nulling the fields and detaching those
 * listeners. The constructor must run before the fragment touches any bound field, and unbind may
 * run only once.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

import mall.tv.R;

/**
 * Created through ButterKnife.bind(this, view) in LoginFragment.onCreateView; it holds the target
 * fragment and every view with a click listener so unbind can undo the wiring.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private LoginFragment target;

  /**
   * Each view kept below exists only so unbind can remove its click listener later.
   */
  private View backBtnLayoutClick;

  private View backBtnImgClick;

  private View registerTxtClick;

  private View forgotPasswordTxtClick;

  private View showHidePasswordClick;

  /**
   * The login card and the settings icon have no fragment field; they are looked up only to attach
   * their click handlers.
   */
  private View loginButtonCardViewClick;

  private View settingsImgClick;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing from the layout, and the quoted text
    // names the field or method in that error. castView also checks that the view has the declared
    // type.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtnLayout, "field 'backBtnLayout' and method 'backBtnClicked'");
    target.backBtnLayout = Utils.castView(view, R.id.backBtnLayout, "field 'backBtnLayout'", LinearLayout.class);
    backBtnLayoutClick = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClicked();
      }
    });
    // backImg and backBtnLayout both call backBtnClicked, so tapping either the icon or its
    // container goes back.
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backBtnImg' and method 'backBtnClicked'");
    target.backBtnImg = Utils.castView(view, R.id.backImg, "field 'backBtnImg'", ImageView.class);
    backBtnImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClicked();
      }
    });
    target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
    target.reset_register_layout = Utils.findRequiredViewAsType(source, R.id.reset_register_layout, "field 'reset_register_layout'", LinearLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.loginButtonTxt = Utils.findRequiredViewAsType(source, R.id.loginButtonTxt, "field 'loginButtonTxt'", TextView.class);
    target.loginWithFbTxt = Utils.findRequiredViewAsType(source, R.id.loginWithFbTxt, "field 'loginWithFbTxt'", TextView.class);
    target.login_app_with_fb = Utils.findRequiredViewAsType(source, R.id.login_app_with_fb, "field 'login_app_with_fb'", CardView.class);
    target.login_with_fb_button = Utils.findRequiredViewAsType(source, R.id.login_with_fb_button, "field 'login_with_fb_button'", LoginButton.class);
    target.noAccountTxt = Utils.findRequiredViewAsType(source, R.id.noAccountTxt, "field 'noAccountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registerTxt, "field 'registerTxt' and method 'registerTxtClicked'");
    target.registerTxt = Utils.castView(view, R.id.registerTxt, "field 'registerTxt'", TextView.class);
    registerTxtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerTxtClicked();
      }
    });
    target.orTxt = Utils.findRequiredViewAsType(source, R.id.orTxt, "field 'orTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgotPasswordTxt, "field 'forgotPasswordTxt' and method 'forgotPasswordClickListener'");
    target.forgotPasswordTxt = Utils.castView(view, R.id.forgotPasswordTxt, "field 'forgotPasswordTxt'", TextView.class);
    forgotPasswordTxtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.showHidePassword, "field 'showHidePassword' and method 'showHidePasswordClickListener'");
    target.showHidePassword = Utils.castView(view, R.id.showHidePassword, "field 'showHidePassword'", ImageView.class);
    showHidePasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHidePasswordClickListener();
      }
    });
    target.headerNoInternet = Utils.findRequiredViewAsType(source, R.id.headerNoInternet, "field 'headerNoInternet'", ConstraintLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ConstraintLayout.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'searchContainer'", CardView.class);
    target.mallTvImg = Utils.findRequiredViewAsType(source, R.id.mallTvImg, "field 'mallTvImg'", ImageView.class);
    // Binding the login card runs loginBtnClicked, the same method the password field's Enter/Done
    // action calls.
    view = Utils.findRequiredView(source, R.id.loginButtonCardView, "method 'loginBtnClicked'");
    loginButtonCardViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsImg, "method 'settingsBtnClicked'");
    settingsImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.backBtnLayout = null;
    target.backBtnImg = null;
    target.alexaWebView = null;
    target.reset_register_layout = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.loginButtonTxt = null;
    target.loginWithFbTxt = null;
    target.login_app_with_fb = null;
    target.login_with_fb_button = null;
    target.noAccountTxt = null;
    target.registerTxt = null;
    target.orTxt = null;
    target.forgotPasswordTxt = null;
    target.showHidePassword = null;
    target.headerNoInternet = null;
    target.titleBar = null;
    target.searchContainer = null;
    target.mallTvImg = null;

    // Detaching the listeners drops their references to the fragment, so views that outlive it no
    // longer call into it.
    backBtnLayoutClick.setOnClickListener(null);
    backBtnLayoutClick = null;
    backBtnImgClick.setOnClickListener(null);
    backBtnImgClick = null;
    registerTxtClick.setOnClickListener(null);
    registerTxtClick = null;
    forgotPasswordTxtClick.setOnClickListener(null);
    forgotPasswordTxtClick = null;
    showHidePasswordClick.setOnClickListener(null);
    showHidePasswordClick = null;
    loginButtonCardViewClick.setOnClickListener(null);
    loginButtonCardViewClick = null;
    settingsImgClick.setOnClickListener(null);
    settingsImgClick = null;
  }
}
