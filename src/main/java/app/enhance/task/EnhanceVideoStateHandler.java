/*
 * Turns the lifecycle event held in a Compose State into polling control on the video enhancer
 * view model: a resume starts polling and a pause stops the current poll job. create builds a
 * fresh copy bound to the same store and state, and invoke runs that copy's body at once. The body
 * never suspends, so the event is handled before invoke returns.
 */
package app.enhance.task;

import androidx.lifecycle.Lifecycle;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import app.video.enhance.VideoEnhancerViewModel;

/**
 * Acts on the lifecycle event held in state: resume calls pollTaskStatus, pause cancels pollJob
 * (with no cause), and any other event does nothing.
 */
public final class EnhanceVideoStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Owner of pollTaskStatus and pollJob; this handler starts and stops polling only through it
     * and holds no job of its own.
     */
    public final VideoEnhancerViewModel store;
    public final State state;

    public EnhanceVideoStateHandler(VideoEnhancerViewModel videoEnhancerViewModel, State lifecycleEventState, Continuation continuation) {
        super(2, continuation);
        this.store = videoEnhancerViewModel;
        this.state = lifecycleEventState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnhanceVideoStateHandler(this.store, this.state, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made for each call, so each run reads the state again; the scope
        // argument is cast but not kept.
        EnhanceVideoStateHandler enhanceVideoStateHandler = (EnhanceVideoStateHandler) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        enhanceVideoStateHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The state is read when the coroutine runs, not when it is built, so the event current at
        // run time picks the branch; a value that is not a Lifecycle.Event fails the cast.
        int ordinal = ((Lifecycle.Event) this.state.getValue()).ordinal();
        VideoEnhancerViewModel videoEnhancerViewModel = this.store;
        // 2 is ON_RESUME, 3 is ON_PAUSE
        if (ordinal != 2) {
            if (ordinal == 3) {
                Job job = videoEnhancerViewModel.getPollJob();
                // With no poll job stored, a pause changes nothing.
                if (job != null) {
                    job.cancel(null);
                }
            }
        } else {
            videoEnhancerViewModel.pollTaskStatus();
        }
        return Unit.INSTANCE;
    }
}
