/*
 * Handles each UploadState emitted to the editor activity by passing it to the activity's
 * PickedImageRouter. For a Finished state it first waits, through a two-step state machine, for
 * the view model's pending job to complete, so a successful pickup is routed only after that job
 * ends; every other state is routed at once. The emitted state is kept in a field so that it
 * survives the suspension.
 */
package app.binding;

import com.mbridge.msdk.playercommon.exoplayer2.upstream.crypto.xaR.MmKkxlzFO;

import app.edit.upload.PickedImageRouter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import uploadstate.Finished;
import uploadstate.UploadState;
import ixvelio.app.remove.screen.editor.MainEditorActivity;

public final class EditorStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 on the first run, 1 after suspending on the pending job's join.
     */
    public int label;
    public Object state;
    public final MainEditorActivity activity;

    public EditorStateCollector(MainEditorActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EditorStateCollector collector = new EditorStateCollector(this.activity, continuation);
        // The emitted UploadState is stored here; invokeSuspend reads it back under either label.
        collector.state = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EditorStateCollector) create((UploadState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int currentLabel = this.label;
        Unit ret = Unit.INSTANCE;
        MainEditorActivity activity = this.activity;
        UploadState uiState;
        // Label 1 means the join has finished and this call is the resume; any other nonzero label
        // is invalid and throws IllegalStateException.
        if (currentLabel != 0) {
            if (currentLabel == 1) {
                uiState = (UploadState) this.state;
                kotlin.ResultKt.throwOnFailure(obj);
            } else {
                throw new IllegalStateException(MmKkxlzFO.bAtKzho);
            }
        } else {
            kotlin.ResultKt.throwOnFailure(obj);
            uiState = (UploadState) this.state;
            if (uiState instanceof Finished) {
                EditorViewModel viewModel = activity.getViewModel();
                this.state = uiState;
                this.label = 1;
                // Wait for the pending job to finish before routing a successful pickup
                Job pendingJob = viewModel.getPendingJob();
                Object joinResult;
                // No pending job, or a join that completes without suspending, counts as already
                // done and falls through to routing in the same call.
                if (pendingJob == null || (joinResult = pendingJob.join(this)) != suspended) {
                    joinResult = ret;
                }
                if (joinResult == suspended) {
                    return suspended;
                }
            }
        }
        PickedImageRouter handler = (PickedImageRouter) activity.getLazyPresetState().getValue();
        handler.handlePickupState(uiState);
        return ret;
    }
}
