/*
 * Holds the suspended state of DataRepository.reload: the saved repository, the resume value and a
 * label.
 */
package app.config2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryReloadContinuation extends ContinuationImpl {
    public DataRepository repository;
    public Object result;
    public int label;
    public final DataRepository owner;

    public RepositoryReloadContinuation(DataRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 is set over the lower label bits, then the static reload is re-entered with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return DataRepository.reload(this.owner, this);
    }
}
