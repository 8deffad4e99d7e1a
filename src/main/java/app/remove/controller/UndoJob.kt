/*
 * Undoes the last erase. The top undo step moves to the redo stack, and the preview is rebuilt
 * from the original image when no edits remain, or from the new top step's image otherwise. The
 * undo and redo flags, the removed-id set and the Undone state are then sent.
 */
package app.remove.controller

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import screenstate.Undone
import stacks.StackUtils

class UndoJob(
    private val viewModel: RemoveObjectViewModel
) {
    suspend fun run() {
        val state = viewModel.history
        // pop fails on an empty stack, which is why undo checks canUndo before starting this job.
        val curEvent = state.undoStack.pop()
        state.redoStack.push(curEvent)
        val canDo = state.hasEdits()
        if (!canDo) {
            viewModel.loadInitialState()
        } else {
            val customId = StackUtils.peekOrNull(state.undoStack)?.image ?: ""
            viewModel.viewModelScope.launch {
                viewModel.startCoroutine(
                    customId
                )
            }

        }
        viewModel.maskState.update {
            it.copy(
                canUndo = state.canUndo(),
                canRedo = state.canRedo()
            )
        }
        viewModel.pendingIds.removeAll(curEvent.maskIds)
        viewModel.events.emit(viewModel.pendingIds.toSet())
        viewModel.setScreenState(Undone)
    }
}
