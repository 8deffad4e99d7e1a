/*
 * A flow operator that wraps an upstream flow together with context, capacity and overflow
 * settings. Collecting passes the collector straight to the wrapped flow's collect. fuse wraps the
 * same flow again with new settings. The three constructors take the same values in different
 * orders.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import sq.f1_2;

public final class FusedChannelFlow extends BaseFlowOperator {

    public FusedChannelFlow(f1_2 source, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(capacity, context, onBufferOverflow, source);
    }

    @Override
    public final BaseChannelFlow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // This calls the capacity-first constructor, which keeps the wrapped flow and replaces all
        // three settings.
        return new FusedChannelFlow(capacity, context, onBufferOverflow, this.flow);
    }

    @Override
    public final Flow getFlow() {
        return this.flow;
    }

    @Override
    public final Object flowCollect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.flow.collect(flowCollector, continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    public FusedChannelFlow(int capacity, CoroutineContext context, BufferOverflow onBufferOverflow, Flow source) {
        super(capacity, context, onBufferOverflow, source);
    }

    // Flag bit 2 selects the empty context, bit 4 the default capacity, bit 8 the SUSPEND overflow policy.
    public FusedChannelFlow(Flow source, DefaultIoScheduler dispatcher, int capacity, BufferOverflow onBufferOverflow, int flags) {
        // These bits sit one place higher than in FlowDefaults.produceWithDefaults: flags 6 gives
        // the empty context and capacity -3, with the given overflow policy.
        super((flags & 4) != 0 ? -3 : capacity, (flags & 2) != 0 ? EmptyCoroutineContext.INSTANCE : dispatcher, (flags & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow, source);
    }
}
