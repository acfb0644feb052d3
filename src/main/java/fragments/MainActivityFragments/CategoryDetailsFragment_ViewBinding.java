/*
 * Connects the four view fields of CategoryDetailsFragment to views of the inflated layout and
 * releases them again. The constructor looks up each view by id and type, and unbind clears the
 * fields and may run only once.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import libs.CustomScrollView;

import mall.tv.R;

public class CategoryDetailsFragment_ViewBinding implements Unbinder {
  private CategoryDetailsFragment target;

  @UiThread
  public CategoryDetailsFragment_ViewBinding(CategoryDetailsFragment target, View source) {
    this.target = target;

    target.categoryDetailsRecycler = Utils.findRequiredViewAsType(source, R.id.categoryDetailsRecycler, "field 'categoryDetailsRecycler'", RecyclerView.class);
    target.customScroller = Utils.findRequiredViewAsType(source, R.id.customScroller, "field 'customScroller'", CustomScrollView.class);
    target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailsFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryDetailsRecycler = null;
    target.customScroller = null;
    target.alexaWebView = null;
    target.progressBar = null;
  }
}
