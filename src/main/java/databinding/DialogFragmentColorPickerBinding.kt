package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Views of R.layout.dialog_fragment_color_picker, in the order ColorPickerDialog reads them:
 * b alpha, c brightness, d cancel, e the palette, f select, g the picked colour, h its hex text.
 */
class DialogFragmentColorPickerBinding(
    private val rootView: ConstraintLayout,
    @JvmField val b: View,
    @JvmField val c: View,
    @JvmField val d: View,
    @JvmField val e: View,
    @JvmField val f: View,
    @JvmField val g: View,
    @JvmField val h: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
