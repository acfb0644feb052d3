/*
 * Stateless static helpers; both animations run on the view passed in and do nothing for a null
 * view.
 */
package helpers;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Small view effects of the player's controls, and the quality the player's track selection is
 * asked for.
 */
public class PlayerHelpers {

    /**
     * A short pulse on a seek button, so a tap shows even while the controls stay up.
     */
    public static void animateSeekClicked(View view) {
        if (view == null) return;
        // Scales from 1 to 1.2 around the view's centre over 150 ms, then reverses once, so the
        // whole pulse takes 300 ms and ends at normal size.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(150);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(1);
        view.startAnimation(pulse);
    }

    /**
     * Fades the view out and then removes it from the layout.
     */
    public static void fadeOutView(final View view) {
        if (view == null) return;
        // No fillAfter is set, so once the 200 ms fade ends the view would show fully opaque
        // again; setting it GONE in onAnimationEnd is what keeps it hidden, and making it visible
        // later shows it at full opacity.
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(200);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        view.startAnimation(fadeOut);
    }

    /**
     * The video height the track selection is held to for a quality of the settings list, whose
     * resolutionName is the height (720 for 720p); 0 and anything below it mean automatic.
     */
    public static int getHLSQuality(int quality) {
        // For example, 720 stays 720, while 0 or -1 becomes HLSAdaptiveQualityChanger.AUTO.
        return quality > 0 ? quality : HLSAdaptiveQualityChanger.AUTO;
    }
}
