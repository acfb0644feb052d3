/*
 * Binds the logout row's views to its view holder: the constructor fills logOutTxt and hooks a
 * debounced click on the logout card to logOutClicklistener, and unbind later releases both.
 */
package sections.SettingsActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

public class LogoutSection$LogoutViewHolder_ViewBinding implements Unbinder {
  private LogoutSection.LogoutViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the card.
   */
  private View view7f0902f0;

  public LogoutSection$LogoutViewHolder_ViewBinding(final LogoutSection.LogoutViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.logOutTxt = Utils.findRequiredViewAsType(source, R.id.logOutTxt, "field 'logOutTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logOutCardView, "method 'logOutClicklistener'");
    view7f0902f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOutClicklistener();
      }
    });
  }

  @Override
  public void unbind() {
    LogoutSection.LogoutViewHolder target = this.target;
    // Unbinding twice fails here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logOutTxt = null;

    view7f0902f0.setOnClickListener(null);
    view7f0902f0 = null;
  }
}
