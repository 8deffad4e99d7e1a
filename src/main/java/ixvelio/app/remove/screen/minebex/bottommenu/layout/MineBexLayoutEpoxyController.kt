/*
 * Builds one layout-picker row per template from four observed properties. Assigning any of them,
 * even to an equal value, requests a new model build. onTemplateClick applies a chosen template
 * through the activity's view model, which it reaches through the callbacks chain.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import android.view.View
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import app.minebex.listener.MineBexFilterListener
import ixvelio.app.remove.melvovan.data.template.Template

class MineBexLayoutEpoxyController : EpoxyController() {

    var templates: List<Template> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    var selectedTemplate: Template? by Delegates.observable<Template?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var direction: RatioDirection by Delegates.observable(RatioDirection.SQUARE) { _, _, _ ->
        requestModelBuild()
    }

    var callbacks: AdjustListener? by Delegates.observable<AdjustListener?>(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        // Rows follow list order. Epoxy tells rows apart between builds by their id, so template
        // ids need to be distinct. The selected row is found by equality with selectedTemplate.
        templates.forEach { template ->
            add(
                CollageLayoutItemViewModel_()
                    .id(template.id)
                    .template(template)
                    .direction(direction)
                    .itemSelected(template == selectedTemplate)
                    .clickListener(ClickDispatcher(14, this, template))
            )
        }
    }

    companion object {

        /**
         * Does nothing unless both the controller's callbacks and the menu view's callbacks are
         * set; the menu callbacks must be a MineBexFilterListener, or the cast throws.
         */
        fun onTemplateClick(controller: MineBexLayoutEpoxyController, template: Template, view: View?) {
            controller.callbacks?.let { callback ->
                (callback as AdjustListener).layoutMenuView.callbacks?.let { callbacks ->
                    (callbacks as MineBexFilterListener).activity.viewModel.applyTemplate(template)
                }
            }
        }
    }

}
