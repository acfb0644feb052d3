/*
 * CoordinatorLayout whose touch interception and touch handling can be taken over by a pluggable
 * listener. When no listener is set, both calls fall back to the standard CoordinatorLayout
 * behavior.
 */
package com.rennetia.drag.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class DragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    var onTouchListener: OnTouchListener? = null
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return onTouchListener?.onInterceptTouchEvent(ev) ?: super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return onTouchListener?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    /**
     * Both methods default to false. A listener that overrides neither consumes nothing and still
     * replaces the superclass handling.
     */
    interface OnTouchListener {
        fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false
        fun onTouchEvent(ev: MotionEvent?): Boolean = false
    }
}
