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
import android.graphics.BitmapFactory
import android.graphics.Paint
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import kotlin.math.abs
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class MainEditorActivityTest {

    @get:Rule
    val appRule = AppRule()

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
        TestKit.waitFor { shown() == original }

        // The adjust tab, its first adjustment (brightness), and its slider dragged to the end.
        activity.binding.tabLayout.getTabAt(EditorTab.ADJUST.ordinal)!!.select()
        val slider = activity.binding.menuView.menuAdjust.findViewById<View>(R.id.slider)!!
        TestKit.waitFor { slider.isShown && slider.width > 0 }
        touch(slider, MotionEvent.ACTION_DOWN, slider.width / 2f)
        touch(slider, MotionEvent.ACTION_MOVE, slider.width.toFloat())
        touch(slider, MotionEvent.ACTION_UP, slider.width.toFloat())
        TestKit.waitFor { shown() != original }
        assertTrue(Color.red(shown()!!) > Color.red(original))
        assertTrue(activity.viewModel.historyState.value.canUndo)

        // Undo in the top bar restores the picture.
        activity.binding.topAppBar.findViewById<View>(R.id.btnUndo)!!.performClick()
        TestKit.waitFor { shown() == original }
        assertEquals(Uri.fromFile(input), activity.viewModel.editorState.value.editingUri)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun removeTextErasesTheDarkStrokesThroughTheServer() {
        // Dark text strokes on a plain pale ground, picked for Remove Text from home: the editor
        // that the picker opens scans the picture itself.
        val ground = Color.rgb(230, 220, 200)
        val input = TestKit.picture("text_input.png", 64, 48, ground) {
            val ink = Paint().apply { color = Color.rgb(20, 20, 20); strokeWidth = 3f }
            drawLine(8f, 12f, 56f, 12f, ink)
            drawLine(8f, 30f, 40f, 30f, ink)
            drawLine(24f, 6f, 24f, 36f, ink)
        }
        val editor = TestKit.pick("remove_text", input)

        // The server finds the strokes, which are marked on the picture, then erases them; the
        // erased picture becomes the edit and the mark goes.
        TestKit.waitFor(30) { editor.viewModel.historyState.value.canUndo }
        val markView = editor.binding.canvasView.viewBinding.mask
        val mark = (markView.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        assertTrue(Color.alpha(mark.getPixel(30, 12)) > 0 && Color.alpha(mark.getPixel(50, 40)) == 0)
        assertEquals(View.GONE, markView.visibility)
        val erased = BitmapFactory.decodeFile(editor.viewModel.editorState.value.editingUri.path!!)
        assertEquals(64 to 48, erased.width to erased.height)
        for ((x, y) in listOf(30 to 12, 12 to 30, 24 to 20, 50 to 40)) {
            val pixel = erased.getPixel(x, y)
            assertTrue("($x, $y) is ${Integer.toHexString(pixel)}", abs(Color.red(pixel) - Color.red(ground)) < 30 && abs(Color.blue(pixel) - Color.blue(ground)) < 30)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAssistantsSuggestionBrightensADarkPictureThroughTheServer() {
        // A dark picture picked for the Assistant from home: the editor opens on its tab, which
        // asks the server what suits the picture.
        val dark = Color.rgb(40, 50, 60)
        val editor = TestKit.pick("assistant", TestKit.picture("dark_input.png", 64, 48, dark))
        val menu = editor.binding.menuView.menuAssistant
        TestKit.waitFor(30) { TestKit.tap(menu, "Brighten the photo") }

        // The server applies the group's tool; the brighter picture becomes the edit.
        TestKit.waitFor(30) { editor.viewModel.historyState.value.canUndo }
        val applied = BitmapFactory.decodeFile(editor.viewModel.editorState.value.editingUri.path!!)
        assertTrue(Color.red(applied.getPixel(32, 24)) > Color.red(dark) + 40)
        assertEquals("assistant", editor.viewModel.editorState.value.selectedService)
    }
}
