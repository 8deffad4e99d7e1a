package ixvelio.app.remove.screen.video.enhance

import android.Manifest
import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import app.gallery.AssetFilter
import app.video.enhance.EnhanceVideoUploadDialogFragment
import assetpicker.AssetPickerIntents
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A video left to the server ("View later") shows on home as processing, then as enhanced once the
 * list's check finds it done; a tap reopens it with the picked video.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTaskListTest {
    @get:Rule val server = AppRule()

    @Test
    fun taskLeftForLaterShowsOnHomeUntilEnhancedAndReopens() {
        val app = TestKit.app
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build())
        }
        // Picked in the picker as home opens it for the video enhancer; the picker's router opens the editor.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        TestKit.addToGallery(File(app.filesDir, "picked.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) })
        val config = AssetPickerConfig("enhance_video", AssetFilter.VIDEO, SelectionType.Single, false, false)
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, AssetPickerIntents.create(app, config, null)).setup().get()
        TestKit.waitFor { TestKit.tap(picker.window.decorView, "picked.mp4") }
        val editor = Robolectric.buildActivity(VideoEnhancerEditorActivity::class.java, TestKit.started(picker)).setup().get()
        TestKit.waitFor { true }
        editor.binding.enhanceButton.performClick()
        var started: Intent? = null
        TestKit.waitFor { shadowOf(editor).nextStartedActivity?.also { started = it } != null }
        val result = Robolectric.buildActivity(VideoEnhancerActivity::class.java, started).setup().get()

        // Once the video is uploaded the dialog offers to view the result later, which opens home.
        val dialog = { result.supportFragmentManager.fragments.filterIsInstance<EnhanceVideoUploadDialogFragment>().first() }
        TestKit.waitFor { TestKit.tap(dialog().requireView(), "View later") }
        val homeIntent = shadowOf(result).nextStartedActivity
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, homeIntent).setup().get()
        val root = home.window.decorView
        TestKit.waitFor { "Enhancing 50%" in TestKit.texts(root) }

        // The list checks its processing task after the 10 s interval and shows it enhanced.
        TestKit.waitFor(30) { "Enhanced" in TestKit.texts(root) }
        assertTrue(TestKit.tap(root, "Enhanced"))
        val reopened = IntentCompat.getParcelableExtra(shadowOf(home).nextStartedActivity, "KEY_TASK", EnhanceVideoTask::class.java)!!
        assertTrue(reopened.isCompleted)
        assertEquals(2048L, File(reopened.originPath!!).length())
    }
}
