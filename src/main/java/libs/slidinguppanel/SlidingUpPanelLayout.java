/*
 * Places two children: every non-panel child at the top padding edge, and child 1, the panel, at a
 * top derived from slideOffset and slideRange. onMeasure computes slideRange as the panel's
 * measured height less panelHeight. A ViewDragHelper moves the panel, and every position change
 * goes through onPanelMoved, which recomputes slideOffset and notifies listeners; settleState then
 * turns a resting offset into a PanelState. Before the first layout setPanelState only records the
 * state and onLayout turns it into an offset; afterwards it animates through smoothSlideTo and
 * computeScroll.
 */
package libs.slidinguppanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

import mall.tv.R;

/**
 * Layout with a panel that slides up over its content. The first child is the content and fills
 * the layout; the second child is the panel. Collapsed, the top panelHeight of the panel shows at
 * the bottom; expanded, the panel's top is at the layout's top (or as high as the panel's own
 * height lets it go); hidden, it is below the bottom edge. The user drags the panel between
 * collapsed and expanded; setPanelState moves it there with the same settling animation. While
 * the panel is expanded, a drag on its scrollable view (attribute slidingScrollableView) scrolls
 * that view first and only moves the panel once the view is back at its top.
 *
 * The collapsed height is DEFAULT_PANEL_HEIGHT_DP (68dp). Attribute: slidingScrollableView.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * Converted once to px in the constructor, e.g. 68 × density 2.0 + 0.5 rounds to 136 px.
     */
    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
    /** Fling speed, in dp per second, that settles a released panel in the fling's direction. */
    private static final int MIN_FLING_VELOCITY_DP = 400;

    /**
     * ANCHORED is reported for any resting offset strictly between 0 and 1, and setPanelState
     * slides it fully open like EXPANDED; DRAGGING is set only while the drag helper reports
     * STATE_DRAGGING.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    /**
     * Told how far the panel is (slideOffset: 0 collapsed, 1 expanded, below 0 towards hidden) and
     * when its state changes.
     */
    public interface PanelSlideListener {
        /**
         * Called from onPanelMoved on every position change, during user drags and settling alike,
         * so it fires once per animation frame.
         */
        void onPanelSlide(View panel, float slideOffset);

        /**
         * Fires only on a real change, because setPanelStateInternal drops repeats; panel is null
         * when the state is set before the first measure.
         */
        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * Margins are kept but never read: onMeasure sizes children from width and height only, and
     * onLayout places them at the padding edges.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Guarded by its own monitor; dispatch iterates a copy, so a listener may add a listener
     * during a callback without a ConcurrentModificationException.
     */
    private final List<PanelSlideListener> panelSlideListeners = new ArrayList<>();
    /**
     * Only its getScrollableViewScrollPosition(view, true) result is used, compared with 0 to tell
     * whether the scrollable view has left its top.
     */
    private final ScrollableViewHelper scrollableViewHelper = new ScrollableViewHelper();
    /**
     * Sensitivity 0.5 divides the helper's touch slop by 0.5, doubling it, so a drag needs a
     * longer move before it starts.
     */
    private final ViewDragHelper dragHelper;
    /**
     * Collapsed peek in px; also how far below the collapsed top the panel travels to be hidden.
     */
    private final int panelHeight;
    /**
     * View.NO_ID when the attribute is absent or the layout is created in code.
     */
    private final int scrollableViewResId;

    /**
     * Re-read as child 1 on every measure and null with fewer than two children; most methods
     * return early when it is null.
     */
    private View slideableView;
    /**
     * May be null; isUnder then reports false, so the panel always takes the drag.
     */
    private View scrollableView;

    private PanelState panelState = PanelState.COLLAPSED;
    /** 0 collapsed, 1 expanded, negative towards hidden. */
    private float slideOffset = 0f;
    /** Distance in px between the collapsed and the expanded top. */
    private int slideRange;
    /**
     * True until the first onLayout and again after each attach; while true, setPanelState records
     * the state without animating.
     */
    private boolean firstLayout = true;

    /**
     * Touch-down point in this layout's coordinates, kept so later MOVE events can tell the drag
     * direction and whether the gesture began on the scrollable view.
     */
    private float downX;
    private float downY;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        int scrollableId = View.NO_ID;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
            scrollableId = a.getResourceId(R.styleable.SlidingUpPanelLayout_slidingScrollableView, View.NO_ID);
            a.recycle();
        }
        // Adding 0.5 rounds to the nearest pixel before the int cast, e.g. 68 × 2.625 = 178.5
        // becomes 179.
        panelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * density + 0.5f);
        scrollableViewResId = scrollableId;
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
        // Converted to px per second, e.g. 400 × 2.0 = 800; a release slower than this reaches
        // onViewReleased with velocity 0.
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY_DP * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (scrollableViewResId != View.NO_ID) {
            // findViewById searches all descendants, so the scrollable view may sit anywhere
            // inside the panel.
            scrollableView = findViewById(scrollableViewResId);
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        synchronized (panelSlideListeners) {
            panelSlideListeners.add(listener);
        }
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * Moves the panel to the state, animated once the layout has been laid out. DRAGGING is not a
     * state one can ask for and is ignored.
     */
    public void setPanelState(PanelState state) {
        // A null state is ignored as well.
        if (state == null || state == PanelState.DRAGGING) {
            return;
        }
        // Abort ends a running settle in the idle callback, which re-reads the panel's top and
        // updates panelState before the comparison below.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            dragHelper.abort();
        }
        if (firstLayout || slideableView == null) {
            // Applied by the first layout.
            if (slideableView != null && panelState == PanelState.HIDDEN && state != PanelState.HIDDEN) {
                // onLayout only ever hides the panel and never shows it, so leaving HIDDEN before
                // the first layout must restore visibility here.
                slideableView.setVisibility(View.VISIBLE);
            }
            setPanelStateInternal(state);
            return;
        }
        // While a drag is under way panelState is DRAGGING, so any request during a drag goes on
        // to slide.
        if (state == panelState) {
            return;
        }
        if (panelState == PanelState.HIDDEN) {
            // Coming back from hidden, the panel is laid out again before it moves.
            slideableView.setVisibility(View.VISIBLE);
            requestLayout();
        }
        switch (state) {
            case EXPANDED:
            case ANCHORED:
                smoothSlideTo(1f);
                break;
            case COLLAPSED:
                smoothSlideTo(0f);
                break;
            case HIDDEN:
                // The panel ends panelHeight below the collapsed top, at the bottom padding edge;
                // settleState then makes it INVISIBLE.
                smoothSlideTo(hiddenOffset());
                break;
            default:
                break;
        }
    }

    /**
     * The only place panelState changes; equal states are dropped so listeners never see a
     * transition to the same state.
     */
    private void setPanelStateInternal(PanelState state) {
        if (panelState == state) return;
        PanelState oldState = panelState;
        panelState = state;
        dispatchOnPanelStateChanged(oldState, state);
    }

    private void dispatchOnPanelStateChanged(PanelState previousState, PanelState newState) {
        synchronized (panelSlideListeners) {
            for (PanelSlideListener listener : new ArrayList<>(panelSlideListeners)) {
                listener.onPanelStateChanged(slideableView, previousState, newState);
            }
        }
    }

    private void dispatchOnPanelSlide() {
        synchronized (panelSlideListeners) {
            for (PanelSlideListener listener : new ArrayList<>(panelSlideListeners)) {
                listener.onPanelSlide(slideableView, slideOffset);
            }
        }
    }

    /** The offset at which the panel is just below the bottom edge. */
    private float hiddenOffset() {
        // Example: panelHeight 136 and slideRange 864 give −136/864 ≈ −0.157, which panelTopFor
        // maps to collapsedTop + 136. With range 0 the −1 fallback maps back to collapsedTop, so
        // the panel cannot hide.
        return slideRange > 0 ? -(float) panelHeight / slideRange : -1f;
    }

    /**
     * COLLAPSED and DRAGGING both map to 0; only the first layout calls this.
     */
    private float offsetOf(PanelState state) {
        switch (state) {
            case EXPANDED:
            case ANCHORED:
                return 1f;
            case HIDDEN:
                return hiddenOffset();
            default:
                return 0f;
        }
    }

    /** The panel's top for an offset. */
    private int panelTopFor(float offset) {
        // Needs a prior measure. Example: height 1920, no padding, panelHeight 136 and a 1000 px
        // panel give slideRange 864, collapsed top 1784 and expanded top 920; the cast truncates
        // toward zero.
        int collapsedTop = getMeasuredHeight() - getPaddingBottom() - panelHeight;
        return (int) (collapsedTop - offset * slideRange);
    }

    /** The offset for a panel top. */
    private float offsetFor(int top) {
        // With no range every top maps to 0 rather than dividing by zero.
        if (slideRange <= 0) return 0f;
        int collapsedTop = panelTopFor(0f);
        // Inverse of panelTopFor: in the example above, top 1352 gives (1784 − 1352) / 864 = 0.5.
        return (float) (collapsedTop - top) / slideRange;
    }

    private void smoothSlideTo(float offset) {
        if (slideableView == null) return;
        int top = panelTopFor(offset);
        // smoothSlideViewTo returns false when the panel is already at top; otherwise settling
        // starts and computeScroll drives each frame.
        if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Already there.
            onPanelMoved(top);
            // An already idle helper fires no state callback here, so offset and state are updated
            // by hand.
            settleState();
        }
    }

    @Override
    public void computeScroll() {
        // Each step moves the panel through onViewPositionChanged, and the last posts
        // onViewDragStateChanged(IDLE); without this override a settle would never advance.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void onPanelMoved(int top) {
        // Every position report passes through here, so listeners always see the offset just
        // stored.
        slideOffset = offsetFor(top);
        dispatchOnPanelSlide();
    }

    /** Reports the state that the panel's resting place stands for. */
    private void settleState() {
        // Checked in order: at or past expanded, within 0.0001 of the hidden offset (only with a
        // nonzero range), at or below collapsed, then anything between; the tolerance absorbs
        // float error from offsetFor.
        if (slideOffset >= 1f) {
            setPanelStateInternal(PanelState.EXPANDED);
        } else if (slideOffset <= hiddenOffset() + 0.0001f && slideRange > 0) {
            setPanelStateInternal(PanelState.HIDDEN);
            // While HIDDEN, touch handling ignores the panel; setPanelState shows it again before
            // it leaves HIDDEN.
            slideableView.setVisibility(View.INVISIBLE);
        } else if (slideOffset <= 0f) {
            setPanelStateInternal(PanelState.COLLAPSED);
        } else {
            setPanelStateInternal(PanelState.ANCHORED);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The spec mode is ignored; the layout always takes the spec's size, even for WRAP_CONTENT
        // or UNSPECIFIED.
        setMeasuredDimension(widthSize, heightSize);

        // Child 1 is the panel on every measure, so reordering children changes which view slides;
        // any extra children are laid out like the content.
        slideableView = getChildCount() > 1 ? getChildAt(1) : null;

        int layoutWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int layoutHeight = heightSize - getPaddingTop() - getPaddingBottom();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are neither measured nor laid out; a GONE panel still supplies its old
            // measured height to slideRange.
            if (child.getVisibility() == GONE) continue;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = childSpec(lp.width, layoutWidth);
            int childHeightSpec = childSpec(lp.height, layoutHeight);
            child.measure(childWidthSpec, childHeightSpec);
        }

        if (slideableView != null) {
            // A panel no taller than panelHeight gets range 0 and cannot expand; a 1000 px panel
            // with panelHeight 136 slides 864 px.
            slideRange = Math.max(slideableView.getMeasuredHeight() - panelHeight, 0);
        }
    }

    /**
     * MATCH_PARENT takes exactly the available space, WRAP_CONTENT at most that much, and a fixed
     * size is forced even when larger than the space.
     */
    private static int childSpec(int size, int available) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        } else if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (firstLayout) {
            // On the first pass the offset comes from the recorded state, so a state set before
            // layout appears without animation.
            slideOffset = offsetOf(panelState);
            if (slideableView != null && panelState == PanelState.HIDDEN) {
                slideableView.setVisibility(View.INVISIBLE);
            }
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The panel's top follows the current offset, so a relayout keeps it where a drag or
            // settle left it.
            int childTop = child == slideableView ? panelTopFor(slideOffset) : top;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
        // Cleared after the pass, so later setPanelState calls animate.
        firstLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-arms the first-layout path, so a re-attached layout snaps to panelState rather than
        // animating from a stale offset.
        firstLayout = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A missing or HIDDEN panel never takes touches from the children, and any running settle
        // is stopped.
        if (slideableView == null || panelState == PanelState.HIDDEN) {
            dragHelper.abort();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy is downward, measured from the down point rather than from the
                // previous move.
                float dy = ev.getY() - downY;
                if (panelState == PanelState.EXPANDED && isUnder(scrollableView, (int) downX, (int) downY)) {
                    // Up, or down while the list is scrolled, belongs to the list.
                    if (dy < 0 || scrollableViewHelper.getScrollableViewScrollPosition(scrollableView, true) > 0) {
                        // cancel makes the helper forget this gesture, so it cannot start a drag
                        // from these moves, and the children get the events.
                        dragHelper.cancel();
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A gesture that ended without a drag, such as a tap, is left to the children.
                if (dragHelper.getViewDragState() != ViewDragHelper.STATE_DRAGGING) {
                    dragHelper.cancel();
                    return false;
                }
                break;
        }
        // Otherwise the helper decides, intercepting once a move on the panel passes its slop.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, without a panel, or HIDDEN, falls back to ViewGroup's default handling.
        if (slideableView == null || panelState == PanelState.HIDDEN || !isEnabled()) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        // Consuming a DOWN on the panel keeps the rest of the gesture coming here; touches on the
        // content above the panel fall through.
        return isUnder(slideableView, (int) ev.getX(), (int) ev.getY()) || dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING;
    }

    /**
     * x and y are this layout's local coordinates; both sides become screen coordinates so view
     * may be a descendant at any depth, and the right and bottom edges count as outside.
     */
    private boolean isUnder(View view, int x, int y) {
        if (view == null) return false;
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the layout.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other class are replaced through generateLayoutParams(p) when a child is
        // added.
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the panel, and only while enabled, can be dragged; the content never moves.
            return child == slideableView && isEnabled();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Whenever motion stops, after a drag or a settle, the final top is read back and
            // turned into a state.
            if (state == ViewDragHelper.STATE_IDLE && slideableView != null) {
                onPanelMoved(slideableView.getTop());
                settleState();
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // DRAGGING is set only for user drags; a settle from setPanelState keeps the old state
            // until it ends, and a released drag stays DRAGGING until its settle ends.
            onPanelMoved(top);
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                setPanelStateInternal(PanelState.DRAGGING);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Up flings and panels past half way expand; down flings and the rest collapse.
            float target;
            // yvel is negative upward and 0 for releases slower than the minimum velocity, so slow
            // releases choose by position, e.g. 0.6 expands and 0.4 collapses; a release never
            // targets HIDDEN.
            if (yvel < 0) {
                target = 1f;
            } else if (yvel > 0) {
                target = 0f;
            } else {
                target = slideOffset >= 0.5f ? 1f : 0f;
            }
            // If the panel is already at the target, the helper goes straight to idle and
            // onViewDragStateChanged still runs settleState.
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), panelTopFor(target));
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // With range 0 the helper's vertical slop check fails, so the panel cannot be dragged
            // at all.
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            int collapsedTop = panelTopFor(0f);
            int expandedTop = panelTopFor(1f);
            // Clamps between the expanded and collapsed tops, so a drag can neither hide the panel
            // nor lift it past expanded; with tops 920 and 1784, 700 becomes 920 and 1900 becomes
            // 1784.
            return Math.min(Math.max(top, expandedTop), collapsedTop);
        }
    }
}
