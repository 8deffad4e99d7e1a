/*
 * Reads and writes one fragment property through the fragment's arguments Bundle, creating that
 * Bundle on the first write.
 */
package app.video

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment property kept in its arguments under key; default when the key is absent. */
class ArgumentDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val args = thisRef.arguments ?: return default
        // The cast is unchecked, so a value of another type stored under the key fails only where
        // the caller uses it.
        return if (args.containsKey(key)) args.get(key) as T else default
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        args.putAll(bundleOf(key to value))
    }
}
