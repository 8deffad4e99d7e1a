/*
 * Property delegate that asks a SegmentEpoxyController to rebuild its models after every
 * assignment of the list, even when the new value equals the old one. The one-argument constructor
 * starts from an empty list with kind 0. The two-argument constructor starts from null with the
 * given kind.
 */
package ixvelio.app.remove.screen.selective

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SegmentControllerObserver : ObservableProperty<List<Any?>?> {
    private val kind: Int
    private val controller: SegmentEpoxyController

    constructor(controller: SegmentEpoxyController) : super(emptyList<Any?>()) {
        this.controller = controller
        this.kind = 0
    }

    constructor(controller: SegmentEpoxyController, kind: Int) : super(
        null
    ) {
        this.controller = controller
        this.kind = kind
    }

    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<Any?>?,
        newValue: List<Any?>?
    ) {
        this.controller.requestModelBuild()
    }
}
