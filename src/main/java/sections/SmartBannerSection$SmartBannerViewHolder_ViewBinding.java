/*
 * Binds the single banner container of a SmartBannerSection row to its view holder and clears it
 * on unbind. A second unbind throws IllegalStateException because the target is already null.
 */
package sections;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class SmartBannerSection$SmartBannerViewHolder_ViewBinding implements Unbinder {
  private SmartBannerSection.SmartBannerViewHolder target;

  public SmartBannerSection$SmartBannerViewHolder_ViewBinding(
      SmartBannerSection.SmartBannerViewHolder target, View source) {
    this.target = target;

    target.smartBannerLayout = Utils.findRequiredViewAsType(source, R.id.smartBannerLayout, "field 'smartBannerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmartBannerSection.SmartBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartBannerLayout = null;
  }
}
