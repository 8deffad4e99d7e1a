package ixvelio.app.remove.melvovan.screen.editor.common

import android.graphics.Color
import android.os.Parcelable
import android.view.Gravity
import ixvelio.app.remove.melvovan.data.template.Text
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import kotlinx.parcelize.Parcelize

/**
 * A text layer's look: its style's id, the text, size in sp, colour, gravity, font resource (0 for
 * the default), typeface style, the style's own shadow and outline, the background colour behind
 * it, all caps and letter spacing.
 */
@Parcelize
data class TextItem(
    val id: String = "",
    val text: String = "",
    val textSize: Float = 32f,
    val textColor: Int = Color.BLACK,
    val gravity: Int = Gravity.CENTER,
    val font: Int = 0,
    val textStyle: Int? = 0,
    val shadow: LayerShadow? = null,
    val outline: LayerOutline? = null,
    val backgroundColor: Int = Color.WHITE,
    val allCaps: Boolean = false,
    val characterSpacing: Float = 0f,
) : Parcelable

/** The template text as a text layer; an unreadable colour falls back to black. */
fun Text.toTextItem(): TextItem = TextItem(
    text = text.orEmpty(),
    textSize = if (size > 0f) size / 3f else 32f,
    textColor = runCatching { Color.parseColor(color) }.getOrDefault(Color.BLACK),
    gravity = when (alignment) {
        "left" -> Gravity.START or Gravity.CENTER_VERTICAL
        "right" -> Gravity.END or Gravity.CENTER_VERTICAL
        else -> Gravity.CENTER
    },
)
