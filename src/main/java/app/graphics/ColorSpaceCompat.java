/*
 * Static one-call wrappers over the platform ColorSpace API, plus single forwards to
 * Bitmap.createBitmap, FileTime.toMillis, Paint.setFontVariationSettings and
 * StaticLayout.Builder.setJustificationMode. The Named getters return enum constants, which
 * getColorSpace turns into instances through ColorSpace.get. warmUp and clearCache have empty
 * bodies, so calling them changes nothing.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.Paint;
import android.text.StaticLayout;

import java.nio.file.attribute.FileTime;

public abstract class ColorSpaceCompat {
    public static ColorSpace.Named getCieLab() {
        return ColorSpace.Named.CIE_LAB;
    }

    /**
     * Returns milliseconds since the epoch. FileTime.toMillis saturates to Long.MIN_VALUE or
     * Long.MAX_VALUE when the value overflows.
     */
    public static long toEpochMillis(FileTime fileTime) {
        return fileTime.toMillis();
    }

    /**
     * Passes null DisplayMetrics, so the bitmap's density is not taken from a display. hasAlpha
     * and colorSpace go straight to the platform.
     */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }

    public static ColorSpace.Named getSrgb() {
        return ColorSpace.Named.SRGB;
    }

    /**
     * Builds the seven-coefficient parametric transfer curve, in which g is the exponent. The
     * platform constructor throws IllegalArgumentException for coefficients it rejects.
     */
    public static ColorSpace.Rgb.TransferParameters createTransferParameters(double a,
                                                                             double b, double c, double d, double e, double f, double g) {
        ColorSpace.Rgb.TransferParameters transferParameters;
        transferParameters = new ColorSpace.Rgb.TransferParameters(a,
                b, c, d, e, f, g);
        return transferParameters;
    }

    /**
     * As ColorSpace.Rgb requires, primaries holds either six xy values or nine XYZ values, and
     * whitePoint holds either two xy values or three XYZ values.
     */
    public static ColorSpace.Rgb createRgbColorSpace(String name, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters parameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, parameters);
    }

    /**
     * Takes caller-supplied oetf and eotf functions in place of curve parameters. min and max give
     * the range of valid component values.
     */
    public static ColorSpace.Rgb createRgbColorSpaceWithTransfer(String name, float[] primaries, float[] whitePoint, java.util.function.DoubleUnaryOperator oetf, java.util.function.DoubleUnaryOperator eotf, float min, float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }

    public static ColorSpace getColorSpace(ColorSpace.Named named) {
        return ColorSpace.get(named);
    }

    /**
     * A plain cast: an argument that is not a ColorSpace throws ClassCastException, while null
     * passes through as null.
     */
    public static ColorSpace asColorSpace(Object obj) {
        return (ColorSpace) obj;
    }

    public static void warmUp() {
    }

    public static void setFontVariationSettings(Paint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }

    public static ColorSpace.Named getNtsc1953() {
        return ColorSpace.Named.NTSC_1953;
    }

    public static void clearCache() {
    }

    public static ColorSpace.Named getCieXyz() {
        return ColorSpace.Named.CIE_XYZ;
    }

    public static ColorSpace.Named getDciP3() {
        return ColorSpace.Named.DCI_P3;
    }

    public static ColorSpace.Named getDisplayP3() {
        return ColorSpace.Named.DISPLAY_P3;
    }

    public static ColorSpace.Named getExtendedSrgb() {
        return ColorSpace.Named.EXTENDED_SRGB;
    }

    public static ColorSpace.Named getLinearExtendedSrgb() {
        return ColorSpace.Named.LINEAR_EXTENDED_SRGB;
    }

    public static ColorSpace.Named getLinearSrgb() {
        return ColorSpace.Named.LINEAR_SRGB;
    }

    public static ColorSpace.Named getProPhotoRgb() {
        return ColorSpace.Named.PRO_PHOTO_RGB;
    }

    public static ColorSpace.Named getAces() {
        return ColorSpace.Named.ACES;
    }

    public static ColorSpace.Named getSmpteC() {
        return ColorSpace.Named.SMPTE_C;
    }

    public static ColorSpace.Named getAcesCg() {
        return ColorSpace.Named.ACESCG;
    }

    public static ColorSpace.Named getAdobeRgb() {
        return ColorSpace.Named.ADOBE_RGB;
    }

    public static ColorSpace.Named getBt2020() {
        return ColorSpace.Named.BT2020;
    }

    public static ColorSpace.Named getBt709() {
        return ColorSpace.Named.BT709;
    }
}
