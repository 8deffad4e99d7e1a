package app.video

import android.content.res.Resources

/** Sizes in dp as pixels of the device's display. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** [dp] as whole pixels of the device's display. */
    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)
}
