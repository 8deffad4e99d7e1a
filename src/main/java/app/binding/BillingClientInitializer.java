package app.binding;

import com.android.billingclient.api.q_2;
import com.android.billingclient.api.w_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Creates a new w_2 from the view model's context and stores it in billingUpdates. Each run
 * replaces the previous instance.
 */
public final class BillingClientInitializer extends SuspendLambda implements Function2 {
    public final EditorViewModel this$0;

    public BillingClientInitializer(EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BillingClientInitializer(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BillingClientInitializer billingClientInitializer = (BillingClientInitializer) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension points, so invoke finishes it and returns Unit.
        billingClientInitializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        q_2.s(obj);
        EditorViewModel editorViewModel = this.this$0;
        editorViewModel.billingUpdates = new w_2(editorViewModel.context);
        return Unit.INSTANCE;
    }
}
