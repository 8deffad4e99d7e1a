/*
 * Builds one template model per item. It picks the white-styled model for the "template_white"
 * category and the regular model otherwise. Both mark the item whose template id matches
 * selectedItem's, and both report taps with the item and its list index.
 */
package ixvelio.app.remove.screen.editor.customview

import android.view.View
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem

class TemplateEpoxyController : BaseListEpoxyController<TemplateItem>() {

    override fun buildModels() {
        items.forEachIndexed { index, templateItem ->
            val template = templateItem.template
            // Only this exact category string picks the white model; any other value falls to the
            // regular one.
            if (templateItem.categoryName == "template_white") {
                templateMenuWhiteItemModel {
                    id(template.id)
                    template(template)
                    clickListener(View.OnClickListener {
                        // index is the item's position in items when the models were built,
                        // captured separately in each listener.
                        callback?.invoke(templateItem, index)
                    })
                    itemSelected(template.id == selectedItem?.template?.id)
                }
            } else {
                templateMenuItemViewModel {
                    id(template.id)
                    template(template)
                    clickListener(View.OnClickListener {
                        callback?.invoke(templateItem, index)
                    })
                    itemSelected(template.id == selectedItem?.template?.id)
                }
            }
        }
    }
}
