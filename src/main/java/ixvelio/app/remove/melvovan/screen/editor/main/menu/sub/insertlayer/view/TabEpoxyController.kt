/*
 * Builds the insert-layer tab strip. setItems and setSelectedItem store their value and request a
 * rebuild. buildModels then adds one TabItemViewModel_ per tab with its selected state.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view

import com.airbnb.epoxy.EpoxyController

/** The insert-layer sheet's tab strip: one tab per page, the selected one highlighted. */
class TabEpoxyController : EpoxyController() {
    private var items: List<InsertLayerTab> = emptyList()
    private var selectedItem: InsertLayerTab? = null
    private var callback: ((InsertLayerTab) -> Unit)? = null

    fun setItems(items: List<InsertLayerTab>) {
        this.items = items
        requestModelBuild()
    }

    fun setSelectedItem(item: InsertLayerTab?) {
        selectedItem = item
        requestModelBuild()
    }

    /** Called with the tapped tab. */
    fun setCallback(callback: (InsertLayerTab) -> Unit) {
        this.callback = callback
    }

    override fun buildModels() {
        // Tabs are keyed by their enum name. The click lambda reads callback at tap time, so
        // setCallback needs no rebuild.
        items.forEach { tab ->
            TabItemViewModel_()
                .id(tab.name)
                .item(tab)
                .itemSelected(tab == selectedItem)
                .clickListener { callback?.invoke(tab) }
                .addTo(this)
        }
    }
}
