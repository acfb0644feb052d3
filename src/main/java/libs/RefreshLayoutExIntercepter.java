/*
 * Each gesture is tracked from its ACTION_DOWN; any other event, and moves that are still inside
 * the slop, go to SwipeRefreshLayout unchanged.
 */
package libs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout that leaves sideways swipes to its children. Once a gesture has moved
 * further sideways than the touch slop, the layout stops intercepting it until the finger is
 * lifted, so the horizontal rows inside scroll instead of starting a refresh.
 */
public class RefreshLayoutExIntercepter extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downX;
    /**
     * Set for the rest of the gesture once it has gone sideways, and reset at the next
     * ACTION_DOWN.
     */
    private boolean declined;

    public RefreshLayoutExIntercepter(Context context) {
        this(context, null);
    }

    public RefreshLayoutExIntercepter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system touch slop in pixels for this display.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                declined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel counts; e.g. with a slop of 24 px, a 30 px sideways drift
                // declines the gesture even if it moves further down.
                if (declined || Math.abs(event.getX() - downX) > touchSlop) {
                    declined = true;
                    return false;
                }
                break;
        }
        // Down and undeclined moves still reach the superclass so its own gesture tracking stays
        // consistent.
        return super.onInterceptTouchEvent(event);
    }
}
