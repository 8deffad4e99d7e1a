/*
 * Flow that replays a StateFlow to a downstream collector, wrapped in an IndexedCollector whose
 * mode is chosen by index. The mapping is 0 to 0, 1 to 2, 2 to 8, 3 to 9 and 4 to 11; any other
 * index, such as 5 or -1, uses 18. collect always reports the coroutine as suspended after
 * starting the source collection.
 */
package app.binding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class IndexedFlow implements Flow {
    /**
     * Fixed at construction; it selects the collector mode each time collect runs.
     */
    public final int index;
    public final StateFlow source;

    public IndexedFlow(StateFlow source, int index) {
        this.index = index;
        this.source = source;
    }

    // Each flow index collects the source through a collector in its own mode
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (index) {
            case 0:
                source.collect(new IndexedCollector(collector, 0), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                source.collect(new IndexedCollector(collector, 2), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                source.collect(new IndexedCollector(collector, 8), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 3:
                source.collect(new IndexedCollector(collector, 9), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 4:
                source.collect(new IndexedCollector(collector, 11), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                source.collect(new IndexedCollector(collector, 18), continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
