/*
 * Flow that relays an upstream StateFlow through a TransformingCollector whose mode depends on the
 * variant fixed at construction. Each collect call wraps the caller's FlowCollector anew and
 * subscribes it to the same upstream.
 */
package app.binding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class TransformingFlow implements Flow {
    /**
     * Variant 0 selects collector mode 1, variant 1 selects mode 5, and any other value selects
     * mode 6.
     */
    public final int variant;
    public final StateFlow upstream;

    public TransformingFlow(StateFlow readonlyStateFlow, int i) {
        this.variant = i;
        this.upstream = readonlyStateFlow;
    }

    // The upstream state flow never completes, so collecting it always suspends.
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                this.upstream.collect(new TransformingCollector(flowCollector, 1), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                this.upstream.collect(new TransformingCollector(flowCollector, 5), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                this.upstream.collect(new TransformingCollector(flowCollector, 6), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
