/*
 * Feeds each emission of the view model's filtered URIs to setCollageItems.
 */
package app.minebex.listener

import ixvelio.app.remove.screen.minebex.MineBexActivity

suspend fun collectFlowLambda(activity: MineBexActivity) {
    activity.viewModel.filteredUris.collect(activity::setCollageItems)
}
