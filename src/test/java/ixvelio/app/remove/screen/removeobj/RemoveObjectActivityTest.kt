package ixvelio.app.remove.screen.removeobj

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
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
class RemoveObjectActivityTest {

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
    fun brushedObjectIsErasedByTheServerAndFilledFromItsSurroundings() {
        val app = RuntimeEnvironment.getApplication()
        // The tutorials were seen before.
        app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
            .putBoolean("SHOWN_AI_TUTORIAL", true).putBoolean("show_brush", true)
            .putBoolean("IS_TURN_ON_SUPER_ERASE_ONBOARDING_SHOWN", true).commit()
        // A green picture with a red square (the object) in its middle.
        val input = File(app.cacheDir, "remove_object_input.png")
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(0, 160, 0))
            for (y in 24 until 40) for (x in 24 until 40) setPixel(x, y, Color.rgb(220, 0, 0))
        }.compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        val intent = Intent(app, RemoveObjectActivity::class.java).putExtra("input_uri", Uri.fromFile(input))
        val activity = Robolectric.buildActivity(RemoveObjectActivity::class.java, intent).setup().get()
        val pad = activity.binding.vSnapPad
        waitFor { pad.getImageBitmap() != null && pad.width > 0 }
        assertEquals(Color.rgb(220, 0, 0), pad.getImageBitmap()!!.getPixel(32, 32))

        // The user brushes over the square, row by row.
        val drawing = pad.binding.drawingView
        for (row in 20..44 step 4) {
            val points = listOf(20f, 32f, 44f).map { x ->
                floatArrayOf(x, row.toFloat()).also { drawing.displayMatrix.mapPoints(it) }
            }
            val time = SystemClock.uptimeMillis()
            points.forEachIndexed { i, p ->
                val action = when (i) {
                    0 -> MotionEvent.ACTION_DOWN
                    points.lastIndex -> MotionEvent.ACTION_UP
                    else -> MotionEvent.ACTION_MOVE
                }
                drawing.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, p[0], p[1], 0))
            }
        }
        waitFor { activity.binding.btnRemove.visibility == View.VISIBLE }

        activity.binding.btnRemove.performClick()
        waitFor { activity.viewModel.history.canUndo() && pad.getImageBitmap()!!.getPixel(32, 32) != Color.rgb(220, 0, 0) }

        // The square is filled from the green around it.
        val pixel = pad.getImageBitmap()!!.getPixel(32, 32)
        assertTrue("got ${Integer.toHexString(pixel)}",
            Color.red(pixel) < 40 && Math.abs(Color.green(pixel) - 160) < 40 && Color.blue(pixel) < 40)
    }
}
