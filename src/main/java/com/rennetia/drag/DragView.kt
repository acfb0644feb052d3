/*
 * A draggable player panel built from a DragLayout that holds three frames, all placed from one
 * percent value. applyPercent turns the percent into translations and fades, settle animates it to
 * a target state, and finish fixes the end position and reports it. Touches on frameDrag go
 * through onDragIntercept and onDragTouch, which move the percent directly while a drag lasts.
 * Sizes come from the view's own size once it is laid out and from the shared companion values
 * before that. The state changes only through setState, which is where the listener hears of it.
 */
package com.rennetia.drag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.rennetia.drag.utils.reHeight
import com.rennetia.drag.utils.reWidth
import com.rennetia.drag.widget.DragBehavior
import com.rennetia.drag.widget.DragLayout

/**
 * The player panel. It holds the player ([frameFirst]) above its details ([frameSecond]) and, on a
 * tablet in landscape, a right panel ([frameThird]) beside them. The user drags the player between
 * the full view (MAX) and a strip of the minimum height at the bottom (MIN); the panel can also be
 * closed (CLOSE), which hides it.
 *
 * The drag is described by one percent: 0 is MAX, 1 is MIN, and values above 1 move the strip on
 * below the bottom edge, until it is out of sight when closed. The player's height follows the top
 * of the details frame through [DragBehavior], from the maximum height down to the minimum height
 * ([getMinimumHeight]).
 *
 * Children declared inside this view in a layout are moved into the frames in order: the first into
 * [frameFirst], the second into [frameSecond], the third into [frameThird].
 */
