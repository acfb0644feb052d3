/*
 * onTouch feeds every event to a GestureDetector, whose inner listener calls the overridable
 * onSwipeUp, onSwipeDown and onClick; the outer class keeps no state but the detector.
 */
package helpers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that turns vertical swipes and taps on its view into calls that a subclass
 * overrides; each does nothing by default.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Minimum vertical travel in pixels and minimum vertical speed in pixels per second for a
     * fling to count as a swipe.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Because the detector claims the down event and returns true, the view's own onTouchEvent
        // isn't called, so a click listener set on the view won't fire; taps arrive through
        // onClick instead.
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onClick() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event lets the detector see the rest of the gesture.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onClick();
            return true;
        }

        /**
         * A fling counts as a swipe when it moves more up or down than sideways, far and fast
         * enough.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // e1 can be null when the detector did not see the down event of the gesture.
            if (e1 == null || e2 == null) return false;
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            if (Math.abs(diffY) > Math.abs(diffX)
                    && Math.abs(diffY) > SWIPE_THRESHOLD
                    && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                // Screen y grows downward. Going from y 500 to 300 while x moves 40 gives diffY
                // -200, which beats both 40 and 100, so with velocityY -1200 onSwipeUp runs.
                if (diffY > 0) {
                    onSwipeDown();
                } else {
                    onSwipeUp();
                }
                return true;
            }
            // Horizontal, short or slow flings return false and trigger nothing.
            return false;
        }
    }
}
