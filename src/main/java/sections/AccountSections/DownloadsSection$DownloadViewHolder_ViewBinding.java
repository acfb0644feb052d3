/*
 * Connects the downloads card views to its holder. The constructor looks up nine required views by
 * id and casts each to its field type. It sets click listeners on the more icon and on the more
 * layout, and both call onMoreTxtClicked. The click targets are stored here so that unbind can
 * detach them. unbind clears the holder's fields and may run only once.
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

public class DownloadsSection$DownloadViewHolder_ViewBinding implements Unbinder {
  private DownloadsSection.DownloadViewHolder target;

  private View moreImgView;

  private View moreLayoutView;

  public DownloadsSection$DownloadViewHolder_ViewBinding(DownloadsSection.DownloadViewHolder target,
      View source) {
    this.target = target;

    target.downloadsTxt = Utils.findRequiredViewAsType(source, R.id.downloadsTxt, "field 'downloadsTxt'", TextView.class);
    View view;
    // moreImg is both a field and a click target, so the view is found once, cast for the field,
    // and reused for the listener. A view of the wrong type throws in castView.
    view = Utils.findRequiredView(source, R.id.moreImg, "field 'moreImg' and method 'onMoreTxtClicked'");
    target.moreImg = Utils.castView(view, R.id.moreImg, "field 'moreImg'", ImageView.class);
    moreImgView = view;
    // Debouncing drops repeat clicks until the next frame, so a double tap triggers the more
    // action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreTxtClicked();
      }
    });
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.headerIcon, "field 'headerIcon'", ImageView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", LinearLayout.class);
    target.downloadsRecycler = Utils.findRequiredViewAsType(source, R.id.downloadsRecycler, "field 'downloadsRecycler'", RecyclerView.class);
    // The field name differs from the id: expandableView is bound from downloadsExpandableView.
    target.expandableView = Utils.findRequiredViewAsType(source, R.id.downloadsExpandableView, "field 'expandableView'", ExpandablePanel.class);
    target.downloadsContainerCounter = Utils.findRequiredViewAsType(source, R.id.downloadsContainerCounter, "field 'downloadsContainerCounter'", LinearLayout.class);
    target.downloadsCounterTxt = Utils.findRequiredViewAsType(source, R.id.downloadsCounterTxt, "field 'downloadsCounterTxt'", TextView.class);
    target.cardViewItem = Utils.findRequiredViewAsType(source, R.id.cardViewItem, "field 'cardViewItem'", CardView.class);
    // moreLayout has no holder field, so this reference is the only handle unbind has to remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.moreLayout, "method 'onMoreTxtClicked'");
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreTxtClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadsSection.DownloadViewHolder target = this.target;
    // Throws on a second unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadsTxt = null;
    target.moreImg = null;
    target.headerIcon = null;
    target.handle = null;
    target.downloadsRecycler = null;
    target.expandableView = null;
    target.downloadsContainerCounter = null;
    target.downloadsCounterTxt = null;
    target.cardViewItem = null;

    // Both listeners are detached so the views stop holding the binding and the holder after
    // unbind.
    moreImgView.setOnClickListener(null);
    moreImgView = null;

    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
  }
}
