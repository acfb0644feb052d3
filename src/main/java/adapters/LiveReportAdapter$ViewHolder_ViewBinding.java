/*
 * Connects the four fields of LiveReportAdapter.ViewHolder to views found by id in a live-report
 * row, and nulls them again on unbind, as a ButterKnife Unbinder.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class LiveReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveReportAdapter.ViewHolder target;

  public LiveReportAdapter$ViewHolder_ViewBinding(LiveReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name if the id is missing or the view has another type.
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'commentText'", TextView.class);
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.dateTxt, "field 'dateTxt'", TextView.class);
    target.imageHolder = Utils.findRequiredViewAsType(source, R.id.imageHolder, "field 'imageHolder'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveReportAdapter.ViewHolder target = this.target;
    // Each binding can be unbound once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeText = null;
    target.commentText = null;
    target.dateTxt = null;
    target.imageHolder = null;
  }
}
