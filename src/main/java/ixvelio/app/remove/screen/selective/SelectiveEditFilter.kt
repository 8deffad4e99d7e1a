/*
 * Chains one two-input GPUImage filter per mask point in a filter group, or a single pass-through
 * filter when there are no entries. Each entry filter binds the point's mask as its second texture
 * and turns the point's menu values into shader uniforms once it is initialized. The shader
 * adjusts each pixel, then blends the result over the original by a per-pixel weight. Parameters
 * are read only in onInitialized, so new values need a new filter.
 */
package ixvelio.app.remove.screen.selective

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter

/** The selective edit of all mask points: one [SelectiveEntryFilter] per entry, applied in turn. */
class SelectiveEditFilter(val entries: List<SelectiveEditEntry>) :
    GPUImageFilterGroup(if (entries.isEmpty()) listOf(GPUImageFilter()) else entries.map(::SelectiveEntryFilter))

/**
 * One mask point's adjustments, applied where its mask is white (auto points) or, for manual
 * points, within its radius around its centre on pixels close to its anchor colour. Values run
 * from -100 to 100 (vignette 0 to 100) as in the adjust menu.
 */
class SelectiveEntryFilter(val entry: SelectiveEditEntry) : GPUImageTwoInputFilter(FRAGMENT_SHADER) {

    init {
        // A manual point ignores the second texture in the shader, but the filter still needs a
        // bitmap bound there.
        setBitmap(entry.maskBitmap ?: blank)
    }

    override fun onInitialized() {
        super.onInitialized()
        val p = entry.filterParameters
        // Channels go from 0–255 to 0–1, so a red of 255 becomes 1.0.
        val anchor = floatArrayOf(Color.red(p.anchorColor) / 255f, Color.green(p.anchorColor) / 255f, Color.blue(p.anchorColor) / 255f)
        // Menu value 100 adds 0.3 to every channel; -100 subtracts 0.3.
        uniform("brightness", p.brightness / 100f * 0.3f)
        // Gives a factor from 0 to 2 around mid grey; -100 flattens everything to 0.5.
        uniform("contrast", 1f + p.contrast / 100f)
        // 0 makes the colour grey, 2 doubles its distance from grey.
        uniform("saturation", 1f + p.saturation / 100f)
        // At 100, red rises by 0.15 and blue falls by 0.15.
        uniform("warmth", p.warmth / 100f * 0.15f)
        // Darkening strength from 0 to 1, ramping between distances 0.3 and 0.8 from the picture's
        // centre.
        uniform("vignette", p.vignette / 100f)
        uniform("clarity", p.sharpness / 100f)
        uniform("isManual", if (p.isManual) 1f else 0f)
        // centre and radius are in 0–1 texture coordinates; the weight falls from 1 at 0.7 ×
        // radius to 0 at the radius.
        setFloatVec2(GLES20.glGetUniformLocation(program, "center"), floatArrayOf(p.centerX, p.centerY))
        uniform("radius", p.radius)
        setFloatVec3(GLES20.glGetUniformLocation(program, "anchor"), anchor)
        // With 0.3, colours within 0.15 of the anchor get full weight and those beyond 0.3 get
        // none.
        uniform("tolerance", p.colorTolerance)
        // The overlay pulls weighted pixels up to 40% toward red.
        uniform("overlay", if (entry.showMaskOverlay) 1f else 0f)
    }

    private fun uniform(name: String, value: Float) = setFloat(GLES20.glGetUniformLocation(program, name), value)

    companion object {
        /** The second input of a point without a mask bitmap (manual points): one black pixel. */
        private val blank: Bitmap by lazy { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }

        // Steps run in this order: brightness, contrast, saturation, warmth, clarity, vignette.
        // The result is then clamped and mixed with the source by the weight, and the source alpha
        // is kept.
        const val FRAGMENT_SHADER = """
varying highp vec2 textureCoordinate;
varying highp vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform lowp float brightness;
uniform lowp float contrast;
uniform lowp float saturation;
uniform lowp float warmth;
uniform lowp float vignette;
uniform lowp float clarity;
uniform lowp float isManual;
uniform highp vec2 center;
uniform highp float radius;
uniform lowp vec3 anchor;
uniform lowp float tolerance;
uniform lowp float overlay;

void main() {
    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);
    highp float weight;
    if (isManual > 0.5) {
        highp float inside = 1.0 - smoothstep(radius * 0.7, radius, distance(textureCoordinate, center));
        highp float match = 1.0 - smoothstep(tolerance * 0.5, tolerance, distance(color.rgb, anchor));
        weight = inside * match;
    } else {
        weight = texture2D(inputImageTexture2, textureCoordinate2).r;
    }
    lowp vec3 c = color.rgb + brightness;
    c = (c - 0.5) * contrast + 0.5;
    lowp float grey = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(vec3(grey), c, saturation);
    c.r += warmth;
    c.b -= warmth;
    c = mix(c, c + (c - vec3(grey)) * 0.5, clarity);
    c *= 1.0 - vignette * smoothstep(0.3, 0.8, distance(textureCoordinate, vec2(0.5)));
    lowp vec3 result = mix(color.rgb, clamp(c, 0.0, 1.0), weight);
    result = mix(result, vec3(1.0, 0.2, 0.2), overlay * weight * 0.4);
    gl_FragColor = vec4(result, color.a);
}
"""
    }
}
