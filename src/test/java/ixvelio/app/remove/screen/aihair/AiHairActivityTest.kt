package ixvelio.app.remove.screen.aihair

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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
class AiHairActivityTest {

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

    private fun openAndTap(styleName: String): AiHairActivity {
        val app = RuntimeEnvironment.getApplication()
        val input = File(app.cacheDir, "hair_input.png")
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 60, 30)) }
            .compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        val intent = Intent(app, AiHairActivity::class.java).putExtra("input_uri", Uri.fromFile(input))
        val activity = Robolectric.buildActivity(AiHairActivity::class.java, intent).setup().get()
        // The styles come from the server.
        waitFor { activity.binding.styleList.childCount == 2 }
        (0 until 2).map { activity.binding.styleList.getChildAt(it) as AiHairStyleItemView }
            .first { it.style.name == styleName }.performClick()
        return activity
    }

    @Test
    fun premiumStyleOpensThePlansForAFreeUser() {
        val activity = openAndTap("Platinum")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotNull(shadowOf(activity).nextStartedActivityForResult)
        assertNull(activity.viewModel.uiState.value.selectedStyle)
    }

    @Test
    fun tappedStyleIsMadeByTheServerAndSaved() {
        // The free style "Auburn" is grey in the stand-in.
        val activity = openAndTap("Auburn")
        waitFor { activity.viewModel.uiState.value.currentResult != null }

        activity.initUi()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = shadowOf(activity).resultIntent.getParcelableExtra<Uri>("uri")!!
        val pixel = File(saved.path!!).inputStream().use { BitmapFactory.decodeStream(it) }.getPixel(4, 4)
        assertTrue(listOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel)).all { Math.abs(it - 98) < 6 })
    }
}
