/*
 * Connects LiveLandingFragment to its inflated layout. The constructor finds each of the six bound
 * views by ID, checks its type and assigns it to the fragment, then attaches debounced click
 * listeners to the back image and the back layout. Both listeners call backBtnClicked. unbind
 * clears those fields and listeners and may run only once.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.CustomScrollView;

import mall.tv.R;

public class LiveLandingFragment_ViewBinding implements Unbinder {
  private LiveLandingFragment target;

  private View backImgView;

  private View backBtnLayoutView;

  /**
   * A missing ID or a view of the wrong type makes the lookup throw, so the layout must provide
   * every view named here.
   */
  public LiveLandingFragment_ViewBinding(final LiveLandingFragment target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
    target.customScroller = Utils.findRequiredViewAsType(source, R.id.customScroller, "field 'customScroller'", CustomScrollView.class);
    target.homeLandingContainer = Utils.findRequiredViewAsType(source, R.id.homeLandingContainer, "field 'homeLandingContainer'", ConstraintLayout.class);
    target.landingRecycler = Utils.findRequiredViewAsType(source, R.id.landingRecycler, "field 'landingRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backImg, "method 'backBtnClicked'");
    backImgView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so a double tap
    // calls backBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtnLayout, "method 'backBtnClicked'");
    backBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveLandingFragment target = this.target;
    // Nulling target marks the binder as used, so a second call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.alexaWebView = null;
    target.customScroller = null;
    target.homeLandingContainer = null;
    target.landingRecycler = null;
    target.progressBar = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listener classes.
    backImgView.setOnClickListener(null);
    backImgView = null;
    backBtnLayoutView.setOnClickListener(null);
    backBtnLayoutView = null;
  }
}
