/*
 * Holds one brush stroke: its tool, shapes, size, path and points.
 */
package app.brush

import android.graphics.Path

data class BrushAction(val brushType: ManualTool, val brushShapes: List<Any?>, val brushSize: Float, val path: Path, val pathPoints: List<Any?>)
