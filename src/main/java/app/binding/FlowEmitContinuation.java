/*
 * Suspension frame for IndexedCollector.emit: on resume it saves the result, sets the sign bit of
 * label to mark the frame as resuming, and re-enters emit with a null value and this frame.
 */
package app.binding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IndexedCollector collector;

    public FlowEmitContinuation(IndexedCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
