package filter

import android.graphics.Bitmap
import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter

/**
 * The AI skin preview on GPUImage: under [mask] (white for skin) the picture is smoothed by the
 * smoothing value and part of its fine detail is brought back by the texture value (both 0 to 1),
 * as the retouch of done does on the CPU.
 */
class FilterGroup(mask: Bitmap) : GPUImageFilterGroup(listOf(SkinFilter().apply { bitmap = mask })) {

    private val skin = filters[0] as SkinFilter

    fun setValues(smoothing: Float, texture: Float) {
        skin.setValues(smoothing, texture)
    }

    class SkinFilter : GPUImageTwoInputFilter(SHADER) {
        private var smoothing = 0f
        private var texture = 0f
        private var stepLocation = 0
        private var smoothingLocation = 0
        private var detailLocation = 0

        override fun onInit() {
            super.onInit()
            stepLocation = GLES20.glGetUniformLocation(program, "step")
            smoothingLocation = GLES20.glGetUniformLocation(program, "smoothing")
            detailLocation = GLES20.glGetUniformLocation(program, "detail")
        }

        override fun onInitialized() {
            super.onInitialized()
            setValues(smoothing, texture)
        }

        override fun onOutputSizeChanged(width: Int, height: Int) {
            super.onOutputSizeChanged(width, height)
            setValues(smoothing, texture)
        }

        fun setValues(smoothing: Float, texture: Float) {
            this.smoothing = smoothing
            this.texture = texture
            if (!isInitialized || outputWidth == 0 || outputHeight == 0) return
            // The blur reaches a hundredth of the picture's shorter side, as on the CPU.
            val radius = maxOf(1f, minOf(outputWidth, outputHeight) / 100f)
            setFloatVec2(stepLocation, floatArrayOf(radius / outputWidth, radius / outputHeight))
            setFloat(smoothingLocation, smoothing)
            setFloat(detailLocation, texture)
        }
    }

    private companion object {
        const val SHADER = """
varying highp vec2 textureCoordinate;
varying highp vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform highp vec2 step;
uniform lowp float smoothing;
uniform lowp float detail;
void main() {
    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);
    lowp vec4 sum = vec4(0.0);
    for (int y = -1; y <= 1; y++) {
        for (int x = -1; x <= 1; x++) {
            sum += texture2D(inputImageTexture, textureCoordinate + step * vec2(float(x), float(y)));
        }
    }
    lowp vec3 blur = sum.rgb / 9.0;
    lowp float m = texture2D(inputImageTexture2, textureCoordinate2).r;
    lowp vec3 smoothed = mix(c.rgb, blur, m * smoothing);
    gl_FragColor = vec4(clamp(smoothed + m * detail * 0.5 * (c.rgb - blur), 0.0, 1.0), c.a);
}
"""
    }
}
