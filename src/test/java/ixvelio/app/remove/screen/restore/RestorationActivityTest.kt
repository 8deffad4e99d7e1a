package ixvelio.app.remove.screen.restore

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import java.io.File
import java.time.Duration
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestorationActivityTest {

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

    @Test
    fun pictureIsRestoredByTheServerAndSaved() {
        val app = RuntimeEnvironment.getApplication()
        // A faded picture: two close greys side by side.
        val input = File(app.cacheDir, "restoration_input.png")
        Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 16) for (y in 0 until 8) setPixel(x, y, if (x < 8) Color.rgb(100, 100, 100) else Color.rgb(150, 150, 150))
        }.compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        val intent = Intent(app, RestorationActivity::class.java).putExtra("input_uri", Uri.fromFile(input))
        val activity = Robolectric.buildActivity(RestorationActivity::class.java, intent).setup().get()

        // The screen restores the picture on opening; save is enabled once the result is there.
        waitFor { activity.binding.saveButton.isEnabled }
        // The result shows against the picture sent.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RestorationImageResultFragment")?.view is BeforeAfterImageSlider)
        activity.binding.saveButton.performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = shadowOf(activity).resultIntent.getParcelableExtra<Uri>("uri")!!
        val result = File(saved.path!!).inputStream().use { BitmapFactory.decodeStream(it) }
        // The server's contrast stretch takes the two greys to black and white.
        assertTrue(Color.red(result.getPixel(2, 4)) < 15)
        assertTrue(Color.red(result.getPixel(13, 4)) > 240)
    }
}
