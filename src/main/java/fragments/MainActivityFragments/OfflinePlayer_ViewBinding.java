/*
 * Connects the OfflinePlayer fragment's view fields to the views of an inflated layout, and later
 * lets them go. The constructor looks up each view by resource id under the given root, casts it
 * to the field's type and writes it straight into the target's fields. unbind nulls those same
 * fields. One binding object serves one target, and unbind may run only once.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import libs.PreviewTimeBar;
import libs.slidinguppanel.SlidingUpPanelLayout;

import mall.tv.R;

public class OfflinePlayer_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private OfflinePlayer target;

  /**
   * Every lookup is a required one. ButterKnife throws if the id is missing from source, and the
   * quoted field name appears in that error message.
   */
  public OfflinePlayer_ViewBinding(OfflinePlayer target, View source) {
    this.target = target;

    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
    target.exoCustomLayout = Utils.findRequiredViewAsType(source, R.id.exoCustomLayout, "field 'exoCustomLayout'", ConstraintLayout.class);
    target.videoChannel = Utils.findRequiredViewAsType(source, R.id.videoChannel, "field 'videoChannel'", TextView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.videoName, "field 'videoName'", TextView.class);
    target.fullscreenDetailsLayout = Utils.findRequiredViewAsType(source, R.id.fullscreenDetailsLayout, "field 'fullscreenDetailsLayout'", LinearLayout.class);
    target.minimizeBtn = Utils.findRequiredViewAsType(source, R.id.minimizeBtn, "field 'minimizeBtn'", ImageView.class);
    target.closeOfflinePlayerImg = Utils.findRequiredViewAsType(source, R.id.closeOfflinePlayerImg, "field 'closeOfflinePlayerImg'", ImageView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.chatFSRecycler = Utils.findRequiredViewAsType(source, R.id.chatFSRecycler, "field 'chatFSRecycler'", RecyclerView.class);
    target.fullScreenChat = Utils.findRequiredViewAsType(source, R.id.fullScreenChat, "field 'fullScreenChat'", LinearLayout.class);
    target.videoThumbnailImg = Utils.findRequiredViewAsType(source, R.id.videoThumbnailImg, "field 'videoThumbnailImg'", ImageView.class);
    target.minmaxBtn = Utils.findRequiredViewAsType(source, R.id.minmaxBtn, "field 'minmaxBtn'", ImageView.class);
    target.loadingPanel = Utils.findRequiredViewAsType(source, R.id.loadingPanel, "field 'loadingPanel'", ProgressBar.class);
    target.playPauseLayout = Utils.findRequiredViewAsType(source, R.id.playPauseLayout, "field 'playPauseLayout'", RelativeLayout.class);
    target.seekLayout = Utils.findRequiredViewAsType(source, R.id.seekLayout, "field 'seekLayout'", ConstraintLayout.class);
    // The field name differs from its id. The exo_progress view in the layout must be a
    // PreviewTimeBar, or the cast inside the lookup fails.
    target.previewTimeBar = Utils.findRequiredViewAsType(source, R.id.exo_progress, "field 'previewTimeBar'", PreviewTimeBar.class);
    target.thumbnailImageV = Utils.findRequiredViewAsType(source, R.id.thumbnailImageV, "field 'thumbnailImageV'", ImageView.class);
    target.adResizeImg = Utils.findRequiredViewAsType(source, R.id.adResizeImg, "field 'adResizeImg'", ImageView.class);
    target.minmaxLayout = Utils.findRequiredViewAsType(source, R.id.minmaxLayout, "field 'minmaxLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OfflinePlayer target = this.target;
    // A second unbind on the same instance fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding keeps no hold on the
    // fragment afterwards.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree. Any code
    // that still uses these fields after unbind will see null.
    target.sliding_layout = null;
    target.exoCustomLayout = null;
    target.videoChannel = null;
    target.videoName = null;
    target.fullscreenDetailsLayout = null;
    target.minimizeBtn = null;
    target.closeOfflinePlayerImg = null;
    target.progressLayout = null;
    target.chatFSRecycler = null;
    target.fullScreenChat = null;
    target.videoThumbnailImg = null;
    target.minmaxBtn = null;
    target.loadingPanel = null;
    target.playPauseLayout = null;
    target.seekLayout = null;
    target.previewTimeBar = null;
    target.thumbnailImageV = null;
    target.adResizeImg = null;
    target.minmaxLayout = null;
  }
}
