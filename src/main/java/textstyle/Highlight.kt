package textstyle

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import ixvelio.app.remove.R

/**
 * [text] with its first [word] drawn bold, in the accent colour and at [sizeSp]; the text as it is
 * when it holds no [word].
 */
fun highlight(context: Context, text: String, word: String, sizeSp: Float): CharSequence {
    val start = text.indexOf(word)
    if (start < 0) return text
    val end = start + word.length
    return SpannableString(text).apply {
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.premium_highlight)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(AbsoluteSizeSpan(sizeSp.toInt(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
