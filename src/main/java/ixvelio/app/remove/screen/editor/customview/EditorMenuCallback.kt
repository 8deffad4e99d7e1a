package ixvelio.app.remove.screen.editor.customview

import android.graphics.Bitmap
import app.config.SnapService
import ixvelio.app.remove.network.model.LUTItem

/** The editor menu's events, from its tool lists and sub-menus, for the editor. */
interface EditorMenuCallback {
    fun onServiceSelected(service: SnapService)

    fun onTemplateSelected(pair: Pair<TemplateData, Int>)

    fun onTemplateMoreClick()

    /** A LUT filter picked at [filterIntensity] (0 to 100); null is none. */
    fun onFilterSelected(filter: LUTItem?, filterIntensity: Float)

    fun onStickerSelected(bitmap: Bitmap)
}
