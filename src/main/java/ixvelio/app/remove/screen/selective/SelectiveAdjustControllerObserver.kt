/*
 * Property delegate that requests a model rebuild from a SelectiveAdjustEpoxyController after
 * every assignment. The three-argument constructor ignores its flag and starts at null. The
 * two-argument constructor starts at an empty list for kind 1 and at false for any other kind.
 */
package ixvelio.app.remove.screen.selective

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectiveAdjustControllerObserver : ObservableProperty<Any?> {
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        this.controller.requestModelBuild()
    }

    private val controller: SelectiveAdjustEpoxyController
    private val kind: Int

    constructor(controller: SelectiveAdjustEpoxyController, kind: Int, ignored: Boolean) : super(
        null as Any?
    ) {
        this.controller = controller
        this.kind = kind
    }

    constructor(controller: SelectiveAdjustEpoxyController, kind: Int) : super(
        if (kind == 1) emptyList<Any>() else false
    ) {
        this.controller = controller
        this.kind = kind
    }
}
