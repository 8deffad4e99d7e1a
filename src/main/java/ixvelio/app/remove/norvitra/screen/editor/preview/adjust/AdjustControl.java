/*
 * Pairs one slider's numeric settings with the object that writes its value into a GPUImage
 * filter. The constructor first lets two bits of defaultsMask overwrite the passed range and
 * value, then stores the numbers. It then walks an instanceof chain over the filter's runtime type
 * and wraps the filter in either a SubmenuActions or an AdjustValueAction, each with a fixed
 * integer code. The controller, the callbacks and every numeric field except value are set once
 * here and never change afterwards.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import adjuster.ValueController;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

public final class AdjustControl {
    /**
     * Null when the filter matches none of the tested types, and also for a null target, because
     * instanceof is false for null; callers must check it before use.
     */
    public final ValueController control;
    public final AdjustCallbacks descriptor;
    /**
     * Origin and range are stored as given after the mask step; nothing here checks that value
     * falls within them.
     */
    public final float origin;
    public final float range;
    public final float step;
    /**
     * The only non-final field; it starts as the constructor argument, or as 0 when bit 0x20 is
     * set.
     */
    public float value;

    public AdjustControl(String name, GPUImageFilter target, AdjustCallbacks cbs, float origin, float range, float value, int defaultsMask) {
        // Bits 0x10 and 0x20 request the default range and value
        if ((defaultsMask & 0x10) != 0) {
            // These lines overwrite the parameters themselves, so they must run before the fields
            // are assigned. Example: a mask of 0x30 sets both bits, giving range 100 and value 0;
            // 0x10 alone gives range 100 and keeps the passed value; other bits have no effect
            // here.
            range = 100.0f;
        }
        if ((defaultsMask & 0x20) != 0) {
            value = 0.0f;
        }
        // Every branch assigns this exactly once, which the final field control requires.
        ValueController controller;
        this.descriptor = cbs;
        this.origin = origin;
        this.range = range;
        // Step is always 0, whatever the arguments are.
        this.step = 0.0f;
        this.value = value;
        // Only the first matching branch runs, so a filter that subclasses a type tested further
        // down takes the earlier branch and its code. Reordering the branches can change which
        // controller a filter gets.
        if (target instanceof GPUImageSharpenFilter) {
            controller = new SubmenuActions((GPUImageSharpenFilter)target, 24);
        }
        else if (target instanceof GPUImageSepiaToneFilter) {
            controller = new SubmenuActions((GPUImageSepiaToneFilter)target, 23);
        }
        else if (target instanceof GPUImageContrastFilter) {
            controller = new SubmenuActions((GPUImageContrastFilter)target, 4);
        }
        else if (target instanceof GPUImageGammaFilter) {
            controller = new SubmenuActions((GPUImageGammaFilter)target, 9);
        }
        else if (target instanceof GPUImageBrightnessFilter) {
            controller = new SubmenuActions((GPUImageBrightnessFilter)target, 1);
        }
        else if (target instanceof GPUImageSobelEdgeDetectionFilter) {
            controller = new SubmenuActions((GPUImageSobelEdgeDetectionFilter)target, 25);
        }
        else if (target instanceof GPUImageThresholdEdgeDetectionFilter) {
            // Only the threshold edge detection, white balance, vignette and vibrance filters get AdjustValueAction. Every other known type gets
            // SubmenuActions with its fixed code.
            controller = new AdjustValueAction((GPUImageThresholdEdgeDetectionFilter) target, 0);
        }
        else if (target instanceof GPUImageEmbossFilter) {
            // In GPUImage the emboss filter extends the 3x3 convolution filter, which in turn
            // extends the 3x3 texture-sampling filter. These three tests must stay in this order,
            // or emboss would get code 29 or 8.
            controller = new SubmenuActions((GPUImageEmbossFilter)target, 6);
        }
        else if (target instanceof GPUImage3x3ConvolutionFilter) {
            controller = new SubmenuActions((GPUImage3x3ConvolutionFilter)target, 29);
        }
        else if (target instanceof GPUImage3x3TextureSamplingFilter) {
            controller = new SubmenuActions((GPUImage3x3TextureSamplingFilter)target, 8);
        }
        else if (target instanceof GPUImageHueFilter) {
            controller = new SubmenuActions((GPUImageHueFilter)target, 14);
        }
        else if (target instanceof GPUImagePosterizeFilter) {
            controller = new SubmenuActions((GPUImagePosterizeFilter)target, 19);
        }
        else if (target instanceof GPUImagePixelationFilter) {
            controller = new SubmenuActions((GPUImagePixelationFilter)target, 18);
        }
        else if (target instanceof GPUImageSaturationFilter) {
            controller = new SubmenuActions((GPUImageSaturationFilter)target, 22);
        }
        else if (target instanceof GPUImageExposureFilter) {
            int rnd = 3 | 7;
            controller = new SubmenuActions((GPUImageExposureFilter)target, 7);
        }
        else if (target instanceof GPUImageHighlightShadowFilter) {
            controller = new SubmenuActions((GPUImageHighlightShadowFilter)target, 13);
        }
        else if (target instanceof GPUImageMonochromeFilter) {
            controller = new SubmenuActions((GPUImageMonochromeFilter)target, 17);
        }
        else if (target instanceof GPUImageRGBFilter) {
            controller = new SubmenuActions((GPUImageRGBFilter)target, 20);
        }
        else if (target instanceof GPUImageWhiteBalanceFilter) {
            // Kind numbers here follow the switch in AdjustValueAction: 3 matches no listed case
            // there, so it reaches the white-balance default branch.
            controller = new AdjustValueAction((GPUImageWhiteBalanceFilter) target, 3);
        }
        else if (target instanceof GPUImageVignetteFilter) {
            controller = new AdjustValueAction((GPUImageVignetteFilter) target, 2);
        }
        else if (target instanceof GPUImageLuminanceThresholdFilter) {
            controller = new SubmenuActions((GPUImageLuminanceThresholdFilter)target, 16);
        }
        else if (target instanceof GPUImageGaussianBlurFilter) {
            controller = new SubmenuActions((GPUImageGaussianBlurFilter)target, 10);
        }
        else if (target instanceof GPUImageCrosshatchFilter) {
            controller = new SubmenuActions((GPUImageCrosshatchFilter)target, 5);
        }
        else if (target instanceof GPUImageBulgeDistortionFilter) {
            // These codes go to SubmenuActions, a different class from AdjustValueAction, so a
            // shared number such as 2 here and the vignette's kind 2 is read by different code.
            // The same holds for 0 and 3 below.
            controller = new SubmenuActions((GPUImageBulgeDistortionFilter)target, 2);
        }
        else if (target instanceof GPUImageGlassSphereFilter) {
            controller = new SubmenuActions((GPUImageGlassSphereFilter)target, 11);
        }
        else if (target instanceof GPUImageHazeFilter) {
            controller = new SubmenuActions((GPUImageHazeFilter)target, 12);
        }
        else if (target instanceof GPUImageSphereRefractionFilter) {
            controller = new SubmenuActions((GPUImageSphereRefractionFilter)target, 27);
        }
        else if (target instanceof GPUImageSwirlFilter) {
            controller = new SubmenuActions((GPUImageSwirlFilter)target, 28);
        }
        else if (target instanceof GPUImageColorBalanceFilter) {
            controller = new SubmenuActions((GPUImageColorBalanceFilter)target, 3);
        }
        else if (target instanceof GPUImageLevelsFilter) {
            controller = new SubmenuActions((GPUImageLevelsFilter)target, 15);
        }
        else if (target instanceof GPUImageBilateralBlurFilter) {
            controller = new SubmenuActions((GPUImageBilateralBlurFilter)target, 0);
        }
        else if (target instanceof GPUImageTransformFilter) {
            controller = new SubmenuActions((GPUImageTransformFilter)target, 21);
        }
        else if (target instanceof GPUImageSolarizeFilter) {
            controller = new SubmenuActions((GPUImageSolarizeFilter)target, 26);
        }
        else {
            // Vibrance is tested last; any other type, or null, leaves the controller null.
            controller = target instanceof GPUImageVibranceFilter ? new AdjustValueAction((GPUImageVibranceFilter)target, 1) : null;
        }
        this.control = controller;
    }

}
