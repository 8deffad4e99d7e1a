package ixvelio.app.remove.screen.video.enhance

import ixvelio.app.remove.AppRule
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.IntentCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import app.dialog2.SelectTierDialog
import app.gallery.AssetFilter
import app.video.enhance.SaveResultBottomSheetFragment
import app.watermark2.AppUtils
import assetpicker.AssetPickerIntents
import ixvelio.app.remove.R
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A picked video goes from the editor's enhance button to the result screen, where the task ends
 * completed; an unpaid user's first save runs at once, the next one asks for a tier.
 */
@RunWith(RobolectricTestRunner::class)
class VideoEnhancerFlowTest {

    @get:Rule
    val appRule = AppRule()

    @Before
    fun setUp() {
        if (!WorkManager.isInitialized()) {
            val config = Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build()
            WorkManager.initialize(RuntimeEnvironment.getApplication(), config)
        }
    }

    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    /** The volume button: a tap mutes (it shows selected), the next one brings the sound back. */
    private fun togglesSound(volume: View) {
        volume.performClick()
        assertTrue(volume.isSelected)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        volume.performClick()
        assertFalse(volume.isSelected)
    }

    @Test
    fun pickedVideoEndsEnhancedAndTheSecondFreeSaveAsksForATier() {
        val app = RuntimeEnvironment.getApplication()
        // Picked as home opens the picker for the video enhancer; the picker's router opens the editor.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        TestKit.addToGallery(File(app.filesDir, "picked.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) })
        val config = AssetPickerConfig("enhance_video", AssetFilter.VIDEO, SelectionType.Single, false, false)
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, AssetPickerIntents.create(app, config, null)).setup().get()
        TestKit.waitFor { TestKit.tap(picker.window.decorView, "picked.mp4") }
        val editor = Robolectric.buildActivity(VideoEnhancerEditorActivity::class.java, TestKit.started(picker)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        togglesSound(editor.findViewById<View>(R.id.icVolume)!!)

        editor.binding.enhanceButton.performClick()
        var started: Intent? = null
        assertTrue(idleUntil { shadowOf(editor).nextStartedActivity?.also { started = it } != null })
        val trimmed = IntentCompat.getParcelableExtra(started!!, "KEY_TASK", EnhanceVideoTask::class.java)!!
        assertEquals(2048L, File(trimmed.originPath!!).length())

        val result = Robolectric.buildActivity(VideoEnhancerActivity::class.java, started).setup().get()
        // The status is checked every 10 s (taskCheckInterval's default); then the result downloads.
        assertTrue(idleUntil { result.viewModel.taskState.value.run { isCompleted && isResultVideoDownloaded } })
        togglesSound(result.findViewById<View>(R.id.icVolume)!!)

        // Unpaid: the first save runs without a dialog and is counted.
        result.binding.downloadButton.performClick()
        assertTrue(idleUntil { AppUtils.getInt(app, "SAVED_ENHANCE_VIDEO_COUNT") == 1 })
        // The saved video shows the saved-result sheet (EditorActionInvoker kind 14).
        assertTrue(idleUntil { result.supportFragmentManager.fragments.any { it is SaveResultBottomSheetFragment } })
        assertNull(result.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment"))

        // The next save asks for a tier first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        result.binding.downloadButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(result.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as? SelectTierDialog)
        assertEquals(1, AppUtils.getInt(app, "SAVED_ENHANCE_VIDEO_COUNT"))
    }
}
