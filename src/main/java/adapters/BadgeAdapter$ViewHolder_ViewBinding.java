/*
 * Looks up the badge image, title and details views of a BadgeAdapter row by id and stores them in
 * its ViewHolder, failing at once if any is missing or of another type; unbind nulls all three.
 */
package adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import libs.TextView;

import mall.tv.R;

public class BadgeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BadgeAdapter.ViewHolder target;

  public BadgeAdapter$ViewHolder_ViewBinding(BadgeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.badgeImg = Utils.findRequiredViewAsType(source, R.id.badgeImg, "field 'badgeImg'", SimpleDraweeView.class);
    target.badgeTitleTxt = Utils.findRequiredViewAsType(source, R.id.badgeTitleTxt, "field 'badgeTitleTxt'", TextView.class);
    target.badgeDetailsTxt = Utils.findRequiredViewAsType(source, R.id.badgeDetailsTxt, "field 'badgeDetailsTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    BadgeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.badgeImg = null;
    target.badgeTitleTxt = null;
    target.badgeDetailsTxt = null;
  }
}
