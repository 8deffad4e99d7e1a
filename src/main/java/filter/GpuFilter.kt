package filter

import android.opengl.GLES20
import app.blur.filter.BlurType
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * A blur of the blur-background tool rendered by GPUImage: GPUImage's gaussian, box and zoom
 * blurs, or an average of samples around each pixel for the classic, motion, shake and lens blurs.
 * The strength goes from 0 (none) to 100.
 */
class GpuFilter(val type: BlurType) : GPUImageFilterGroup(listOf(blurFor(type))) {

    private val blur: GPUImageFilter = filters[0]

    fun setIntensity(intensity: Float) {
        val strength = intensity.coerceIn(0f, 100f) / 100f
        when (val blur = blur) {
            is GPUImageGaussianBlurFilter -> blur.setBlurSize(strength * 3f)
            is GPUImageBoxBlurFilter -> blur.setBlurSize(strength * 3f)
            is GPUImageZoomBlurFilter -> blur.setBlurSize(strength * 3f)
            is SampleBlurFilter -> blur.setRadius(strength * MAX_RADIUS)
        }
    }

    /** Averages the pixels at [offsets] (in units of the radius) around each pixel. */
    class SampleBlurFilter(offsets: List<Pair<Float, Float>>) :
        GPUImageFilter(NO_FILTER_VERTEX_SHADER, shader(offsets)) {
        private var radius = 0f
        private var radiusLocation = 0

        override fun onInit() {
            super.onInit()
            radiusLocation = GLES20.glGetUniformLocation(program, "radius")
        }

        override fun onInitialized() {
            super.onInitialized()
            setRadius(radius)
        }

        override fun onOutputSizeChanged(width: Int, height: Int) {
            super.onOutputSizeChanged(width, height)
            setRadius(radius)
        }

        /** The radius in pixels of the output. */
        fun setRadius(radius: Float) {
            this.radius = radius
            if (outputWidth > 0 && outputHeight > 0) {
                setFloatVec2(radiusLocation, floatArrayOf(radius / outputWidth, radius / outputHeight))
            }
        }
    }

    companion object {
        /** The widest sample blur, in output pixels. */
        private const val MAX_RADIUS = 24f

        private fun ring(count: Int, scale: Float = 1f) =
            (0 until count).map { (cos(2 * PI * it / count) * scale).toFloat() to (sin(2 * PI * it / count) * scale).toFloat() }

        private fun blurFor(type: BlurType): GPUImageFilter = when (type) {
            BlurType.GAUSSIAN_BLUR -> GPUImageGaussianBlurFilter(0f)
            BlurType.BOX_BLUR -> GPUImageBoxBlurFilter(0f)
            BlurType.ZOOM_BLUR -> GPUImageZoomBlurFilter().apply { setBlurSize(0f) }
            // Two rings around the pixel.
            BlurType.CLASSIC_BLUR -> SampleBlurFilter(listOf(0f to 0f) + ring(8, 0.5f) + ring(8))
            // A line along x.
            BlurType.MOTION_BLUR -> SampleBlurFilter((-6..6).map { it / 6f to 0f })
            // A few copies shifted along the diagonals.
            BlurType.SHAKE_BLUR -> SampleBlurFilter(listOf(0f to 0f, 1f to 1f, -1f to -1f, 1f to -1f, -1f to 1f))
            // A disc's edge, as a lens's out-of-focus highlights.
            BlurType.LENS_BLUR -> SampleBlurFilter(ring(16))
        }

        private fun shader(offsets: List<Pair<Float, Float>>): String = buildString {
            append("varying highp vec2 textureCoordinate;\n")
            append("uniform sampler2D inputImageTexture;\n")
            append("uniform highp vec2 radius;\n")
            append("void main() {\n    lowp vec4 sum = vec4(0.0);\n")
            offsets.forEach { (x, y) ->
                append("    sum += texture2D(inputImageTexture, textureCoordinate + radius * vec2($x, $y));\n")
            }
            append("    gl_FragColor = sum / ${offsets.size}.0;\n}\n")
        }
    }
}
