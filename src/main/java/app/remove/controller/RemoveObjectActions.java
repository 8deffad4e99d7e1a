/*
 * Zero-argument action bound to the remove-object screen, whose action code picks one effect: 0
 * refreshes the controls, 1 clears the selection, 2 hides the super-erase setting tooltip in the
 * mask state, 3 logs a revert confirmation and launches clearing of all edits, and any other code,
 * such as 4, logs a revert cancel. Both revert branches tag their analytics event with the
 * activity's state key as session_id.
 */
package app.remove.controller;

import android.os.Bundle;

import analytics.AnalyticsHolder;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity;

public final class RemoveObjectActions implements Function0<Unit> {
    public final int action;
    public final RemoveObjectActivity activity;

    public RemoveObjectActions(RemoveObjectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        Unit ret = Unit.INSTANCE;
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
                MutableStateFlow<RemoveObjectUiModel> maskState = activity.getViewModel().getMaskState();

                Object value;
                boolean updated;
                // Compare-and-set loop: if another writer changes maskState between the read and
                // the set, compareAndSet fails and the update is recomputed from the fresh value,
                // so no concurrent change is lost.
                do {
                    value = maskState.getValue();
                    updated = maskState.compareAndSet((RemoveObjectUiModel) value, RemoveObjectUiModelKt.hideSuperEraseSettingTooltip((RemoveObjectUiModel) value));
                } while (!updated);
                break;
            case 3: {
                zero = RemoveObjectActivity.ZERO;
                String sessionId = activity.getStateKey();
                new Bundle();
                Bundle bundle = new Bundle();
                bundle.putString("session_id", sessionId);
                AnalyticsHolder.getInstance().logEvent("POPUP_REVERT_CLICK_REVERT", bundle);
                RemoveObjectViewModel viewModel = activity.getViewModel();
                // Clearing runs in the view model scope, so it outlives this click and is
                // cancelled only when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> ClearAllEditsTaskKt.ClearAllEditsTask(viewModel, continuation));
                break;
            }
            default: {
                zero = RemoveObjectActivity.ZERO;
                String sessionId = activity.getStateKey();
                new Bundle();
                Bundle bundle = new Bundle();
                bundle.putString("session_id", sessionId);
                AnalyticsHolder.getInstance().logEvent("POPUP_REVERT_CLICK_CANCEL", bundle);
            }
        }

        return ret;
    }
}
