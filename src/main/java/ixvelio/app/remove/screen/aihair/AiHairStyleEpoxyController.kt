/*
 * Builds one item view per style and marks as selected the item whose styleId equals
 * selectedStyle. Assigning any of the three properties triggers requestModelBuild, even when the
 * new value equals the old one. Taps reach onStyleClicked through ClickDispatcher kind 6, which
 * passes them to callbacks. With callbacks null, the tap is dropped.
 */
package ixvelio.app.remove.screen.aihair

import android.view.View
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import ixvelio.app.remove.data.AIHairStyle

class AiHairStyleEpoxyController : EpoxyController() {

    var styles: List<AIHairStyle> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }

    var selectedStyle: String? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    var callbacks: Callbacks? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        styles.forEach { style ->
            aiHairStyleItemView {
                // styleId is the model id, so two styles sharing a styleId would get the same
                // model id.
                id(style.styleId)
                style(style)
                itemSelected(selectedStyle == style.styleId)
                clickListener(ClickDispatcher(6, this@AiHairStyleEpoxyController, style))
            }
        }
    }

    companion object {
        /** A style's tap (ClickDispatcher kind 6). */
        fun onStyleClicked(controller: AiHairStyleEpoxyController, style: AIHairStyle, view: View?) {
            controller.callbacks?.onStyleClick(style)
        }
    }

    interface Callbacks {
        fun onStyleClick(style: AIHairStyle?)
    }
}
