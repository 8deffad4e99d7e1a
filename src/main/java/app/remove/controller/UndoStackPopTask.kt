package app.remove.controller

import androidx.lifecycle.viewModelScope
import screenstate.Redone as PopCompleted
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Moves the latest step from the redo stack back onto the undo stack,
 * reloads that step's image, restores its pending ids and refreshes the undo/redo flags.
 */
suspend fun RemoveObjectViewModel.UndoStackPopTask() {
    val top = history.redoStack.pop()
    history.undoStack.push(top)
    
    val imagePathOrUri = top.image.orEmpty()
    
    // The image loads in a separate coroutine, and this task does not wait for it.
    viewModelScope.launch { LoadSourceBitmapTask(imagePathOrUri) }
    
    pendingIds.addAll(top.maskIds)
    // Null ids are dropped, and the set removes duplicates.
    events.emit(pendingIds.filterNotNull().toSet())
    
    // Computed after the push, so both flags reflect the moved step.
    maskState.update {
        it.copy(
            canUndo = history.canUndo(),
            canRedo = history.canRedo()
        )
    }
    setScreenState(PopCompleted)
}
