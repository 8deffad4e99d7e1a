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
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun brushedObjectIsErasedByTheServerAndFilledFromItsSurroundings() {
        // The tutorials were seen before; the Super Erase onboarding was not.
        TestKit.app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
            .putBoolean("SHOWN_AI_TUTORIAL", true).putBoolean("show_brush", true).commit()
        // A green picture with a red square (the object) in its middle, picked for Remove Object
        // from home: the editor that the picker opens routes it to the tool.
        val input = TestKit.picture("remove_object_input.png", 64, 64, Color.rgb(0, 160, 0)) {
            drawRect(24f, 24f, 40f, 40f, android.graphics.Paint().apply { color = Color.rgb(220, 0, 0) })
        }
        val editor = TestKit.pick("remove_object", input)
        val activity = Robolectric.buildActivity(RemoveObjectActivity::class.java, TestKit.started(editor)).setup().get()
        val pad = activity.binding.vSnapPad
        TestKit.waitFor { pad.getImageBitmap() != null && pad.width > 0 }
        val red = pad.getImageBitmap()!!.getPixel(32, 32)
        assertTrue(Color.red(red) > 200 && Color.green(red) < 20)

        // A free user sees the Super Erase onboarding once; its button opens the onboarding screen.
        TestKit.waitFor { activity.binding.superEraseOnboarding.visibility == View.VISIBLE }
        activity.binding.superEraseOnboarding.performClick()
        assertEquals(SuperEraseOnboardingActivity::class.java.name, TestKit.started(activity).component!!.className)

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
        TestKit.waitFor { activity.binding.btnRemove.visibility == View.VISIBLE }

        activity.binding.btnRemove.performClick()
        TestKit.waitFor { activity.viewModel.history.canUndo() && Color.green(pad.getImageBitmap()!!.getPixel(32, 32)) > 100 }

        // The square is filled from the green around it.
        val pixel = pad.getImageBitmap()!!.getPixel(32, 32)
        assertTrue("got ${Integer.toHexString(pixel)}",
            Color.red(pixel) < 40 && Math.abs(Color.green(pixel) - 160) < 40 && Color.blue(pixel) < 40)
        // The spent strokes leave the pad: no mask is drawn over the erased square.
        val centre = floatArrayOf(32f, 32f).also { drawing.displayMatrix.mapPoints(it) }
        TestKit.waitFor {
            val shown = Bitmap.createBitmap(drawing.width, drawing.height, Bitmap.Config.ARGB_8888)
            drawing.draw(android.graphics.Canvas(shown))
            Color.alpha(shown.getPixel(centre[0].toInt(), centre[1].toInt())) == 0
        }

        // Undo brings the square back; redo reads the erased picture's file again.
        activity.findViewById<View>(ixvelio.app.remove.R.id.btnUndo)!!.performClick()
        TestKit.waitFor { Color.red(pad.getImageBitmap()!!.getPixel(32, 32)) > 200 }
        activity.findViewById<View>(ixvelio.app.remove.R.id.btnRedo)!!.performClick()
        TestKit.waitFor { Color.green(pad.getImageBitmap()!!.getPixel(32, 32)) > 100 }
    }

    @Test
    fun autoAiFindsTheObjectAndRemovesTheOnePicked() {
        TestKit.app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("SHOWN_AI_TUTORIAL", true)
            .putBoolean("show_brush", true).putBoolean("IS_TURN_ON_SUPER_ERASE_ONBOARDING_SHOWN", true).commit()
        val input = TestKit.picture("auto_ai_input.png", 64, 64, Color.rgb(0, 160, 0)) {
            drawRect(24f, 24f, 40f, 40f, android.graphics.Paint().apply { color = Color.rgb(220, 0, 0) })
        }
        val editor = TestKit.pick("remove_object", input)
        val activity = Robolectric.buildActivity(RemoveObjectActivity::class.java, TestKit.started(editor)).setup().get()
        val pad = activity.binding.vSnapPad
        TestKit.waitFor { pad.getImageBitmap() != null && pad.width > 0 }

        // Auto AI: the server finds the square, which the panel lists.
        assertTrue(TestKit.tap(activity.window.decorView, activity.getString(ixvelio.app.remove.R.string.remove_object_tool_auto_ai)))
        TestKit.waitFor { "Object 1" in TestKit.texts(activity.binding.autoAiToolView) }
        val found = activity.viewModel.maskState.value.detectedObjects!!.single() as ixvelio.app.remove.network.model.MaskObject
        // The picture goes as JPEG: the box may take a pixel of the square's blurred edge.
        assertTrue("box ${found.box}", found.box!!.zip(listOf(24, 24, 40, 40)).all { (got, square) -> Math.abs(got - square) <= 2 })

        // Picked and removed: the square is filled from the green around it.
        assertTrue(TestKit.tap(activity.binding.autoAiToolView, "Object 1"))
        TestKit.waitFor { activity.binding.btnRemove.visibility == View.VISIBLE }
        activity.binding.btnRemove.performClick()
        TestKit.waitFor { activity.viewModel.history.canUndo() && Color.green(pad.getImageBitmap()!!.getPixel(32, 32)) > 100 }
        val pixel = pad.getImageBitmap()!!.getPixel(32, 32)
        assertTrue("got ${Integer.toHexString(pixel)}", Color.red(pixel) < 40 && Math.abs(Color.green(pixel) - 160) < 40)
    }
}
