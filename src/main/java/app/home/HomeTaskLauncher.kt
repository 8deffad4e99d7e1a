package app.home

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.home.HomeComposeActivity

class HomeTaskLauncher(private val activity: HomeComposeActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * The first stored task that is processing (uploaded, with no result and not failed) reopens
     * the enhancer. If the list is empty or no task matches, the video picker opens instead.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = activity.premiumRepository
        repository.refreshTasks()
        val tasks = repository.tasks.value
        var task: EnhanceVideoTask? = null
        for (item in tasks) {
            if (item.isProcessing) {
                task = item
                break
            }
        }
        if (task != null) {
            activity.startActivity(
                Intent().setClassName(activity, "ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity")
                    .putExtra("KEY_TASK", task)
            )
        } else {
            activity.O()
        }
    }
}
