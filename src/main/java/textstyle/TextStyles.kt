package textstyle

import android.widget.TextView
import viewutil.applyFont as applyFontOf

/** Shows [view] in the font resource [font] (0: the default) and typeface style [textStyle]. */
fun applyFont(view: TextView, font: Int, textStyle: Int?) = view.applyFontOf(font, textStyle)

/** The text layer menu's font helper: its preview in the layer's font. */
object EditorGradientHelper {
    fun applyFont(view: TextView, font: Int, textStyle: Int?) = view.applyFontOf(font, textStyle)
}
