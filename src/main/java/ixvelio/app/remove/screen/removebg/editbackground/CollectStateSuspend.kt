package ixvelio.app.remove.screen.removebg.editbackground

import app.editor.StateBindingDispatcher
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's state into the fragment; the state flow never completes
 */
@Suppress("UNCHECKED_CAST")
suspend fun collectState(fragment: EditBackgroundFragment) {
    fragment.viewModel.uiState.collectLatest(StateBindingDispatcher(2, fragment, EditBackgroundFragment::class.java, "render", "render(Lixvelio/app/remove/screen/removebg/editbackground/EditBackgroundState;)V", 4, 27) as suspend (EditBackgroundState) -> Unit)
}
