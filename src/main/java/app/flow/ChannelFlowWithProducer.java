/*
 * A flow operator that keeps a producer lambda beside the upstream flow. fuse rebuilds it with new
 * context, capacity and overflow settings but keeps the same producer and flow. Each call to
 * flowCollect runs a ProducerCollectBlock for the collector inside coroutineScope.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelFlowWithProducer extends BaseFlowOperator {
    public final SuspendLambda producer;

    public ChannelFlowWithProducer(Function3 producer, Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(capacity, context, onBufferOverflow, flow);
        // The cast requires the Function3 to be a SuspendLambda; any other implementation throws
        // ClassCastException here.
        this.producer = (SuspendLambda) producer;
    }

    @Override
    public final BaseChannelFlow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ChannelFlowWithProducer((Function3) this.producer, this.flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object flowCollect(FlowCollector flowCollector, Continuation continuation) {
        Object result = CoroutineScopeKt.coroutineScope(new ProducerCollectBlock(this, flowCollector, (Continuation) null), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any completed result is
        // reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
