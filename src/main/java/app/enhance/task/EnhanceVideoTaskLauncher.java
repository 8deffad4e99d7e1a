/*
 * Starts a new TimeLeftPoller for a task's remaining time on the IO dispatcher each time it runs,
 * as a child of the scope it is invoked with. create records that scope in L$0 and invoke runs the
 * body at once. The body returns right after launch, so polling goes on after this coroutine has
 * finished, and the launched Job is not kept.
 */
package app.enhance.task;

import androidx.compose.runtime.MutableIntState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ixvelio.app.remove.network.model.EnhanceVideoTask;

/**
 * Launches a fresh TimeLeftPoller for task and timeLeft on the IO dispatcher, in the scope stored in
 * L$0.
 */
public final class EnhanceVideoTaskLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The receiver scope, set only in create; invokeSuspend casts it back, so it must be a
     * CoroutineScope.
     */
    public Object L$0;
    public final EnhanceVideoTask task;
    /**
     * The same state object is handed to the poller, which updates it.
     */
    public final MutableIntState timeLeft;

    public EnhanceVideoTaskLauncher(EnhanceVideoTask enhanceVideoTask, MutableIntState parcelableSnapshotMutableIntState, Continuation continuation) {
        super(2, continuation);
        this.task = enhanceVideoTask;
        this.timeLeft = parcelableSnapshotMutableIntState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EnhanceVideoTaskLauncher enhanceVideoTaskLauncher = new EnhanceVideoTaskLauncher(this.task, this.timeLeft, continuation);
        // Without this line, invokeSuspend would read a null scope and the launch call would
        // throw.
        enhanceVideoTaskLauncher.L$0 = obj;
        return enhanceVideoTaskLauncher;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        EnhanceVideoTaskLauncher enhanceVideoTaskLauncher = (EnhanceVideoTaskLauncher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        enhanceVideoTaskLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // DEFAULT start schedules the poller at once; the null continuation gives launch a fresh
        // lambda to create its coroutine from.
        BuildersKt.launch(coroutineScope, ioDispatcher, CoroutineStart.DEFAULT, new TimeLeftPoller(this.task, this.timeLeft, null));
        return Unit.INSTANCE;
    }
}
