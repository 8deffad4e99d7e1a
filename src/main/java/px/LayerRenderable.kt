package px

import android.graphics.Canvas

/** A layer that draws itself onto the exported picture (a canvas of the template's size). */
interface LayerRenderable {
    suspend fun drawLayer(canvas: Canvas)
}
