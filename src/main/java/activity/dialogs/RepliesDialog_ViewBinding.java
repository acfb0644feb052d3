/*
 * Fills RepliesDialog's repliesRecycler from the given root view and clears it on unbind;
 * findRequiredViewAsType fails at once if the view is missing or of another type.
 */
package activity.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;

import mall.tv.R;

public class RepliesDialog_ViewBinding implements Unbinder {
  private RepliesDialog target;

  public RepliesDialog_ViewBinding(RepliesDialog target, View source) {
    this.target = target;

    target.repliesRecycler = Utils.findRequiredViewAsType(source, R.id.repliesRecycler, "field 'repliesRecycler'", EpoxyRecyclerView.class);
  }

  @Override
  public void unbind() {
    RepliesDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repliesRecycler = null;
  }
}
