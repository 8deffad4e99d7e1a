/*
 * Converts between platform ColorSpace values and ColorSpaceSpec when reading or creating bitmaps.
 * It uses ColorSpaceConverter in both directions and ChannelHolder to turn an integer config code
 * into a Bitmap.Config.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import colorspace.ColorSpaceRegistry;
import colorspace.ColorSpaceSpec;

import platform.ColorSpaceShims;

public abstract class ColorSpaceBridge {
    public static final ColorSpaceSpec getBitmapColorSpace(Bitmap bitmap) {
        ColorSpace colorSpace;
        ColorSpaceSpec converted;
        colorSpace = ColorSpaceShims.bitmapColorSpace(bitmap);
        // Falls back to ColorSpaceRegistry.defaultSpace both when the bitmap reports no color
        // space and when conversion yields null.
        if (colorSpace != null && (converted = ColorSpaceConverter.fromPlatform(colorSpace)) != null) {
            return converted;
        }
        converted = ColorSpaceRegistry.defaultSpace;
        return converted;
    }

    public static final Bitmap createBitmap(int width, int height,
                                int configInt, boolean hasAlpha, ColorSpaceSpec destination) {
        Bitmap.Config device = ChannelHolder.toBitmapConfig(configInt);
        ColorSpace androidSpace = ColorSpaceConverter.toPlatform(destination);
        return ColorSpaceCompat.createBitmap(width, height, device, hasAlpha, androidSpace);
    }
}
