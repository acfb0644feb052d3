/*
 * Wires the subscribed-authors view holder to its layout: each view is looked up by id, cast to
 * its declared type and stored in the matching holder field. Clicks on both the more image and the
 * more layout are routed through debounced listeners to the holder's onMoreLandingClicked. unbind
 * undoes this by clearing every field and detaching both listeners. It can run only once per
 * instance, because it nulls its own target and throws on a second call.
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

public class SubscribedAuthorsSection$SubscribedAuthorsViewHolder_ViewBinding implements Unbinder {
  private SubscribedAuthorsSection.SubscribedAuthorsViewHolder target;

  /**
   * Kept only so unbind can detach the listener set on the more image.
   */
  private View moreImgClickView;

  /**
   * Kept only so unbind can detach the listener set on the more layout, which has no holder field.
   */
  private View moreLayoutClickView;

  /**
   * Each findRequiredView lookup throws if the id is absent from source, so a layout missing any
   * of these views fails here rather than later. The quoted text only names the field or method in
   * that error message.
   */
  public SubscribedAuthorsSection$SubscribedAuthorsViewHolder_ViewBinding(final SubscribedAuthorsSection.SubscribedAuthorsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.subscribedAuthorsRecycler = Utils.findRequiredViewAsType(source, R.id.subscribedAuthorsRecycler, "field 'subscribedAuthorsRecycler'", RecyclerView.class);
    target.expandableView = Utils.findRequiredViewAsType(source, R.id.notificationExpandablePanel, "field 'expandableView'", ExpandablePanel.class);
    target.savedAuthorsCounterContainer = Utils.findRequiredViewAsType(source, R.id.savedAuthoursCounterContainer, "field 'savedAuthorsCounterContainer'", LinearLayout.class);
    target.subscribedAuthorsTxt = Utils.findRequiredViewAsType(source, R.id.subscribedAuthorsTxt, "field 'subscribedAuthorsTxt'", TextView.class);
    target.savedAuthorsCounterTxt = Utils.findRequiredViewAsType(source, R.id.savedAuthoursCounterTxt, "field 'savedAuthorsCounterTxt'", TextView.class);
    // The more image is both a field and a click source, so it is found once as a plain View, then
    // cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.moreImg, "field 'moreImg' and method 'onMoreLandingClicked'");
    target.moreImg = Utils.castView(view, R.id.moreImg, "field 'moreImg'", ImageView.class);
    moreImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreLandingClicked();
      }
    });
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.headerIcon, "field 'headerIcon'", ImageView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", LinearLayout.class);
    target.cardViewItem = Utils.findRequiredViewAsType(source, R.id.cardViewItem, "field 'cardViewItem'", CardView.class);
    // The more layout is bound only for its click, so it is never cast or stored in the holder.
    view = Utils.findRequiredView(source, R.id.moreLayout, "method 'onMoreLandingClicked'");
    moreLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreLandingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribedAuthorsSection.SubscribedAuthorsViewHolder target = this.target;
    // Nulling the target before clearing fields makes a repeated unbind hit this guard instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribedAuthorsRecycler = null;
    target.expandableView = null;
    target.savedAuthorsCounterContainer = null;
    target.subscribedAuthorsTxt = null;
    target.savedAuthorsCounterTxt = null;
    target.moreImg = null;
    target.headerIcon = null;
    target.handle = null;
    target.cardViewItem = null;

    // Removing the listeners drops the anonymous listeners' reference to the holder along with the
    // stored views.
    moreImgClickView.setOnClickListener(null);
    moreImgClickView = null;
    moreLayoutClickView.setOnClickListener(null);
    moreLayoutClickView = null;
  }
}
