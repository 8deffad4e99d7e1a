package ixvelio.app.remove.screen.minebex

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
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

/** The selected photo's "replace" opens the picker; the photo picked there takes its place. */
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
        TestKit.addToGallery(TestKit.picture("green.png", 40, 40, Color.GREEN))
        val red = Uri.fromFile(TestKit.picture("red.png", 40, 40, Color.RED))
        val blue = Uri.fromFile(TestKit.picture("blue.png", 40, 40, Color.BLUE))
        val intent = Intent(app, MineBexActivity::class.java).putParcelableArrayListExtra("uris", arrayListOf(red, blue))
        val collage = Robolectric.buildActivity(MineBexActivity::class.java, intent).setup().get()
        val canvas = collage.binding.canvasView
        TestKit.waitFor { canvas.childCount == 3 && canvas.width > 0 }

        canvas.getChildAt(1).performClick()
        TestKit.waitFor { collage.viewModel.editorState.value.previewTarget != null }
        (collage.binding.subMenu.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val pick = shadowOf(collage).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, pick.intent).setup().get()
        TestKit.waitFor { TestKit.tap(picker.window.decorView, "green.png") }
        assertTrue(picker.isFinishing)
        shadowOf(collage).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        // The picked photo, saved for the collage, stands in the red one's place; blue stays.
        TestKit.waitFor { collage.viewModel.uris.value.first() != red }
        val uris = collage.viewModel.uris.value
        assertEquals(blue, uris[1])
        assertNotEquals(red, uris[0])
        val replaced = uris[0].path!!.let(BitmapFactory::decodeFile).getPixel(20, 20)
        assertTrue(Color.green(replaced) > 240 && Color.red(replaced) < 15)
        assertEquals(uris[0], collage.viewModel.editorState.value.previewTarget!!.uri)
    }
}
