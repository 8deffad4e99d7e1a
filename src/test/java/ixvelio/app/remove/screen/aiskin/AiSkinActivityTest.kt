package ixvelio.app.remove.screen.aiskin

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import app.ai.skin.MaskReady
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.R
import ixvelio.app.remove.TestKit
import kotlin.math.abs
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
class AiSkinActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun skinUnderTheServersFaceMaskIsSmoothedAndTheRestKept() {
        // A blue picture with a face-sized patch of two alternating skin tones in its middle,
        // picked for AI Skin from home: the editor that the picker opens routes it to the tool.
        val input = TestKit.picture("skin_input.png", 64, 64, Color.rgb(30, 60, 200)) {
            val paint = android.graphics.Paint()
            for (y in 16 until 48) for (x in 16 until 48) {
                paint.color = if ((x + y) % 2 == 0) Color.rgb(200, 150, 120) else Color.rgb(220, 170, 140)
                drawPoint(x + 0.5f, y + 0.5f, paint)
            }
        }
        val editor = TestKit.pick("ai_skin", input)
        val toolIntent = TestKit.started(editor)
        val activity = Robolectric.buildActivity(AiSkinActivity::class.java, toolIntent).setup().get()
        TestKit.waitFor { (activity.viewModel.maskFlow.value as? MaskReady)?.mask != null }
        // The server's mask covers the middle of the patch and none of the blue.
        val mask = (activity.viewModel.maskFlow.value as MaskReady).mask!!
        assertEquals(Color.WHITE, mask.getPixel(32, 32))
        assertEquals(Color.BLACK, mask.getPixel(4, 4))

        activity.binding.smoothingSlider.value = 100f
        activity.binding.textureSlider.value = 0f
        activity.binding.bottomBar.requireViewById<View>(R.id.done).performClick()
        val saved = BitmapFactory.decodeFile(TestKit.returned(editor, toolIntent, activity).path!!)
        // The two tones under the mask come close together; the blue is kept.
        assertTrue(abs(Color.red(saved.getPixel(32, 32)) - Color.red(saved.getPixel(33, 32))) < 8)
        val corner = saved.getPixel(4, 4)
        assertTrue(abs(Color.red(corner) - 30) < 6 && abs(Color.blue(corner) - 200) < 6)
    }
}
