/*
 * Checks the picker's video preview. A 4096-byte file named clip.mp4 goes into the gallery, and
 * the picker opens for "enhance_video" with a single video. The test taps "Preview" and finds the
 * TextureView inside the newest dialog. It reads that view's tag as the ExoPlayer and waits for
 * playWhenReady. It then compares the player's media item uri with the gallery uri. A tap on the
 * clip's label in the dialog must turn playWhenReady off again.
 */
package ixvelio.app.remove.screen.picker

import android.Manifest
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import app.gallery.AssetFilter
import assetpicker.AssetPickerIntents
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A video's preview in the picker plays it through Media3; a tap pauses it. */
@RunWith(RobolectricTestRunner::class)
class AssetPickerPreviewTest {
    @get:Rule val server = AppRule()

    @Test
    fun videoPreviewPlaysThePickedVideoAndATapPausesIt() {
        val app = TestKit.app
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        // The file holds the pattern 0 to 255 repeated. The checks below read only the player's
        // media item and its play flag, never decoded frames.
        val video = TestKit.addToGallery(File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) })
        // As home opens the picker for the video enhancer.
        val config = AssetPickerConfig("enhance_video", AssetFilter.VIDEO, SelectionType.Single, false, false)
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, AssetPickerIntents.create(app, config, null))
            .setup().get()

        TestKit.waitFor { TestKit.tap(picker.window.decorView, "Preview") }
        var texture: TextureView? = null
        // The dialog and its player view appear asynchronously, so the latest dialog is searched
        // again on each poll until a TextureView turns up.
        TestKit.waitFor { texture = ShadowDialog.getLatestDialog()?.window?.decorView?.let(::find); texture != null }
        // The preview keeps its player in the view's tag; the cast fails if the tag holds anything
        // else.
        val player = texture!!.tag as ExoPlayer
        TestKit.waitFor { player.playWhenReady }
        // localConfiguration is set for an item built from a uri, and its uri must equal the one
        // the gallery returned.
        assertEquals(video, player.currentMediaItem!!.localConfiguration!!.uri)

        assertTrue(TestKit.tap(ShadowDialog.getLatestDialog().window!!.decorView, "clip.mp4"))
        TestKit.waitFor { !player.playWhenReady }
    }

    /**
     * Depth-first over the view tree; returns the first TextureView found, or null.
     */
    private fun find(view: View): TextureView? = when (view) {
        is TextureView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
