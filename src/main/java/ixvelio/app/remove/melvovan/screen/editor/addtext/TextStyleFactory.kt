package ixvelio.app.remove.melvovan.screen.editor.addtext

import app.layer.ComponentFactory
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem

/** The add-text dialog's styles: ComponentFactory kind 13's presets. */
object TextStyleFactory {
    @Suppress("UNCHECKED_CAST")
    fun defaults() = ComponentFactory(13)() as List<TextItem>
}
