/*
 * WorkManager job that removes the locally stored videos through the Koin-injected
 * IVideosLocalDataSource and then reports success.
 */
package ixvelio.app.remove.screen.video.enhance.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import videodata.IVideosLocalDataSource

class EnhanceVideoClearWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Resolved from Koin on first use, which happens inside doWork.
     */
    private val videosLocalDataSource by inject<IVideosLocalDataSource>()

    override suspend fun doWork(): Result {
        videosLocalDataSource.clearVideos()
        return Result.success()
    }
}
