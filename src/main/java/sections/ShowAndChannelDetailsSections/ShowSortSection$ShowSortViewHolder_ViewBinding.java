/*
 * Connects a ShowSortViewHolder to its item view. The constructor finds the two clickable layouts
 * and the two text views by id and stores them on the holder. It also sends clicks on the layouts
 * to the holder's season and sort handlers through debouncing listeners. unbind clears all of
 * this, and it can run only once per binding.
 */
package sections.ShowAndChannelDetailsSections;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

public class ShowSortSection$ShowSortViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value here means the bindings are
   * already gone.
   */
  private ShowSortSection.ShowSortViewHolder target;

  /**
   * The season layout is kept here as well as on the holder so unbind can remove its click
   * listener after the holder's field is nulled.
   */
  private View view7f0904e0;

  /**
   * The sort layout is kept for the same reason, so its listener can be removed in unbind.
   */
  private View view7f0902b2;

  public ShowSortSection$ShowSortViewHolder_ViewBinding(final ShowSortSection.ShowSortViewHolder target,
      View source) {
    this.target = target;

    View view;
    // This lookup is required, so the item layout must contain this id. The layout is used both as
    // a field and as a click source.
    view = Utils.findRequiredView(source, R.id.seasonsLayout, "field 'seasonsLayout' and method 'seasonsLayoutLicked'");
    target.seasonsLayout = Utils.castView(view, R.id.seasonsLayout, "field 'seasonsLayout'", LinearLayout.class);
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.seasonsLayoutLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.latestLayout, "field 'latestLayout' and method 'lastestLayoutClicked'");
    target.latestLayout = Utils.castView(view, R.id.latestLayout, "field 'latestLayout'", LinearLayout.class);
    view7f0902b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.lastestLayoutClicked();
      }
    });
    target.seasonTxt = Utils.findRequiredViewAsType(source, R.id.seasonTxt, "field 'seasonTxt'", TextView.class);
    target.latestTxt = Utils.findRequiredViewAsType(source, R.id.latestTxt, "field 'latestTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowSortSection.ShowSortViewHolder target = this.target;
    // A second call to unbind lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seasonsLayout = null;
    target.latestLayout = null;
    target.seasonTxt = null;
    target.latestTxt = null;

    // Removing the listeners stops later clicks from calling into a holder that is no longer
    // bound.
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
  }
}
