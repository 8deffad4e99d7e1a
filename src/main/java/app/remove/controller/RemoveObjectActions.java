package app.remove.controller;

import android.os.Bundle;

import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity;

/**
 * A single callback type for the remove screen. Action 0 refreshes the controls, 1 clears the
 * selection, 2 rewrites mask state, 3 logs a revert and clears all edits, and any other code logs
 * a cancel.
 */
public final class RemoveObjectActions implements wn.a_2 {
    public final int action;
    public final RemoveObjectActivity activity;

    public RemoveObjectActions(RemoveObjectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        jn.c0_2 ret = jn.c0_2.a;
        RemoveObjectActivity activity = this.activity;
        int zero;
        switch (this.action) {
            case 0:
                zero = RemoveObjectActivity.ZERO;
                activity.refreshControls();
                break;
            case 1:
                zero = RemoveObjectActivity.ZERO;
                activity.getViewModel().clearSelection();
                break;
            case 2:
                zero = RemoveObjectActivity.ZERO;
                sq.w1_2 maskState = activity.getViewModel().maskState;

                Object value;
                boolean updated;
                // This loops until the write against the value just read succeeds, so the copy is
                // always built from the latest state and no concurrent update is lost.
                do {
                    value = maskState.getValue();
                    updated = maskState.j(value, RemoveObjectUiModel.copy((RemoveObjectUiModel) value, null, null, false, false, false, false, false, false, 1015));
                } while (!updated);
                break;
            case 3: {
                zero = RemoveObjectActivity.ZERO;
                String sessionId = activity.getStateKey();
                new Bundle();
                Bundle bundle = new Bundle();
                // session_id ties the revert event to the activity's current state key.
                bundle.putString("session_id", sessionId);
                gg.a_2.a().a.zzy("POPUP_REVERT_CLICK_REVERT", bundle);
                RemoveObjectViewModel viewModel = activity.getViewModel();
                pq.e0_2.x(androidx.lifecycle.g1_2.i(viewModel), null, null, new ClearAllEditsTask(viewModel, null), 3);
                break;
            }
            default: {
                zero = RemoveObjectActivity.ZERO;
                String sessionId = activity.getStateKey();
                new Bundle();
                Bundle bundle = new Bundle();
                bundle.putString("session_id", sessionId);
                // The cancel path only logs; no state changes.
                gg.a_2.a().a.zzy("POPUP_REVERT_CLICK_CANCEL", bundle);
            }
        }

        return ret;
    }
}
