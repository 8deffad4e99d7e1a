package app.enhance.task;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import com.android.billingclient.api.q_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import pq.e0_2;
import pq.n0_2;

import ixvelio.app.remove.network.model.EnhanceVideoTask;

/**
 * Hands a fresh TimeLeftPoller for task and timeLeft to e0_2.x, using the scope stored in L$0 and
 * wq.d_2.b.
 */
public final class EnhanceVideoTaskLauncher extends SuspendLambda implements Function2 {
    public Object L$0;
    public final EnhanceVideoTask task;
    public final ParcelableSnapshotMutableIntState timeLeft;

    public EnhanceVideoTaskLauncher(EnhanceVideoTask enhanceVideoTask, ParcelableSnapshotMutableIntState parcelableSnapshotMutableIntState, Continuation continuation) {
        super(2, continuation);
        this.task = enhanceVideoTask;
        this.timeLeft = parcelableSnapshotMutableIntState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EnhanceVideoTaskLauncher enhanceVideoTaskLauncher = new EnhanceVideoTaskLauncher(this.task, this.timeLeft, continuation);
        // invokeSuspend reads the scope back from L$0, so it must run on an instance made by
        // create, as invoke does.
        enhanceVideoTaskLauncher.L$0 = obj;
        return enhanceVideoTaskLauncher;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is dropped; invoke always returns Unit.
        EnhanceVideoTaskLauncher enhanceVideoTaskLauncher = (EnhanceVideoTaskLauncher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        enhanceVideoTaskLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        q_2.s(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        wq.e_2 coroutineContext = n0_2.a;
        wq.d_2 ioDispatcher = wq.d_2.b;
        e0_2.x(coroutineScope, ioDispatcher, null, new TimeLeftPoller(this.task, this.timeLeft, null), 2);
        return Unit.INSTANCE;
    }
}
