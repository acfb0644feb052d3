/*
 * Binds ShowsFragment's views and its search click. The constructor looks up seven required views
 * in source by id, stores each one cast to its class in a field of the fragment, and wires the
 * searchContainer view to searchContainerClickListener. unbind clears those fields and detaches
 * the click listener, and it can run only once per binding.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import libs.CustomScrollView;
import libs.RefreshLayoutExIntercepter;

import mall.tv.R;

public class ShowsFragment_ViewBinding implements Unbinder {
    private ShowsFragment target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View view7f0904cd;

    public ShowsFragment_ViewBinding(ShowsFragment target, View source) {
        this.target = target;

        target.showsContainer = Utils.findRequiredViewAsType(source, R.id.showsContainer, "field 'showsContainer'", ConstraintLayout.class);
        // The field customScrollView is filled from the id customScroller; the two names differ.
        target.customScrollView = Utils.findRequiredViewAsType(source, R.id.customScroller, "field 'customScrollView'", CustomScrollView.class);
        target.showsFragmentRecycler = Utils.findRequiredViewAsType(source, R.id.showsFragmentRecycler, "field 'showsFragmentRecycler'", RecyclerView.class);
        target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
        target.mallTvImg = Utils.findRequiredViewAsType(source, R.id.mallTvImg, "field 'mallTvImg'", ImageView.class);
        target.swipeRefresher = Utils.findRequiredViewAsType(source, R.id.swipeRefresher, "field 'swipeRefresher'", RefreshLayoutExIntercepter.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view7f0904cd = Utils.findRequiredView(source, R.id.searchContainer, "method 'searchContainerClickListener'");
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap does not call searchContainerClickListener twice.
        view7f0904cd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchContainerClickListener();
            }
        });
    }

    @Override
    public void unbind() {
        ShowsFragment target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showsContainer = null;
        target.customScrollView = null;
        target.showsFragmentRecycler = null;
        target.alexaWebView = null;
        target.mallTvImg = null;
        target.swipeRefresher = null;
        target.progressBar = null;

        // Removing the listener drops the view's reference to target, along with the field's
        // reference to the view.
        view7f0904cd.setOnClickListener(null);
        view7f0904cd = null;
    }
}
