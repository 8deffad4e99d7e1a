/*
 * Resumption state for a suspended emit on a FlowCollector: it stores the value it is resumed with
 * and calls emit again with itself.
 */
package app.editor.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {

	public Object result;
	public int label;
	public final FlowCollector collector;

	public EmitContinuation(FlowCollector flowCollector, Continuation continuation) {
		super(continuation);
		this.collector = flowCollector;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit of label marks this call as a resumption through this continuation.
		this.label |= Integer.MIN_VALUE;
		return this.collector.emit(null, this);
	}
}
