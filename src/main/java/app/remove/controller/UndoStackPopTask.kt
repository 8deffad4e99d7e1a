package app.remove.controller

import androidx.lifecycle.viewModelScope
import app.state.PopCompleted
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Moves the latest step from the redo stack back onto the undo stack,
 * reloads that step's image, restores its pending ids and refreshes the undo/redo flags.
 */
context(RemoveObjectViewModel)
suspend fun UndoStackPopTask() {
    val top = history.redoStack.pop()
    history.undoStack.push(top)
    
    val imagePathOrUri = top.imagePath.orEmpty()
    
    // The image loads in a separate coroutine, and this task does not wait for it.
    viewModelScope.launch { LoadSourceBitmapTask(imagePathOrUri) }
    
    pendingIds.addAll(top.objectIds)
    // Null ids are dropped, and the set removes duplicates.
    events.emit(pendingIds.filterNotNull().toSet())
    
    // Computed after the push, so both flags reflect the moved step.
    maskState.update {
        it.copy(
            textMask = history.canUndo(),
            wireMask = history.canRedo()
        )
    }
    setScreenState(PopCompleted)
}
