package app.colorpicker

import android.content.res.ColorStateList
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView

/** The palette's colour onto the dialog: its swatch and hex text (the result that select sends). */
class ColorPickedListener(private val dialog: ColorPickerDialog, private val kind: Int) : (Int) -> Unit {
    override fun invoke(color: Int) {
        val binding = dialog.binding ?: return
        (binding.g as ShapeableImageView).backgroundTintList = ColorStateList.valueOf(color)
        (binding.h as TextView).text = String.format("#%08X", color)
    }
}
