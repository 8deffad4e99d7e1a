/*
 * Coroutine body run on a Unit event that, apart from rethrowing a failure result, does nothing
 * and returns Unit. invoke creates a fresh instance and runs it straight through, since the body
 * never suspends.
 */
package app.editor;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class EnableEditorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kept so that create can pass it to each new instance; invokeSuspend does not read it.
     */
    public final RemoveBackgroundMainEditorFragment fragment;

    public EnableEditorCoroutine(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming value is ignored; only the fragment is carried over.
        return new EnableEditorCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EnableEditorCoroutine enableEditorCoroutine = (EnableEditorCoroutine) create((Unit) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        enableEditorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is read but never returned.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        /* waits for: the fragment's hideBottomSheet, which exists nowhere; the cut-out editor shows no bottom sheet
        this.fragment.hideBottomSheet(true);
        */
        return Unit.INSTANCE;
    }
}
