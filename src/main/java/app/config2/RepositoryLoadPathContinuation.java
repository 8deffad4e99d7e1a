/*
 * Holds the suspended state of DataRepository.loadPath: the saved repository and path, the resume
 * value and a label.
 */
package app.config2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryLoadPathContinuation extends ContinuationImpl {
    public DataRepository repository;
    public String path;
    public Object result;
    public int label;
    public final DataRepository owner;

    public RepositoryLoadPathContinuation(DataRepository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After bit 31 is set, the static loadPath is re-entered with a null path and this object.
        return DataRepository.loadPath(this.owner, (String) null, this);
    }
}
