package app.binding;

/**
 * Wraps one source flow, and index picks the collector mode used to collect it.
 */
public final class IndexedFlow implements sq.i_2 {
    public final int index;
    public final sq.w1_2 source;

    public IndexedFlow(sq.w1_2 source, int index) {
        this.index = index;
        this.source = source;
    }

    // Each flow index collects the source through a collector in its own mode
    @Override
    public final Object collect(sq.j collector, nn.e_2 continuation) {
        // Index to mode: 0 to 0, 1 to 2, 2 to 8, 3 to 9, 4 to 11, and any other index, negative
        // included, to 18. Whatever source.collect returns is dropped, and COROUTINE_SUSPENDED is
        // always returned.
        switch (index) {
            case 0:
                source.collect(new IndexedCollector(collector, 0), continuation);
                return on.a_2.COROUTINE_SUSPENDED;
            case 1:
                source.collect(new IndexedCollector(collector, 2), continuation);
                return on.a_2.COROUTINE_SUSPENDED;
            case 2:
                source.collect(new IndexedCollector(collector, 8), continuation);
                return on.a_2.COROUTINE_SUSPENDED;
            case 3:
                source.collect(new IndexedCollector(collector, 9), continuation);
                return on.a_2.COROUTINE_SUSPENDED;
            case 4:
                source.collect(new IndexedCollector(collector, 11), continuation);
                return on.a_2.COROUTINE_SUSPENDED;
            default:
                source.collect(new IndexedCollector(collector, 18), continuation);
                return on.a_2.COROUTINE_SUSPENDED;
        }
    }
}
