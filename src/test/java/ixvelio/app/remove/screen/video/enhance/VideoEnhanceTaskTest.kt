package ixvelio.app.remove.screen.video.enhance

import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import androidx.work.Configuration
import androidx.work.WorkManager
import app.video.enhance.VideoEnhancerViewModel
import com.google.android.gms.tasks.Tasks
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.repository.room.IxveLioDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A video task made by the upload view model: created on the server, its video uploaded by
 * EnhanceVideoUploadWorker and stored in the Room database; a refused upload leaves it failed (the
 * completed path is VideoEnhancerFlowTest's).
 */
@RunWith(RobolectricTestRunner::class)
class VideoEnhanceTaskTest {

    @get:Rule
    val appRule = AppRule()

    @Before
    fun setUp() {
        // WorkManagerTestInitHelper (work-testing) is not on the class path: the app's worker
        // factory, set once for the test JVM.
        if (!WorkManager.isInitialized()) {
            val config = Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build()
            WorkManager.initialize(RuntimeEnvironment.getApplication(), config)
        }
    }

    /** Runs a new task for a picked video with these bytes until it is stored done or failed. */
    private fun runTask(video: ByteArray): EnhanceVideoTask? {
        val app = RuntimeEnvironment.getApplication()
        val picked = File(app.filesDir, "picked.mp4").apply { writeBytes(video) }
        val viewModel = GlobalContext.get().get<VideoEnhancerViewModel>()
        viewModel.taskState.value = EnhanceVideoTask(originPath = picked.path, quality = "FHD")
        viewModel.onFcmTokenResult(Tasks.forResult("token"))

        val dao = GlobalContext.get().get<IxveLioDatabase>().enhanceVideoTaskDao()
        var stored: EnhanceVideoTask? = null
        TestKit.waitFor {
            stored = runBlocking { dao.queryAllTasks() }.singleOrNull()
            stored.let { it != null && (it.isCompleted || it.isFailedAITask()) }
        }
        return stored
    }

    @Test
    fun refusedUploadMarksTaskFailed() {
        // The server refuses an empty upload (400).
        val task = runTask(ByteArray(0))!!
        assertTrue(task.isFailedAITask())
        assertFalse(task.isVideoUploaded)
        assertFalse(task.isCompleted)
    }
}
