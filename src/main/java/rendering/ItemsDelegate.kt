package rendering

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A controller's item list: setting it rebuilds the controller's models. Empty at first. */
class ItemsDelegate<T>(private val controller: EpoxyController) : ReadWriteProperty<Any?, List<T>> {
    private var items: List<T> = emptyList()

    override fun getValue(thisRef: Any?, property: KProperty<*>): List<T> = items

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<T>) {
        items = value
        controller.requestModelBuild()
    }
}
