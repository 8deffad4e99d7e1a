package ixvelio.app.remove.screen.enhance

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** After the enhance, the face the server finds is enhanced on its own and listed, locked for a free user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceFacesTest {
    @get:Rule val server = AppRule()

    @Test
    fun faceOfThePictureIsEnhancedAndListed() {
        // A skin-toned face of 40 x 40 in the middle of a blue picture.
        val input = TestKit.picture("face.png", 60, 60, Color.rgb(30, 60, 200)) {
            drawRect(10f, 10f, 50f, 50f, Paint().apply { color = Color.rgb(220, 170, 140) })
        }
        // Picked for Enhance from home: the editor that the picker opens routes the picture to the tool.
        val editor = TestKit.pick("enhance_image", input)
        val activity = Robolectric.buildActivity(EnhanceImageActivity::class.java, TestKit.started(editor)).setup().get()

        TestKit.waitFor { activity.faceController.additionalFaces.isNotEmpty() }
        val face = activity.faceController.additionalFaces.single()
        assertEquals(0, face.id)
        assertFalse(face.selectable)
        // The server's crop of the face (its edge blurred by the upload's compression), upscaled 2x.
        val picture = BitmapFactory.decodeFile(face.url)
        assertTrue(picture.width in 76..84 && picture.height in 76..84)
        val centre = picture.getPixel(picture.width / 2, picture.height / 2)
        assertTrue(Color.red(centre) in 210..230 && Color.blue(centre) in 130..150)
    }
}
