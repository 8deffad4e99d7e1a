/*
 * Holds the crop screen's state: the current CropState in a mutable state flow, an undo/redo stack
 * of crop steps, and a Uri flow fed by CropFlowSource. selectCrop derives the next step from the
 * current rotation and flip and pushes it. undo and redo move through the stack. Each of them
 * hands the resulting step to showStep, which republishes it together with the stack's current
 * undo and redo availability.
 */
package ixvelio.app.remove.screen.crop;

import android.content.Context;
import android.net.Uri;

import app.dialog.UndoRedoStacks;

import androidx.lifecycle.ViewModelKt;


import app.editor.core.BaseViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.config2.ApiClient;
import app.config2.ApiService;

public final class CropViewModel extends BaseViewModel {


    public final UndoRedoStacks<CropState> actions;
    public final MutableStateFlow<CropState> cropState;
    public final StateFlow<Uri> uriFlow;

    public CropViewModel(ApiClient apiClient, ApiService apiService, Context context, app.auth.ApiService authService) {
        super( apiClient, apiService,context, authService);

        actions=new UndoRedoStacks<>();
        cropState=StateFlowKt.MutableStateFlow(new CropState(ic.c_2.h()));
        CropFlowSource flowSource=new CropFlowSource(this,null);
        // Lazily starts the source on the first collector, then keeps it in viewModelScope.
        // Readers see Uri.EMPTY until the first emission.
        uriFlow=FlowKt.stateIn(FlowKt.flow(flowSource), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getLazily(), Uri.EMPTY);
    }

    @Override
    public final String featureName() {
        return "crop";
    }

    /**
     * A tile of the menu: rotate turns the picture by 90 degrees, flip mirrors it, reset takes both
     * back; a ratio fixes the frame. Each change is a step that undo takes back.
     */
    public final void selectCrop(CropOption option) {
        CropState state = cropState.getValue();
        int rotation = state.getRotation();
        boolean flipped = state.isFlipped();
        if (option == RotateCropItem.INSTANCE) {
            // Wraps at a full turn, e.g. 270 plus 90 gives 0.
            rotation = (rotation + 90) % 360;
        } else if (option == FlipCropItem.INSTANCE) {
            flipped = !flipped;
        } else if (option == ResetCropItem.INSTANCE) {
            rotation = 0;
            flipped = false;
        }
        // Ratio options keep the current rotation and flip. The two false flags are replaced by
        // showStep.
        actions.push(new CropState(state.getOptions(), option, rotation, flipped, false, false));
        showStep(actions.current());
    }

    /** The step before the last; with none left, the picture as it came. */
    public final void undo() {
        if (actions.canUndo()) {
            showStep(actions.undo());
        }
    }

    /**
     * Does nothing when there is no undone step to reapply.
     */
    public final void redo() {
        if (actions.canRedo()) {
            showStep(actions.redo());
        }
    }

    private void showStep(CropState step) {
        // A null step from the stack falls back to a state holding only the current options.
        CropState state = step != null ? step : new CropState(cropState.getValue().getOptions());
        // canUndo and canRedo are read after the stack has moved, so the button flags match the
        // step shown.
        cropState.setValue(new CropState(state.getOptions(), state.getSelectedCrop(), state.getRotation(), state.isFlipped(), actions.canUndo(), actions.canRedo()));
    }
}
