/*
 * Exposes one transfer function of an RGB color space as a DoubleTransform, chosen by functionId
 * each time apply runs.
 */
package app.graphics;

import android.graphics.ColorSpace;

import colorspace.DoubleTransform;

import platform.ColorSpaceShims;

public final class ColorSpaceTransferFunction implements DoubleTransform {
    public final ColorSpace $colorSpace;
    public final int functionId;

    public ColorSpaceTransferFunction(ColorSpace colorSpace, int functionId) {
        this.functionId = functionId;
        this.$colorSpace = colorSpace;
    }

    @Override
    public final double apply(double value) {
        // An id of 0 selects the electro-optical (EOTF) function. Any other id, not just 1,
        // selects the opto-electronic (OETF) one.
        switch (this.functionId) {
            case 0:
                return ColorSpaceApi.eotf(ColorSpaceShims.asRgb(this.$colorSpace)).applyAsDouble(value);
            default:
                return ColorSpaceApi.oetf(ColorSpaceShims.asRgb(this.$colorSpace)).applyAsDouble(value);
        }
    }
}
