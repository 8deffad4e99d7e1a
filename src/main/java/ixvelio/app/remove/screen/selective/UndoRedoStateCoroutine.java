/*
 * Coroutine body that, each time it is invoked, enables or disables the toolbar's undo and redo
 * buttons to match what the view model's command queue can currently do. invoke builds a fresh
 * instance and runs it straight away.
 */
package ixvelio.app.remove.screen.selective;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.customview.EditorTopAppBar;

public final class UndoRedoStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectiveEditorActivity activity;

    public UndoRedoStateCoroutine(SelectiveEditorActivity selectiveEditorActivity, Continuation continuation) {
        super(2, continuation);
        activity = selectiveEditorActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UndoRedoStateCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Anything other than Unit fails this cast; create drops the value itself.
        UndoRedoStateCoroutine undoRedoStateCoroutine = (UndoRedoStateCoroutine) create((Unit) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        undoRedoStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        EditorTopAppBar editorTopAppBar = activity.getBinding().toolbar;
        // Both checks query the queue at this moment, so the buttons show its state as of the
        // latest event.
        editorTopAppBar.setUndoButtonEnabled(activity.getViewModel().commandQueue.canUndo());
        editorTopAppBar.setRedoButtonEnabled(activity.getViewModel().commandQueue.canRedo());
        return Unit.INSTANCE;
    }
}
