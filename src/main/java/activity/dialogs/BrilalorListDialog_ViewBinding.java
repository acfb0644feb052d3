/*
 * Connects BrilalorListDialog's title, cancel text and recycler fields to the
 * custom_list_alert_dialog views and attaches debounced listeners to the two closing views; unbind
 * undoes all of it. Each lookup throws if its id is missing, so the layout must contain all five
 * ids.
 */
package activity.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.tv.R;

/**
 * Binds BrilalorListDialog. Both the background and the cancel row close it through the same
 * handler.
 */
public class BrilalorListDialog_ViewBinding implements Unbinder {
  private BrilalorListDialog target;

  private View viewBackground;

  /**
   * Kept only so that unbind can detach its listener, since the dialog has no field for this view.
   */
  private View viewCancelLayout;

  public BrilalorListDialog_ViewBinding(final BrilalorListDialog target, View source) {
    this.target = target;

    View view;
    target.alertTitleTxt = Utils.findRequiredViewAsType(source, R.id.alertTitleTxt, "field 'alertTitleTxt'", TextView.class);
    target.cancelTxt = Utils.findRequiredViewAsType(source, R.id.cancelTxt, "field 'cancelTxt'", TextView.class);
    target.qualitiesRecycler = Utils.findRequiredViewAsType(source, R.id.qualitiesRecycler, "field 'qualitiesRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.viewBackground, "method 'closeDialogClickListener'");
    viewBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialogClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelLayout, "method 'closeDialogClickListener'");
    viewCancelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialogClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    BrilalorListDialog target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertTitleTxt = null;
    target.cancelTxt = null;
    target.qualitiesRecycler = null;

    // Detaching the listeners removes their hold on the dialog through the captured target.
    viewBackground.setOnClickListener(null);
    viewBackground = null;
    viewCancelLayout.setOnClickListener(null);
    viewCancelLayout = null;
  }
}
