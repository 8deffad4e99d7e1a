package ixvelio.app.remove.screen.selective;

import ixvelio.app.remove.customview.EditorTopAppBar;

/**
 * Coroutine that syncs the enabled state of the top-bar undo and redo buttons with the command
 * queue. Its Unit argument is ignored.
 */
public final class UndoRedoStateCoroutine extends pn.j implements wn.p_2 {
    public final SelectiveEditorActivity activity;

    public UndoRedoStateCoroutine(SelectiveEditorActivity selectiveEditorActivity, nn.e_2 continuation) {
        super(2, continuation);
        activity = selectiveEditorActivity;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        return new UndoRedoStateCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UndoRedoStateCoroutine undoRedoStateCoroutine = (UndoRedoStateCoroutine) create((jn.c0_2) obj, (nn.e_2) obj2);
        jn.c0_2 unit = jn.c0_2.a;
        undoRedoStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        on.a_2 coroutineSingletons = on.a_2.COROUTINE_SUSPENDED;
        com.android.billingclient.api.q_2.s(obj);
        int i3 = SelectiveEditorActivity.ZERO_VALUE;
        EditorTopAppBar editorTopAppBar = activity.getBinding().topAppBar;
        // Both buttons read the queue each time this runs, and neither value is cached.
        editorTopAppBar.setUndoButtonEnabled(activity.getViewModel().commandQueue.canUndo());
        editorTopAppBar.setRedoButtonEnabled(activity.getViewModel().commandQueue.canRedo());
        return jn.c0_2.a;
    }
}
