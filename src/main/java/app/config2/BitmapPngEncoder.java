/*
 * Saves a bitmap as PNG through the file store of a BitmapProcessor, as the coroutine body that
 * BitmapProcessor.encodePng runs on the IO dispatcher. create and invoke rebuild it with the same
 * processor, bitmap and path.
 */
package app.config2;

import android.graphics.Bitmap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapPngEncoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BitmapProcessor processor;
    public final Bitmap bitmap;
    public final String path;

    public BitmapPngEncoder(BitmapProcessor bitmapProcessor, Bitmap bitmap, String str, Continuation continuation) {
        super(2, continuation);
        this.processor = bitmapProcessor;
        this.bitmap = bitmap;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapPngEncoder(this.processor, this.bitmap, this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BitmapPngEncoder) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ApiClient fileStore = this.processor.fileStore;
        // Unlike BitmapFromPathLoader there is no catch here, so an exception from saveBitmap
        // reaches the caller of encodePng. The value returned is whatever saveBitmap yields, typed
        // as String by encodePng's continuation.
        return fileStore.saveBitmap(this.bitmap, this.path, Bitmap.CompressFormat.PNG);
    }
}
