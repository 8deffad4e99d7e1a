/*
 * Continuation frame for PainterStateCollector.emit. When resumed, it stores the result, marks
 * label, and calls emit again with itself as the continuation, so emit can pick up its state
 * machine from this frame.
 */
package app.asset.thumbnail;

import app.binding.PainterStateCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PainterCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PainterStateCollector this$0;

    public PainterCollectContinuation(PainterStateCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit serves as the resumed marker, while the lower bits keep the state number
        // that emit stored.
        this.label |= Integer.MIN_VALUE;
        // The value is passed as null because the resumed emit reads what it needs from this
        // frame, not from the argument.
        return this.this$0.emit(null, this);
    }
}
