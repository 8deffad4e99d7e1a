package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view

import ixvelio.app.remove.R

/** The pages of the insert-layer sheet, with their titles; the order is the pages' kinds. */
enum class InsertLayerTab(val titleRes: Int) {
    GALLERY(R.string.insert_layer_tab_gallery),
    GRAPHIC(R.string.insert_layer_tab_graphic),
    STOCK(R.string.insert_layer_tab_stock),
    COLLECTION(R.string.insert_layer_tab_collection),
}
