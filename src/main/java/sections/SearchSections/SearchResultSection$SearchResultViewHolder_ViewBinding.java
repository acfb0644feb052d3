/*
 * Looks up the required searchResultRecycler in the row view and throws at once if the layout
 * lacks it; unbind nulls the field and throws if it is called twice.
 */
package sections.SearchSections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.tv.R;

/**
 * Binds searchResultRecycler to its view and clears it again on unbind.
 */
public class SearchResultSection$SearchResultViewHolder_ViewBinding implements Unbinder {
  private SearchResultSection.SearchResultViewHolder target;

  public SearchResultSection$SearchResultViewHolder_ViewBinding(SearchResultSection.SearchResultViewHolder target,
      View source) {
    this.target = target;

    // There are no click handlers, so no view is kept for unbind to detach.
    target.searchResultRecycler = Utils.findRequiredViewAsType(source, R.id.searchResultRecycler, "field 'searchResultRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultSection.SearchResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultRecycler = null;
  }
}
