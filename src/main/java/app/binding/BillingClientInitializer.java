/*
 * Coroutine body launched with a CoroutineScope receiver that has no suspension point; it reads
 * the view model's context, wraps it in a new ApiService and passes that to setBillingDetails.
 */
package app.binding;

import app.config2.ApiService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Creates a new billing repository (ApiService) from the view model's context and stores it in
 * billingDetails. Each run replaces the previous instance.
 */
public final class BillingClientInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel this$0;

    public BillingClientInitializer(EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped because the body never uses it.
        return new BillingClientInitializer(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously and returns Unit regardless of what invokeSuspend yields.
        BillingClientInitializer billingClientInitializer = (BillingClientInitializer) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        billingClientInitializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failed Result; on a normal start the body runs.
        ResultKt.throwOnFailure(obj);
        EditorViewModel editorViewModel = this.this$0;
        editorViewModel.setBillingDetails(new ApiService(editorViewModel.getContext()));
        return Unit.INSTANCE;
    }
}
