/*
 * Connects the profile header views of an account profile row to its holder. The constructor looks
 * up four required views by id and stores them in the holder's fields. It also wires the three
 * badge views so that a click calls the holder's onBadgeClicked with the clicked view. The badge
 * views are kept here rather than in the holder, so that unbind can later detach their listeners.
 * unbind may run at most once, and afterwards the holder's view fields are null.
 */
package sections.AccountSections;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import libs.TextView;

import mall.tv.R;

public class AccountProfileSection$AccountProfileViewHolder_ViewBinding implements Unbinder {
  private AccountProfileSection.AccountProfileViewHolder target;

  /**
   * Kept only so unbind can remove the click listeners, since the holder has no fields for the
   * badge views.
   */
  private View userBadge1View;
  private View userBadge2View;
  private View userBadge3View;

  public AccountProfileSection$AccountProfileViewHolder_ViewBinding(AccountProfileSection.AccountProfileViewHolder target, View source) {
    this.target = target;
    target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'profileImg'", SimpleDraweeView.class);
    target.fullNameTxt = Utils.findRequiredViewAsType(source, R.id.fullNameTxt, "field 'fullNameTxt'", TextView.class);
    target.userBadgeLayout = Utils.findRequiredViewAsType(source, R.id.userBadgeLayout, "field 'userBadgeLayout'", LinearLayout.class);
    View view;
    // Throws if the layout has no view with this id, so every badge id must exist in the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.userBadge1, "method 'onBadgeClicked'");
    userBadge1View = view;
    // The debouncing listener drops further clicks until the next frame, so a double tap calls
    // onBadgeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadgeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userBadge2, "method 'onBadgeClicked'");
    userBadge2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadgeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userBadge3, "method 'onBadgeClicked'");
    userBadge3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadgeClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountProfileSection.AccountProfileViewHolder target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alexaWebView = null;
    target.profileImg = null;
    target.fullNameTxt = null;
    target.userBadgeLayout = null;

    // Listeners are removed before the references are dropped, so the badge views no longer point
    // back at the holder.
    userBadge1View.setOnClickListener(null);
    userBadge1View = null;
    userBadge2View.setOnClickListener(null);
    userBadge2View = null;
    userBadge3View.setOnClickListener(null);
    userBadge3View = null;
  }
}
