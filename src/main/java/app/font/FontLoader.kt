package app.font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Fonts from the app's font resources. */
object FontLoader {
    /** The font of [fontResId]; the default typeface for 0. Throws if the resource can't load. */
    fun load(fontResId: Int, context: Context): Typeface? =
        if (fontResId == 0) Typeface.DEFAULT else ResourcesCompat.getFont(context, fontResId)
}
