/*
 * Attaches the single text view of a quality list row to its holder field and clears it on unbind.
 * Lookup fails at construction when the layout lacks that id, and a second unbind throws because
 * target is already null.
 */
package adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import libs.TextView;

import mall.tv.R;

public class CustomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomListAdapter.ViewHolder target;

  @UiThread
  public CustomListAdapter$ViewHolder_ViewBinding(CustomListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTxt = Utils.findRequiredViewAsType(source, R.id.itemTxt, "field 'itemTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTxt = null;
  }
}
