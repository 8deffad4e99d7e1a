package app.home

import app.activityresult.IntentFactory
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.home.HomeComposeActivity

class HomeTaskLauncher(private val activity: HomeComposeActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * The first task that is processing and passes isValidCallCheckResult reopens the enhancer. If
     * the list is empty or no task matches, the video picker opens instead.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val tasks = activity.viewModel.value.getTasks()
        var task: EnhanceVideoTask? = null
        for (item in tasks) {
            if (item.isProcessing() && item.isValidCallCheckResult()) {
                task = item
                break
            }
        }
        if (task != null) {
            activity.startActivity(IntentFactory.createEnhancerIntent(activity, task))
        } else {
            activity.openVideoPicker()
        }
    }
}
