/*
 * Connects HomeFragment's six @BindView fields to the views in its inflated layout. The
 * constructor looks up each view by id, casts it to the expected type and assigns it. unbind sets
 * every field back to null. unbind works only once, because the first call drops the stored
 * target.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import libs.RefreshLayoutExIntercepter;

import mall.tv.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or the view has a different type.
    target.headerX = Utils.findRequiredViewAsType(source, R.id.headerX, "field 'headerX'", ConstraintLayout.class);
    target.mallTvImg = Utils.findRequiredViewAsType(source, R.id.mallTvImg, "field 'mallTvImg'", ImageView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'searchContainer'", CardView.class);
    target.homeRecycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'homeRecycler'", RecyclerView.class);
    target.swipeRefresher = Utils.findRequiredViewAsType(source, R.id.swipeRefresher, "field 'swipeRefresher'", RefreshLayoutExIntercepter.class);
    target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerX = null;
    target.mallTvImg = null;
    target.searchContainer = null;
    target.homeRecycler = null;
    target.swipeRefresher = null;
    target.alexaWebView = null;
  }
}
