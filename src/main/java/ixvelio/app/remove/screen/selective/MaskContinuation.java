/*
 * Continuation object for a suspended awaitBlurBitmap call: it records the resumed result and
 * label, then re-enters awaitBlurBitmap on owner with itself so the suspended call picks up where
 * it stopped.
 */
package ixvelio.app.remove.screen.selective;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MaskContinuation extends ContinuationImpl {
    public SelectiveEditorMask currentMask;
    public Object result;
    public int label;
    public final SelectiveEditorMask owner;

    public MaskContinuation(SelectiveEditorMask selectiveEditorMask, Continuation<Object> continuation) {
        super(continuation);
        // The mask whose awaitBlurBitmap is re-entered on resume.
        owner = selectiveEditorMask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flags this continuation as resumed for the next awaitBlurBitmap call.
        label |= 0x80000000;
        return owner.awaitBlurBitmap(this);
    }
}
