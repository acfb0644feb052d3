/*
 * Binds the three views of a prize row (image, title text and place text) from an inflated item
 * view onto a PrizeAdapter.ViewHolder, and clears them again on unbind.
 */
package adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import libs.TextView;

import mall.tv.R;

public class PrizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrizeAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception if the layout lacks that id or the view found has another
   * type.
   */
  public PrizeAdapter$ViewHolder_ViewBinding(PrizeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.prizeImg = Utils.findRequiredViewAsType(source, R.id.prizeImg, "field 'prizeImg'", SimpleDraweeView.class);
    target.prizeTxt = Utils.findRequiredViewAsType(source, R.id.prizeTxt, "field 'prizeTxt'", TextView.class);
    target.prizePlace = Utils.findRequiredViewAsType(source, R.id.prizePlace, "field 'prizePlace'", TextView.class);
  }

  @Override
  public void unbind() {
    PrizeAdapter.ViewHolder target = this.target;
    // A second unbind call is an error, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prizeImg = null;
    target.prizeTxt = null;
    target.prizePlace = null;
  }
}
