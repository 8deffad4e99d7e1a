/*
 * Coroutine body that loads the image at a uri through ApiClient.loadBitmap and completes with
 * whatever that call returns.
 */
package app.binding;

import android.net.Uri;

import app.config2.ApiClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BitmapLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel this$0;
    /**
     * Captured at construction and copied into each new instance that create builds.
     */
    public final Uri $uri;

    public BitmapLoadTask(EditorViewModel editorViewModel, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapLoadTask(this.this$0, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the handlers that discard the body's result, invoke returns it, so the launching
        // code receives the loaded bitmap.
        return ((BitmapLoadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return ApiClient.loadBitmap(this.$uri, Integer.MAX_VALUE);
    }
}
