/*
 * Shows the adjust controls as tiles, marks the one equal to selectedItem, and after each tap or
 * clear tells callback the new selection. Assigning items or selectedItem requests a model
 * rebuild, and taps reach onItemClickListener through the companion via ClickDispatcher.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust

import android.content.Context
import android.view.View
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class AdjustMenuEpoxyController(
    val context: Context,
    private val callback: (AdjustControl?) -> Unit
) : EpoxyController() {

    /**
     * Any assignment triggers a rebuild, even one with an equal list.
     */
    var items: List<AdjustControl> by Delegates.observable<List<AdjustControl>>(emptyList()) { _, _, _ ->
        requestModelBuild()
    }
    var selectedItem: AdjustControl? by Delegates.observable<AdjustControl?>(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { control ->
            val title = context.getString(control.descriptor.titleRes)
            val model = AdjustItemViewModel()
            model.id(control.toString())
            model.icon(control.descriptor.iconRes)
            model.title(title)
            model.itemSelected(selectedItem == control)
            model.clickListener(ClickDispatcher(4, this, control))
            add(model)
        }
    }

    private fun onItemClickListener(control: AdjustControl?) {
        // Tapping the selected control deselects it, and null always leads to no selection.
        this.selectedItem = if (control == selectedItem) null else control
        this.callback.invoke(selectedItem)
    }

    companion object {
        /** An item's tap (ClickDispatcher kind 4). */
        fun onAdjustItemClick(controller: AdjustMenuEpoxyController, control: AdjustControl, view: View?) {
            controller.onItemClickListener(control)
        }
    }

    /**
     * Clears the selection and calls callback with null.
     */
    fun clearCurrentSelected() {
        onItemClickListener(null)
    }
}
