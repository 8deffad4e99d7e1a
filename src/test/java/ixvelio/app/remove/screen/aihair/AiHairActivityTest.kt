/*
 * Runs the AI Hair tool under Robolectric with native graphics, reached as if from home.
 * openAndTap has TestKit pick an 8x8 picture for "hair_ai", builds the tool from the intent the
 * editor started, waits for two style items and clicks the one with the given name. One test
 * checks that a premium style starts an activity for result and leaves no style selected. The
 * other waits for the server's result and reads the picture handed back to the editor.
 */
package ixvelio.app.remove.screen.aihair

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.screen.editor.MainEditorActivity
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiHairActivityTest {

    @get:Rule
    val appRule = AppRule()

    /**
     * Set by openAndTap and read by the second test through TestKit.returned. Both fields are
     * lateinit, so reading either before openAndTap throws.
     */
    private lateinit var editor: MainEditorActivity
    private lateinit var toolIntent: Intent

    /** AI Hair picked from home: the editor that the picker opens routes the picture to the tool. */
    private fun openAndTap(styleName: String): AiHairActivity {
        editor = TestKit.pick("hair_ai", TestKit.picture("hair_input.png", 8, 8, Color.rgb(200, 60, 30)))
        toolIntent = TestKit.started(editor)
        val activity = Robolectric.buildActivity(AiHairActivity::class.java, toolIntent).setup().get()
        // The styles come from the server.
        TestKit.waitFor { activity.binding.styleList.childCount == 2 }
        (0 until 2).map { activity.binding.styleList.getChildAt(it) as AiHairStyleItemView }
            .first { it.style.name == styleName }.performClick()
        return activity
    }

    @Test
    fun premiumStyleOpensThePlansForAFreeUser() {
        val activity = openAndTap("Platinum")
        // Lets 500 ms of main-looper time pass, so delayed work after the click runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotNull(shadowOf(activity).nextStartedActivityForResult)
        assertNull(activity.viewModel.uiState.value.selectedStyle)
    }

    @Test
    fun tappedStyleIsMadeByTheServerAndReturnsToTheEditor() {
        // The free style "Auburn" is grey in the stand-in.
        val activity = openAndTap("Auburn")
        TestKit.waitFor { activity.viewModel.uiState.value.currentResult != null }

        activity.initUi()
        val pixel = BitmapFactory.decodeFile(TestKit.returned(editor, toolIntent, activity).path!!).getPixel(4, 4)
        // Each channel must be within 5 of 98: 93 to 103 passes, 104 fails.
        assertTrue(listOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel)).all { Math.abs(it - 98) < 6 })
    }
}
