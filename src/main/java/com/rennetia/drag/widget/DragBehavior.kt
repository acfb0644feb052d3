/*
 * Behavior that, whenever any sibling changes, calls reHeight on its child with frameSecond's y
 * position truncated to an Int.
 */
package com.rennetia.drag.widget

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.rennetia.drag.utils.reHeight

class DragBehavior(private val frameSecond: View) : CoordinatorLayout.Behavior<View>() {
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        child.reHeight(frameSecond.y.toInt())
        return true
    }

    /**
     * Every sibling counts as a dependency, so a change in any of them triggers
     * onDependentViewChanged.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, fab: View, dependency: View): Boolean {
        return true
    }


}
