/*
 * Continuation frame for EditorViewModel.loadStickerTabs: on resumption it stores the result,
 * flags the label and re-enters loadStickerTabs with itself.
 */
package app.binding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public EditorViewModel L$0;
    public Object result;
    public int label;
    public final EditorViewModel this$0;

    public LoadContinuation(EditorViewModel editorViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = editorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells loadStickerTabs this is a resumption, not a new call.
        this.label |= Integer.MIN_VALUE;
        return EditorViewModel.loadStickerTabs(this.this$0, this);
    }
}
