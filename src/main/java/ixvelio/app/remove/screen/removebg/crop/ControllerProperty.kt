package ixvelio.app.remove.screen.removebg.crop

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/** A controller's property whose every assignment rebuilds the controller's models. */
@Suppress("UNCHECKED_CAST")
fun <T> controllerProperty(controller: EpoxyController, initial: T? = null): ReadWriteProperty<Any?, T> =
    Delegates.observable(initial as T) { _, _, _ -> controller.requestModelBuild() }
