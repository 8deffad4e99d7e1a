/*
 * Follows a full round trip from picker to collage, back to the picker, and back to the collage.
 * Three solid pictures go into the gallery, and a photo_collage picker allowing two to nine photos
 * picks red and blue. Its Done starts MineBexActivity with those uris. The test then selects the
 * first cell and opens the picker from the sub menu for a result. It picks green there and
 * delivers the picker's result intent back to the collage. Finally it checks that slot 0 now holds
 * a new uri with green pixels, blue is untouched, and the preview target follows the new uri.
 */
package ixvelio.app.remove.screen.minebex

import android.Manifest
import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.ViewGroup
import app.gallery.AssetFilter
import assetpicker.AssetPickerIntents
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** In a collage made from the picker, the selected photo's "replace" opens the picker again; the photo picked there takes its place. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineBexReplaceTest {
    @get:Rule val server = AppRule()

    @Test
    fun photoPickedInThePickerReplacesTheSelectedOne() {
        val app = TestKit.app
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        // Two photos picked for a collage as home opens the picker (two to nine); its Done opens the collage.
        val red = TestKit.addToGallery(TestKit.picture("red.png", 40, 40, Color.RED))
        // Green is in the gallery from the start but is left out of the first pick, so it is free
        // to be the replacement.
        val blue = TestKit.addToGallery(TestKit.picture("blue.png", 40, 40, Color.BLUE))
        TestKit.addToGallery(TestKit.picture("green.png", 40, 40, Color.GREEN))
        // With Multiple(2, 9), the Done label counts the selection, which is why the test taps
        // "Done (2)" after two picks.
        val config = AssetPickerConfig("photo_collage", AssetFilter.PHOTO, SelectionType.Multiple(2, 9), false, false)
        val first = Robolectric.buildActivity(AssetPickerActivity::class.java, AssetPickerIntents.create(app, config, null)).setup().get()
        // Each label is retried until TestKit.tap finds and taps it, since grid items and the Done
        // label appear asynchronously.
        for (label in listOf("red.png", "blue.png", "Done (2)")) TestKit.waitFor { TestKit.tap(first.window.decorView, label) }
        // The collage is built from the exact intent the first picker started, so it gets the
        // picked uris in tap order.
        val collage = Robolectric.buildActivity(MineBexActivity::class.java, TestKit.started(first)).setup().get()
        assertEquals(listOf(red, blue), collage.viewModel.uris.value)
        val canvas = collage.binding.canvasView
        // Three children means child 0 plus one cell per photo; width > 0 confirms layout has
        // happened.
        TestKit.waitFor { canvas.childCount == 3 && canvas.width > 0 }

        // Child 1 is the first photo's cell, holding red.
        canvas.getChildAt(1).performClick()
        TestKit.waitFor { collage.viewModel.editorState.value.previewTarget != null }
        (collage.binding.subMenu.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val pick = shadowOf(collage).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, pick.intent).setup().get()
        TestKit.waitFor { TestKit.tap(picker.window.decorView, "green.png") }
        // In this mode a single tap finishes the picker, so its result intent is already set when
        // it is read below.
        assertTrue(picker.isFinishing)
        // Hands the picker's own result intent to the collage, with the request taken from the
        // original start.
        shadowOf(collage).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        // The picked photo, saved for the collage, stands in the red one's place; blue stays.
        TestKit.waitFor { collage.viewModel.uris.value.first() != red }
        val uris = collage.viewModel.uris.value
        assertEquals(blue, uris[1])
        assertNotEquals(red, uris[0])
        // Pixel (20, 20) is the centre of the 40 x 40 picture. The green and red thresholds leave
        // room for small colour shifts if the file was re-encoded.
        val replaced = uris[0].path!!.let(BitmapFactory::decodeFile).getPixel(20, 20)
        assertTrue(Color.green(replaced) > 240 && Color.red(replaced) < 15)
        assertEquals(uris[0], collage.viewModel.editorState.value.previewTarget!!.uri)
    }
}
