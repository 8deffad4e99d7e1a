package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.collectLatest

/**
 * Passes each error emitted by the view model to the fragment's handleError
 */
suspend fun observeErrors(fragment: EditBackgroundFragment) {
    // collectLatest cancels a handleError call still suspended when a newer error arrives.
    fragment.viewModel.error.collectLatest(fragment::handleError)
}
