package ixvelio.app.remove.screen.editor

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import editor.EditorTab
import ixvelio.app.remove.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainEditorActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    private fun touch(view: View, action: Int, x: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, view.height / 2f, 0))
    }

    @Test
    fun brightnessFromTheAdjustMenuChangesTheShownPictureAndUndoRestoresIt() {
        val app = RuntimeEnvironment.getApplication()
        // GPUImage asks for OpenGL ES 2; the canvas keeps the picture it shows.
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val original = Color.rgb(100, 120, 140)
        val input = File(app.cacheDir, "editor_input.png")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(original) }
            .compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        // As the home's share path opens it.
        val intent = Intent(app, MainEditorActivity::class.java)
            .putExtra("uri", Uri.fromFile(input))
            .putExtra("service", "editor_preview")
        val activity = Robolectric.buildActivity(MainEditorActivity::class.java, intent).setup().get()
        val canvas = activity.binding.canvasView.viewBinding.editorCanvas
        fun shown() = canvas.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

        // The picture is shown.
        waitFor { shown() == original }

        // The adjust tab, its first adjustment (brightness), and its slider dragged to the end.
        activity.binding.tabLayout.getTabAt(EditorTab.ADJUST.ordinal)!!.select()
        val slider = activity.binding.menuView.menuAdjust.findViewById<View>(R.id.slider)!!
        waitFor { slider.isShown && slider.width > 0 }
        touch(slider, MotionEvent.ACTION_DOWN, slider.width / 2f)
        touch(slider, MotionEvent.ACTION_MOVE, slider.width.toFloat())
        touch(slider, MotionEvent.ACTION_UP, slider.width.toFloat())
        waitFor { shown() != original }
        assertTrue(Color.red(shown()!!) > Color.red(original))
        assertTrue(activity.viewModel.historyState.value.canUndo)

        // Undo in the top bar restores the picture.
        activity.binding.topAppBar.findViewById<View>(R.id.btnUndo)!!.performClick()
        waitFor { shown() == original }
        assertEquals(Uri.fromFile(input), activity.viewModel.editorState.value.editingUri)
    }
}
