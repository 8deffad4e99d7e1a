/*
 * Holds the suspended state of SelectiveSegmenter.requestSegments: the saved editor, the resume
 * value and a label.
 */
package app.config2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageEditorRequestContinuation extends ContinuationImpl {
    public SelectiveSegmenter editor;
    public Object result;
    public int label;
    public final SelectiveSegmenter owner;

    public ImageEditorRequestContinuation(SelectiveSegmenter selectiveSegmenter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = selectiveSegmenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 is set without touching the lower bits, then requestSegments is re-entered with a
        // null argument and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestSegments((String) null, this);
    }
}
