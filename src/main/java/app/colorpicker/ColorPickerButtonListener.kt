/*
 * Handles the color picker dialog's two buttons. Action 0 publishes the text of the binding's h
 * view as a "color_picker" fragment result and then dismisses. Any other action dismisses and logs
 * a close event.
 */
package app.colorpicker

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import analytics.AnalyticsHolder

class ColorPickerButtonListener(private val dialog: ColorPickerDialog, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val binding = dialog.binding!!
                // The color is sent as the view's text string, not an int, so receivers read it
                // back with getString under "bundle_color".
                val color = (binding.h as TextView).text.toString()
                dialog.setFragmentResult(
                    "color_picker", bundleOf(
                        "bundle_color" to color
                    )
                )
                dialog.dismissAllowingStateLoss()

            }
            else -> {
                // A dismiss here does not trigger the dialog's onCancel, so this path logs the
                // close event itself.
                dialog.dismissAllowingStateLoss()
                val bundle = Bundle()
                AnalyticsHolder.getInstance().logEvent("REMOVEBG_EDITBG_COLOR_PICKER_CLOSE", bundle)
            }
        }
    }
}
