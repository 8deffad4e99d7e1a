/*
 * Backs a fragment property with one entry of its arguments Bundle: reads fall back to a default,
 * and writes create the Bundle first when the fragment has none.
 */
package args

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Fragment helpers. */
object IntentFactory {
    /**
     * A property kept in the fragment's arguments under [key]; [default] when it is absent.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(default: T, key: String): ReadWriteProperty<Fragment, T> =
        object : ReadWriteProperty<Fragment, T> {
            // A key stored with a null value also gives default, since the elvis operator catches
            // the null result of the cast.
            override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
                thisRef.arguments?.takeIf { it.containsKey(key) }?.get(key) as T? ?: default

            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
                val args = thisRef.arguments ?: bundleOf().also { thisRef.arguments = it }
                args.putAll(bundleOf(key to value))
            }
        }
}
