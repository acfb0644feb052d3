/*
 * Looks up the single image view of a ShowsAdapter row holder as a required view when constructed.
 * unbind nulls it and throws if the binding was already cleared.
 */
package adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class ShowsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowsAdapter.ViewHolder target;

  public ShowsAdapter$ViewHolder_ViewBinding(ShowsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ShowsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_image = null;
  }
}
