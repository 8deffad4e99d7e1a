package ixvelio.app.remove.screen.restyle

import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.TextView
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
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
class RestyleActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun tappedStyleIsRestyledByTheServerAndReturnsToTheEditor() {
        // Restyle picked from home: the editor that the picker opens routes the picture to the tool.
        val editor = TestKit.pick("restyle", TestKit.picture("restyle_input.png", 8, 8, Color.rgb(200, 60, 30)))
        val toolIntent = TestKit.started(editor)
        val activity = Robolectric.buildActivity(RestyleActivity::class.java, toolIntent).setup().get()

        // The styles come from the server; the user taps "Poster" (sepia in the stand-in).
        TestKit.waitFor { activity.binding.styleList.childCount == 3 && !activity.viewModel.uiState.value.isLoading }
        (0 until 3).map { activity.binding.styleList.getChildAt(it) as TextView }
            .first { it.text == "Poster" }.performClick()
        TestKit.waitFor { activity.viewModel.resultImages.containsKey("poster") && !activity.viewModel.uiState.value.isLoading }
        // The result is what the screen shows.
        assertEquals(activity.viewModel.resultImages["poster"], activity.binding.resultImage.tag)

        activity.binding.saveButton.performClick()
        val pixel = BitmapFactory.decodeFile(TestKit.returned(editor, toolIntent, activity).path!!).getPixel(4, 4)
        // Sepia of (200, 60, 30) is (130, 116, 90); the saved JPEG may be a few levels off.
        assertTrue(Math.abs(Color.red(pixel) - 130) < 6 && Math.abs(Color.green(pixel) - 116) < 6 && Math.abs(Color.blue(pixel) - 90) < 6)
    }
}
