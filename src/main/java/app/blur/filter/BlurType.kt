package app.blur.filter

import filter.GpuFilter

/** The blur styles of the blur-background tool; each makes its own GPUImage filter. */
enum class BlurType {
    CLASSIC_BLUR,
    GAUSSIAN_BLUR,
    MOTION_BLUR,
    SHAKE_BLUR,
    BOX_BLUR,
    LENS_BLUR,
    ZOOM_BLUR;

    /** A new filter of this style, at no strength until its intensity is set. */
    fun createFilter(): GpuFilter = GpuFilter(this)
}
