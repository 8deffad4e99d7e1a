package ixvelio.app.remove.screen.selective

/** What the adjust menu asks of the screen (see SelectiveAdjustListener.onEvent). */
sealed interface SelectiveEditorEvent {
    /** The segment with [id] was picked in the segment list. */
    data class SelectSegmentEntity(val id: Int) : SelectiveEditorEvent

    /** The slider is dragged (hide) or released (show). */
    data class LayersVisible(val visible: Boolean) : SelectiveEditorEvent

    /** The slider moved to [value]. */
    data class UpdateAdjust(val value: Float) : SelectiveEditorEvent

    /** The eye button asks to show or hide the segment list. */
    data class SegmentLayerVisibility(val visible: Boolean) : SelectiveEditorEvent
}

fun selectSelectiveSegmentEntity(id: Int): SelectiveEditorEvent = SelectiveEditorEvent.SelectSegmentEntity(id)

fun hideSelectiveLayers(): SelectiveEditorEvent = SelectiveEditorEvent.LayersVisible(false)

fun showSelectiveLayers(): SelectiveEditorEvent = SelectiveEditorEvent.LayersVisible(true)

fun updateSelectiveAdjust(value: Float): SelectiveEditorEvent = SelectiveEditorEvent.UpdateAdjust(value)

fun updateSelectiveSegmentLayerVisibility(visible: Boolean): SelectiveEditorEvent =
    SelectiveEditorEvent.SegmentLayerVisibility(visible)
