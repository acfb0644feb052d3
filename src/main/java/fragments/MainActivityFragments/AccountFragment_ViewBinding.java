/*
 * Looks up each of AccountFragment's bound views in the inflated layout, assigns them to the
 * fragment's fields, and routes settings image clicks to onSettingsImgClicked through a debouncing
 * listener. unbind clears the fields and the listener so the fragment no longer keeps its views.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  /**
   * Holds the settings view so unbind can remove its click listener.
   */
  private View view7f090508;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type fails here rather than
    // later.
    target.swipeRefresher = Utils.findRequiredViewAsType(source, R.id.swipeRefresher, "field 'swipeRefresher'", SwipeRefreshLayout.class);
    target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
    target.accountFragmentContainer = Utils.findRequiredViewAsType(source, R.id.accountFragmentContainer, "field 'accountFragmentContainer'", LinearLayout.class);
    target.accountRecycler = Utils.findRequiredViewAsType(source, R.id.accountRecycler, "field 'accountRecycler'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    // The settings view is found as a plain View first because it serves both the field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.settingsImg, "field 'settingsImg' and method 'onSettingsImgClicked'");
    target.settingsImg = Utils.castView(view, R.id.settingsImg, "field 'settingsImg'", ImageView.class);
    view7f090508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsImgClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresher = null;
    target.alexaWebView = null;
    target.accountFragmentContainer = null;
    target.accountRecycler = null;
    target.titleTxt = null;
    target.settingsImg = null;

    // Removing the listener stops later clicks from reaching a fragment whose fields are already
    // null.
    view7f090508.setOnClickListener(null);
    view7f090508 = null;
  }
}
