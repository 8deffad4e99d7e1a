/*
 * Turns an integer slider position into one filter parameter; kind decides which filter type
 * this.filter is cast to and which setter receives the value. Each branch maps the position with
 * ValueController.mapToRange between fixed bounds and writes the result straight into the filter.
 * Kind must therefore agree with the filter's real type, or the cast throws ClassCastException.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import adjuster.ValueController;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;

/**
 * Slider action for filters whose value is a single mapped number. kind 0 drives a threshold edge detection group, 1 a
 * vibrance filter, 2 a vignette, and any other kind a white balance filter.
 */
public final class AdjustValueAction extends ValueController {
    /**
     * Fixed at construction. AdjustControl passes 0, 1, 2 or 3, and 3 reaches the default branch.
     */
    public final int kind;

    public AdjustValueAction(GPUImageFilter filter, int kind) {
        super(filter, 1);
        this.kind = kind;
    }

    @Override
    public final void adjust(int val) {
        switch (this.kind) {
            case 0: {
                GPUImageFilterGroup filterGroupSource = (GPUImageThresholdEdgeDetectionFilter) this.filter;
                float val2 = ValueController.mapToRange(val, 0.0f, 5.0f);
                // The filter at index 1 is cast twice, so that single filter must be both a 3x3
                // texture-sampling filter and a Sobel threshold filter. The group must also hold
                // at least two filters, or get throws.
                GPUImage3x3TextureSamplingFilter innerFilter = (GPUImage3x3TextureSamplingFilter) filterGroupSource.getFilters().get(1);
                innerFilter.setLineSize(val2);
                GPUImageSobelThresholdFilter filterStep = (GPUImageSobelThresholdFilter) filterGroupSource.getFilters().get(1);
                // The threshold is pinned at 0.9 on every call; only the line size follows the
                // slider, mapped between 0 and 5.
                filterStep.setThreshold(0.9f);
                break;
            }
            case 1: {
                ((GPUImageVibranceFilter) this.filter).setVibrance(ValueController.mapToRange(val, -1.2f, 1.2f));
                break;
            }
            case 2: {
                // The slider runs inverted for this filter
                float clamp = ValueController.mapToRange(100 - val, 0.0f, 1.0f);
                // The vignette end always sits 0.45 beyond its start. For example, val 30 becomes
                // 70, which is mapped onto 0 to 1, and the end is that result plus 0.45.
                float f10 = clamp + 0.45f;
                GPUImageVignetteFilter filterCurve = (GPUImageVignetteFilter) this.filter;
                filterCurve.setVignetteStart(clamp);
                filterCurve.setVignetteEnd(f10);
                break;
            }
            default: {
                ((GPUImageWhiteBalanceFilter) this.filter).setTemperature(ValueController.mapToRange(val, 0.0f, 10000.0f));
                break;
            }
        }
    }
}
