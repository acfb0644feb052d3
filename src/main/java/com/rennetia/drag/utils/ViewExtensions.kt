/*
 * Width and height change through the same steps: read the params, skip if the value already
 * matches, write it and assign the params back.
 */
package com.rennetia.drag.utils

import android.view.View

/**
 * Sets the view's layout height in pixels and asks for a new layout. Nothing happens when the
 * view has no layout params yet or already has this height, so calling it on every frame of a
 * drag costs no extra layout passes.
 */
fun View.reHeight(height: Int) {
    val params = layoutParams ?: return
    if (params.height == height) return
    params.height = height
    // Assigning the params back goes through View.setLayoutParams, which requests the layout;
    // changing the field alone would not.
    layoutParams = params
}

/**
 * Sets the view's layout width in pixels, the same way as [reHeight].
 */
fun View.reWidth(width: Int) {
    val params = layoutParams ?: return
    if (params.width == width) return
    params.width = width
    layoutParams = params
}
