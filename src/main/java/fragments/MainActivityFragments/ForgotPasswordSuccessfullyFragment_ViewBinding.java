/*
 * Connects ForgotPasswordSuccessfullyFragment to its layout. The constructor resolves five views
 * into the fragment's fields and gives four clickable views listeners that all call
 * redirectBtnClicked. The clickable views are kept in fields so that unbind can remove their
 * listeners. unbind also nulls the fragment's fields, and it throws if it is called a second time.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

public class ForgotPasswordSuccessfullyFragment_ViewBinding implements Unbinder {
  private ForgotPasswordSuccessfullyFragment target;

  private View view2131297382;

  private View view2131297383;

  private View view2131296393;

  private View view2131296396;

  public ForgotPasswordSuccessfullyFragment_ViewBinding(
      final ForgotPasswordSuccessfullyFragment target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
    target.checkYourEmailTxt = Utils.findRequiredViewAsType(source, R.id.checkYourEmailTxt, "field 'checkYourEmailTxt'", libs.TextView.class);
    // redirectToLoginBtn is both a field and a click target, so it is found untyped and kept for
    // unbind, then cast to libs.TextView separately for the field.
    view = Utils.findRequiredView(source, R.id.redirectToLoginBtn, "field 'redirectToLoginBtn' and method 'redirectBtnClicked'");
    // castView fails if the view found is not a libs.TextView, and the failure message names the
    // field.
    target.redirectToLoginBtn = Utils.castView(view, R.id.redirectToLoginBtn, "field 'redirectToLoginBtn'", libs.TextView.class);
    view2131297382 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap redirects only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirectBtnClicked();
      }
    });
    target.forgotMessageAfterResetTxt = Utils.findRequiredViewAsType(source, R.id.forgotMessageAfterResetTxt, "field 'forgotMessageAfterResetTxt'", libs.TextView.class);
    view = Utils.findRequiredView(source, R.id.redirectToLoginCardView, "method 'redirectBtnClicked'");
    view2131297383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirectBtnClicked();
      }
    });
    // The back controls share the redirect handler, so going back from this screen leads to login
    // rather than to the reset form.
    view = Utils.findRequiredView(source, R.id.backBtnLayout, "method 'redirectBtnClicked'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirectBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backImg, "method 'redirectBtnClicked'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirectBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before anything else, so a repeated unbind throws instead of touching views
    // that are already cleared.
    ForgotPasswordSuccessfullyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.alexaWebView = null;
    target.checkYourEmailTxt = null;
    target.redirectToLoginBtn = null;
    target.forgotMessageAfterResetTxt = null;

    view2131297382.setOnClickListener(null);
    view2131297382 = null;
    view2131297383.setOnClickListener(null);
    view2131297383 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
