/*
 * Suspend lambda, run in a coroutine scope, that loads a bitmap through CoroutineScopes for a
 * string key. invoke builds a fresh instance with the scope's continuation and returns the body's
 * result directly, so the caller receives the loaded bitmap.
 */
package app.remove.controller;

/**
 * Returns the bitmap that CoroutineScopes.loadBitmap reads for the view model's context and this key, unchanged. Each
 * created instance copies key and viewModel.
 */
public final class ReadKeyLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String key;
    public final RemoveObjectViewModel viewModel;

    public ReadKeyLambda(RemoveObjectViewModel viewModel, String key, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is ignored; only the key, the view model and the continuation carry
        // over.
        String key = this.key;
        return new ReadKeyLambda(this.viewModel, key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadKeyLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any load is attempted.
        kotlin.ResultKt.throwOnFailure(obj);
        return app.binding.CoroutineScopes.INSTANCE.loadBitmap(this.viewModel.getContext(), this.key);
    }
}
