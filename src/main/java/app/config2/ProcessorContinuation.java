/*
 * Holds the suspended state of RemoteConfigManager.initFirebase: the saved manager and config
 * chunk, the resume value and a label.
 */
package app.config2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import remote.ConfigChunk;

public final class ProcessorContinuation extends ContinuationImpl {
    public RemoteConfigManager processor;
    public ConfigChunk chunk;
    public Object result;
    public int label;
    public final RemoteConfigManager owner;

    public ProcessorContinuation(RemoteConfigManager remoteConfigManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = remoteConfigManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 is set over the lower label bits, then initFirebase is re-entered with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.initFirebase(this);
    }
}
