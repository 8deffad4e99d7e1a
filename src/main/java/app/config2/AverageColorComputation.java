/*
 * Computes the average colour of a bitmap as one packed RGB int and runs as a coroutine body.
 * create builds a fresh instance that holds the same bitmap and a new continuation, and invoke
 * builds one and runs it. invokeSuspend never suspends: it reads every pixel of an ARGB_8888 copy
 * into an array, sums the channels of the sampled pixels and returns the boxed per-channel means.
 */
package app.config2;

import android.graphics.Bitmap;
import android.graphics.Color;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AverageColorComputation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;

    public AverageColorComputation(Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AverageColorComputation(this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AverageColorComputation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Bitmap.Config argb8888 = Bitmap.Config.ARGB_8888;
        Bitmap source = this.bitmap;
        // Working on a copy lets it be recycled afterwards without freeing the caller's bitmap.
        Bitmap copy = source.copy(argb8888, false);
        int[] pixels = new int[(copy.getWidth() * copy.getHeight())];
        copy.getPixels(pixels, 0, copy.getWidth(), 0, 0, copy.getWidth(), copy.getHeight());
        int length = pixels.length;
        int count = 0;
        // The sums are long, so adding up to 255 per pixel over a large image cannot overflow
        // them.
        long blue = 0;
        int index = 0;
        long green = 0;
        long red = 0;
        // Samples every second pixel.
        while (index < length) {
            int pixel = pixels[index];
            red += Color.red(pixel);
            green += Color.green(pixel);
            blue += Color.blue(pixel);
            index += 2;
            count++;
        }
        copy.recycle();
        // Integer division truncates, so sampled red values 10, 20 and 25 give 55 / 3 = 18.
        // Color.rgb produces an opaque colour and ignores the source alpha.
        return new Integer(Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count)));
    }
}
