/*
 * Forwards each template status emission to the activity's setTemplateStatus.
 */
package app.minebex.listener

import ixvelio.app.remove.screen.minebex.MineBexActivity

suspend fun collectUiStateLambda(activity: MineBexActivity) {
    activity.viewModel.statusState.collect(activity::setTemplateStatus)
}
