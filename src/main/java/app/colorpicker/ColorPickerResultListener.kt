/*
 * Delivers fragment results to a callback. Kind 0 forwards the "bundle_color" string only under
 * the "color_picker" key and only when it is present. Any other kind passes the "KEY_REMOVE_ONCE"
 * boolean, false when absent, for every key.
 */
package app.colorpicker

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener as m1_2

class ColorPickerResultListener(private val kind : Int, private val callback: (Any) -> Unit): m1_2 {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when(kind) {
            0 -> {
                bundle.run {
                    when (requestKey) {
                        "color_picker" -> getString("bundle_color")?.let { callback.invoke(it) }
                    }
                }
            }
            else -> {
                val value = bundle.getBoolean("KEY_REMOVE_ONCE", false)
                callback(value)
            }
        }
    }
}
