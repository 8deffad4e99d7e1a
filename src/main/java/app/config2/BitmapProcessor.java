/*
 * Groups bitmap operations that need the application or the file store, both set once in the
 * constructor. blur runs synchronously on the caller's thread with RenderScript. intersect,
 * encodePng and loadBitmap each hand a coroutine body to withContext on the IO dispatcher and
 * return its result or COROUTINE_SUSPENDED.
 */
package app.config2;

import android.app.Application;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class BitmapProcessor {
    public final Application application;
    public final ApiClient fileStore;

    public BitmapProcessor(Application application, ApiClient apiClient) {
        this.application = application;
        this.fileStore = apiClient;
    }

    // Blurs the bitmap in place; the strength is a percentage of the maximum radius of 25.
    public static final void blur(BitmapProcessor bitmapProcessor, Bitmap bitmap, float f) {
        // getClass here only forces a NullPointerException when the processor argument is null.
        bitmapProcessor.getClass();
        // Strength 40 gives radius 0.4 × 25 = 10. ScriptIntrinsicBlur accepts radii above 0 up to
        // 25, so the strength must be above 0 and at most 100.
        float radius = (f / ((float) 100)) * 25.0f;
        RenderScript renderScript = null;
        Allocation output = null;
        Allocation input = null;
        ScriptIntrinsicBlur scriptIntrinsicBlur = null;
        try {
            renderScript = RenderScript.create(bitmapProcessor.application);
            // Usage flag 1 is USAGE_SCRIPT. The output allocation reuses the input's type, so it
            // has the same size and element layout.
            input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            output = Allocation.createTyped(renderScript, input.getType());
            scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            scriptIntrinsicBlur.setRadius(radius);
            scriptIntrinsicBlur.setInput(input);
            scriptIntrinsicBlur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (scriptIntrinsicBlur != null) {
                scriptIntrinsicBlur.destroy();
            }
        }
    }

    public static Object intersect(Bitmap bitmap, Bitmap mask, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new BitmapMaskIntersect(bitmap, mask, null), continuation);
    }

    public static Object encodePng(BitmapProcessor bitmapProcessor, Bitmap bitmap, Continuation<? super String> continuation) {
        bitmapProcessor.getClass();
        // The path is a fixed constant; the processor is passed on so the encoder can reach its
        // file store.
        return BuildersKt.withContext(Dispatchers.getIO(), new BitmapPngEncoder(bitmapProcessor, bitmap, "", null), continuation);
    }

    public final Object loadBitmap(String str, Continuation<? super Bitmap> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new BitmapFromPathLoader(this, str, null), continuation);
    }
}
