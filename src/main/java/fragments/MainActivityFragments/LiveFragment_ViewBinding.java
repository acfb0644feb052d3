/*
 * Connects LiveFragment to its inflated layout. The constructor looks up each bound view by ID,
 * checks its type and stores it in the fragment's fields, then gives the two search views click
 * listeners that both call searchImgClicked. unbind undoes all of this and may run only once; a
 * second call throws.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.RefreshLayoutExIntercepter;

import mall.tv.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  private View searchImgView;

  private View searchContainerView;

  /**
   * Each lookup throws if the ID is missing from source or the view has another type, so the
   * layout must contain all five fields and both clickable views.
   */
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    target.liveFragmentRecycler = Utils.findRequiredViewAsType(source, R.id.liveFragmentRecycler, "field 'liveFragmentRecycler'", RecyclerView.class);
    target.liveFragmentContainer = Utils.findRequiredViewAsType(source, R.id.liveFragmentContainer, "field 'liveFragmentContainer'", ConstraintLayout.class);
    target.mallTvImg = Utils.findRequiredViewAsType(source, R.id.mallTvImg, "field 'mallTvImg'", ImageView.class);
    target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
    target.swipeRefresher = Utils.findRequiredViewAsType(source, R.id.swipeRefresher, "field 'swipeRefresher'", RefreshLayoutExIntercepter.class);
    View view;
    view = Utils.findRequiredView(source, R.id.searchImg, "method 'searchImgClicked'");
    searchImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // searchImgClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchImgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchContainer, "method 'searchImgClicked'");
    searchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchImgClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // target doubles as the bound flag: it is nulled before anything else, so a second unbind
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveFragmentRecycler = null;
    target.liveFragmentContainer = null;
    target.mallTvImg = null;
    target.alexaWebView = null;
    target.swipeRefresher = null;

    // The listeners are removed so the views no longer reach the fragment through the anonymous
    // listener classes.
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    searchContainerView.setOnClickListener(null);
    searchContainerView = null;
  }
}
