package ixvelio.app.remove.screen.editor.customview

/** The editor's side of the graphic layer: the shown graphics changed, or none is selected. */
interface GraphicEditListener {
    fun onChange(change: GraphicIdsChange)

    fun onDeselectAll()
}

/** The ids of the graphics on the picture, in their stacking order. */
data class GraphicIdsChange(val ids: List<Int>)
