/*
 * DefaultTimeBar reports scrubbing back to this class, which registers itself as its own scrub
 * listener. The scrub callbacks update the mirrored position fields, move and show the preview
 * frame, ask the loader for a frame and notify listeners, in that order. getProgress, getMax and
 * the frame's placement all read the fields kept by setPosition and setDuration.
 */
package libs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The players' time bar with a scrub preview. While the user scrubs, the attached preview frame
 * shows above the scrubber, following it along the bar; the preview loader is asked for the frame
 * of each scrub position, and the listeners are told when scrubbing starts, moves and stops.
 * Progress and max are the playback position and duration in ms, as the player sets them.
 */
public class PreviewTimeBar extends DefaultTimeBar implements PreviewView, TimeBar.OnScrubListener {

    /**
     * Without duplicates; each round of calls iterates a copy, so a listener may add listeners
     * during a call without breaking the loop.
     */
    private final List<OnPreviewChangeListener> listeners = new ArrayList<>();
    private FrameLayout previewFrameLayout;
    private PreviewLoader previewLoader;
    /**
     * Null until a tint is set; kept so that a frame attached later still gets the tint.
     */
    private Integer previewColor;

    /**
     * Mirrors of the values the player gives setPosition and setDuration.
     */
    private long position;
    private long duration;
    private boolean scrubbing;
    /**
     * The latest scrub position, used by getProgress and the preview while scrubbing.
     */
    private long scrubPosition;
    /** Where the scrub started, reported back when it is cancelled. */
    private long scrubStartPosition;

    public PreviewTimeBar(Context context) {
        this(context, null);
    }

    public PreviewTimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Routes DefaultTimeBar's own scrub events to the onScrub methods below.
        addListener(this);
    }

    @Override
    public void setPosition(long position) {
        super.setPosition(position);
        // Superclass first, then the mirror that getProgress and showPreview read.
        this.position = position;
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        this.duration = duration;
    }

    /**
     * The scrub position while scrubbing, the playback position otherwise.
     */
    @Override
    public int getProgress() {
        return (int) (scrubbing ? scrubPosition : position);
    }

    @Override
    public int getMax() {
        return (int) duration;
    }

    @Override
    public void attachPreviewFrameLayout(FrameLayout frameLayout) {
        previewFrameLayout = frameLayout;
        if (previewColor != null) {
            tintPreviewFrame();
        }
        // A newly attached frame stays hidden until the next scrub starts.
        hidePreview();
    }

    @Override
    public void setPreviewLoader(PreviewLoader previewLoader) {
        this.previewLoader = previewLoader;
    }

    @Override
    public void addOnPreviewChangeListener(OnPreviewChangeListener listener) {
        // Null and repeated listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Tints the preview frame's background with the colour (0 leaves it transparent).
     */
    @Override
    public void setPreviewColorTint(int color) {
        previewColor = color;
        // Applied now if a frame is attached; otherwise attachPreviewFrameLayout applies it.
        tintPreviewFrame();
    }

    @Override
    public void setPreviewColorResourceTint(int color) {
        // The argument is a colour resource id, resolved to a colour first.
        setPreviewColorTint(ContextCompat.getColor(getContext(), color));
    }

    @Override
    public void hidePreview() {
        if (previewFrameLayout != null) {
            previewFrameLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        scrubbing = true;
        // The playback position before the scrub, reported instead if the scrub is cancelled.
        scrubStartPosition = this.position;
        scrubPosition = position;
        showPreview();
        for (OnPreviewChangeListener listener : new ArrayList<>(listeners)) {
            listener.onStartPreview(this, (int) position);
        }
        loadPreview();
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        scrubPosition = position;
        showPreview();
        for (OnPreviewChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPreview(this, (int) position, true);
        }
        loadPreview();
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        scrubbing = false;
        // A cancelled scrub reports where it started and keeps the old position; a finished one
        // adopts the stop position at once, so getProgress shows it before the player sets it
        // again.
        long stopPosition = canceled ? scrubStartPosition : position;
        if (!canceled) {
            this.position = position;
        }
        hidePreview();
        for (OnPreviewChangeListener listener : new ArrayList<>(listeners)) {
            listener.onStopPreview(this, (int) stopPosition);
        }
    }

    private void loadPreview() {
        if (previewLoader != null) {
            // The loader gets the scrub position and the duration and decides which frame to show.
            previewLoader.loadPreview(scrubPosition, duration);
        }
    }

    private void tintPreviewFrame() {
        if (previewFrameLayout != null && previewColor != null) {
            ViewCompat.setBackgroundTintList(previewFrameLayout, ColorStateList.valueOf(previewColor));
        }
    }

    /**
     * Shows the preview frame centred over the scrub position, kept inside its parent.
     */
    private void showPreview() {
        if (previewFrameLayout == null) return;
        previewFrameLayout.setVisibility(View.VISIBLE);
        View parent = (View) previewFrameLayout.getParent();
        // The frame is already visible; without a parent or a duration there is no place to
        // compute, so it stays where it was.
        if (parent == null || duration <= 0) return;

        int[] barOnScreen = new int[2];
        getLocationOnScreen(barOnScreen);
        int[] parentOnScreen = new int[2];
        parent.getLocationOnScreen(parentOnScreen);

        int barWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float fraction = Math.min(Math.max((float) scrubPosition / duration, 0f), 1f);
        // The scrub point in the parent's coordinates. E.g. the bar 100 px into the parent, 20 px
        // left padding and 1000 px inner width, scrubbing 30000 of 120000 ms: 100 + 20 + 0.25 *
        // 1000 = 370.
        float scrubX = barOnScreen[0] - parentOnScreen[0] + getPaddingLeft() + fraction * barWidth;

        int frameWidth = previewFrameLayout.getWidth();
        // Centres the frame on the scrub point and clamps it to the parent; a 200 px frame at 370
        // gives left 270, and a frame wider than the parent sits at 0.
        float left = Math.min(Math.max(scrubX - frameWidth / 2f, 0f), Math.max(parent.getWidth() - frameWidth, 0));
        // Moved by translation relative to its laid-out left, so its layout position never
        // changes.
        previewFrameLayout.setTranslationX(left - previewFrameLayout.getLeft());
    }
}
