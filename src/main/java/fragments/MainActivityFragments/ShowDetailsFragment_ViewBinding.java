/*
 * Binds the show-details fragment's views. The constructor looks up five required views in source
 * by id and stores each one, cast to its class, in a field of the fragment, and unbind releases
 * them again. Because unbind clears target first, it can run only once per binding.
 */
package fragments.MainActivityFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import libs.CustomScrollView;

import mall.tv.R;

public class ShowDetailsFragment_ViewBinding implements Unbinder {
    private ShowDetailsFragment target;

    public ShowDetailsFragment_ViewBinding(ShowDetailsFragment target, View source) {
        this.target = target;

        // Each lookup fails when source lacks the id or when the view found is not of the given
        // class, so the inflated layout must contain all five views.
        target.customScroller = Utils.findRequiredViewAsType(source, R.id.customScroller, "field 'customScroller'", CustomScrollView.class);
        target.showDetailsContainer = Utils.findRequiredViewAsType(source, R.id.showDetailsContainer, "field 'showDetailsContainer'", ConstraintLayout.class);
        target.showDetailsRecycler = Utils.findRequiredViewAsType(source, R.id.showDetailsRecycler, "field 'showDetailsRecycler'", RecyclerView.class);
        target.alexaWebView = Utils.findRequiredViewAsType(source, R.id.alexaWebView, "field 'alexaWebView'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ShowDetailsFragment target = this.target;
        // A second call finds target already null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customScroller = null;
        target.showDetailsContainer = null;
        target.showDetailsRecycler = null;
        target.alexaWebView = null;
        target.progressBar = null;
    }
}
