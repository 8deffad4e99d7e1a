package app.magnifier

import android.graphics.Canvas

/**
 * Content that a MagnifierView draws through its magnifier matrix. A View already has this
 * draw(Canvas), so a view only needs to declare the interface.
 */
interface MagnifiedView {
    fun draw(canvas: Canvas)
}
