package app.binding;

public final class FlowEmitContinuation extends pn.c_2 {
    public Object result;
    public int label;
    public final IndexedCollector collector;

    public FlowEmitContinuation(IndexedCollector collector, nn.e_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label flags this as a re-entry when emit is called again with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
