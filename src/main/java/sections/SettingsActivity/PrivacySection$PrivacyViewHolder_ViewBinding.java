/*
 * Connects the privacy row's views to its holder. The constructor looks up four views by id and
 * stores them in the holder's fields, then wires two clickable areas to the holder's handler
 * methods, and unbind reverses both steps. The two clickable views are kept in this object rather
 * than on the holder so that their listeners can be removed later.
 */
package sections.SettingsActivity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

public class PrivacySection$PrivacyViewHolder_ViewBinding implements Unbinder {
  private PrivacySection.PrivacyViewHolder target;

  private View provacyGDPRConstraintView;

  private View termsLegalConstraintView;

  public PrivacySection$PrivacyViewHolder_ViewBinding(PrivacySection.PrivacyViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field or method, when the layout has no view with that
    // id or the view is of another type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.legalTxt = Utils.findRequiredViewAsType(source, R.id.legalTxt, "field 'legalTxt'", TextView.class);
    target.privacyAndGdprTxt = Utils.findRequiredViewAsType(source, R.id.privacyAndGdprTxt, "field 'privacyAndGdprTxt'", TextView.class);
    target.termsAndLegalTxt = Utils.findRequiredViewAsType(source, R.id.termsAndLegalTxt, "field 'termsAndLegalTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.provacyGDPRConstraint, "method 'provacyGDPRConstraintClickListener'");
    provacyGDPRConstraintView = view;
    // The debouncing listener drops taps that arrive before the previous one is handled, so a
    // burst of taps does not run the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.provacyGDPRConstraintClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsLegalConstraint, "method 'termsLegalConstraintClickListener'");
    termsLegalConstraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsLegalConstraintClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacySection.PrivacyViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of acting on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.legalTxt = null;
    target.privacyAndGdprTxt = null;
    target.termsAndLegalTxt = null;

    provacyGDPRConstraintView.setOnClickListener(null);
    provacyGDPRConstraintView = null;
    termsLegalConstraintView.setOnClickListener(null);
    termsLegalConstraintView = null;
  }
}
