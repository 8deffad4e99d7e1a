package ixvelio.app.remove.screen.enhance

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import enhance.EnhanceState
import ixvelio.app.remove.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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
class EnhanceImageActivityTest {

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
    fun enhancedPictureIsTheServersUpscaleAndIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        val input = File(app.cacheDir, "enhance_input.png")
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 120, 200)) }
            .compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        // As the picker's router opens the tool: the picked picture as the "uri" extra.
        val intent = Intent(app, EnhanceImageActivity::class.java)
            .putExtra("ARG_IS_SAMPLE_IMAGE", false)
            .putExtra("uri", Uri.fromFile(input))
        val activity = Robolectric.buildActivity(EnhanceImageActivity::class.java, intent).setup().get()

        // The enhance (2x for a free user) starts once the tool's panel is in.
        waitFor { activity.viewModel.enhanceState.value is EnhanceState.Result }
        val result = activity.viewModel.enhanceState.value as EnhanceState.Result
        val shown = BitmapFactory.decodeFile(result.path)
        assertEquals(2, result.zoom)
        assertEquals(80 to 60, shown.width to shown.height)

        // 4x is premium: a free user is sent to the plans and the 2x result stays.
        activity.binding.btn4X.performClick()
        val plans = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("select_enhance_quality", plans.getStringExtra("source"))
        assertEquals(2, activity.viewModel.zoomFactor.value)

        // Done on the editor bar saves it: the result goes on to the editor.
        activity.binding.bottomBar.requireViewById<View>(R.id.done).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val next = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("enhance_image", next.getStringExtra("service"))
        val saved = BitmapFactory.decodeFile(next.getParcelableExtra<Uri>("result_uri")!!.path)
        assertEquals(80 to 60, saved.width to saved.height)
    }
}
