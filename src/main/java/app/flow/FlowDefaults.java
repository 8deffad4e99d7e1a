/*
 * Shared constants for flow code: a zero-length Continuation array and two tagged marker holders.
 * A helper fills in defaulted flow settings before handing them to a FusibleSource.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import app.dispatch2.TaggedValueHolder;

public abstract class FlowDefaults {
    public static final Continuation[] EMPTY_ARRAY = new Continuation[0];
    public static final TaggedValueHolder NULL_STATE = new TaggedValueHolder("NULL", 22);
    public static final TaggedValueHolder UNINITIALIZED_STATE = new TaggedValueHolder("UNINITIALIZED", 22);

    // Flag bit 1 selects the empty context, bit 2 the default capacity, bit 4 the SUSPEND overflow policy.
    public static Flow produceWithDefaults(FusibleSource source, DefaultIoScheduler dispatcher, int capacity, BufferOverflow onBufferOverflow, int flags) {
        CoroutineContext context = (flags & 1) != 0 ? EmptyCoroutineContext.INSTANCE : dispatcher;
        // Flags 6 keep the dispatcher, set the capacity to -3 and force SUSPEND. Flags 1 alone
        // swaps in the empty context and keeps the given capacity and policy.
        int resolvedCapacity = (flags & 2) != 0 ? -3 : capacity;
        if ((flags & 4) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        return source.withSettings(context, resolvedCapacity, onBufferOverflow);
    }
}