open class DragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /** Screen height in px, used until the view has been laid out. */
        var deviceScreenHeight = 0

        /** Screen width in px, used until the view has been laid out. */
        var deviceScreenWidth = 0

        /**
         * Together with isLandscape it decides whether the right panel gets a width; these
         * companion values are shared by every DragView.
         */
        var isTablet = false

        /** Tablet in landscape: the right panel stands beside the player. */
        var isLandscape = false

        /** The player's height when maximized, in px; 0 leaves the current maximum. */
        var playerHeight = 0

        private const val ANIMATION_DURATION = 300L

        /** Share of the width the right panel takes in landscape. */
        private const val RIGHT_PANEL_RATIO = 1f / 3f

        /** Fling speed, in dp per second, that settles a drag in the fling's direction. */
        private const val MIN_FLING_DP = 400
    }

    enum class State { MAX, MIN, CLOSE, DRAG }

    interface DragListener {
        fun onChangeState(state: State)

        /** Called once the panel has settled maximized. */
        fun onExpanded()

        /** Called on every move, with 0 for maximized and 1 for minimized. */
        fun onChangePercent(percent: Float)
    }

    open var dragListener: DragListener? = null

    val frameDrag: DragLayout = DragLayout(context)
    val frameFirst: FrameLayout = FrameLayout(context)
    val frameSecond: FrameLayout = FrameLayout(context)
    val frameThird: FrameLayout = FrameLayout(context)

    private var state = State.CLOSE
    /**
     * The value last applied by applyPercent, which is above 1 while closing or closed.
     */
    private var percent = 0f
    /**
     * 0 means no height was set, and maxHeight then falls back to 16:9 of the width.
     */
    private var heightMax = 0
    private var rightPanelCollapsed = false
    /**
     * The running settle animation, or null; while it is set, no drag starts, and initFrame and
     * setHeightMax leave the position alone.
     */
    private var animator: ValueAnimator? = null
    private var animationTarget: State? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Converted to px per second so it compares with VelocityTracker values in 1000 ms units; for
     * example, 400 dp at density 2.0 is 800 px/s.
     */
    private val minFlingVelocity = MIN_FLING_DP * resources.displayMetrics.density
    private var velocityTracker: VelocityTracker? = null
    private var downRawX = 0f
    private var downRawY = 0f
    private var downPercent = 0f
    private var touchOnPlayer = false
    private var dragging = false

    init {
        // Read once here; later changes to the shared playerHeight take effect through initFrame.
        heightMax = playerHeight

        frameFirst.id = generateViewId()
        frameSecond.id = generateViewId()
        frameThird.id = generateViewId()

        // maxHeight divides first: a width of 1080 with no height set gives (1080 / 16) * 9 = 67 *
        // 9 = 603.
        val firstParams = CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, maxHeight())
        firstParams.gravity = Gravity.TOP or Gravity.START
        // The player's behavior is tied to frameSecond, so moving frameSecond in applyPercent and
        // dispatching the change is what lets the behavior react.
        firstParams.behavior = DragBehavior(frameSecond)
        frameDrag.addView(frameFirst, firstParams)

        val secondParams = CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        secondParams.gravity = Gravity.TOP or Gravity.START
        frameDrag.addView(frameSecond, secondParams)

        val thirdParams = CoordinatorLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
        thirdParams.gravity = Gravity.TOP or Gravity.END
        frameThird.visibility = View.GONE
        frameDrag.addView(frameThird, thirdParams)

        addView(frameDrag, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        frameDrag.onTouchListener = object : DragLayout.OnTouchListener {
            override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = ev != null && onDragIntercept(ev)
            override fun onTouchEvent(ev: MotionEvent?): Boolean = ev != null && onDragTouch(ev)
        }

        // Closed until a player is opened.
        percent = closedPercent()
        visibility = View.INVISIBLE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children from the layout go into the frames, in order.
        val frames = arrayOf(frameFirst, frameSecond, frameThird)
        var index = 0
        // frameDrag is child 0, so the layout's children start at index 1, and each removal shifts
        // the next child to index 1. Any children past the third stay direct children.
        while (childCount > 1 && index < frames.size) {
            val child = getChildAt(1)
            removeViewAt(1)
            frames[index++].addView(child)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            layoutFrames()
            // A closed panel moves to the new closedPercent. For example, height 2000 with minimum
            // 200 gives 2000 / 1800 ≈ 1.11, and 1.11 × 1800 moves frameDrag down by its full 2000
            // px.
            applyPercent(if (state == State.CLOSE) closedPercent() else percent)
        }
    }

    open fun isMaximize(): Boolean = state == State.MAX

    open fun isMinimize(): Boolean = state == State.MIN

    open fun isClose(): Boolean = state == State.CLOSE

    /** True while the panel is animating towards the maximized state. */
    open fun isMaximizing(): Boolean = animationTarget == State.MAX

    open fun maximize() {
        settle(State.MAX)
    }

    open fun minimize() {
        settle(State.MIN)
    }

    open fun close() {
        settle(State.CLOSE)
    }

    /**
     * Sets the player's maximized height in px. With [update] the frames take the new height at
     * once and the panel settles maximized: a player that starts shows in full, and the listener
     * hears MAX even when the panel was maximized already. Otherwise the height is used from the
     * next move on.
     */
    open fun setHeightMax(height: Int, update: Boolean) {
        if (height <= 0) return
        heightMax = height
        if (update) {
            layoutFrames()
            if (state != State.CLOSE && animator == null) applyPercent(percent)
            // When already maximized, settle would finish with no change and setState would stay
            // silent, so MAX is reported here directly.
            if (state == State.MAX && animator == null) dragListener?.onChangeState(State.MAX) else settle(State.MAX)
        }
    }

    /**
     * Lays the frames out again from the shared sizes (after a rotation, for example) and puts the
     * panel back where its state says.
     */
    open fun initFrame() {
        if (playerHeight > 0) heightMax = playerHeight
        layoutFrames()
        if (animator == null) {
            applyPercent(
                when (state) {
                    State.MAX -> 0f
                    State.MIN -> 1f
                    State.CLOSE -> closedPercent()
                    State.DRAG -> percent
                }
            )
        }
    }

    /**
     * In landscape, a fullscreen player takes the whole width: [fullscreen] hides the right panel,
     * false shows it again beside the player.
     */
    open fun expandCollapseRightPanel(fullscreen: Boolean) {
        rightPanelCollapsed = fullscreen
        layoutFrames()
        if (!fullscreen && state == State.MAX) dragListener?.onExpanded()
    }

    private fun viewWidth(): Int = if (width > 0) width else deviceScreenWidth

    private fun viewHeight(): Int = if (height > 0) height else deviceScreenHeight

    /**
     * Never below 1, so maxHeight and dragRange stay positive when no minimum height is set.
     */
    private fun minHeight(): Int = if (minimumHeight > 0) minimumHeight else 1

    /** The maximized player height: as set, else 16:9 of the width. */
    private fun maxHeight(): Int = Math.max(if (heightMax > 0) heightMax else (viewWidth() / 16) * 9, minHeight())

    /** The distance the strip travels between maximized and minimized. */
    private fun dragRange(): Int = Math.max(viewHeight() - minHeight(), 1)

    /** The percent at which the minimized strip is just below the bottom edge. */
    private fun closedPercent(): Float = viewHeight().toFloat() / dragRange()

    /**
     * Example: a width of 2400 gives an 800 px panel, which leaves 1600 px for the player and the
     * details.
     */
    private fun rightPanelWidth(): Int =
        if (isTablet && isLandscape && !rightPanelCollapsed) (viewWidth() * RIGHT_PANEL_RATIO).toInt() else 0

    /** Sizes the frames for the current width, orientation and maximized height. */
    private fun layoutFrames() {
        val panelWidth = rightPanelWidth()
        val contentWidth = if (panelWidth > 0) viewWidth() - panelWidth else LayoutParams.MATCH_PARENT
        frameFirst.reWidth(contentWidth)
        frameSecond.reWidth(contentWidth)
        // The details fill what the maximized player leaves, e.g. 2000 - 603 = 1397 px, or 0 when
        // the player is taller than the view.
        frameSecond.reHeight(Math.max(viewHeight() - maxHeight(), 0))
        frameThird.reWidth(panelWidth)
        frameThird.visibility = if (panelWidth > 0) View.VISIBLE else View.GONE
    }

    /**
     * Places everything for [value]: the strip's top, the details frame (whose top the player's
     * height follows) and the fading of the details and the right panel.
     */
    private fun applyPercent(value: Float) {
        percent = value
        val progress = Math.min(Math.max(value, 0f), 1f)
        // At 1 this shifts frameDrag down by dragRange, so only its top minHeight px stay inside
        // the view.
        frameDrag.translationY = value * dragRange()
        // Example: max 603, min 200 and progress 0.5 give 603 - 0.5 × 403 = 401.5, truncated to
        // 401.
        val firstHeight = (maxHeight() - progress * (maxHeight() - minHeight())).toInt()
        frameSecond.translationY = firstHeight.toFloat()
        // Tells the coordinator that frameSecond moved, so views that depend on it, here the
        // player, update in the same step.
        frameDrag.dispatchDependentViewsChanged(frameSecond)
        frameSecond.alpha = 1f - progress
        frameThird.alpha = 1f - progress
        // Values above 1 are not reported, so the listener sees percents from 0 to 1 and nothing
        // else.
        if (value <= 1f) dragListener?.onChangePercent(progress)
    }

    private fun setState(newState: State) {
        if (state == newState) return
        state = newState
        dragListener?.onChangeState(newState)
        if (newState == State.MAX) dragListener?.onExpanded()
    }

    private fun percentOf(target: State): Float = when (target) {
        State.MAX -> 0f
        State.MIN -> 1f
        else -> closedPercent()
    }

    /** Animates the panel to [target] and reports the state once it is there. */
    private fun settle(target: State) {
        // A second request for the target already being animated to keeps the running animation.
        if (animationTarget == target) return
        // Cancelling runs the old animation's end callback at once, while animator still points to
        // it, so its fields are cleared before the new ones are set below; its cancelled flag
        // keeps it from calling finish.
        animator?.cancel()
        // An opening panel is shown before it moves; a closing one stays visible until finish
        // hides it.
        if (target != State.CLOSE) visibility = View.VISIBLE
        val from = percent
        val to = percentOf(target)
        // Before layout there is nothing to animate, so the end position is applied at once.
        if (!isLaidOut || from == to) {
            finish(target)
            return
        }
        animationTarget = target
        val anim = ValueAnimator.ofFloat(from, to)
        anim.duration = ANIMATION_DURATION
        anim.interpolator = DecelerateInterpolator()
        anim.addUpdateListener { applyPercent(it.animatedValue as Float) }
        anim.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // A stale animation must not clear the fields of a newer one.
                if (animator === animation) {
                    animator = null
                    animationTarget = null
                }
                if (!cancelled) finish(target)
            }
        })
        animator = anim
        anim.start()
    }

    private fun finish(target: State) {
        applyPercent(percentOf(target))
        if (target == State.CLOSE) visibility = View.INVISIBLE
        setState(target)
    }

    /** A drag starts on the player, in the maximized or minimized state, once it moves mostly up or down. */
    private fun onDragIntercept(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startTracking(ev)
                // Returning false lets the children of frameDrag receive the press; the gesture is
                // taken over only by a move that starts a drag.
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(ev)
                return startDragIfMoved(ev)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopTracking()
        }
        return false
    }

    private fun onDragTouch(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Nothing below took the touch: follow it if it is on the player.
                startTracking(ev)
                // Claiming the down only when a drag could start sends the rest of the gesture
                // here.
                return touchOnPlayer && (state == State.MAX || state == State.MIN)
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(ev)
                // Until the slop is crossed, a touch on the player is kept but nothing moves.
                if (!dragging && !startDragIfMoved(ev)) return touchOnPlayer
                // Example: with dragRange 1800, a finger 450 px below the drag's start adds 0.25
                // to downPercent; the clamp keeps a drag between MAX and MIN, so a drag never
                // closes the panel.
                val moved = (ev.rawY - downRawY) / dragRange()
                applyPercent(Math.min(Math.max(downPercent + moved, 0f), 1f))
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    velocityTracker?.addMovement(ev)
                    velocityTracker?.computeCurrentVelocity(1000)
                    val velocity = velocityTracker?.yVelocity ?: 0f
                    // A downward fling (positive y velocity) past the threshold minimizes, an
                    // upward one maximizes, and a slower release goes to the nearer end, with
                    // exactly 0.5 going to MAX.
                    val target = when {
                        velocity > minFlingVelocity -> State.MIN
                        velocity < -minFlingVelocity -> State.MAX
                        percent > 0.5f -> State.MIN
                        else -> State.MAX
                    }
                    stopTracking()
                    settle(target)
                    return true
                }
                stopTracking()
            }
        }
        return false
    }

    private fun startTracking(ev: MotionEvent) {
        downRawX = ev.rawX
        downRawY = ev.rawY
        downPercent = percent
        dragging = false
        // The touch point, in frameDrag's coordinates, is tested against the player's bounds
        // within the same parent.
        touchOnPlayer = ev.y >= frameFirst.top && ev.y < frameFirst.top + frameFirst.height &&
                ev.x >= frameFirst.left && ev.x < frameFirst.left + frameFirst.width
        velocityTracker?.recycle()
        velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(ev)
    }

    private fun startDragIfMoved(ev: MotionEvent): Boolean {
        if (dragging) return true
        // A drag starts from a settled MAX or MIN and never during an animation.
        if (!touchOnPlayer || animator != null || (state != State.MAX && state != State.MIN)) return false
        val dy = ev.rawY - downRawY
        val dx = ev.rawX - downRawX
        // The move must pass the touch slop and be more vertical than horizontal; e.g. 30 px down
        // and 10 px across starts a drag when the slop is under 30.
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            dragging = true
            // Restarting from here keeps the panel from jumping by the slop distance as it begins
            // to follow.
            downRawY = ev.rawY
            downPercent = percent
            setState(State.DRAG)
            return true
        }
        return false
    }

    private fun stopTracking() {
        dragging = false
        velocityTracker?.recycle()
        velocityTracker = null
    }
}
