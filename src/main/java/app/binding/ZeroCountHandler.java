/*
 * Turns each Integer count it receives into a flag written to the editor state, true when the
 * count is zero or below.
 */
package app.binding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.watermark2.AppUtils;

public final class ZeroCountHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the Integer count handed to create, read back by invokeSuspend.
     */
    public Object L$0;
    public final EditorViewModel this$0;

    public ZeroCountHandler(EditorViewModel editorViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ZeroCountHandler zeroCountHandler = new ZeroCountHandler(this.this$0, continuation);
        zeroCountHandler.L$0 = obj;
        return zeroCountHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so it runs to completion here and invoke returns Unit.
        ZeroCountHandler zeroCountHandler = (ZeroCountHandler) create((Integer) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        zeroCountHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Number count = (Integer) this.L$0;
        // E.g. a count of 0 or -2 gives true and 1 gives false; a null count passes null to
        // unboxBoolean, whose result decides the flag.
        boolean unboxBoolean = AppUtils.INSTANCE.unboxBoolean(count != null ? Boolean.valueOf(count.intValue() <= 0) : null);
        MutableStateFlow mutableStateFlow = this.this$0.getEditorState();
        Object value;
        // 991 clears only bit 5, so only the sixth argument, the flag, is written.
        while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), EditorUiState.copy((EditorUiState) value, null, null, null, null, null, unboxBoolean, null, null, null, null, 991))) {
        }
        return Unit.INSTANCE;
    }
}
