/*
 * Connects ForgotPasswordFragment to its inflated layout. The constructor finds each required view
 * in source, stores it in the fragment's package-private field, and attaches click listeners that
 * forward to backBtnClicked or resendEmailBtnClicked. The three clicked views are also kept here
 * so that unbind can detach their listeners. unbind clears the fragment's fields and the listeners
 * and may run only once; a second call throws.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, which is how a repeated unbind is detected.
   */
  private ForgotPasswordFragment target;

  private View view2131296393;

  private View view2131296396;

  private View view2131297428;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    // Reused for each clickable view; it is copied into its own field before the next lookup
    // overwrites it.
    View view;
    // Each lookup fails if the id is absent from source or the view is not of the given type, and
    // the quoted field name goes into the failure message.
    target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.forgotPasswordQuestionTxt = Utils.findRequiredViewAsType(source, R.id.forgotPasswordQuestionTxt, "field 'forgotPasswordQuestionTxt'", TextView.class);
    target.forgotPasswordInfoTxt = Utils.findRequiredViewAsType(source, R.id.forgotPasswordInfoTxt, "field 'forgotPasswordInfoTxt'", TextView.class);
    target.typeYourEmailInfo = Utils.findRequiredViewAsType(source, R.id.typeYourEmailInfo, "field 'typeYourEmailInfo'", TextView.class);
    target.emailHeaderTxt = Utils.findRequiredViewAsType(source, R.id.emailHeaderTxt, "field 'emailHeaderTxt'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.resendEmailTxt = Utils.findRequiredViewAsType(source, R.id.resendEmailTxt, "field 'resendEmailTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtnLayout, "method 'backBtnClicked'");
    view2131296393 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClicked();
      }
    });
    // backBtnLayout and backImg both forward to backBtnClicked, so either one leaves the screen
    // the same way.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'backBtnClicked'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.resendEmailCardView, "method 'resendEmailBtnClicked'");
    view2131297428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendEmailBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alexaWebView = null;
    target.titleTxt = null;
    target.forgotPasswordQuestionTxt = null;
    target.forgotPasswordInfoTxt = null;
    target.typeYourEmailInfo = null;
    target.emailHeaderTxt = null;
    target.emailEditText = null;
    target.resendEmailTxt = null;

    // Listeners are removed from the kept views so they no longer hold a reference to the
    // fragment.
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131297428.setOnClickListener(null);
    view2131297428 = null;
  }
}
