package com.bumptech.glide

import android.content.res.Resources
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline

/** App helper kept under this name by its callers (the outline sub-menu, the outline renderer, ComponentFactory). */
object e_2 {
    /** True when [outline] draws nothing: the None preset, or no size. */
    @JvmStatic
    fun r(outline: LayerOutline): Boolean = outline.id == LayerOutline.None.id || outline.size <= 0

    /** The text of the raw resource [id]. */
    @JvmStatic
    fun G(resources: Resources, id: Int): String = resources.openRawResource(id).bufferedReader().use { it.readText() }
}
