package ixvelio.app.remove.screen.skywizard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import app.edit.upload.ImageSaver
import ixvelio.app.remove.R
import java.io.File
import java.time.Duration
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyWizardActivityTest {

    @Before
    fun setUp() = StubServer.start(18080)

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    private fun near(pixel: Int, r: Int, g: Int, b: Int) =
        abs(Color.red(pixel) - r) < 12 && abs(Color.green(pixel) - g) < 12 && abs(Color.blue(pixel) - b) < 12

    @Test
    fun tappedSkyReplacesTheServersSkyAndKeepsTheRest() {
        val app = RuntimeEnvironment.getApplication()
        // A pale grey sky around a red square, kept for the tool as the picker does.
        val input = File(app.cacheDir, "sky_input.png")
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(200, 200, 200))
            for (y in 24 until 40) for (x in 24 until 40) setPixel(x, y, Color.rgb(220, 0, 0))
        }.compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        runBlocking { GlobalContext.get().get<ImageSaver>().saveImage("sky_wizard", Uri.fromFile(input), null) }

        val activity = Robolectric.buildActivity(SkyWizardActivity::class.java, Intent(app, SkyWizardActivity::class.java)).setup().get()
        // The skies come from the server.
        waitFor { activity.binding.skyList.childCount == 3 }
        (0 until 3).map { activity.binding.skyList.getChildAt(it) as SkyBackgroundItemView }
            .first { it.url.endsWith("/blue_sky.png") }.performClick()
        waitFor { activity.viewModel.uiState.value.resultUri != null }

        activity.binding.bottomBar.requireViewById<View>(R.id.done).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = BitmapFactory.decodeFile(shadowOf(activity).resultIntent.getParcelableExtra<Uri>("uri")!!.path)
        // The top of the picture takes the blue sky's top colour; the square stays red.
        assertTrue(near(saved.getPixel(32, 0), 30, 90, 200))
        assertTrue(near(saved.getPixel(32, 32), 220, 0, 0))
    }
}
