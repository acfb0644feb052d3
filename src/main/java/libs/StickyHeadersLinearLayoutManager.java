/*
 * Scrolling and layout keep the pinned copy detached while the superclass moves rows, then
 * reattach it and call updateStickyHeader. That method finds the first row shown, searches upward
 * for the header in force, creates or replaces the pinned view from the recycler, and lays it out
 * at the top or pushed up by the next header.
 */
package libs;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager that pins a header row to the top of the list. The header in force
 * is the last one the adapter names (StickyHeaders) at or above the first row shown; once its own
 * row has scrolled out at the top, a copy of it is laid over the top of the list, and the next
 * header coming up pushes it out.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter<?> & StickyHeadersLinearLayoutManager.StickyHeaders>
        extends LinearLayoutManager {

    /**
     * The adapter side: which rows are headers.
     */
    public interface StickyHeaders {
        boolean isStickyHeader(int position);
    }

    /**
     * Null when the adapter does not implement StickyHeaders; then nothing is pinned.
     */
    private T adapter;
    /**
     * A view taken from the recycler for the header's position and added as a child, so the loops
     * over children skip it.
     */
    private View stickyHeader;
    private int stickyHeaderPosition = RecyclerView.NO_POSITION;

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Picks up an adapter that was set before the manager was attached.
        setAdapter(view.getAdapter());
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // The old view belongs to the old adapter, so it is dropped rather than recycled.
        stickyHeader = null;
        stickyHeaderPosition = RecyclerView.NO_POSITION;
        setAdapter(newAdapter);
    }

    @SuppressWarnings("unchecked")
    private void setAdapter(RecyclerView.Adapter<?> newAdapter) {
        // The cast is unchecked; only StickyHeaders is tested.
        adapter = newAdapter instanceof StickyHeaders ? (T) newAdapter : null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The pinned copy is kept out of the list while the rows are laid out.
        detachStickyHeader();
        // Detached, so the superclass's layout neither recycles it nor places it as a row.
        super.onLayoutChildren(recycler, state);
        attachStickyHeader();
        // The pre-layout pass for predictive animations is skipped.
        if (!state.isPreLayout()) {
            updateStickyHeader(recycler);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachStickyHeader();
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        attachStickyHeader();
        // If nothing moved, the pinned header is still right.
        if (scrolled != 0) {
            updateStickyHeader(recycler);
        }
        return scrolled;
    }

    private void detachStickyHeader() {
        if (stickyHeader != null) {
            detachView(stickyHeader);
        }
    }

    private void attachStickyHeader() {
        if (stickyHeader != null) {
            attachView(stickyHeader);
        }
    }

    /**
     * Shows, moves or removes the pinned copy for the rows now on screen.
     */
    private void updateStickyHeader(RecyclerView.Recycler recycler) {
        int firstPosition = RecyclerView.NO_POSITION;
        View firstView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == stickyHeader) continue;
            int position = getPosition(child);
            // The lowest adapter position among the children, whatever their child order.
            if (firstView == null || position < firstPosition) {
                firstView = child;
                firstPosition = position;
            }
        }

        int headerPosition = RecyclerView.NO_POSITION;
        if (adapter != null && firstView != null) {
            // Starts no higher than the last adapter row and walks up; e.g. headers at 0 and 5
            // with row 7 first shown give 5, and with no header above it nothing is pinned.
            for (int position = Math.min(firstPosition, adapter.getItemCount() - 1); position >= 0; position--) {
                if (adapter.isStickyHeader(position)) {
                    headerPosition = position;
                    break;
                }
            }
        }

        // Pinned only once the header's own row has scrolled out above the first row shown; while
        // the row is on screen it shows itself.
        if (headerPosition == RecyclerView.NO_POSITION || headerPosition >= firstPosition) {
            removeStickyHeader(recycler);
            return;
        }

        // Replaced when another header is now in force, or when the held view has been rebound to
        // another position.
        if (stickyHeader != null && (stickyHeaderPosition != headerPosition || getPosition(stickyHeader) != headerPosition)) {
            removeStickyHeader(recycler);
        }
        if (stickyHeader == null) {
            stickyHeader = recycler.getViewForPosition(headerPosition);
            stickyHeaderPosition = headerPosition;
            addView(stickyHeader);
            // Measured only when created; a reused view keeps its size.
            measureChildWithMargins(stickyHeader, 0, 0);
        } else {
            // Kept last so that it is drawn over the rows.
            detachView(stickyHeader);
            attachView(stickyHeader);
        }

        int height = getDecoratedMeasuredHeight(stickyHeader);
        int top = getPaddingTop();
        // The next header on screen pushes the pinned one up as it reaches it.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == stickyHeader) continue;
            int position = getPosition(child);
            if (position > headerPosition && adapter.isStickyHeader(position)) {
                // E.g. a 100 px header and the next header's top at 60 put the pinned one at -40,
                // just above it; only the first later header found counts.
                top = Math.min(top, getDecoratedTop(child) - height);
                break;
            }
        }
        int left = getPaddingLeft();
        // Laid out at the left padding with its measured width.
        layoutDecoratedWithMargins(stickyHeader, left, top, left + getDecoratedMeasuredWidth(stickyHeader), top + height);
    }

    private void removeStickyHeader(RecyclerView.Recycler recycler) {
        if (stickyHeader != null) {
            // Given back to the recycler for reuse.
            removeAndRecycleView(stickyHeader, recycler);
            stickyHeader = null;
            stickyHeaderPosition = RecyclerView.NO_POSITION;
        }
    }
}
