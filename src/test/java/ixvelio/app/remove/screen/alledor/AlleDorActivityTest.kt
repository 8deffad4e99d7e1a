package ixvelio.app.remove.screen.alledor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import java.io.File
import java.time.Duration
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
class AlleDorActivityTest {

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
    fun tappedEffectIsMadeByTheServerAndSaved() {
        val app = RuntimeEnvironment.getApplication()
        val input = File(app.cacheDir, "anime_input.png")
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 60, 30)) }
            .compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        val intent = Intent(app, AlleDorActivity::class.java).putExtra("input_uri", Uri.fromFile(input))
        val activity = Robolectric.buildActivity(AlleDorActivity::class.java, intent).setup().get()

        // The effects come from the server; the user taps the free effect "Classic" (posterize in the stand-in).
        waitFor { activity.binding.styleList.childCount == 3 }
        (0 until 3).map { activity.binding.styleList.getChildAt(it) as AlleDorStyleItemView }
            .first { it.style.name == "Classic" }.performClick()
        waitFor { activity.alleDorViewModel.uiState.value.imageState != null }

        activity.initUi()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = shadowOf(activity).resultIntent.getParcelableExtra<Uri>("uri")!!
        val pixel = File(saved.path!!).inputStream().use { BitmapFactory.decodeStream(it) }.getPixel(4, 4)
        // Posterized (200, 60, 30) is (224, 32, 32).
        assertTrue(Math.abs(Color.red(pixel) - 224) < 6 && Math.abs(Color.green(pixel) - 32) < 6 && Math.abs(Color.blue(pixel) - 32) < 6)
    }
}
