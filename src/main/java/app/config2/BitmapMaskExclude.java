/*
 * Cuts a mask out of a bitmap, run as a coroutine body. It draws the source onto a new ARGB_8888
 * bitmap of the source's size, then draws the mask over it in DST_OUT mode. The source bitmap is
 * left unchanged, and the method returns the new one, or null on any exception.
 */
package app.config2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapMaskExclude extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap source;
    public final Bitmap mask;

    public BitmapMaskExclude(Bitmap bitmap, Bitmap mask, Continuation continuation) {
        super(2, continuation);
        this.source = bitmap;
        this.mask = mask;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapMaskExclude(this.source, this.mask, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BitmapMaskExclude) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            Bitmap createBitmap = Bitmap.createBitmap(this.source.getWidth(), this.source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            // Flag 1 is ANTI_ALIAS_FLAG. The same paint is reused, so the source draw happens
            // before the transfer mode is set.
            Paint paint = new Paint(1);
            canvas.drawBitmap(this.source, 0.0f, 0.0f, paint);
            // DST_OUT keeps destination alpha times one minus mask alpha: mask alpha 255 clears
            // the pixel, 0 leaves it and 128 about halves it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // The mask is drawn unscaled at the origin, so its pixels map one to one onto the
            // source's from the top-left corner.
            canvas.drawBitmap(this.mask, 0.0f, 0.0f, paint);
            return createBitmap;
        } catch (Exception unused) {
            return null;
        }
    }
}
