/*
 * ButterKnife binding for SearchFragment. The constructor assigns each bound view to the
 * fragment's fields and wires the back button and search icon to their click methods; unbind
 * reverses all of it. Unbind may run only once, and after it the fragment's view fields are null.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.EditText;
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

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View backButtonView;
  private View searchImgView;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw when the id is missing from
   * the inflated layout or the view has another type, so a layout mismatch fails at bind time.
   */
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
    target.searchResultsContainer = Utils.findRequiredViewAsType(source, R.id.searchResultsContainer, "field 'searchResultsContainer'", ConstraintLayout.class);
    target.searchFragmentRecycler = Utils.findRequiredViewAsType(source, R.id.searchFragmentRecycler, "field 'searchFragmentRecycler'", RecyclerView.class);
    target.customScroller = Utils.findRequiredViewAsType(source, R.id.customScroller, "field 'customScroller'", CustomScrollView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    // The back button is both a field and a click target, so it is found once and then cast; the
    // search icon has no field and only gets a listener.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'backButtonClickListener'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", TextView.class);
    backButtonView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one it has accepted, so
    // the fragment method runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClickListener();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.searchImg, "method 'searchBtnClickListener'");
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtnClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alexaWebView = null;
    target.searchResultsContainer = null;
    target.searchFragmentRecycler = null;
    target.customScroller = null;
    target.searchET = null;
    target.backButton = null;
    target.progressBar = null;

    // Removing the listeners stops the views from keeping the fragment alive through the anonymous
    // classes, which capture target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
  }
}
