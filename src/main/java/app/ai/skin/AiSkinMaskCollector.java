/*
 * Runs as a coroutine that collects the activity view model's maskFlow with collectLatest and
 * passes each mask state to the activity's updateUiWithMask through an AdjustListener adapter. A
 * state flow never completes, so after the first run the coroutine stays suspended in the
 * collection until its scope is cancelled.
 */
package app.ai.skin;

import com.mbridge.msdk.thrid.okhttp.internal.SB.jvim;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.screen.aiskin.AiSkinActivity;

public final class AiSkinMaskCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This is the state machine position. It is 0 before the first run and 1 once the collection
     * has started, so a resume goes to the second branch.
     */
    public int label;
    public final AiSkinActivity this$0;

    public AiSkinMaskCollector(AiSkinActivity aiSkinActivity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = aiSkinActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored. Each run gets a fresh instance bound to the same activity
        // and a new label of 0.
        return new AiSkinMaskCollector(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AiSkinMaskCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            MutableStateFlow stateFlow = this.this$0.getViewModel().maskFlow;
            AdjustListener adjustListener = new AdjustListener(2, this.this$0, AiSkinActivity.class, "updateUiWithMask", "updateUiWithMask(Lsnapedit/app/remove/screen/aiskin/AiSkinViewModel$MaskUiState;)V", 4, 1);
            // The label is set before the call, so a resume after suspension enters the label 1
            // branch and does not start a second collection.
            this.label = 1;
            // When collectLatest suspends, COROUTINE_SUSPENDED goes back up to the caller. The
            // rest of the work happens when the continuation is resumed.
            if (FlowKt.collectLatest(stateFlow, adjustListener, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            // Only labels 0 and 1 exist. Any other value means the frame was resumed in a state it
            // never set, so it throws.
            if (i != 1) {
                throw new IllegalStateException(jvim.AKBcqyFk);
            }
            // On resume, any failure from the collection is rethrown here. Otherwise the coroutine
            // finishes with Unit.
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
