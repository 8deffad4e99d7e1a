package ixvelio.app.remove.screen.editor.customview

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * EditorFilterMenuEpoxyController's properties: every assignment rebuilds the list. Kind 0 starts
 * with an empty list, the other two-argument kinds with false, and the three-argument form with null.
 */
@Suppress("UNCHECKED_CAST")
class RestorePurchasesContinuation<T> : ObservableProperty<T> {
    private val controller: EpoxyController

    constructor(controller: EpoxyController, kind: Int) : super((if (kind == 0) emptyList<Any>() else false) as T) {
        this.controller = controller
    }

    constructor(controller: EpoxyController, kind: Int, ignored: Boolean) : super(null as T) {
        this.controller = controller
    }

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        controller.requestModelBuild()
    }
}
