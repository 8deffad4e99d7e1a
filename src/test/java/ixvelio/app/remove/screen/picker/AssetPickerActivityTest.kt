/*
 * Tests AssetPickerActivity with a single-photo "remove_background" config. setUp puts two solid
 * pictures into the gallery under the albums "Camera" and "Screenshots". The first test grants
 * media access and waits until both pictures and the album names are listed and a blue thumbnail
 * is actually drawn. It then taps the large picture and checks that MainEditorActivity starts with
 * the service and a uri to a downscaled file. The second test grants nothing and expects the
 * permission prompt in place of the pictures. open, waitForTexts and click are shared helpers for
 * both tests.
 */
package ixvelio.app.remove.screen.picker

import ixvelio.app.remove.AppRule
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import app.gallery.AssetFilter
import ixvelio.app.remove.R
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AssetPickerActivityTest {

    @get:Rule
    val appRule = AppRule()

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // 3000 x 2000 is larger than the size the first test expects after scaling; the receipt
        // stays small at 400 x 300.
        TestKit.addToGallery(TestKit.picture("beach.png", 3000, 2000, Color.BLUE), "Camera")
        TestKit.addToGallery(TestKit.picture("receipt.png", 400, 300, Color.RED), "Screenshots")
    }

    @Test
    fun pickStartsTheToolWithThePictureAtTheFreeSize() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
        val picker = open()

        val texts = waitForTexts(picker) { "(beach.png)" in it && "(receipt.png)" in it }
        assertTrue(texts.containsAll(listOf("Screenshots", "Camera", app.getString(R.string.image_picker_section_all_photos))))
        // Each cell draws its picture's MediaStore thumbnail (AssetThumbnailPainter), faded in.
        val root = picker.window.decorView
        TestKit.waitFor {
            // Draws the whole decor view into a bitmap and scans every eighth pixel in both
            // directions for exact blue. A faded-in thumbnail only matches once it is fully
            // opaque, so the wait also covers the fade.
            val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            (0 until screen.width step 8).any { x -> (0 until screen.height step 8).any { y -> screen.getPixel(x, y) == Color.BLUE } }
        }

        // A tap on the big picture: it is scaled to remove background's free size and handed to
        // the tool (the main editor, which takes every photo tool from the picker).
        click(picker, "beach.png")
        // The start may come after background scaling, so the test polls. nextStartedActivity
        // removes the start from the queue, which is why the first non-null result is kept in
        // started.
        var started: Intent? = null
        TestKit.waitFor {
            started = shadowOf(app).nextStartedActivity
            started != null
        }
        assertEquals("ixvelio.app.remove.screen.editor.MainEditorActivity", started!!.component!!.className)
        assertEquals("remove_background", started.getStringExtra("service"))
        val picture = started.getParcelableExtra<Uri>("uri")!!
        // inJustDecodeBounds fills outWidth and outHeight without decoding any pixels.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        File(picture.path!!).inputStream().use { BitmapFactory.decodeStream(it, null, size) }
        // 3000 x 2000 scaled so the long side is 2000 gives a height of 2000 × 2000 / 3000 =
        // 1333.3, stored as 1333.
        assertEquals(2000, size.outWidth)
        assertEquals(1333, size.outHeight)
    }

    @Test
    fun withoutMediaAccessShowsThePermissionPrompt() {
        val picker = open()
        // No permissions are granted in this test, so the prompt text has to be shown.
        val texts = waitForTexts(picker) { app.getString(R.string.popup_open_setting_message_allow_permission) in it }
        // Reads the last snapshot, which already showed the prompt; the beach picture must not be
        // listed alongside it.
        assertTrue("(beach.png)" !in texts)
    }

    private fun open(): AssetPickerActivity {
        val config = AssetPickerConfig("remove_background", AssetFilter.PHOTO, SelectionType.Single, true, false)
        val intent = Intent(app, AssetPickerActivity::class.java).putExtra("config", config)
        return Robolectric.buildActivity(AssetPickerActivity::class.java, intent).setup().get()
    }

    private fun waitForTexts(picker: AssetPickerActivity, until: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        // runCatching swallows the wait's failure so that the assertion error below can report the
        // last texts seen. takeIf checks the condition again on that final snapshot.
        runCatching { TestKit.waitFor(8) { until(TestKit.texts(picker.window.decorView).also { texts = it }) } }
        return texts.takeIf(until) ?: throw AssertionError("screen shows: $texts")
    }

    /**
     * Fails the test when TestKit.tap reports it found nothing matching the description.
     */
    private fun click(picker: AssetPickerActivity, description: String) = assertTrue(TestKit.tap(picker.window.decorView, description))
}
