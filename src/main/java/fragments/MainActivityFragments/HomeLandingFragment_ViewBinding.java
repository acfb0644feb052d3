/*
 * Connects HomeLandingFragment's annotated fields to views in the inflated layout and routes
 * clicks on the back image and on the back layout to backBtnClicked. The constructor looks up each
 * id in source and fails if a required view is missing or has the wrong type. unbind reverses this
 * by nulling the fields and removing both listeners, and it may run only once.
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

public class HomeLandingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeLandingFragment target;

  /**
   * Both click views are kept so that unbind can detach their listeners.
   */
  private View backImgView;

  private View backBtnLayoutView;

  public HomeLandingFragment_ViewBinding(final HomeLandingFragment target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
    target.customScroller = Utils.findRequiredViewAsType(source, R.id.customScroller, "field 'customScroller'", CustomScrollView.class);
    target.homeLandingContainer = Utils.findRequiredViewAsType(source, R.id.homeLandingContainer, "field 'homeLandingContainer'", ConstraintLayout.class);
    target.landingRecycler = Utils.findRequiredViewAsType(source, R.id.landingRecycler, "field 'landingRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.backImg, "method 'backBtnClicked'");
    backImgView = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap calls
    // backBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtnLayout, "method 'backBtnClicked'");
    backBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeLandingFragment target = this.target;
    // Guards against a second unbind; the fragment's fields are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.alexaWebView = null;
    target.customScroller = null;
    target.homeLandingContainer = null;
    target.landingRecycler = null;
    target.progressBar = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    backBtnLayoutView.setOnClickListener(null);
    backBtnLayoutView = null;
  }
}
