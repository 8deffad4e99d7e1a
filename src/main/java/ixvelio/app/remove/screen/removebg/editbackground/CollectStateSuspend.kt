package ixvelio.app.remove.screen.removebg.editbackground

import collectors.StateCollector

/**
 * Collects the view model's state into the fragment; the state flow never completes
 */
private suspend fun collectState(fragment: EditBackgroundFragment) {
    fragment.viewModel.uiState.collect(StateCollector(fragment, 5))
}
