/*
 * Lists blank templates as ratio tiles built in code. setItems and the selectedTemplate setter
 * store their value and request a rebuild. buildModels makes one RatioModel per template, keyed by
 * its id and ringed when it equals selectedTemplate. Each tile's click goes through a
 * ClickDispatcher to onResizeClick, which passes the template to callback.
 */
package ixvelio.app.remove.melvovan.screen.editor.resize

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import app.editor.ClickDispatcher
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.melvovan.data.template.Template

/** The ratio choices: one tile a blank template (its name), the selected one ringed; a pick goes to [callback]. */
class ResizeController : EpoxyController() {
    var items: List<Template> = emptyList()
        private set
    var callback: ((Template) -> Unit)? = null

    var selectedTemplate: Template? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Renamed on the JVM because the private setter of items already has the signature
     * setItems(List).
     */
    @JvmName("updateItems")
    fun setItems(items: List<Template>) {
        this.items = items
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { template ->
            RatioModel(template, template == selectedTemplate, ClickDispatcher(23, this, template)).id(template.id).addTo(this)
        }
    }

    companion object {
        /** A ratio's tap (ClickDispatcher kind 23). */
        fun onResizeClick(controller: ResizeController, template: Template, view: View?) {
            controller.callback?.invoke(template)
        }
    }

    private class RatioModel(val template: Template, val picked: Boolean, val onClick: View.OnClickListener) : EpoxyModel<TextView>() {
        override fun getDefaultLayout(): Int = 0

        override fun buildView(parent: ViewGroup): TextView = TextView(parent.context).apply {
            val density = parent.resources.displayMetrics.density
            // Tiles are 88 by 80 dp with an 8 dp gap, which is 176 by 160 px and a 16 px gap at
            // density 2.
            layoutParams = ViewGroup.MarginLayoutParams((88 * density).toInt(), (80 * density).toInt()).apply { marginEnd = (8 * density).toInt() }
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#FF1B1B1F"))
        }

        override fun bind(view: TextView) {
            view.text = template.getName(view.context)
            view.background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 8 * view.resources.displayMetrics.density
                // Picked tiles get a 6 px blue ring and the others a 2 px light grey one.
                setStroke(if (picked) 6 else 2, if (picked) Color.parseColor("#FF2F6BFF") else Color.LTGRAY)
            }
            view.setOnClickListener(onClick)
        }

        /**
         * The click listener is left out, so equality rests only on the template and the picked
         * state.
         */
        override fun equals(other: Any?) = other is RatioModel && other.template == template && other.picked == picked

        override fun hashCode() = template.hashCode() * 31 + picked.hashCode()
    }
}
