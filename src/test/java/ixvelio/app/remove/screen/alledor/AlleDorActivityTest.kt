package ixvelio.app.remove.screen.alledor

import android.graphics.BitmapFactory
import android.graphics.Color
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlleDorActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun tappedEffectIsMadeByTheServerAndReturnsToTheEditor() {
        // Anime picked from home: the editor that the picker opens routes the picture to the tool.
        val editor = TestKit.pick("anime", TestKit.picture("anime_input.png", 8, 8, Color.rgb(200, 60, 30)))
        val toolIntent = TestKit.started(editor)
        val activity = Robolectric.buildActivity(AlleDorActivity::class.java, toolIntent).setup().get()

        // The effects come from the server; the user taps the free effect "Classic" (posterize in the stand-in).
        TestKit.waitFor { activity.binding.styleList.childCount == 3 }
        (0 until 3).map { activity.binding.styleList.getChildAt(it) as AlleDorStyleItemView }
            .first { it.style.name == "Classic" }.performClick()
        TestKit.waitFor { activity.alleDorViewModel.uiState.value.imageState != null }

        // Apply returns the picture made.
        activity.binding.actionButton.performClick()
        val saved = TestKit.returned(editor, toolIntent, activity)
        val pixel = BitmapFactory.decodeFile(saved.path!!).getPixel(4, 4)
        // Posterized (200, 60, 30) is (224, 32, 32).
        assertTrue(Math.abs(Color.red(pixel) - 224) < 6 && Math.abs(Color.green(pixel) - 32) < 6 && Math.abs(Color.blue(pixel) - 32) < 6)
    }
}
