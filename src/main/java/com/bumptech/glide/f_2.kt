package com.bumptech.glide

import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/** App helper kept under this name by its callers (the shadow sub-menu and the shadow bitmap task). */
object f_2 {
    /** True when [shadow] draws nothing: the None preset, or no intensity. */
    @JvmStatic
    fun I(shadow: LayerShadow): Boolean = shadow.id == LayerShadow.None.id || shadow.intensity <= 0
}
