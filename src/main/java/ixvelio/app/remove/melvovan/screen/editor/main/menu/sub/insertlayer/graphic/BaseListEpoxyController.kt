package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

/**
 * An Epoxy controller of one list with a selected item and a click callback (item, position);
 * each property change requests a model rebuild.
 */
abstract class BaseListEpoxyController<T> : EpoxyController() {
    var items: List<T> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }

    var selectedItem: T? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    var callback: ((T, Int) -> Unit)? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
}
