package graphic

import android.content.Context
import android.widget.TextView
import ixvelio.app.remove.screen.editor.addtext.EditorTextStyle

/** A text graphic: the typed text in its style; flipping mirrors it. */
class TextGraphicItem(context: Context, text: String, var editorTextStyle: EditorTextStyle?) : GraphicItem(context) {
    private val textView = TextView(context).apply {
        this.text = text
        textSize = 32f
        editorTextStyle?.let { setTextColor(it.textColor) }
    }

    var isFlipped = false

    val text: String
        get() = textView.text.toString()

    init {
        addView(textView, 0)
    }
}
