package app.binding;

import com.mbridge.msdk.playercommon.exoplayer2.upstream.crypto.xaR.MmKkxlzFO;

import app.edit.upload.PickedImageRouter;
import pickup.PickupState;
import pickup.PickupSuccess;
import ixvelio.app.remove.screen.editor.MainEditorActivity;

/**
 * Handles each pickup state emitted to the editor. A successful pickup is routed only after the
 * view model's pending job, if any, has finished; all other states are routed at once.
 */
public final class EditorStateCollector extends pn.j implements wn.p_2 {
    public int label;
    public Object state;
    public final MainEditorActivity activity;

    public EditorStateCollector(MainEditorActivity activity, nn.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        EditorStateCollector collector = new EditorStateCollector(this.activity, continuation);
        collector.state = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EditorStateCollector) create((PickupState) obj, (nn.e_2) obj2)).invokeSuspend(jn.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        on.a_2 suspended = on.a_2.COROUTINE_SUSPENDED;
        int currentLabel = this.label;
        jn.c0_2 ret = jn.c0_2.a;
        MainEditorActivity activity = this.activity;
        PickupState uiState;
        // Label 1 means this run is resuming after waiting on the pending job, so the state saved
        // before the wait is restored. Any other nonzero label is an invalid resume and throws.
        if (currentLabel != 0) {
            if (currentLabel == 1) {
                uiState = (PickupState) this.state;
                com.android.billingclient.api.q_2.s(obj);
            } else {
                throw new IllegalStateException(MmKkxlzFO.bAtKzho);
            }
        } else {
            com.android.billingclient.api.q_2.s(obj);
            uiState = (PickupState) this.state;
            if (uiState instanceof PickupSuccess) {
                EditorViewModel viewModel = activity.getViewModel();
                // The state and label are saved before the wait so that a resumed run routes the
                // same state.
                this.state = uiState;
                this.label = 1;
                // Wait for the pending job to finish before routing a successful pickup
                pq.o1_2 pendingJob = viewModel.pendingJob;
                Object joinResult;
                // With no pending job, or a wait that finishes without suspending, the result
                // becomes the unit value and routing happens immediately.
                if (pendingJob == null || (joinResult = pendingJob.r(this)) != suspended) {
                    joinResult = ret;
                }
                if (joinResult == suspended) {
                    return suspended;
                }
            }
        }
        PickedImageRouter handler = (PickedImageRouter) activity.lazyPresetState.getValue();
        handler.handlePickupState(uiState);
        return ret;
    }
}
