/*
 * Turns two-argument callbacks from the remove-object screen into view changes and analytics
 * events, with the action number fixed at construction choosing the branch and the argument types
 * it expects. Action 0 drives the brush preview and brush size. Action 1 toggles one object in the
 * drawing view, and action 2 selects or deselects a list of objects through the snap pad. Any
 * other value handles one object in the auto AI tool view. The selection branches log events keyed
 * by the session id from getStateKey(), then refresh the activity's button or controls.
 */
package app.remove.controller

import android.os.Bundle
import analytics.AnalyticsHolder
import android.view.View
import com.bytedance.sdk.openadsdk.common.QobJ.AVVQOLWkyhh
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.removeobj.brushview.SnapDrawingView

/**
 * One instance serves one action, so the caller must build it with the action that matches the
 * argument pair it will pass.
 */
class RemoveObjectCallback(
    val activity: RemoveObjectActivity,
    val action: Int,
) : Function2<Any, Any, Unit> {

    /**
     * Each branch casts first and second without checking them, so arguments of the wrong type
     * throw ClassCastException at the first cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any, second: Any) {

        when (action) {
            0 -> {
                val isShow = first as Boolean
                // radius is used for both width and height, so a radius of 40 gives a 40 by 40
                // pixel preview box.
                val radius = second as Int

                if (isShow) {
                    activity.binding.brushPreview.visibility = View.VISIBLE
                    val params = activity.binding.brushPreview.layoutParams
                    params.width = radius
                    params.height = radius
                    activity.binding.brushPreview.layoutParams = params
                    activity.binding.brushPreview.invalidate()
                    val padView = activity.binding.vSnapPad
                    val brushSize = radius.toFloat()
                    // The pad keeps the size in view pixels and draws it at the picture's scale.
                    padView.setBrushSize(brushSize)

                    // An event is logged on every call with isShow true, so repeated slider
                    // updates each log one.
                    val sessionId = activity.getStateKey()
                    Bundle()
                        .apply {
                            putString("session_id", sessionId)
                        }
                        .let {
                            AnalyticsHolder.getInstance().logEvent(
                                "REMOVE_OBJECT_MANUAL_BRUSH_CLICK_SLIDER",
                                it
                            )
                        }
                } else {
                    // Hiding only changes visibility; the pad keeps the last brush size it was
                    // given.
                    activity.binding.brushPreview.visibility = View.GONE
                }
            }

            1 -> {
                val id = first as String
                val isSelected = second as Boolean
                if (isSelected) {
                    val sessionId = activity.getStateKey()
                    // parseInt throws NumberFormatException if id is not a decimal integer, before
                    // any event is logged or the selection changes.
                    val objectId = Integer.parseInt(id)
                    Bundle()
                        .apply {
                            putString("session_id", sessionId)
                            putInt(AVVQOLWkyhh.XpkrHTQOkRAS, objectId)
                        }
                        .let {
                            AnalyticsHolder.getInstance().logEvent("REMOVE_OBJECT_OBJECT_SELECT", it)
                        }
                } else {
                    val sessionId = activity.getStateKey()
                    val objectId = Integer.parseInt(id)
                    Bundle()
                        .apply {
                            putString("session_id", sessionId)
                            putInt(AVVQOLWkyhh.XpkrHTQOkRAS, objectId)
                        }
                        .let {
                            AnalyticsHolder.getInstance().logEvent("REMOVE_OBJECT_OBJECT_DESELECT", it)
                        }
                }
                // Toggle the object in the drawing view's selection
                val drawingView = activity.binding.vSnapPad.binding.drawingView as SnapDrawingView
                val selectedIds = drawingView.selectedIds
                // Whether the id is removed or added depends on its current presence in
                // selectedIds, not on isSelected, which here only picks the select or deselect
                // event.
                if (selectedIds.contains(id)) {
                    selectedIds.remove(id)
                } else {
                    selectedIds.add(id)
                }
                drawingView.invalidate()
                activity.updateRemoveButton()
            }

            2 -> {
                val ids = first as List<String>
                val isSelected = second as Boolean
                // This branch logs no analytics and hands all ids to the pad in one call; an empty
                // list still reaches refreshControls.
                activity.binding.vSnapPad.selectObjects(ids, isSelected)
                activity.refreshControls()
            }

            else -> {
                // Every action other than 0, 1 and 2 lands here, negative values included; it
                // mirrors action 1 but logs the _MASK events and changes selection through
                // autoAiToolView.
                val id = first as String
                val isSelected = second as Boolean
                if (isSelected) {
                    val sessionId = activity.getStateKey()
                    val objectId = Integer.parseInt(id)
                    Bundle()
                        .apply {
                            putString("session_id", sessionId)
                            putInt(AVVQOLWkyhh.XpkrHTQOkRAS, objectId)
                        }
                        .let {
                            AnalyticsHolder.getInstance().logEvent(
                                "REMOVE_OBJECT_OBJECT_SELECT_MASK",
                                it
                            )
                        }
                } else {
                    val sessionId = activity.getStateKey()
                    val objectId = Integer.parseInt(id)
                    Bundle()
                        .apply {
                            putString("session_id", sessionId)
                            putInt(AVVQOLWkyhh.XpkrHTQOkRAS, objectId)
                        }
                        .let {
                            AnalyticsHolder.getInstance().logEvent(
                                "REMOVE_OBJECT_OBJECT_DESELECT_MASK",
                                it
                            )
                        }
                }

                // Here isSelected is passed through to the tool view, while action 1 toggles by
                // membership instead.
                activity.binding.autoAiToolView.setItemsSelected(listOf(id), isSelected)
                activity.updateRemoveButton()
                activity.refreshControls()
            }
        }
    }
}
