/*
 * Connects a RecentHistoryAdapter.ViewHolder to its inflated row. It assigns ten view fields and
 * routes taps on the more-button container to the holder's onMoreImgContainerClicked. unbind
 * reverses both steps, nulling the fields and removing the click listener, and it may run only
 * once.
 */
package adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import mall.tv.R;

public class RecentHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentHistoryAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the more-button container.
   */
  private View view7f09032b;

  public RecentHistoryAdapter$ViewHolder_ViewBinding(final RecentHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has a different type, so the row
    // layout must contain every one of these views.
    target.watchedLinear = Utils.findRequiredViewAsType(source, R.id.watchedLinear, "field 'watchedLinear'", LinearLayout.class);
    target.watchedView = Utils.findRequiredViewAsType(source, R.id.watchedView, "field 'watchedView'", LinearLayout.class);
    target.recentHistoryCardView = Utils.findRequiredViewAsType(source, R.id.recentHistoryCardView, "field 'recentHistoryCardView'", CardView.class);
    target.durationCard = Utils.findRequiredViewAsType(source, R.id.durationCard, "field 'durationCard'", CardView.class);
    target.liveCardView = Utils.findRequiredViewAsType(source, R.id.liveCardView, "field 'liveCardView'", CardView.class);
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.videoThumbnail, "field 'videoThumbnail'", SimpleDraweeView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.videoTitle, "field 'videoTitle'", TextView.class);
    target.publishDateText = Utils.findRequiredViewAsType(source, R.id.publishDateText, "field 'publishDateText'", TextView.class);
    target.durationTxt = Utils.findRequiredViewAsType(source, R.id.durationTxt, "field 'durationTxt'", TextView.class);
    target.liveTxt = Utils.findRequiredViewAsType(source, R.id.liveTxt, "field 'liveTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreImgContainer, "method 'onMoreImgContainerClicked'");
    view7f09032b = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a double
    // tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreImgContainerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RecentHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchedLinear = null;
    target.watchedView = null;
    target.recentHistoryCardView = null;
    target.durationCard = null;
    target.liveCardView = null;
    target.videoThumbnail = null;
    target.videoTitle = null;
    target.publishDateText = null;
    target.durationTxt = null;
    target.liveTxt = null;

    // Removing the listener drops its reference to the old holder.
    view7f09032b.setOnClickListener(null);
    view7f09032b = null;
  }
}
