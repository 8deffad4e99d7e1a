/*
 * Crops a bitmap to a rectangle as a coroutine body; create and invoke rebuild the lambda with the
 * same bitmap and rect. The result is a new bitmap covering the rect, or null when the crop fails.
 */
package app.config2;

import android.graphics.Bitmap;
import android.graphics.Rect;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapCropper extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final Rect cropArea;

    public BitmapCropper(Bitmap bitmap, Rect rect, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.cropArea = rect;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapCropper(this.bitmap, this.cropArea, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BitmapCropper) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            Bitmap source = this.bitmap;
            int left = this.cropArea.left;
            Rect rect = this.cropArea;
            // Bitmap.createBitmap throws when the rect runs past the source, for example left 50
            // with width 100 on a bitmap 100 pixels wide, or when the width or height is zero; the
            // catch turns that into null.
            return Bitmap.createBitmap(source, left, rect.top, rect.width(), this.cropArea.height());
        } catch (Exception unused) {
            return null;
        }
    }
}
