/*
 * Keeps the category list and the selected category and turns them into one chip model per
 * category, keyed by the category's id. Each chip's listener reads the callback only when tapped,
 * so a callback set after a build still receives taps.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory

/** The category bar: one chip per category, the [selectedItem] highlighted. */
class TemplateCategoryController : EpoxyController() {
    var items: List<MelvoVanHomeTemplateCategory> = emptyList()
        private set

    var selectedItem: MelvoVanHomeTemplateCategory? = null
        set(value) {
            field = value
            // Rebuilding here moves the highlight, because buildModels compares each chip's
            // category with the new selection.
            requestModelBuild()
        }

    private var callback: ((MelvoVanHomeTemplateCategory) -> Unit)? = null

    fun setItems(items: List<MelvoVanHomeTemplateCategory>) {
        this.items = items
        requestModelBuild()
    }

    /** Called with the tapped category. */
    fun setCallback(callback: (MelvoVanHomeTemplateCategory) -> Unit) {
        this.callback = callback
    }

    override fun buildModels() {
        items.forEach { category ->
            TemplateCategoryItemViewModel_()
                .id(category.id)
                .item(category)
                .itemSelected(category == selectedItem)
                .clickListener { callback?.invoke(category) }
                .addTo(this)
        }
    }
}
