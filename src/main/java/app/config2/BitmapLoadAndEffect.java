/*
 * Decodes an image file and turns it into a mask bitmap with SelectiveSegmenter.toMaskBitmap at
 * the given radius, run as a coroutine body. create and invoke rebuild it with the same path,
 * segmenter and radius.
 */
package app.config2;

import android.graphics.Bitmap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.imaging.BitmapDecoder;

public final class BitmapLoadAndEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectiveSegmenter editor;
    public final int radius;
    public final String path;

    public BitmapLoadAndEffect(String path, SelectiveSegmenter selectiveSegmenter, int radius, Continuation continuation) {
        super(2, continuation);
        this.path = path;
        this.editor = selectiveSegmenter;
        this.radius = radius;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapLoadAndEffect(this.path, this.editor, this.radius, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BitmapLoadAndEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            Bitmap loaded = BitmapDecoder.decode(this.path);
            Bitmap maskBitmap = SelectiveSegmenter.toMaskBitmap(this.editor, loaded, this.radius);
            // When toMaskBitmap hands back a different object, the decoded intermediate is
            // recycled to free its memory. When it hands back its own input, skipping recycle
            // keeps the returned bitmap usable.
            if (!loaded.equals(maskBitmap)) {
                loaded.recycle();
            }
            return maskBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
