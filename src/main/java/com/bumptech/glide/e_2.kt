package com.bumptech.glide

import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline

/** App helper kept under this name by its callers (the outline sub-menu and the outline renderer). */
object e_2 {
    /** True when [outline] draws nothing: the None preset, or no size. */
    @JvmStatic
    fun r(outline: LayerOutline): Boolean = outline.id == LayerOutline.None.id || outline.size <= 0
}
