/*
 * Binds a large discovery card's title, description, hero image and sizing view to its holder, and
 * nulls them again on unbind. Any missing id fails the lookup at construction, and unbinding twice
 * throws.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class DiscoverLargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscoverLargeAdapter.ViewHolder target;

  @UiThread
  public DiscoverLargeAdapter$ViewHolder_ViewBinding(DiscoverLargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    // Looked up as a plain View with no type check, since the holder only adjusts its layout
    // params.
    target.dimenView = Utils.findRequiredView(source, R.id.dimenView, "field 'dimenView'");
    target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.descriptionTxt, "field 'descriptionTxt'", TextView.class);
    target.heroImg = Utils.findRequiredViewAsType(source, R.id.heroImg, "field 'heroImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverLargeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.dimenView = null;
    target.descriptionTxt = null;
    target.heroImg = null;
  }
}
