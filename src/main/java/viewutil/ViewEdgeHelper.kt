/*
 * Provides snapping checks and binding helpers for editor views. The edge checks take a view's
 * center from getCenter and offset it by half its width or height times the absolute scale. They
 * then test whether that edge lies within edgeRange of zero or of the parent's size, while the
 * alignment checks compare the view's center with the parent's center. bindBackground and
 * bindTextItem copy a background color or image, and a TextItem's text settings, onto views.
 */
package viewutil

import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.color.isNullOrTransparent
import app.color.parseColorOrZero
import app.font.FontLoader
import app.image.ImageLoaderFactory
import app.imagerequest.ImageRequestBuilder
import app.view.getCenter
import kotlin.math.abs
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem

/**
 * This is a tolerance of plus or minus 0.5 with both bounds included, applied to pixel differences
 * and to rotation degrees.
 */
val edgeRange = -0.5f..0.5f

fun isLeftOutside(view: View): Boolean {
    // Example: a center x of 100, width 200 and scaleX of -1 give a left edge of 100 - 100 = 0,
    // which is in range. Taking the absolute value measures mirrored views the same way.
    return edgeRange.contains(view.getCenter().x - (view.width / 2f) * abs(view.scaleX))
}

fun isRightAngleRotated(view: View): Boolean {
    // Matches only 0, ±90, ±180 and ±270 degrees within 0.5.
    return abs(view.rotation) in edgeRange ||
            abs(abs(view.rotation) - 90) in edgeRange ||
            abs(abs(view.rotation) - 180) in edgeRange ||
            abs(abs(view.rotation) - 270) in edgeRange
}

fun isRightOutside(view: View, parentView: View): Boolean {
    // Subtracting the parent width makes a right edge that touches the parent's right side come
    // out near zero.
    return edgeRange.contains(view.getCenter().x + (view.width / 2f) * abs(view.scaleX) - parentView.width)
}

fun isTopOutside(view: View, ): Boolean {
    return edgeRange.contains(view.getCenter().y - (view.height / 2f) * abs(view.scaleY))
}

fun isBottomOutside(view: View,  parentView: View): Boolean {
    return edgeRange.contains(view.getCenter().y + (view.height / 2f)
            * abs(view.scaleY) - parentView.height)
}

fun isXAligned(view: View,  parentView: View, ): Boolean {
    return edgeRange.contains(view.getCenter().x - parentView.getCenter().x)
}

fun isYAligned(view: View,  parentView: View, ): Boolean {
    return edgeRange.contains(view.getCenter().y - parentView.getCenter().y)
}

fun bindBackground(imgBackground: ImageView, backgroundColor: String?, backgroundResource: Uri?){
    imgBackground.setBackgroundResource(
        when {
            // A visible color wins over an image and gets the rounded shape. With only an image,
            // the resource 0 clears the background so that the image loaded below shows on its
            // own.
            backgroundColor != null && !backgroundColor.isNullOrTransparent() -> R.drawable.bg_rounded_corner_6dp
            backgroundResource != null -> 0
            else -> R.drawable.ic_transparent_circle
        }
    )

    // The tint is set only for a visible color and is otherwise set to null, which removes any
    // tint left from an earlier bind.
    imgBackground.backgroundTintList = backgroundColor?.takeUnless { it.isNullOrTransparent() }
        ?.let { ColorStateList.valueOf(it.parseColorOrZero()) }

    ImageLoaderFactory.get(imgBackground.context).enqueue(
        ImageRequestBuilder(imgBackground.context).apply {
            data(backgroundResource)
            target(imgBackground)
        }.build()
    )
}

fun bindTextItem(view: TextView, textItem: TextItem) {
    // The text is uppercased and isAllCaps is also set, so the stored text is in upper case as
    // well as the displayed text.
    val text = if (textItem.allCaps) textItem.text.uppercase() else textItem.text

    view.text = text
    view.isAllCaps = textItem.allCaps
    // Setting textSize through this property interprets the value in scaled pixels.
    view.textSize = textItem.textSize
    view.setTextColor(textItem.textColor)
    view.gravity = textItem.gravity
    view.applyFont(textItem.font, textItem.textStyle)
    view.letterSpacing = textItem.characterSpacing
}

fun TextView.applyFont(fontResId: Int, textStyle: Int?) {
    try {
        val font = FontLoader.load(fontResId, this.context)
        // A null textStyle applies the font without a style. Any loading failure is swallowed, so
        // the current typeface is kept.
        if (textStyle != null) setTypeface(font, textStyle) else typeface = font
    } catch (ignored: Exception) {
    }
}
