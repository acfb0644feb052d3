/*
 * Both constructors pass straight to LinearLayoutManager; only the two overrides change behaviour.
 */
package helpers;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager for lists whose items are replaced while they are laid out (sections
 * loaded, comments pushed from the server). Predictive item animations are off, and a layout pass
 * that meets an item range the adapter no longer has is dropped instead of crashing the app; the
 * next pass lays the list out again.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With predictive animations off, RecyclerView skips the extra pre-layout pass that would
        // still work from the old adapter positions.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The exception is logged and swallowed rather than rethrown, so a failing pass simply
        // ends early.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("LinearLayoutManager", "Items changed during layout", e);
        }
    }
}
