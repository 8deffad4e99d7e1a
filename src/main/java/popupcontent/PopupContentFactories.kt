/*
 * Each call to create returns a new TextView of white text on a translucent black rounded
 * background. The same 8 dp figure sets both the padding and the corner radius.
 */
package popupcontent

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/** Content views of the editor's popups by kind; kind 1 is the editor's hint bubble. */
class PopupContentFactories(private val kind: Int) {
    fun create(context: Context, text: CharSequence): View = TextView(context).apply {
        // 8 dp in pixels for this screen: at a density of 2.0 it is 16 px, truncated by toInt.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            // #CC000000 is black with alpha 0xCC, that is 204 of 255, or about 80% opaque.
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = padding.toFloat()
        }
        this.text = text
    }
}
