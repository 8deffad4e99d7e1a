package ixvelio.app.remove.screen.editor.assistant.view

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import model.ToolGroup

/**
 * Epoxy model that carries a ToolGroup, a selection flag and a click listener to
 * SuggestionToolItemView.
 */
class SuggestionToolItemViewModel : EpoxyModel<SuggestionToolItemView>(),
    GeneratedModel<SuggestionToolItemView> {
    var toolGroup: ToolGroup? = null

    val assignedAttributes = BitSet(3)

    var itemSelected: Boolean = false

    var clickListener: View.OnClickListener? = null

    override fun a(position: Int, view: SuggestionToolItemView) {
        u(position, "The model was changed during the bind call.")
        // Redraws from the fields already copied onto the view.
        view.refresh()
    }

    override fun b(position: Int, view: SuggestionToolItemView) {
        u(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(controller: EpoxyController) {
        controller.addInternal(this)
        d(controller)
        // The controller must have marked toolGroup as assigned, or adding the model fails.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setToolGroup")
        }
    }

    override fun e(view: SuggestionToolItemView) {
        view.clickListener = clickListener
        // Throws NullPointerException if toolGroup was never set.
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
        // Listeners count only by presence, so a new lambda on each build does not make models
        // unequal. hashCode follows the same rule.
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun f(view: SuggestionToolItemView, previousModel: EpoxyModel<*>) {
        if (previousModel !is SuggestionToolItemViewModel) {
            view.clickListener = clickListener
            view.toolGroup = toolGroup!!
            view.itemSelected = itemSelected
        } else {
            // Against a previous model of this type, only the fields that differ are pushed to the
            // view.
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

    override fun h(parent: ViewGroup): SuggestionToolItemView {
        // Built in code at wrap-content size instead of from a layout resource, which is why i()
        // throws.
        val view = SuggestionToolItemView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return view
    }

    override fun hashCode(): Int {
        val result = super.hashCode() * 28629151
        val group = toolGroup
        return ((result + (group?.hashCode() ?: 0)) * 31 + (if (itemSelected) 1 else 0)) * 31 +
            (if (clickListener != null) 1 else 0)
    }

    override fun i(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun j(spanCount: Int): Int {
        return spanCount
    }

    override fun k(): Int {
        return 0
    }

    override fun l(id: Long): EpoxyModel<SuggestionToolItemView> {
        super.l(id)
        return this
    }

    override fun t(view: SuggestionToolItemView) {
        // Drops the view's reference to the listener.
        view.clickListener = null
    }

    override fun toString(): String {
        return "SuggestionToolItemViewModel_{toolGroup_ToolGroup=" + toolGroup + ", itemSelected_Boolean=" +
            itemSelected + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }
}
