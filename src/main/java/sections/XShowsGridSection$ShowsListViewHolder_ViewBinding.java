/*
 * Binds the ten view fields of XShowsGridSection.ShowsListViewHolder to views looked up by id in
 * the source view, failing if any is missing or of the wrong type. It also attaches debounced
 * click listeners to moreImg and moreLayout, and both call the holder's onLoadMoreLandingClicked.
 * Both clicked views are kept so unbind can detach their listeners. unbind nulls the target first,
 * so a second call throws, and then releases every field and listener.
 */
package sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.ExpandablePanel;
import libs.TextView;

import mall.tv.R;

public class XShowsGridSection$ShowsListViewHolder_ViewBinding implements Unbinder {
  private XShowsGridSection.ShowsListViewHolder target;

  /**
   * Kept only so unbind can remove the click listener it gets below.
   */
  private View moreImgClickTarget;

  private View moreLayoutClickTarget;

  public XShowsGridSection$ShowsListViewHolder_ViewBinding(XShowsGridSection.ShowsListViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.showListTitle = Utils.findRequiredViewAsType(source, R.id.showListTitle, "field 'showListTitle'", TextView.class);
    // moreImg is looked up as a plain View first because it serves both as a field and as a click
    // source. The error text names both uses.
    view = Utils.findRequiredView(source, R.id.moreImg, "field 'moreImg' and method 'onLoadMoreLandingClicked'");
    target.moreImg = Utils.castView(view, R.id.moreImg, "field 'moreImg'", ImageView.class);
    moreImgClickTarget = view;
    // The debouncing listener filters out repeated clicks in quick succession before calling the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreLandingClicked();
      }
    });
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.headerIcon, "field 'headerIcon'", ImageView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", LinearLayout.class);
    target.showsListRecycler = Utils.findRequiredViewAsType(source, R.id.showsListRecycler, "field 'showsListRecycler'", RecyclerView.class);
    // The field is named expandableView, but the lookup uses the notificationExpandablePanel id.
    target.expandableView = Utils.findRequiredViewAsType(source, R.id.notificationExpandablePanel, "field 'expandableView'", ExpandablePanel.class);
    target.savedShowsCounterContainer = Utils.findRequiredViewAsType(source, R.id.savedShowsCounterContainer, "field 'savedShowsCounterContainer'", LinearLayout.class);
    target.savedShowsCounterTxt = Utils.findRequiredViewAsType(source, R.id.savedShowsCounterTxt, "field 'savedShowsCounterTxt'", TextView.class);
    target.cardViewItem = Utils.findRequiredViewAsType(source, R.id.cardViewItem, "field 'cardViewItem'", CardView.class);
    // moreLayout has no field on the holder and only receives the click listener, so only its View
    // is kept.
    view = Utils.findRequiredView(source, R.id.moreLayout, "method 'onLoadMoreLandingClicked'");
    moreLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMoreLandingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    XShowsGridSection.ShowsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.showListTitle = null;
    target.moreImg = null;
    target.headerIcon = null;
    target.handle = null;
    target.showsListRecycler = null;
    target.expandableView = null;
    target.savedShowsCounterContainer = null;
    target.savedShowsCounterTxt = null;
    target.cardViewItem = null;

    // Detaching the listeners stops both views from calling back into the holder after unbind.
    moreImgClickTarget.setOnClickListener(null);
    moreImgClickTarget = null;
    moreLayoutClickTarget.setOnClickListener(null);
    moreLayoutClickTarget = null;
  }
}
