/*
 * Pastes a bitmap into a rectangle of another, run as a coroutine body. It draws the source onto a
 * new ARGB_8888 bitmap of the source's size, then draws the whole second bitmap scaled into the
 * area in SRC mode. The source is left unchanged, and any exception gives null.
 */
package app.config2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MaskedBitmapComposition extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap source;
    public final Bitmap mask;
    public final Rect area;

    public MaskedBitmapComposition(Bitmap bitmap, Bitmap mask, Rect rect, Continuation continuation) {
        super(2, continuation);
        this.source = bitmap;
        this.mask = mask;
        this.area = rect;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MaskedBitmapComposition(this.source, this.mask, this.area, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MaskedBitmapComposition) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            Bitmap createBitmap = Bitmap.createBitmap(this.source.getWidth(), this.source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint(1);
            canvas.drawBitmap(this.source, 0.0f, 0.0f, paint);
            // SRC replaces the covered pixels, alpha included, instead of blending, so transparent
            // parts of the pasted bitmap become transparent holes.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            // A null source rect takes the whole bitmap and stretches it to fill the area. A 50×50
            // bitmap drawn into a 100×100 area is doubled, and any part of the area past the
            // canvas edge is clipped.
            canvas.drawBitmap(this.mask, (Rect) null, this.area, paint);
            return createBitmap;
        } catch (Exception unused) {
            return null;
        }
    }
}
