package app.remove.controller

import screenstate.MaskReset as ResetAll
import kotlinx.coroutines.flow.update

/**
 * Empties the undo and redo stacks and the pending ids, reloads the initial state,
 * emits an empty id set, resets the screen and clears the undo/redo flags.
 */
suspend fun RemoveObjectViewModel.ClearAllEditsTask() {
    history.undoStack.clear()
    history.redoStack.clear()
    
    // Runs after both stacks are emptied and before pendingIds is cleared.
    loadInitialState()
    pendingIds.clear()
    
    // Collectors receive an empty set, meaning no ids are pending.
    events.emit(emptySet())
    setScreenState(ResetAll)
    
    // Both flags are false because both stacks were just emptied.
    maskState.update { 
        it.copy(
            canUndo = false,
            canRedo = false
        ) 
    }
}
