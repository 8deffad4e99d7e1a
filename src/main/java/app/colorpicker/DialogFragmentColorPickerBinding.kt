package app.colorpicker

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.screen.colorpicker.AlphaSlideBar
import ixvelio.app.remove.screen.colorpicker.BrightnessSlideBar
import ixvelio.app.remove.screen.colorpicker.ColorPickerView

/**
 * Views of R.layout.dialog_fragment_color_picker that ColorPickerDialog binds, by position: b the
 * alpha bar, c the brightness bar, d cancel, e the palette, f select, g the chosen colour, h its hex.
 */
class DialogFragmentColorPickerBinding(
    @JvmField val a: ConstraintLayout,
    @JvmField val b: AlphaSlideBar,
    @JvmField val c: BrightnessSlideBar,
    @JvmField val d: TextView,
    @JvmField val e: ColorPickerView,
    @JvmField val f: TextView,
    @JvmField val g: ShapeableImageView,
    @JvmField val h: TextView,
)
