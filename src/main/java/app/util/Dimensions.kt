package app.util

import android.content.Context

/** This many dp in pixels on [context]'s display. */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()
