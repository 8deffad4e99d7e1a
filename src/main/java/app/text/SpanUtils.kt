package app.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

/** Text styling helpers. */
object SpanUtils {
    /** [title] followed by [icon] (a glyph) drawn at [iconSizeSp]. */
    fun buildIconTitle(context: Context, title: String, icon: String, iconSizeSp: Float): CharSequence =
        SpannableStringBuilder(title).append(" ")
            .append(icon, AbsoluteSizeSpan(iconSizeSp.toInt(), true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
