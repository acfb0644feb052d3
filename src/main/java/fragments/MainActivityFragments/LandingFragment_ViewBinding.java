/*
 * Binds LandingFragment's annotated view fields by id when constructed, and wires both back
 * controls to onBackButtonClicked. unbind undoes all of it. Each lookup uses ButterKnife's
 * required-view helpers, so a missing id or wrong view type throws instead of leaving the field
 * null.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.CustomScrollView;

import mall.tv.R;

public class LandingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LandingFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View backImgClickView;

  private View backBtnLayoutView;

  @UiThread
  public LandingFragment_ViewBinding(final LandingFragment target, View source) {
    this.target = target;

    View view;
    target.customScoller = Utils.findRequiredViewAsType(source, R.id.customScroller, "field 'customScoller'", CustomScrollView.class);
    // backImg is needed both as a field and as a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onBackButtonClicked'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    backImgClickView = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a double tap
    // runs onBackButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.landingRecycler = Utils.findRequiredViewAsType(source, R.id.landingRecycler, "field 'landingRecycler'", RecyclerView.class);
    target.memoryUsageContainer = Utils.findRequiredViewAsType(source, R.id.memoryUsageContainer, "field 'memoryUsageContainer'", ConstraintLayout.class);
    target.landingFragmentContainer = Utils.findRequiredViewAsType(source, R.id.landingFragmentContainer, "field 'landingFragmentContainer'", ConstraintLayout.class);
    target.yourDataUsage = Utils.findRequiredView(source, R.id.yourDataUsage, "field 'yourDataUsage'");
    target.downloadedVideosUsage = Utils.findRequiredView(source, R.id.downloadedVideosUsage, "field 'downloadedVideosUsage'");
    target.totalSpaceHeaderTxt = Utils.findRequiredViewAsType(source, R.id.totalSpaceHeaderTxt, "field 'totalSpaceHeaderTxt'", TextView.class);
    // The field availableSpaceInGBTxt is bound to the view with id usedSpaceGBTxt.
    target.availableSpaceInGBTxt = Utils.findRequiredViewAsType(source, R.id.usedSpaceGBTxt, "field 'availableSpaceInGBTxt'", TextView.class);
    target.yourDataIndicatorTxt = Utils.findRequiredViewAsType(source, R.id.yourDataIndicatorTxt, "field 'yourDataIndicatorTxt'", TextView.class);
    target.yourDownloadedVideosIndicatorTxt = Utils.findRequiredViewAsType(source, R.id.yourDownloadedVideosIndicatorTxt, "field 'yourDownloadedVideosIndicatorTxt'", TextView.class);
    target.noItemsLayout = Utils.findRequiredViewAsType(source, R.id.noItemsLayout, "field 'noItemsLayout'", ConstraintLayout.class);
    target.noItemsTitle = Utils.findRequiredViewAsType(source, R.id.noItemsTitle, "field 'noItemsTitle'", TextView.class);
    target.loadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.loadMoreProgressBar, "field 'loadMoreProgressBar'", ProgressBar.class);

    // backBtnLayout is only a click source and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.backBtnLayout, "method 'onBackButtonClicked'");
    backBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingFragment target = this.target;
    // A second call throws IllegalStateException, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customScoller = null;
    target.backImg = null;
    target.titleTxt = null;
    target.landingRecycler = null;
    target.memoryUsageContainer = null;
    target.landingFragmentContainer = null;
    target.yourDataUsage = null;
    target.downloadedVideosUsage = null;
    target.totalSpaceHeaderTxt = null;
    target.availableSpaceInGBTxt = null;
    target.yourDataIndicatorTxt = null;
    target.yourDownloadedVideosIndicatorTxt = null;
    target.noItemsLayout = null;
    target.noItemsTitle = null;
    target.loadMoreProgressBar = null;

    // Listeners are detached so the views no longer call back into the fragment.
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
    backBtnLayoutView.setOnClickListener(null);
    backBtnLayoutView = null;
  }
}
