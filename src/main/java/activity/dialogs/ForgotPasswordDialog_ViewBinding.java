/*
 * Connects ForgotPasswordDialog's email field and loading overlay to the
 * forgot_password_dialog_layout views. It gives the close image, the outside area and the resend
 * card debounced click listeners, and unbind removes them again. closeImg and outsideView both
 * call closeImgClickListener, while resendEmailCardView calls resendEmailBtnClicked.
 */
package activity.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

public class ForgotPasswordDialog_ViewBinding implements Unbinder {
  private ForgotPasswordDialog target;

  private View viewCloseImg;

  private View viewOutside;

  private View viewResendEmail;

  public ForgotPasswordDialog_ViewBinding(ForgotPasswordDialog target, View source) {
    this.target = target;

    View view;
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    // Every lookup throws if its id is missing from the layout, so all five ids are required.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'closeImgClickListener'");
    viewCloseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeImgClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.outsideView, "method 'closeImgClickListener'");
    viewOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeImgClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.resendEmailCardView, "method 'resendEmailBtnClicked'");
    viewResendEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendEmailBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an exception.
    this.target = null;

    target.emailEditText = null;
    target.loadingLayout = null;

    // Clearing the listeners drops their reference to the dialog; the view fields exist only for
    // this step.
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;
    viewOutside.setOnClickListener(null);
    viewOutside = null;
    viewResendEmail.setOnClickListener(null);
    viewResendEmail = null;
  }
}
