/*
 * Static pass-through helpers around Android platform calls, mostly ImageDecoder and
 * AnimatedImageDrawable, plus a few accessibility-node and location calls. Each method makes one
 * platform call or cast on the object it receives and keeps no state, so callers can carry
 * platform types as plain Object values and cast them back with the as- helpers. Only decodeBitmap
 * changes error handling: it lets the decoder's checked IOException escape without a throws
 * clause.
 */
package platform.compat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.view.accessibility.AccessibilityNodeInfo;

import android.graphics.drawable.Animatable2;

import java.io.IOException;
import java.nio.ByteBuffer;


public abstract class ImageDecoderApi {
    public static void requireImageSource(Object o) {
        // The cast result is discarded; the call only throws ClassCastException when o is not an
        // ImageDecoder.Source, and a null o passes because casting null succeeds.
        ImageDecoder.Source source = (ImageDecoder.Source) o;
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static AccessibilityNodeInfo.AccessibilityAction getShowTooltipAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP;
    }

    public static void resetMemorySizePolicy(ImageDecoder imageDecoder) {
        // Passes the literal 0 as the policy, while setMemorySizePolicy below passes whatever
        // value the caller gives.
        imageDecoder.setMemorySizePolicy(0);
    }

    public static CharSequence getTooltipText(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getTooltipText();
    }

    public static void setPaneTitle(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setPaneTitle(charSequence);
    }

    public static void clearPostProcessor(ImageDecoder imageDecoder) {
        // Passing null removes any post processor set earlier on this decoder.
        imageDecoder.setPostProcessor(null);
    }

    public static boolean isAnimatedImageDrawable(Drawable drawable) {
        return drawable instanceof AnimatedImageDrawable;
    }

    public static void setUnpremultipliedRequired(ImageDecoder imageDecoder, boolean z) {
        imageDecoder.setUnpremultipliedRequired(z);
    }

    public static void setTargetColorSpace(ImageDecoder imageDecoder, ColorSpace colorSpace) {
        imageDecoder.setTargetColorSpace(colorSpace);
    }

    public static void startAnimation(AnimatedImageDrawable animatedImageDrawable) {
        animatedImageDrawable.start();
    }

    public static void registerAnimationCallback(AnimatedImageDrawable animatedImageDrawable, Animatable2.AnimationCallback callback) {
        animatedImageDrawable.registerAnimationCallback(callback);
    }

    public static Drawable decodeDrawable(ImageDecoder.Source source) throws IOException {
        return ImageDecoder.decodeDrawable(source);
    }

    public static Drawable decodeDrawableWithListener(ImageDecoder.Source source, ImageDecoder.OnHeaderDecodedListener listener) throws IOException {
        // The listener is called once the header is read and before pixels are decoded, so the
        // setters in this class that take an ImageDecoder can be applied to the decoder handed to
        // it.
        return ImageDecoder.decodeDrawable(source, listener);
    }

    public static void setOnPartialImageListener(ImageDecoder imageDecoder, ImageDecoder.OnPartialImageListener partialImageListener) {
        imageDecoder.setOnPartialImageListener(partialImageListener);
    }

    public static void drawAnimation(AnimatedImageDrawable animatedImageDrawable, Canvas canvas) {
        animatedImageDrawable.draw(canvas);
    }

    public static boolean isAnimationRunning(AnimatedImageDrawable animatedImageDrawable) {
        return animatedImageDrawable.isRunning();
    }

    public static AnimatedImageDrawable asAnimatedImageDrawable(Drawable drawable) {
        // Casts without checking, so it throws ClassCastException unless isAnimatedImageDrawable
        // returned true for the same drawable.
        return (AnimatedImageDrawable) drawable;
    }

    public static void setMemorySizePolicy(ImageDecoder imageDecoder, int i) {
        imageDecoder.setMemorySizePolicy(i);
    }

    public static ImageDecoder asImageDecoder(Object o) {
        return (ImageDecoder) o;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getHideTooltipAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP;
    }

    public static Bitmap decodeBitmap(ImageDecoder.Source source, ImageDecoder.OnHeaderDecodedListener headerDecodedListener) {
        try {
            // Any Throwable, including the IOException that ImageDecoder.decodeBitmap declares,
            // leaves through rethrow unchanged, so it reaches callers although this method
            // declares no checked exception.
            return ImageDecoder.decodeBitmap(source, headerDecodedListener);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void closeDecoder(ImageDecoder imageDecoder) {
        imageDecoder.close();
    }

    public static ImageDecoder.Source asImageSource(Object source) {
        return (ImageDecoder.Source) source;
    }

    public static void setHeading(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setHeading(z);
    }

    public static void setAllocator(ImageDecoder imageDecoder, int i) {
        imageDecoder.setAllocator(i);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static ColorSpace getColorSpace(ImageDecoder.ImageInfo imageInfo) {
        return imageInfo.getColorSpace();
    }

    public static ImageDecoder.Source createSource(ByteBuffer byteBuffer) {
        return ImageDecoder.createSource(byteBuffer);
    }

    public static boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager.isLocationEnabled();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is required, and
        // the cast is erased at run time, so the original Throwable is thrown as is; the
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
