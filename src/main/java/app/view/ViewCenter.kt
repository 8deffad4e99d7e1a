package app.view

import android.graphics.PointF
import android.view.View

/** The view's centre in its parent, with its translation. */
fun View.getCenter(): PointF = PointF(x + width / 2f, y + height / 2f)
