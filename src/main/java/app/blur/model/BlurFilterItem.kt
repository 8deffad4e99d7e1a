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

    companion object {
        /** The tool's blurs, as SwitchLambda kind 21 lists them. */
        @JvmStatic
        fun defaults(): List<BlurFilterItem> = listOf(
            BlurFilterItem("classic", ixvelio.app.remove.R.string.blur_filter_classic, BlurType.CLASSIC_BLUR, 50f),
            BlurFilterItem("gaussian", ixvelio.app.remove.R.string.blur_filter_gaussian, BlurType.GAUSSIAN_BLUR, 50f),
            BlurFilterItem("motion", ixvelio.app.remove.R.string.blur_filter_motion, BlurType.MOTION_BLUR, 50f),
            BlurFilterItem("shake", ixvelio.app.remove.R.string.blur_filter_shake, BlurType.SHAKE_BLUR, 50f),
            BlurFilterItem("box", ixvelio.app.remove.R.string.blur_filter_box, BlurType.BOX_BLUR, 50f),
            BlurFilterItem("lens_blur", ixvelio.app.remove.R.string.blur_filter_lens_blur, BlurType.LENS_BLUR, 50f),
            BlurFilterItem("zoom", ixvelio.app.remove.R.string.blur_filter_zoom, BlurType.ZOOM_BLUR, 50f)
        )
    }
}
