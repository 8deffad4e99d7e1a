/*
 * Continuation frame for EditorViewModel.fetchImageInfo; on resumption it stores the result, flags
 * the label and re-enters that method.
 */
package app.binding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EditorViewModel this$0;

    public ResumeContinuation(EditorViewModel editorViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = editorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // A null first argument is passed on re-entry, together with this frame.
        return this.this$0.fetchImageInfo(null, this);
    }
}
