/*
 * Looks up the container, the horizontal series list, the heading text, the load-more layout and
 * its label for a series row, each by its own id, and assigns them to the holder. Unbind nulls all
 * five fields and throws if called a second time. Note that the loadMoreLayout field is bound to
 * the loreMoreLayout id. If the layout lacks any of these ids, construction fails naming the
 * field.
 */
package sections;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class SeriesSection$SeriesViewHolder_ViewBinding implements Unbinder {
  private SeriesSection.SeriesViewHolder target;

  public SeriesSection$SeriesViewHolder_ViewBinding(SeriesSection.SeriesViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.serie_recycler, "field 'recycler'", RecyclerView.class);
    target.serieSectionCategoriesTxt = Utils.findRequiredViewAsType(source, R.id.serieSectionCategoriesTxt, "field 'serieSectionCategoriesTxt'", TextView.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.loreMoreLayout, "field 'loadMoreLayout'", LinearLayout.class);
    target.moreTxt = Utils.findRequiredViewAsType(source, R.id.moreTxt, "field 'moreTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SeriesSection.SeriesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.recycler = null;
    target.serieSectionCategoriesTxt = null;
    target.loadMoreLayout = null;
    target.moreTxt = null;
  }
}
