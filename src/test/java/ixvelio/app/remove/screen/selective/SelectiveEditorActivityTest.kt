package ixvelio.app.remove.screen.selective

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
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
import ixvelio.app.remove.screen.editor.adjustment.AdjustItemView
import segmentation.EntityType
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SelectiveEditorActivityTest {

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
    fun segmentsBecomePointsAndABrightnessEditChangesTheCanvasFilter() {
        val app = RuntimeEnvironment.getApplication()
        // GPUImage asks for OpenGL ES 2; nothing is rendered here, the canvas only takes the filter.
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // A green picture with a red square (the main object) in its middle.
        val input = File(app.cacheDir, "selective_input.png")
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(0, 160, 0))
            for (y in 24 until 40) for (x in 24 until 40) setPixel(x, y, Color.rgb(220, 0, 0))
        }.compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        val intent = Intent(app, SelectiveEditorActivity::class.java).putExtra("input_uri", Uri.fromFile(input))
        val activity = Robolectric.buildActivity(SelectiveEditorActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel

        // The server's segments become auto points; the main object's point is selected.
        waitFor { viewModel.uiState.value.maskPoints.isNotEmpty() }
        val selected = viewModel.uiState.value.selectedMaskPoint as AutoSelectiveAdjust
        assertEquals(EntityType.MAIN, selected.entity.type)
        assertEquals(Color.WHITE, selected.entity.maskBitmap!!.getPixel(32, 32))
        assertEquals(Color.BLACK, selected.entity.maskBitmap!!.getPixel(4, 4))
        waitFor { activity.binding.canvas.binding.editorCanvas.filter is SelectiveEditFilter }

        // Brightness picked in the menu and its slider moved: the canvas filter brightens the point.
        val menu = activity.binding.bottomMenu.adjustMenu
        val list = menu.binding.menu
        waitFor { (0 until list.childCount).any { (list.getChildAt(it) as AdjustItemView).title == "Brightness" } }
        (0 until list.childCount).map { list.getChildAt(it) as AdjustItemView }.first { it.title == "Brightness" }
            .binding.container.performClick()
        waitFor { menu.getSelectedItem()?.id == AdjustType.Brightness.id }
        menu.adjustListener!!.onEvent(updateSelectiveAdjust(60f))
        waitFor {
            val filter = activity.binding.canvas.binding.editorCanvas.filter as? SelectiveEditFilter
            filter?.entries?.any { it.filterParameters.brightness == 60f } == true
        }
        val entry = (activity.binding.canvas.binding.editorCanvas.filter as SelectiveEditFilter).entries
            .first { it.filterParameters.brightness == 60f }
        assertTrue(entry.maskBitmap === (viewModel.uiState.value.selectedMaskPoint as AutoSelectiveAdjust).entity.maskBitmap)
    }
}
