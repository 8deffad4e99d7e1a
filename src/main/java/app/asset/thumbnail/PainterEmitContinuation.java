/*
 * Continuation frame for PainterStateCollector.emit. When resumed, it records the result, sets the
 * sign bit of label, and re-enters emit with itself so the suspended emit continues from this
 * frame.
 */
package app.asset.thumbnail;

import app.binding.PainterStateCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PainterEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PainterStateCollector $this_unsafeFlow;

    public PainterEmitContinuation(PainterStateCollector collector, Continuation continuation) {
        super(continuation);
        this.$this_unsafeFlow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the state number held in the low
        // bits is kept.
        this.label |= Integer.MIN_VALUE;
        // Returns whatever emit returns, which may be COROUTINE_SUSPENDED again.
        return this.$this_unsafeFlow.emit(null, this);
    }
}
