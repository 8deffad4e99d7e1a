package ixvelio.app.remove.screen.skywizard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import app.edit.upload.ImageSaver
import ixvelio.app.remove.R
import java.io.File
import java.time.Duration
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyWizardActivityTest {

    @get:Rule
    val appRule = AppRule()

    private fun near(pixel: Int, r: Int, g: Int, b: Int) =
        abs(Color.red(pixel) - r) < 12 && abs(Color.green(pixel) - g) < 12 && abs(Color.blue(pixel) - b) < 12

    @Test
    fun tappedSkyReplacesTheServersSkyAndKeepsTheRest() {
        // A landscape: a pale grey sky over brown ground that reaches the sides and the bottom, a red
        // house on the horizon, picked for Sky Wizard from home: the editor that the picker opens
        // routes it to the tool.
        val input = TestKit.picture("sky_input.png", 64, 64, Color.rgb(200, 200, 200)) {
            drawRect(0f, 40f, 64f, 64f, Paint().apply { color = Color.rgb(128, 96, 64) })
            drawRect(24f, 24f, 40f, 44f, Paint().apply { color = Color.rgb(220, 0, 0) })
        }
        val editor = TestKit.pick("sky_wizard", input)
        val toolIntent = TestKit.started(editor)
        val activity = Robolectric.buildActivity(SkyWizardActivity::class.java, toolIntent).setup().get()
        // The skies come from the server.
        TestKit.waitFor { activity.binding.skyList.childCount == 3 }
        (0 until 3).map { activity.binding.skyList.getChildAt(it) as SkyBackgroundItemView }
            .first { it.url.endsWith("/blue_sky.png") }.performClick()
        TestKit.waitFor { activity.viewModel.uiState.value.resultUri != null }

        activity.binding.bottomBar.requireViewById<View>(R.id.done).performClick()
        val saved = BitmapFactory.decodeFile(TestKit.returned(editor, toolIntent, activity).path!!)
        // The top of the picture takes the blue sky's top colour; the house and the ground stay.
        assertTrue(near(saved.getPixel(32, 0), 30, 90, 200))
        assertTrue(near(saved.getPixel(32, 32), 220, 0, 0))
        assertTrue(near(saved.getPixel(4, 56), 128, 96, 64))
    }
}
