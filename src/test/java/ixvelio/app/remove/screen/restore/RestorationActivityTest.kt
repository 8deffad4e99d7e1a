package ixvelio.app.remove.screen.restore

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView
import androidx.core.view.allViews
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestorationActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun pictureIsRestoredByTheServerAndReturnsToTheEditor() {
        // A faded picture (two close greys side by side), picked for Restoration from home: the
        // editor that the picker opens routes it to the tool.
        val input = TestKit.picture("restoration_input.png", 16, 8, Color.rgb(100, 100, 100)) {
            drawRect(8f, 0f, 16f, 8f, Paint().apply { color = Color.rgb(150, 150, 150) })
        }
        val editor = TestKit.pick("restoration", input)
        val toolIntent = TestKit.started(editor)
        val activity = Robolectric.buildActivity(RestorationActivity::class.java, toolIntent).setup().get()

        // The screen restores the picture on opening; save is enabled once the result is there.
        TestKit.waitFor { activity.binding.saveButton.isEnabled }
        // The result shows against the picture sent: the slider's two pictures are loaded.
        val slider = activity.supportFragmentManager.findFragmentByTag("RestorationImageResultFragment")?.view
        assertTrue(slider is BeforeAfterImageSlider)
        TestKit.waitFor { slider!!.allViews.filterIsInstance<ImageView>().count { it.drawable != null } == 2 }
        activity.binding.saveButton.performClick()
        val result = BitmapFactory.decodeFile(TestKit.returned(editor, toolIntent, activity).path!!)
        // The server's contrast stretch takes the two greys to black and white.
        assertTrue(Color.red(result.getPixel(2, 4)) < 15)
        assertTrue(Color.red(result.getPixel(13, 4)) > 240)
    }
}
