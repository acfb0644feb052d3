/*
 * Wires a NotificationViewHolder to its inflated layout. The constructor looks up each required
 * view by id and stores it in the holder's fields. It also attaches debounced click listeners to
 * moreImg and moreLayout, and both call onMoreTxtClicked. unbind reverses this by clearing the
 * fields and listeners. It can run only once, because a second call finds target null and throws.
 */
package sections.AccountSections;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.ExpandablePanel;
import libs.TextView;

import mall.tv.R;

public class NotificationsSection$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationsSection.NotificationViewHolder target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View moreImgBoundView;

  /**
   * moreLayout has no field in the holder, so this reference is the only way unbind can reach it
   * to detach its listener.
   */
  private View moreLayoutBoundView;

  public NotificationsSection$NotificationViewHolder_ViewBinding(
      final NotificationsSection.NotificationViewHolder target, View source) {
    this.target = target;

    View view;
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", LinearLayout.class);
    // One lookup serves both the moreImg field and its click binding, so the description names
    // both uses for the error raised if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.moreImg, "field 'moreImg' and method 'onMoreTxtClicked'");
    target.moreImg = Utils.castView(view, R.id.moreImg, "field 'moreImg'", ImageView.class);
    moreImgBoundView = view;
    // The clicked view passed to doClick is ignored; every click ends in the same holder method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreTxtClicked();
      }
    });
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.headerIcon, "field 'headerIcon'", ImageView.class);
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notificationTitle, "field 'notificationTitle'", TextView.class);
    target.notificationCounterTxt = Utils.findRequiredViewAsType(source, R.id.notificationCounterTxt, "field 'notificationCounterTxt'", TextView.class);
    target.notificationsRecycler = Utils.findRequiredViewAsType(source, R.id.notificationsRecycler, "field 'notificationsRecycler'", RecyclerView.class);
    target.notificationExpandablePanel = Utils.findRequiredViewAsType(source, R.id.notificationExpandablePanel, "field 'notificationExpandablePanel'", ExpandablePanel.class);
    target.notificationCounterContainer = Utils.findRequiredViewAsType(source, R.id.notificationCounterContainer, "field 'notificationCounterContainer'", LinearLayout.class);
    target.cardViewItem = Utils.findRequiredViewAsType(source, R.id.cardViewItem, "field 'cardViewItem'", CardView.class);
    // moreLayout is bound only for its click, so there is no castView and no field assignment
    // here.
    view = Utils.findRequiredView(source, R.id.moreLayout, "method 'onMoreTxtClicked'");
    moreLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreTxtClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsSection.NotificationViewHolder target = this.target;
    // A second unbind, or one after a failed bind, stops here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handle = null;
    target.moreImg = null;
    target.headerIcon = null;
    target.notificationTitle = null;
    target.notificationCounterTxt = null;
    target.notificationsRecycler = null;
    target.notificationExpandablePanel = null;
    target.notificationCounterContainer = null;
    target.cardViewItem = null;

    // Listeners are removed so the views no longer hold anonymous listeners that capture the
    // holder.
    moreImgBoundView.setOnClickListener(null);
    moreImgBoundView = null;
    moreLayoutBoundView.setOnClickListener(null);
    moreLayoutBoundView = null;
  }
}
