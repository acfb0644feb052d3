/*
 * Finds the holder's title, clear button and list in the row view, sends a clear click to
 * clearLastSearchClickListener, and undoes both steps in unbind.
 */
package sections.SearchSections;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

/**
 * Wires LastSearchViewHolder fields and the clear click to views found in the inflated item layout.
 */
public class LastSearchSection$LastSearchViewHolder_ViewBinding implements Unbinder {
  private LastSearchSection.LastSearchViewHolder target;

  /**
   * Kept so unbind can take the click listener off the same view it was set on.
   */
  private View clearLastSearchTxtView;

  public LastSearchSection$LastSearchViewHolder_ViewBinding(LastSearchSection.LastSearchViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.lastSearchTitleTxt = Utils.findRequiredViewAsType(source, R.id.lastSearchTitleTxt, "field 'lastSearchTitleTxt'", TextView.class);
    // A required lookup throws at once when the layout has no such id, so a layout change shows up
    // when the row is bound.
    view = Utils.findRequiredView(source, R.id.clearLastSearchTxt, "field 'clearLastSearchTxt' and method 'clearLastSearchClickListener'");
    target.clearLastSearchTxt = Utils.castView(view, R.id.clearLastSearchTxt, "field 'clearLastSearchTxt'", TextView.class);
    clearLastSearchTxtView = view;
    // The debouncing listener drops a quick second tap, so one tap opens only one confirmation
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearLastSearchClickListener();
      }
    });
    target.lastSearchRecycler = Utils.findRequiredViewAsType(source, R.id.lastSearchRecycler, "field 'lastSearchRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LastSearchSection.LastSearchViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastSearchTitleTxt = null;
    target.clearLastSearchTxt = null;
    target.lastSearchRecycler = null;

    // Removing the listener stops a late click from calling into a holder whose fields are now
    // null.
    clearLastSearchTxtView.setOnClickListener(null);
    clearLastSearchTxtView = null;
  }
}
