/*
 * Coroutine body that turns a source bitmap into a blurred shadow bitmap, tinted with the shadow's
 * color and intensity. create copies the captured shadow and bitmap into a new instance for each
 * run, and invoke runs that instance's invokeSuspend with Unit. It finishes without suspending and
 * returns either the new bitmap or null.
 */
package app.layer;

import android.graphics.Bitmap;

import androidx.core.graphics.ColorUtils;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow;

public final class LayerShadowBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $sourceBitmap;
    public final LayerShadow $shadow;

    public LayerShadowBitmapTask(LayerShadow layerShadow, Bitmap bitmap, Continuation completion) {
        super(2, completion);
        this.$shadow = layerShadow;
        this.$sourceBitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LayerShadowBitmapTask(this.$shadow, this.$sourceBitmap, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LayerShadowBitmapTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if this coroutine was resumed with a failed result.
        ResultKt.throwOnFailure(result);
        LayerShadow layerShadow = this.$shadow;
        // When this check on the shadow returns true, no bitmap is built.
        if (com.bumptech.glide.f_2.I(layerShadow)) {
            return null;
        }
        Bitmap bitmap = this.$sourceBitmap;
        if (bitmap == null) {
            return null;
        }
        int blur = layerShadow.getBlur();
        int shadowColor = layerShadow.getColor();
        int shadowIntensity = layerShadow.getIntensity255();
        // The intensity becomes the alpha: color 0xFF000000 with intensity 128 gives 0x80000000.
        // An alpha outside 0..255 makes setAlphaComponent throw.
        int tintedColor = ColorUtils.setAlphaComponent(shadowColor, shadowIntensity);
        Bitmap bitmapCopyBitmap = PreviewBitmaps.copyBitmap(bitmap);
        Bitmap bitmapBlurBitmap = PreviewBitmaps.blurBitmap(bitmapCopyBitmap, blur, tintedColor);
        // The blur reads from a copy, which is recycled here, so the returned bitmap must not be
        // that copy. The source bitmap is not recycled here.
        bitmapCopyBitmap.recycle();
        return bitmapBlurBitmap;
    }
}
