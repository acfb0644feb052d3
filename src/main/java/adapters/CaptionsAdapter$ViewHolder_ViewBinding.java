/*
 * Binds a CaptionsAdapter row's caption text and selection icon by id into its ViewHolder, failing
 * at once if either view is missing or of another type, and nulls both on unbind.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class CaptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CaptionsAdapter.ViewHolder target;

  public CaptionsAdapter$ViewHolder_ViewBinding(CaptionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.captionTxt = Utils.findRequiredViewAsType(source, R.id.captionTxt, "field 'captionTxt'", TextView.class);
    target.selectedImg = Utils.findRequiredViewAsType(source, R.id.selectedImg, "field 'selectedImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CaptionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.captionTxt = null;
    target.selectedImg = null;
  }
}
