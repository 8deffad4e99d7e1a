/*
 * Function0 that runs one of nine editor-screen actions, chosen by the integer given at
 * construction, against the MainEditorActivity and its EditorViewModel. Most actions return Unit,
 * but action 4 returns a new PickedImageRouter. The history actions change the view model's undo
 * and redo stacks and editor state directly and end with updateHistoryState after those changes.
 */
package app.binding;

import android.net.Uri;

import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.edit.upload.PickedImageRouter;

import app.premium.PremiumPlanIntents;

import ixvelio.app.remove.screen.editor.MainEditorActivity;

import util.ListUtils;

public final class EditorActionCallback implements Function0 {
    /**
     * Values 0 to 7 pick a specific action; any other value runs loadInitialData.
     */
    public final int action;
    public final MainEditorActivity activity;

    public EditorActionCallback(MainEditorActivity mainEditorActivity, int i) {
        this.action = i;
        this.activity = mainEditorActivity;
    }

    @Override
    public final Object invoke() {
        MainEditorActivity mainEditorActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = MainEditorActivity.INITIAL_TAB_INDEX;
                // Starts the activity from the intent PremiumPlanIntents builds for the
                // select_filter key.
                mainEditorActivity.startActivity(PremiumPlanIntents.createIntent(mainEditorActivity, "select_filter"));
                return Unit.INSTANCE;
            case 1:
                int i1 = MainEditorActivity.INITIAL_TAB_INDEX;
                EditorViewModel viewModel = mainEditorActivity.getViewModel();
                // After undo the top redo entry, if any, is thrown away; the empty check keeps pop
                // from throwing EmptyStackException.
                viewModel.undo();
                Stack stack = viewModel.getHistory().getRedoStack();
                if (!stack.isEmpty()) {
                    stack.pop();
                }
                viewModel.updateHistoryState();
                return Unit.INSTANCE;
            case 2:
                int i3 = MainEditorActivity.INITIAL_TAB_INDEX;
                MutableStateFlow mutableStateFlow2 = mainEditorActivity.getViewModel().getPendingSticker();
                // Retries until the compareAndSet to null succeeds, so the pending sticker is
                // cleared whatever value it held.
                while (!mutableStateFlow2.compareAndSet(mutableStateFlow2.getValue(), null)) {
                }
                return Unit.INSTANCE;
            case 3:
                int i4 = MainEditorActivity.INITIAL_TAB_INDEX;
                mainEditorActivity.openLayerEditor();
                return Unit.INSTANCE;
            case 4:
                int i5 = MainEditorActivity.INITIAL_TAB_INDEX;
                MainEditorActivity mainEditorActivity2 = this.activity;
                // Returns the router itself rather than Unit, so the invoker receives it.
                return new PickedImageRouter(mainEditorActivity2, mainEditorActivity2.getViewModel(), true, mainEditorActivity2.getLayerEditorLauncher(), false);
            case 5:
                int i6 = MainEditorActivity.INITIAL_TAB_INDEX;
                mainEditorActivity.finish();
                return Unit.INSTANCE;
            case 6:
                EditorViewModel viewModel3 = mainEditorActivity.getViewModel();
                NavigationHistory navigationHistory2 = viewModel3.getHistory();
                // Action 6 restores the editor to the newest history entry that has no template.
                Stack backStack = navigationHistory2.getUndoStack();
                // Drop trailing entries that carry a template.
                for (EditSnapshot historyEntry = (EditSnapshot) ListUtils.lastOrNull(backStack); historyEntry != null && historyEntry.getTemplate() != null; historyEntry = (EditSnapshot) ListUtils.lastOrNull(backStack)) {
                    backStack.pop();
                }
                // The newest remaining entry supplies the uri; an empty stack or a null uri falls
                // back to inputUri. E.g. stack [e1 with uri u1, e2 with a template] pops e2 and
                // restores u1.
                EditSnapshot historyEntry2 = (EditSnapshot) ListUtils.lastOrNull(backStack);
                Uri requireUri;
                if (historyEntry2 == null || (requireUri = historyEntry2.getUri()) == null) {
                    requireUri = viewModel3.inputUri();
                }
                MutableStateFlow mutableStateFlow3;
                Object value3;
                // In 1014 only bits 0 and 3 are clear, so only the uri and the template are
                // written; by the loop's exit condition that template is null whenever an entry
                // exists, so the fourth argument is null either way. The state flow is fetched
                // again on each retry.
                do {
                    mutableStateFlow3 = viewModel3.getEditorState();
                } while (!mutableStateFlow3.compareAndSet(value3 = mutableStateFlow3.getValue(), EditorUiState.copy((EditorUiState) value3, requireUri, null, null, historyEntry2 != null ? historyEntry2.getTemplate() : null, null, false, null, null, null, null, 1014)));
                viewModel3.updateHistoryState();
                return Unit.INSTANCE;
            case 7:
                EditorViewModel viewModel4 = mainEditorActivity.getViewModel();
                NavigationHistory navigationHistory3 = viewModel4.getHistory();
                // Action 7 empties both history stacks and resets the editor to the input image.
                navigationHistory3.getUndoStack().clear();
                navigationHistory3.getRedoStack().clear();
                MutableStateFlow mutableStateFlow4;
                Object value4;
                // In 950 bits 0, 3 and 6 are clear, so inputUri, the null fourth argument and the
                // null seventh argument are written; the false sixth argument is ignored because
                // bit 5 is set.
                do {
                    mutableStateFlow4 = viewModel4.getEditorState();
                } while (!mutableStateFlow4.compareAndSet(value4 = mutableStateFlow4.getValue(), EditorUiState.copy((EditorUiState) value4, viewModel4.inputUri(), null, null, null, null, false, null, null, null, null, 950)));
                viewModel4.updateHistoryState();
                return Unit.INSTANCE;
            default:
                int i7 = MainEditorActivity.INITIAL_TAB_INDEX;
                // EditorNavigationCallbacks builds this callback with action 8 to reach this
                // branch.
                mainEditorActivity.loadInitialData();
                return Unit.INSTANCE;
        }
    }
}
