/*
 * Immutable value holding twelve filter settings, with equality, hashing and text form built from
 * all of them. The full constructor sets each field directly. The shorter one lets a caller give
 * only the six leading floats and fills the rest with fixed values.
 */
package ixvelio.app.remove.screen.selective;

public final class FilterParameters {
    public final float brightness;
    public final float centerX;
    public final float centerY;
    public final float colorTolerance;
    public final float contrast;
    public final boolean isManual;
    public final int anchorColor;
    public final float radius;
    public final float saturation;
    public final float sharpness;
    public final float vignette;
    public final float warmth;

    /**
     * Each bit of i zeroes one of the six floats: bit 1 brightness, 2 contrast, 4 saturation, 8
     * warmth, 16 vignette, 32 sharpness. The remaining fields become false, 0, 0, 0 and 0, with a
     * colorTolerance of 0.3. Example: i = 5 zeroes brightness and saturation and keeps the other
     * four as passed.
     */
    public FilterParameters(float f3, float f4, float f5, float f6, float f7, float f8, int i) {
        this((i & 1) != 0 ? 0.0F : f3, (i & 2) != 0 ? 0.0F : f4, (i & 4) != 0 ? 0.0F : f5, (i & 8) != 0 ? 0.0F : f6, (i & 16) != 0 ? 0.0F : f7, (i & 32) != 0 ? 0.0F : f8, false, 0.0F, 0.0F, 0.0F, 0, 0.3F);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterParameters)) {
            return false;
        }
        FilterParameters filterParameters = (FilterParameters) obj;
        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        // Float.hashCode treats these values the same way, so equal objects hash alike.
        return Float.compare(brightness, filterParameters.brightness) == 0 && Float.compare(contrast, filterParameters.contrast) == 0 && Float.compare(saturation, filterParameters.saturation) == 0 && Float.compare(warmth, filterParameters.warmth) == 0 && Float.compare(vignette, filterParameters.vignette) == 0 && Float.compare(sharpness, filterParameters.sharpness) == 0 && isManual == filterParameters.isManual && Float.compare(centerX, filterParameters.centerX) == 0 && Float.compare(centerY, filterParameters.centerY) == 0 && Float.compare(radius, filterParameters.radius) == 0 && anchorColor == filterParameters.anchorColor && Float.compare(colorTolerance, filterParameters.colorTolerance) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds all twelve fields in the same order as equals, with a multiplier of 31; int
        // overflow just wraps.
        int result = Float.hashCode(brightness);
        result = (result * 31 + Float.hashCode(contrast)) * 31 + Float.hashCode(saturation);
        result = (result * 31 + Float.hashCode(warmth)) * 31 + Float.hashCode(vignette);
        result = (result * 31 + Float.hashCode(sharpness)) * 31 + Boolean.hashCode(isManual);
        result = (result * 31 + Float.hashCode(centerX)) * 31 + Float.hashCode(centerY);
        result = (result * 31 + Float.hashCode(radius)) * 31 + anchorColor;
        return result * 31 + Float.hashCode(colorTolerance);
    }

    @Override
    public final String toString() {
        // Fields are listed in the same order as in equals and hashCode.
        float f3 = brightness;
        float f5 = contrast;
        float f8 = saturation;
        float f11 = warmth;
        float f12 = vignette;
        float f13 = sharpness;
        boolean z3 = isManual;
        float f15 = centerX;
        float f16 = centerY;
        float f17 = radius;
        int i3 = anchorColor;
        float f18 = colorTolerance;
        StringBuilder sb = new StringBuilder("FilterParameters(brightness=");
        sb.append(f3);
        sb.append(", contrast=");
        sb.append(f5);
        sb.append(", saturation=");
        sb.append(f8);
        sb.append(", warmth=");
        sb.append(f11);
        sb.append(", vignette=");
        sb.append(f12);
        sb.append(", sharpness=");
        sb.append(f13);
        sb.append(", isManual=");
        sb.append(z3);
        sb.append(", centerX=");
        sb.append(f15);
        sb.append(", centerY=");
        sb.append(f16);
        sb.append(", radius=");
        sb.append(f17);
        sb.append(", anchorColor=");
        sb.append(i3);
        sb.append(", colorTolerance=");
        sb.append(f18);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Parameter order is brightness, contrast, saturation, warmth, vignette, sharpness, isManual,
     * centerX, centerY, radius, anchorColor, colorTolerance; every value is stored without a range
     * check.
     */
    public FilterParameters(float f3, float f4, float f5, float f6, float f7, float f8, boolean z3, float f10, float f11, float f12, int i, float f13) {
        brightness = f3;
        contrast = f4;
        saturation = f5;
        warmth = f6;
        vignette = f7;
        sharpness = f8;
        isManual = z3;
        centerX = f10;
        centerY = f11;
        radius = f12;
        anchorColor = i;
        colorTolerance = f13;
    }
}
