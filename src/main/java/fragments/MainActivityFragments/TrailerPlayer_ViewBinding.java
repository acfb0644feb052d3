/*
 * Binds TrailerPlayer's @BindView fields to views found by id in the inflated layout, and wires
 * the min/max layout's click to setMinMaxLayoutClickListener. unbind nulls every bound field and
 * removes the click listener, and it can run only once. A second call throws because target has
 * already been cleared.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.PreviewTimeBar;
import libs.TextView;

import mall.tv.R;

public class TrailerPlayer_ViewBinding implements Unbinder {
  private TrailerPlayer target;

  private View minmaxLayoutView;

  public TrailerPlayer_ViewBinding(final TrailerPlayer target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type, so layout and field must match.
    target.exoCustomLayout = Utils.findRequiredViewAsType(source, R.id.exoCustomLayout, "field 'exoCustomLayout'", ConstraintLayout.class);
    target.closeTrailerImg = Utils.findRequiredViewAsType(source, R.id.closeTrailerImg, "field 'closeTrailerImg'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.loadingPanel = Utils.findRequiredViewAsType(source, R.id.loadingPanel, "field 'loadingPanel'", RelativeLayout.class);
    target.playPauseLayout = Utils.findRequiredViewAsType(source, R.id.playPauseLayout, "field 'playPauseLayout'", RelativeLayout.class);
    target.seekLayout = Utils.findRequiredViewAsType(source, R.id.seekLayout, "field 'seekLayout'", ConstraintLayout.class);
    target.previewTimeBar = Utils.findRequiredViewAsType(source, R.id.exo_progress, "field 'previewTimeBar'", PreviewTimeBar.class);
    target.thumbnailImageV = Utils.findRequiredViewAsType(source, R.id.thumbnailImageV, "field 'thumbnailImageV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.minmaxLayout, "field 'minmaxLayout' and method 'setMinMaxLayoutClickListener'");
    target.minmaxLayout = Utils.castView(view, R.id.minmaxLayout, "field 'minmaxLayout'", RelativeLayout.class);
    // Kept so unbind can detach the click listener after the target's own field is nulled.
    minmaxLayoutView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so full screen is not toggled twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setMinMaxLayoutClickListener();
      }
    });
    target.minmaxBtn = Utils.findRequiredViewAsType(source, R.id.minmaxBtn, "field 'minmaxBtn'", ImageView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.videoName, "field 'videoName'", TextView.class);
  }

  @Override
  public void unbind() {
    TrailerPlayer target = this.target;
    // Guards against a second unbind; the null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exoCustomLayout = null;
    target.closeTrailerImg = null;
    target.progressLayout = null;
    target.loadingPanel = null;
    target.playPauseLayout = null;
    target.seekLayout = null;
    target.previewTimeBar = null;
    target.thumbnailImageV = null;
    target.minmaxLayout = null;
    target.minmaxBtn = null;
    target.videoName = null;

    minmaxLayoutView.setOnClickListener(null);
    minmaxLayoutView = null;
  }
}
