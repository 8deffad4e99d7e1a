package ixvelio.app.remove.screen.restyle

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import java.io.File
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
class RestyleActivityTest {

    @Before
    fun setUp() = StubServer.start(18080)

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    @Test
    fun tappedStyleIsRestyledByTheServerAndSaved() {
        val app = RuntimeEnvironment.getApplication()
        val input = File(app.cacheDir, "restyle_input.png")
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 60, 30)) }
            .compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        val intent = Intent(app, RestyleActivity::class.java).putExtra("input_uri", Uri.fromFile(input))
        val activity = Robolectric.buildActivity(RestyleActivity::class.java, intent).setup().get()

        // The styles come from the server; the user taps "Poster" (sepia in the stand-in).
        waitFor { activity.binding.styleList.childCount == 3 && !activity.viewModel.uiState.value.isLoading }
        (0 until 3).map { activity.binding.styleList.getChildAt(it) as TextView }
            .first { it.text == "Poster" }.performClick()
        waitFor { activity.viewModel.resultImages.containsKey("poster") && !activity.viewModel.uiState.value.isLoading }
        // The result is what the screen shows.
        assertEquals(activity.viewModel.resultImages["poster"], activity.binding.resultImage.tag)

        activity.binding.saveButton.performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = shadowOf(activity).resultIntent.getParcelableExtra<Uri>("uri")!!
        val pixel = File(saved.path!!).inputStream().use { BitmapFactory.decodeStream(it) }.getPixel(4, 4)
        // Sepia of (200, 60, 30) is (130, 116, 90); the saved JPEG may be a few levels off.
        assertTrue(Math.abs(Color.red(pixel) - 130) < 6 && Math.abs(Color.green(pixel) - 116) < 6 && Math.abs(Color.blue(pixel) - 90) < 6)
    }
}
