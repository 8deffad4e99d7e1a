package arguments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Fragment arguments as properties. */
object IntentFactory {

    /** The fragment's argument [key]; null while absent. Setting it writes the argument back. */
    fun <T> argument(key: String): ReadWriteProperty<Fragment, T?> = object : ReadWriteProperty<Fragment, T?> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = thisRef.arguments?.get(key) as T?

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
            val arguments = thisRef.arguments ?: bundleOf().also { thisRef.arguments = it }
            arguments.putAll(bundleOf(key to value))
        }
    }
}
