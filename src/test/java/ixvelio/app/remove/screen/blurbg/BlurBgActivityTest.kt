package ixvelio.app.remove.screen.blurbg

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import ixvelio.app.remove.R
import app.edit.upload.ImageSaver
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import options.FilterOptionView
import org.junit.After
import org.junit.Assert.assertEquals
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
class BlurBgActivityTest {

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
    fun subjectIsCutOutByTheServerAndAPickedBlurCanBeUndone() {
        val app = RuntimeEnvironment.getApplication()
        // The canvas is a GPUImage view, which asks for OpenGL ES 2; nothing is rendered here.
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // A green picture with a red square (the subject) in its middle, kept for the tool as the
        // picker does.
        val input = File(app.cacheDir, "blur_input.png")
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(0, 160, 0))
            for (y in 24 until 40) for (x in 24 until 40) setPixel(x, y, Color.rgb(220, 0, 0))
        }.compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        runBlocking { GlobalContext.get().get<ImageSaver>().saveImage("blur_background", Uri.fromFile(input), null) }

        val activity = Robolectric.buildActivity(BlurBgActivity::class.java, Intent(app, BlurBgActivity::class.java)).setup().get()
        waitFor { activity.binding.blurBgView.binding.objectImageView.drawable != null }
        // The subject over the blur is the server's cut-out: the square, the rest transparent.
        val subject = (activity.binding.blurBgView.binding.objectImageView.drawable as BitmapDrawable).bitmap
        assertEquals(0, Color.alpha(subject.getPixel(4, 4)))
        assertEquals(Color.rgb(220, 0, 0), subject.getPixel(32, 32))

        waitFor { activity.binding.controlPanel.childCount > 0 }
        (0 until activity.binding.controlPanel.childCount).map { activity.binding.controlPanel.getChildAt(it) as FilterOptionView }
            .first { it.text == "Gaussian" }.performClick()
        waitFor { activity.viewModel.uiState.value.filter?.id == "gaussian" }
        assertEquals(50f, activity.binding.seekbar.value)

        // The subject's editor opens on the saved cut-out.
        activity.binding.ivEditMask.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(EditMaskActivity::class.java.name, started.component?.className)
        val mask = BitmapFactory.decodeFile(started.getParcelableExtra<Uri>("extra_mask_uri")!!.path)
        assertEquals(0, Color.alpha(mask.getPixel(4, 4)))
        assertEquals(255, Color.alpha(mask.getPixel(32, 32)))

        // Undo on the top bar takes the blur back.
        activity.binding.topBar.requireViewById<View>(R.id.btnUndo).performClick()
        waitFor { activity.viewModel.uiState.value.filter == null }
    }
}
