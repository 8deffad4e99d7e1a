/*
 * Holds the suspended state of FlowEmitter.emit: the resume value and a label.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowEmitter owner;

    public EmitContinuation(FlowEmitter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Bit 31 is set over the lower label bits, then emit is re-entered with a null value and
        // this object.
        return this.owner.emit((Object) null, this);
    }
}
