package app.blur.model

import androidx.annotation.StringRes
import app.blur.filter.BlurType
import filter.GpuFilter

/**
 * One blur of the blur-background tool (the list SwitchLambda kind 21 builds): its id, name, style
 * and default strength; [intensity] (0 to 100) is the strength chosen on the slider.
 */
data class BlurFilterItem(
    val id: String,
    @StringRes val nameRes: Int,
    val type: BlurType,
    val defaultIntensity: Float,
    var intensity: Float = defaultIntensity,
) {
    /** The strength range the intensity slider offers for this blur. */
    val adjustment: ClosedFloatingPointRange<Float>? get() = 0f..100f

    /** The GPUImage filter that renders this blur at [intensity]; made once per item. */
    val gpuFilter: GpuFilter by lazy { type.createFilter().apply { setIntensity(intensity) } }

    fun updateIntensity(value: Float) {
        intensity = value
        gpuFilter.setIntensity(value)
    }
}
