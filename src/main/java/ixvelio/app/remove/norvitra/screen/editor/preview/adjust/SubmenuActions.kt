/*
 * Turns a slider value into the settings of one GPUImage filter, and the code picks which setter
 * runs. Each branch casts the held filter to the class its code expects, then passes the value
 * through mapToRange with that branch's bounds. The creator must pair each code with a filter of
 * the matching class, or the cast throws ClassCastException. Some branches drive several settings
 * from the one slider.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust

import adjuster.ValueController
import adjuster.ValueController.Companion.mapToRange
import android.opengl.Matrix
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter

/**
 * The slider actions of the filters with a fixed code (AdjustControl): the code names the filter,
 * in the order of their adjusters' names (0 bilateral blur … 29 3x3 convolution).
 */
class SubmenuActions(filter: GPUImageFilter, private val code: Int) : ValueController(filter, 1) {
    /**
     * Runs on each slider change and sets the new parameters on the filter that was passed to the
     * constructor.
     */
    override fun adjust(value: Int) {
        when (code) {
            0 -> (filter as GPUImageBilateralBlurFilter).setDistanceNormalizationFactor(mapToRange(value, 0f, 15f))
            1 -> (filter as GPUImageBrightnessFilter).setBrightness(mapToRange(value, -1f, 1f))
            // One value moves both the radius and the scale, so the bulge grows and strengthens
            // together.
            2 -> (filter as GPUImageBulgeDistortionFilter).run {
                setRadius(mapToRange(value, 0f, 1f))
                setScale(mapToRange(value, -1f, 1f))
            }
            // The red, green and blue midtones come from value, value / 2 and value / 3. These are
            // integer divisions, so a value of 7 sends 7, 3 and 2 into mapToRange.
            3 -> (filter as GPUImageColorBalanceFilter).setMidtones(
                floatArrayOf(mapToRange(value, 0f, 1f), mapToRange(value / 2, 0f, 1f), mapToRange(value / 3, 0f, 1f))
            )
            4 -> (filter as GPUImageContrastFilter).setContrast(mapToRange(value, 0f, 2f))
            // The spacing and the line width follow the same value, in bounds that differ by a
            // factor of ten.
            5 -> (filter as GPUImageCrosshatchFilter).run {
                setCrossHatchSpacing(mapToRange(value, 0f, 0.06f))
                setLineWidth(mapToRange(value, 0f, 0.006f))
            }
            6 -> (filter as GPUImageEmbossFilter).setIntensity(mapToRange(value, 0f, 4f))
            7 -> (filter as GPUImageExposureFilter).setExposure(mapToRange(value, -10f, 10f))
            // The cast is to the 3x3 sampling base class, so any filter built on it can take this
            // code.
            8 -> (filter as GPUImage3x3TextureSamplingFilter).setLineSize(mapToRange(value, 0f, 5f))
            9 -> (filter as GPUImageGammaFilter).setGamma(mapToRange(value, 0f, 3f))
            10 -> (filter as GPUImageGaussianBlurFilter).setBlurSize(mapToRange(value, 0f, 1f))
            11 -> (filter as GPUImageGlassSphereFilter).setRadius(mapToRange(value, 0f, 1f))
            // Distance and slope get the same bounds and the same value, so they always stay
            // equal.
            12 -> (filter as GPUImageHazeFilter).run {
                setDistance(mapToRange(value, -0.3f, 0.3f))
                setSlope(mapToRange(value, -0.3f, 0.3f))
            }
            // Shadows and highlights are set to the same value.
            13 -> (filter as GPUImageHighlightShadowFilter).run {
                setShadows(mapToRange(value, 0f, 1f))
                setHighlights(mapToRange(value, 0f, 1f))
            }
            14 -> (filter as GPUImageHueFilter).setHue(mapToRange(value, 0f, 360f))
            // Only the middle argument follows the slider; the lower and upper levels stay at 0
            // and 1.
            15 -> (filter as GPUImageLevelsFilter).setMin(0f, mapToRange(value, 0f, 1f), 1f)
            16 -> (filter as GPUImageLuminanceThresholdFilter).setThreshold(mapToRange(value, 0f, 1f))
            17 -> (filter as GPUImageMonochromeFilter).setIntensity(mapToRange(value, 0f, 1f))
            18 -> (filter as GPUImagePixelationFilter).setPixel(mapToRange(value, 1f, 100f))
            // The colour level count must be whole, so the mapped float is cut down to an Int with
            // toInt().
            19 -> (filter as GPUImagePosterizeFilter).setColorLevels(mapToRange(value, 1f, 50f).toInt())
            20 -> (filter as GPUImageRGBFilter).setRed(mapToRange(value, 0f, 1f))
            // Builds a fresh 4x4 matrix, 16 floats, that turns the picture about the z axis by the
            // mapped number of degrees.
            21 -> (filter as GPUImageTransformFilter).setTransform3D(FloatArray(16).also {
                Matrix.setRotateM(it, 0, mapToRange(value, 0f, 360f), 0f, 0f, 1f)
            })
            22 -> (filter as GPUImageSaturationFilter).setSaturation(mapToRange(value, 0f, 2f))
            23 -> (filter as GPUImageSepiaToneFilter).setIntensity(mapToRange(value, 0f, 2f))
            24 -> (filter as GPUImageSharpenFilter).setSharpness(mapToRange(value, -4f, 4f))
            25 -> (filter as GPUImageSobelEdgeDetectionFilter).setLineSize(mapToRange(value, 0f, 5f))
            26 -> (filter as GPUImageSolarizeFilter).setThreshold(mapToRange(value, 0f, 1f))
            27 -> (filter as GPUImageSphereRefractionFilter).setRadius(mapToRange(value, 0f, 1f))
            // Any code not listed above lands here, and the slider value is not used. The kernel
            // is always the same fixed 3x3 matrix.
            28 -> (filter as GPUImageSwirlFilter).setAngle(mapToRange(value, 0f, 2f))
            else -> (filter as GPUImage3x3ConvolutionFilter).setConvolutionKernel(floatArrayOf(-1f, 0f, 1f, -2f, 0f, 2f, -1f, 0f, 1f))
        }
    }
}
