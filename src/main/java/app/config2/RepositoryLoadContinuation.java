/*
 * Holds the suspended state of DataRepository.load: the saved repository, the resume value and a
 * label.
 */
package app.config2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryLoadContinuation extends ContinuationImpl {
    public DataRepository repository;
    public Object result;
    public int label;
    public final DataRepository owner;

    public RepositoryLoadContinuation(DataRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 is set over the lower label bits, then load is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
