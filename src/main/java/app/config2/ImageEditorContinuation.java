/*
 * Holds the suspended state of SelectiveSegmenter.buildSegmentEntity: its saved locals, the resume
 * value and a label.
 */
package app.config2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import model.EntityType;

public final class ImageEditorContinuation extends ContinuationImpl {
    public SelectiveSegmenter editor;
    public String path;
    public EntityType settings;
    public Object result;
    public int label;
    public final SelectiveSegmenter owner;

    public ImageEditorContinuation(SelectiveSegmenter selectiveSegmenter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = selectiveSegmenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 keeps the lower label bits. buildSegmentEntity is then re-entered with
        // null arguments and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return SelectiveSegmenter.buildSegmentEntity(this.owner, (String) null, (EntityType) null, this);
    }
}
