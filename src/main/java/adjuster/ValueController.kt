package adjuster

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * Applies a slider's value (0..100) to one GPUImage [filter]; [values] is how many values the
 * slider sets (1 for a single mapped number).
 */
abstract class ValueController(@JvmField val filter: GPUImageFilter, @JvmField val values: Int) {

    /** Sets the filter from the slider's [value] (0..100). */
    abstract fun adjust(value: Int)

    companion object {
        /** [value] (0..100) mapped onto [start]..[end], e.g. 50 onto -1..1 is 0. */
        @JvmStatic
        fun mapToRange(value: Int, start: Float, end: Float): Float = (end - start) * value / 100f + start
    }
}
