/*
 * Epoxy model for SuggestionToolItemView that carries a tool group, a selected flag and a click
 * listener, and builds its view in code rather than from a layout. Setters call onMutation so
 * Epoxy can check that a model is not changed after it is added. bind copies fields into the view,
 * either all of them or only those that differ from the previous model. handlePostBind then calls
 * refresh to draw them. equals and hashCode compare the listener only by whether it is null, so a
 * fresh listener from each rebuild does not count as a change.
 */
package ixvelio.app.remove.screen.editor.assistant.view

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import app.assistant.SuggestionItem as ToolGroup

class SuggestionToolItemViewModel : EpoxyModel<SuggestionToolItemView>(),
    GeneratedModel<SuggestionToolItemView> {
    var toolGroup: ToolGroup? = null
        set(value) {
            onMutation()
            field = value
        }

    /**
     * Only bit 0, standing for toolGroup, is read here; the controller sets it before add.
     */
    val assignedAttributes = BitSet(3)

    var itemSelected: Boolean = false
        set(value) {
            onMutation()
            field = value
        }

    var clickListener: View.OnClickListener? = null
        set(value) {
            onMutation()
            field = value
        }

    /**
     * Runs after bind, so refresh sees the fields bind just copied into the view.
     */
    override fun handlePostBind(view: SuggestionToolItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.refresh()
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: SuggestionToolItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Throws if bit 0 was never set, after the base add and debug validation have run.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setToolGroup")
        }
    }

    override fun bind(view: SuggestionToolItemView) {
        view.clickListener = clickListener
        // Throws NullPointerException if no tool group was given.
        view.toolGroup = toolGroup!!
        view.itemSelected = itemSelected
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is SuggestionToolItemViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (toolGroup != other.toolGroup) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        // The listener counts only by presence, matching the partial bind below, which replaces it
        // only when presence changes.
        return (clickListener == null) == (other.clickListener == null)
    }

    /**
     * Diff bind copies only the fields that differ; refresh still redraws everything afterwards.
     */
    override fun bind(view: SuggestionToolItemView, previousModel: EpoxyModel<*>) {
        if (previousModel !is SuggestionToolItemViewModel) {
            view.clickListener = clickListener
            view.toolGroup = toolGroup!!
            view.itemSelected = itemSelected
        } else {
            if ((clickListener == null) != (previousModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (toolGroup != previousModel.toolGroup) {
                view.toolGroup = toolGroup!!
            }
            if (itemSelected != previousModel.itemSelected) {
                view.itemSelected = itemSelected
            }
        }
    }

    override fun buildView(parent: ViewGroup): SuggestionToolItemView {
        val view = SuggestionToolItemView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return view
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals, with the listener as 1 or 0, so equal models hash
        // alike.
        val result = super.hashCode() * 28629151
        val group = toolGroup
        return ((result + (group?.hashCode() ?: 0)) * 31 + (if (itemSelected) 1 else 0)) * 31 +
            (if (clickListener != null) 1 else 0)
    }

    /**
     * buildView creates the view directly, so no layout resource applies.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Each item takes all spans of its row.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return spanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<SuggestionToolItemView> {
        super.id(id)
        return this
    }

    override fun unbind(view: SuggestionToolItemView) {
        view.clickListener = null
    }

    override fun toString(): String {
        return "SuggestionToolItemViewModel_{toolGroup_ToolGroup=" + toolGroup + ", itemSelected_Boolean=" +
            itemSelected + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }
}
