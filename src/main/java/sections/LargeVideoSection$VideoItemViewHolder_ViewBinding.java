/*
 * Looks up the five required child views of one video section row by id and stores them in the
 * holder's fields, then clears them again on unbind. All lookups run in the constructor. If the
 * row layout lacks any of these ids, construction fails and the message names the missing field.
 */
package sections;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class LargeVideoSection$VideoItemViewHolder_ViewBinding implements Unbinder {
  private LargeVideoSection.VideoItemViewHolder target;

  public LargeVideoSection$VideoItemViewHolder_ViewBinding(LargeVideoSection.VideoItemViewHolder target,
      View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.sectionRecycler = Utils.findRequiredViewAsType(source, R.id.sectionRecycler, "field 'sectionRecycler'", RecyclerView.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.loadMoreLayout, "field 'loadMoreLayout'", ConstraintLayout.class);
    target.loadMoreBtn = Utils.findRequiredViewAsType(source, R.id.loadmore_btn, "field 'loadMoreBtn'", Button.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.loadProgress, "field 'loadProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LargeVideoSection.VideoItemViewHolder target = this.target;
    // A second call finds the target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.sectionRecycler = null;
    target.loadMoreLayout = null;
    target.loadMoreBtn = null;
    target.loadProgress = null;
  }
}
