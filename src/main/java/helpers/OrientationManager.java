/*
 * Each sensor reading goes through onOrientationChanged, which maps the degrees to one of four
 * bands and reports only when the band differs from the one stored in screenOrientation.
 */
package helpers;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the device is held, from its sensors, and tells the listener each time the screen
 * orientation it means changes. It works while enabled, whatever orientation the activity is
 * locked to.
 */
public class OrientationManager extends OrientationEventListener {

    public enum ScreenOrientation {
        REVERSED_LANDSCAPE, LANDSCAPE, PORTRAIT, REVERSED_PORTRAIT
    }

    public interface OrientationListener {
        void onOrientationChange(ScreenOrientation screenOrientation);
    }

    /**
     * Null until the first reading, so the first known reading is always reported.
     */
    private ScreenOrientation screenOrientation;
    private OrientationListener listener;

    /**
     * rate is the sensor delay, one of SensorManager's SENSOR_DELAY_ values.
     */
    public OrientationManager(Context context, int rate, OrientationListener listener) {
        super(context, rate);
        this.listener = listener;
    }

    /**
     * orientation is the device's clockwise rotation in degrees: about 90 means its right side is
     * down (the screen turned to reversed landscape), about 270 its left side (landscape).
     */
    @Override
    public void onOrientationChanged(int orientation) {
        // ORIENTATION_UNKNOWN arrives when the device lies about flat; no band is chosen then and
        // the last one stays.
        if (orientation == ORIENTATION_UNKNOWN) return;

        ScreenOrientation newOrientation;
        // The bands share their edges and the first matching test wins, so 140 is reversed
        // landscape, 220 reversed portrait and 300 landscape. For example, 100 gives
        // REVERSED_LANDSCAPE, 250 LANDSCAPE, and 350 or 30 PORTRAIT.
        if (orientation >= 60 && orientation <= 140) {
            newOrientation = ScreenOrientation.REVERSED_LANDSCAPE;
        } else if (orientation >= 140 && orientation <= 220) {
            newOrientation = ScreenOrientation.REVERSED_PORTRAIT;
        } else if (orientation >= 220 && orientation <= 300) {
            newOrientation = ScreenOrientation.LANDSCAPE;
        } else {
            newOrientation = ScreenOrientation.PORTRAIT;
        }

        // Only a change is reported, not every sensor reading.
        if (newOrientation != screenOrientation) {
            screenOrientation = newOrientation;
            // The listener may be null; the band is still tracked then, so a listener added later
            // isn't part of this class.
            if (listener != null) {
                listener.onOrientationChange(newOrientation);
            }
        }
    }
}
