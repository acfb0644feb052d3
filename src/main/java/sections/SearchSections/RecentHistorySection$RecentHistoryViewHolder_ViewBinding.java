/*
 * Finds the holder's title, clear button and video list in the row view, sends clear clicks to
 * clearRecentHistoryClickListener, and unbind undoes both steps.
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
 * Wires RecentHistoryViewHolder fields and the clear click to views found in the inflated item layout.
 */
public class RecentHistorySection$RecentHistoryViewHolder_ViewBinding implements Unbinder {
  private RecentHistorySection.RecentHistoryViewHolder target;

  /**
   * The clear button's view is kept so unbind can remove its listener.
   */
  private View clearRecentHistoryTxtView;

  public RecentHistorySection$RecentHistoryViewHolder_ViewBinding(RecentHistorySection.RecentHistoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw at once when an id is missing from the layout.
    target.recentHistoryTitleTxt = Utils.findRequiredViewAsType(source, R.id.recentHistoryTitleTxt, "field 'recentHistoryTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clearRecentHistoryTxt, "field 'clearRecentHistoryTxt' and method 'clearRecentHistoryClickListener'");
    // The same view serves as both the field and the source of clicks.
    target.clearRecentHistoryTxt = Utils.castView(view, R.id.clearRecentHistoryTxt, "field 'clearRecentHistoryTxt'", TextView.class);
    clearRecentHistoryTxtView = view;
    // A debouncing listener ignores a quick second tap, so one tap shows only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearRecentHistoryClickListener();
      }
    });
    target.recentHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.recentHistoryRecycler, "field 'recentHistoryRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecentHistorySection.RecentHistoryViewHolder target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recentHistoryTitleTxt = null;
    target.clearRecentHistoryTxt = null;
    target.recentHistoryRecycler = null;

    // Removing the listener keeps a late click from reaching a holder whose views are now null.
    clearRecentHistoryTxtView.setOnClickListener(null);
    clearRecentHistoryTxtView = null;
  }
}
