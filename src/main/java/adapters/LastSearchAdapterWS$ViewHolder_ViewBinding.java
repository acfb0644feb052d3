/*
 * Binds the single query text field of a recent-search row by id and nulls it on unbind. A second
 * unbind throws because the target is cleared first.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class LastSearchAdapterWS$ViewHolder_ViewBinding implements Unbinder {
  private LastSearchAdapterWS.ViewHolder target;

  @UiThread
  public LastSearchAdapterWS$ViewHolder_ViewBinding(LastSearchAdapterWS.ViewHolder target, View source) {
    this.target = target;

    target.queryTitle = Utils.findRequiredViewAsType(source, R.id.queryTitle, "field 'queryTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastSearchAdapterWS.ViewHolder target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queryTitle = null;
  }
}
