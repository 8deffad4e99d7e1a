package ixvelio.app.remove.screen.crop

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.R
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.screen.editor.MainEditorActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropActivityTest {

    @get:Rule
    val server = AppRule()

    @Test
    fun rotatedPictureCroppedSquareGoesBackToTheEditor() {
        // A wide picture, red on the left and blue on the right, opened in the editor from home.
        val input = TestKit.picture("crop_input.png", 80, 40, Color.RED) {
            drawRect(40f, 0f, 80f, 40f, Paint().apply { color = Color.BLUE })
        }
        // The cropper reads the device's largest GL texture through EGL, which Robolectric lacks.
        val editor = TestKit.pick("editor_preview", input)
        // The editor's tool request for "crop": its router opens the crop screen on the picture.
        MainEditorActivity.launchService(editor, "crop")
        val intent = TestKit.started(editor)
        assertEquals(CropActivity::class.java.name, intent.component!!.className)
        val crop = Robolectric.buildActivity(CropActivity::class.java, intent).setup().get()
        val screen = crop.window.decorView
        val cropView = crop.binding.cropImageView
        TestKit.waitFor { cropView.wholeImageRect?.width() == 80 }

        // Turned upright, then framed square; undo takes both back, redo brings them again.
        assertTrue(TestKit.tap(screen, "Rotate"))
        TestKit.waitFor { "1:1" in TestKit.texts(screen) }
        assertTrue(TestKit.tap(screen, "1:1"))
        TestKit.waitFor { cropView.rotatedDegrees == 90 && cropView.cropRect?.let { it.width() > 0 && it.width() == it.height() } == true }
        repeat(2) { crop.findViewById<View>(R.id.btnUndo)!!.performClick() }
        TestKit.waitFor { cropView.rotatedDegrees == 0 && !crop.findViewById<View>(R.id.btnUndo)!!.isEnabled }
        repeat(2) { crop.findViewById<View>(R.id.btnRedo)!!.performClick() }
        TestKit.waitFor { cropView.rotatedDegrees == 90 && cropView.cropRect?.let { it.width() == it.height() } == true }

        // Saved, the square goes back to the editor as its picture: red above, blue below.
        assertTrue(TestKit.tap(screen, crop.getString(R.string.views_save)))
        val uri = TestKit.returned(editor, intent, crop)
        val result = File(uri.path!!).inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(result.width, result.height)
        val top = result.getPixel(result.width / 2, 2)
        val bottom = result.getPixel(result.width / 2, result.height - 3)
        assertTrue(Color.red(top) > 200 && Color.blue(top) < 60 && Color.blue(bottom) > 200 && Color.red(bottom) < 60)
    }
}
