package ixvelio.app.remove.screen.editor.addtext

import android.graphics.Color
import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * The style of a text graphic, in the order the parcel creator (kind 16) reads it; the defaults
 * are a new text's style.
 */
@Parcelize
data class EditorTextStyle(
    val id: UUID? = null,
    val textColor: Int = Color.WHITE,
    val font: String? = null,
    val backgroundColor: Int = Color.TRANSPARENT,
    val strokeColor: Int = Color.BLACK,
    val alignment: TextAlignment = TextAlignment.CENTER,
    val isBold: Boolean = false,
    val isItalic: Boolean = false,
    val isUnderLine: Boolean = false,
    val isStrikeThrough: Boolean = false,
    val letterSpacing: Float = 0f,
    val shadowColor: String? = null,
    val shadowBlur: Float = 0f,
    val shadowOpacity: Float = 0f,
    val strokeColorHex: String? = null,
    val strokeSize: Float = 0f,
    val strokeOpacity: Float = 100f,
    val lineHeight: Float = 1f,
    val opacity: Float = 100f,
) : Parcelable
