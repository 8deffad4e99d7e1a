package app.remove.controller

import android.os.Bundle
import android.view.View
import com.bytedance.sdk.openadsdk.common.QobJ.AVVQOLWkyhh
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.removeobj.brushview.SnapDrawingView

/**
 * One callback type serves several listeners. The action decides how the two untyped arguments are
 * cast: 0 is (Boolean, Int), 2 is (List<String>, Boolean), and all others are (String, Boolean). A
 * mismatched pair throws ClassCastException.
 */
class RemoveObjectCallback(
    val activity: RemoveObjectActivity,
    val action: Int,
) : Function2<Any, Any, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any, second: Any) {

        when (action) {
            0 -> {
                val isShow = first as Boolean
                val radius = second as Int

                if (isShow) {
                    activity.binding.brushPreview.visibility = View.VISIBLE
                    val params = activity.binding.brushPreview.layoutParams
                    // The preview is a square whose side equals the slider value.
                    params.width = radius
                    params.height = radius
                    activity.binding.brushPreview.layoutParams = params
                    activity.binding.brushPreview.invalidate()
                    val padView = activity.binding.padView
                    val brushSize = radius.toFloat()
                    padView.brushSize = brushSize
                    // With a size of 40 and an i.e() / h.c ratio of 2, the radius becomes 40 / 2 /
                    // 2 = 10.
                    val engine = padView.engine
                    // Half the brush size, relative to the engine's current scale
                    padView.brush.radius = brushSize / (engine.i.e() / engine.h.c) / 2

                    val sessionId = activity.getStateKey()
                    Bundle()
                        .apply {
                            putString("session_id", sessionId)
                        }
                        .let {
                            gg.a_2.a().a.zzy(
                                "REMOVE_OBJECT_MANUAL_BRUSH_CLICK_SLIDER",
                                it
                            )
                        }
                } else {
                    activity.binding.brushPreview.visibility = View.GONE
                }
            }

            1 -> {
                val id = first as String
                val isSelected = second as Boolean
                if (isSelected) {
                    val sessionId = activity.getStateKey()
                    // parseInt throws NumberFormatException for a non-numeric id, before anything
                    // is logged or toggled.
                    val objectId = Integer.parseInt(id)
                    Bundle()
                        .apply {
                            putString("session_id", sessionId)
                            putInt(AVVQOLWkyhh.XpkrHTQOkRAS, objectId)
                        }
                        .let {
                            gg.a_2.a().a.zzy("REMOVE_OBJECT_OBJECT_SELECT", it)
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
                            gg.a_2.a().a.zzy("REMOVE_OBJECT_OBJECT_DESELECT", it)
                        }
                }
                // Toggle the object in the drawing view's selection
                val drawingView = activity.binding.padView.binding.drawingView as SnapDrawingView
                val selectedIds = drawingView.selectedIds
                // Current membership in the set decides the new state, not isSelected. isSelected
                // only chooses which event is logged.
                if (selectedIds.contains(id)) {
                    selectedIds.remove(id)
                } else {
                    selectedIds.add(id)
                }
                // Redraw the selection first, then update the remove button to match it.
                drawingView.invalidate()
                activity.updateRemoveButton()
            }

            2 -> {
                val ids = first as List<String>
                val isSelected = second as Boolean
                // This bulk path logs no event and leaves the drawing view's set to the pad view.
                activity.binding.padView.selectObjects(ids, isSelected)
                activity.refreshControls()
            }

            else -> {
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
                            gg.a_2.a().a.zzy(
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
                            gg.a_2.a().a.zzy(
                                "REMOVE_OBJECT_OBJECT_DESELECT_MASK",
                                it
                            )
                        }
                }

                // This path updates the objects list and refreshes the view model instead of the
                // drawing view's set.
                activity.binding.objectsView.setItemsSelected(pj.m_2.x(id), isSelected)
                activity.updateRemoveButton()
                activity.viewModel.refresh()
            }
        }
    }
}
