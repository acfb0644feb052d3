/*
 * A LinearLayout that finds its handle and content after inflation, starts closed, and toggles on
 * handle clicks through setExpanded. setExpanded animates the content's layout height, and
 * setExpand sets the state at once; both share the expanded flag and the running animator. Only
 * one animation runs at a time, and each new request cancels the one before it.
 */
package libs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import mall.tv.R;

/**
 * A panel of a handle (the child R.id.handle) and a content view (the first other child) that
 * opens and closes the content when the handle is clicked, in an animation of 300 ms. Closed, the
 * content is hidden; open, it takes the height its layout gives it. The panel starts closed.
 */
public class ExpandablePanel extends LinearLayout {

    /**
     * Milliseconds, passed to every ValueAnimator this panel starts.
     */
    private static final int DEFAULT_ANIMATION_DURATION = 300;

    private View handle;
    private View content;
    /** The content's height in its layout, given back to it once it is open. */
    private int contentLayoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * The state the panel is in or heading to; it is set when a change starts, not when its
     * animation ends, so a second click mid-animation reverses direction.
     */
    private boolean expanded = false;
    /**
     * The running animation, or null when idle; it is cleared by its own end listener.
     */
    private ValueAnimator animator;

    public ExpandablePanel(Context context) {
        this(context, null);
    }

    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handle = findViewById(R.id.handle);
        // Takes the first child that is not the handle and stops there; with no R.id.handle child,
        // handle is null and the very first child becomes the content.
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (getChildAt(i) != handle) {
                content = getChildAt(i);
            }
        }
        if (content != null) {
            // Read before any animation overwrites params.height. A negative value such as
            // WRAP_CONTENT makes openHeight measure the content instead of returning it.
            contentLayoutHeight = content.getLayoutParams().height;
            showClosed();
        }
        if (handle != null) {
            handle.setOnClickListener(v -> setExpanded(!expanded));
        }
    }

    /**
     * Opens or closes the panel at once.
     */
    public void setExpand(boolean expand) {
        // Cancelling makes the old animation's end listener run with its cancelled flag set, so it
        // neither applies its own end state nor keeps the animator field.
        if (animator != null) {
            animator.cancel();
        }
        expanded = expand;
        // The flag is updated even without content, so later toggles stay consistent.
        if (content == null) return;
        if (expand) {
            showOpen();
        } else {
            showClosed();
        }
    }

    /**
     * Opens or closes the panel with an animation of the content's height; before the panel has
     * been laid out it changes at once.
     */
    public void setExpanded(boolean expand) {
        // Before layout the content has no real height to animate from or to, so the state is
        // applied directly.
        if (content == null || !isLaidOut() || getWidth() == 0) {
            setExpand(expand);
            return;
        }
        // Returns only when already in that state with nothing running; a running animation is
        // always replaced, starting from the content's current height.
        if (expand == expanded && animator == null) return;
        if (animator != null) {
            animator.cancel();
        }
        expanded = expand;

        // A GONE view may keep a stale height from its last layout, so a hidden content always
        // starts from 0.
        int from = content.getVisibility() == View.GONE ? 0 : content.getHeight();
        int to = expand ? openHeight() : 0;
        // The content is made visible at the start height before the first frame, so opening from
        // closed begins at 0 rather than flashing at full size.
        content.setVisibility(View.VISIBLE);
        setContentHeight(from);

        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.setDuration(DEFAULT_ANIMATION_DURATION);
        anim.addUpdateListener(animation -> setContentHeight((Integer) animation.getAnimatedValue()));
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if it still holds this animation, so a newer animation
                // stored there is never lost.
                if (animator == animation) {
                    animator = null;
                }
                // A cancelled animation leaves the height where it stopped; the call that
                // cancelled it sets the next state.
                if (cancelled) return;
                if (expand) {
                    // Opening ends by restoring the layout height, e.g. WRAP_CONTENT, so the
                    // content can resize later; closing ends hidden.
                    showOpen();
                } else {
                    showClosed();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    /** The height the content takes when open, at the panel's current width. */
    private int openHeight() {
        // A fixed pixel height from the layout is used as is.
        if (contentLayoutHeight >= 0) {
            return contentLayoutHeight;
        }
        // Measures at the panel's inner width with unbounded height; e.g. width 1080 with 16 px
        // padding each side gives an exact 1048.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return content.getMeasuredHeight();
    }

    private void showOpen() {
        content.setVisibility(View.VISIBLE);
        setContentHeight(contentLayoutHeight);
    }

    private void showClosed() {
        // Only hides; the height keeps whatever the last animation left, which is why setExpanded
        // starts from 0 when the content is GONE.
        content.setVisibility(View.GONE);
    }

    /**
     * The params are set again so that the change requests a new layout.
     */
    private void setContentHeight(int height) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        params.height = height;
        content.setLayoutParams(params);
    }
}
