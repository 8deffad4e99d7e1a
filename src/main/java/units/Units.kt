package units

import android.content.res.Resources

/** This many dp in pixels of the device's display. */
val Float.dpToPx: Float
    get() = this * Resources.getSystem().displayMetrics.density

/** This many dp in whole pixels of the device's display. */
fun Float.dp(): Int = dpToPx.toInt()
