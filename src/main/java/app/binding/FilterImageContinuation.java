/*
 * Continuation frame for EditorViewModel.resolveFilterImage: on resumption it stores the result,
 * flags the label and re-enters resolveFilterImage with itself.
 */
package app.binding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterImageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EditorViewModel this$0;

    public FilterImageContinuation(EditorViewModel editorViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = editorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells resolveFilterImage this is a resumption, not a new call.
        this.label |= Integer.MIN_VALUE;
        return EditorViewModel.resolveFilterImage(this.this$0, this);
    }
}
