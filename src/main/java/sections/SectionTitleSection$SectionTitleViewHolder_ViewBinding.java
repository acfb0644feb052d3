/*
 * Finds the header text and the horizontal title list of a section title row by id, stores them on
 * the holder, and clears them on unbind. If either id is missing from the row layout, construction
 * fails with the field name in the message. A second unbind throws because the target is already
 * null.
 */
package sections;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class SectionTitleSection$SectionTitleViewHolder_ViewBinding implements Unbinder {
  private SectionTitleSection.SectionTitleViewHolder target;

  public SectionTitleSection$SectionTitleViewHolder_ViewBinding(SectionTitleSection.SectionTitleViewHolder target,
      View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'titleTxt'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.section_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SectionTitleSection.SectionTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.recycler = null;
  }
}
