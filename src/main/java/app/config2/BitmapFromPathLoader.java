/*
 * Loads a bitmap from a path through the file store of a BitmapProcessor, as the coroutine body
 * that BitmapProcessor.loadBitmap runs on the IO dispatcher. create and invoke rebuild the lambda
 * with the same processor and path, and invokeSuspend finishes without suspending.
 */
package app.config2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapFromPathLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BitmapProcessor processor;
    public final String path;

    public BitmapFromPathLoader(BitmapProcessor bitmapProcessor, String str, Continuation continuation) {
        super(2, continuation);
        this.processor = bitmapProcessor;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapFromPathLoader(this.processor, this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BitmapFromPathLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Any exception from readBitmap becomes a null result, so callers of loadBitmap must read
        // null as a failed load.
        try {
            ApiClient fileStore = this.processor.fileStore;
            return fileStore.readBitmap(this.path);
        } catch (Exception unused) {
            return null;
        }
    }
}
