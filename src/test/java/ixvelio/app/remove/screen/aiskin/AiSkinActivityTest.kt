package ixvelio.app.remove.screen.aiskin

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import app.ai.skin.MaskReady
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
class AiSkinActivityTest {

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
    fun skinUnderTheServersFaceMaskIsSmoothedAndTheRestKept() {
        val app = RuntimeEnvironment.getApplication()
        // The preview is a GPUImage view, which asks for OpenGL ES 2; nothing is rendered here.
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // A blue picture with a face-sized patch of two alternating skin tones in its middle, kept
        // for the tool as the picker does.
        val input = File(app.cacheDir, "skin_input.png")
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(30, 60, 200))
            for (y in 16 until 48) for (x in 16 until 48)
                setPixel(x, y, if ((x + y) % 2 == 0) Color.rgb(200, 150, 120) else Color.rgb(220, 170, 140))
        }.compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        runBlocking { GlobalContext.get().get<ImageSaver>().saveImage("ai_skin", Uri.fromFile(input), null) }

        val activity = Robolectric.buildActivity(AiSkinActivity::class.java, Intent(app, AiSkinActivity::class.java)).setup().get()
        waitFor { (activity.viewModel.maskFlow.value as? MaskReady)?.mask != null }
        // The server's mask covers the middle of the patch and none of the blue.
        val mask = (activity.viewModel.maskFlow.value as MaskReady).mask!!
        assertEquals(Color.WHITE, mask.getPixel(32, 32))
        assertEquals(Color.BLACK, mask.getPixel(4, 4))

        activity.binding.smoothingSlider.value = 100f
        activity.binding.textureSlider.value = 0f
        activity.binding.bottomBar.requireViewById<View>(R.id.done).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = BitmapFactory.decodeFile(shadowOf(activity).resultIntent.getParcelableExtra<Uri>("uri")!!.path)
        // The two tones under the mask come close together; the blue is kept.
        assertTrue(abs(Color.red(saved.getPixel(32, 32)) - Color.red(saved.getPixel(33, 32))) < 8)
        val corner = saved.getPixel(4, 4)
        assertTrue(abs(Color.red(corner) - 30) < 6 && abs(Color.blue(corner) - 200) < 6)
    }
}
