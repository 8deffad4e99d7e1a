package app.color

import android.graphics.Color

/** The colour of a "#RRGGBB"/"#AARRGGBB" string; 0 (transparent) when it can't be read. */
fun String.parseColorOrZero(): Int = runCatching { Color.parseColor(this) }.getOrDefault(0)

/** True for null, an unreadable colour or one with no opacity. */
fun String?.isNullOrTransparent(): Boolean = this == null || Color.alpha(parseColorOrZero()) == 0
