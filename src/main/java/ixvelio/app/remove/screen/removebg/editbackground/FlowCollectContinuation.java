/*
 * Continuation object for a suspended emit call on collector: it keeps the resumed result and a
 * label, then calls emit again with itself so the suspended call continues.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import app.binding.x0_2;

public final class FlowCollectContinuation extends pn.c_2 {
    public Object result;
    public int label;
    public final x0_2 collector;

    public FlowCollectContinuation(x0_2 flowCollector, nn.e_2 continuation) {
        super(continuation);
        collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flags this continuation as resumed for the next emit call.
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
