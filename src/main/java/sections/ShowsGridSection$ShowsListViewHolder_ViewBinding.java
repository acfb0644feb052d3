/*
 * Wires the three child views of a ShowsGridSection show-list row into its view holder and
 * detaches them again. The constructor looks up each view by id in the inflated row and stores it
 * in the holder's fields. unbind clears those references and works once per binding; a second call
 * throws IllegalStateException.
 */
package sections;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

public class ShowsGridSection$ShowsListViewHolder_ViewBinding implements Unbinder {
  private ShowsGridSection.ShowsListViewHolder target;

  public ShowsGridSection$ShowsListViewHolder_ViewBinding(ShowsGridSection.ShowsListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from the layout or the view has another type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.showListTitle = Utils.findRequiredViewAsType(source, R.id.showListTitle, "field 'showListTitle'", TextView.class);
    target.showsListRecycler = Utils.findRequiredViewAsType(source, R.id.showsListRecycler, "field 'showsListRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowsGridSection.ShowsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.showListTitle = null;
    target.showsListRecycler = null;
  }
}
