/*
 * Watches a RecyclerView's touches without ever taking them. Every event goes to a
 * GestureDetector: a tap-up result triggers the click callback and its long-press callback
 * triggers the long-click callback. Both paths look up the row under the touch and skip touches
 * that are outside any row with an adapter position. The scroll state recorded at each ACTION_DOWN
 * is shared by both paths for the rest of that gesture.
 */
package libs;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row click listener for a RecyclerView with separate, optional callbacks for taps and long
 * presses. A tap is reported only when it was not a scroll or fling, and neither is reported while
 * the list is still scrolling, so a touch that stops a fling does not count as a click.
 */
public class AdvancedRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    private final RecyclerView recyclerView;
    private final OnItemClickListener clickListener;
    private final OnItemLongClickListener longClickListener;
    private final GestureDetector gestureDetector;
    /**
     * Set only on ACTION_DOWN, so one value holds for the whole gesture that follows it.
     */
    private boolean wasScrollingOnDown;

    public AdvancedRecyclerItemClickListener(Context context, RecyclerView recyclerView,
                                             @Nullable OnItemClickListener clickListener,
                                             @Nullable OnItemLongClickListener longClickListener) {
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for the ACTION_UP
                // of a tap, which is what onInterceptTouchEvent tests for.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (AdvancedRecyclerItemClickListener.this.longClickListener == null || wasScrollingOnDown) {
                    return;
                }
                View child = AdvancedRecyclerItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                int position = positionOf(child);
                if (position != RecyclerView.NO_POSITION) {
                    AdvancedRecyclerItemClickListener.this.longClickListener.onItemLongClick(child, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            wasScrollingOnDown = view.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
        }
        // The detector is called first and for every event, even without a click listener, so that
        // it keeps tracking the gesture for long presses.
        if (gestureDetector.onTouchEvent(e) && clickListener != null && !wasScrollingOnDown) {
            View child = view.findChildViewUnder(e.getX(), e.getY());
            int position = positionOf(child);
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(child, position);
            }
        }
        // Never intercepting lets the list scroll and its children handle the touch as usual, and
        // it means onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private int positionOf(View child) {
        // NO_POSITION when no child lies under the touch, or when the RecyclerView cannot give
        // that child an adapter position.
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }
}
