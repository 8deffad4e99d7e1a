/*
 * Places a bitmap on a solid colour background, run as a coroutine body. It fills a new ARGB_8888
 * bitmap of the source's size with the parsed colour at the given opacity, then draws the source
 * over it at full alpha, so transparent source pixels show the fill. Failures are logged through
 * ErrorLogger and give null.
 */
package app.config2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import logging.ErrorLogger;

public final class ColorFillComposition extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap source;
    public final String color;
    public final float opacity;

    public ColorFillComposition(Bitmap bitmap, String str, float f, Continuation continuation) {
        super(2, continuation);
        this.source = bitmap;
        this.color = str;
        this.opacity = f;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ColorFillComposition(this.source, this.color, this.opacity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ColorFillComposition) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            Bitmap createBitmap = Bitmap.createBitmap(this.source.getWidth(), this.source.getHeight(), Bitmap.Config.ARGB_8888);
            String str = this.color;
            float f = this.opacity;
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint(1);
            // Color.parseColor throws IllegalArgumentException on an unrecognised string, and the
            // catch handles it.
            paint.setColor(Color.parseColor(str));
            // Opacity is a percentage; a transparent fill keeps its alpha.
            if (paint.getColor() != 0) {
                // Opacity 50 gives (50 / 100) × 255 = 127.5, truncated to alpha 127. setAlpha
                // replaces whatever alpha the parsed colour carried.
                paint.setAlpha((int) ((f / 100.0f) * 255));
            }
            canvas.drawRect(0.0f, 0.0f, (float) createBitmap.getWidth(), (float) createBitmap.getHeight(), paint);
            // Restoring full alpha stops the fill's opacity from fading the source when it is
            // drawn.
            paint.setAlpha(255);
            canvas.drawBitmap(this.source, 0.0f, 0.0f, paint);
            return createBitmap;
        } catch (Exception e) {
            ErrorLogger.INSTANCE.log(e);
            return null;
        }
    }
}
