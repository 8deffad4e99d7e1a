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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ixvelio.app.remove.screen.editor.adjustment.AdjustItemView
import segmentation.EntityType
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectiveEditorActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun segmentsBecomePointsAndABrightnessEditChangesTheCanvasFilter() {
        // A green picture with a red square (the main object) in its middle, picked for Selective
        // Edit from home: the editor that the picker opens routes it to the tool.
        val input = TestKit.picture("selective_input.png", 64, 64, Color.rgb(0, 160, 0)) {
            drawRect(24f, 24f, 40f, 40f, android.graphics.Paint().apply { color = Color.rgb(220, 0, 0) })
        }
        val editor = TestKit.pick("selective_edit", input)
        val activity = Robolectric.buildActivity(SelectiveEditorActivity::class.java, TestKit.started(editor)).setup().get()
        val viewModel = activity.viewModel

        // The server's segments become auto points; the main object's point is selected.
        TestKit.waitFor { viewModel.uiState.value.maskPoints.isNotEmpty() }
        val selected = viewModel.uiState.value.selectedMaskPoint as AutoSelectiveAdjust
        assertEquals(EntityType.MAIN, selected.entity.type)
        assertEquals(Color.WHITE, selected.entity.maskBitmap!!.getPixel(32, 32))
        assertEquals(Color.BLACK, selected.entity.maskBitmap!!.getPixel(4, 4))
        TestKit.waitFor { activity.binding.canvas.binding.editorCanvas.filter is SelectiveEditFilter }

        // Brightness picked in the menu and its slider moved: the canvas filter brightens the point.
        val menu = activity.binding.bottomMenu.adjustMenu
        val list = menu.binding.menu
        TestKit.waitFor { (0 until list.childCount).any { (list.getChildAt(it) as AdjustItemView).title == "Brightness" } }
        (0 until list.childCount).map { list.getChildAt(it) as AdjustItemView }.first { it.title == "Brightness" }
            .binding.container.performClick()
        TestKit.waitFor { menu.getSelectedItem()?.id == AdjustType.Brightness.id }
        menu.adjustListener!!.onEvent(updateSelectiveAdjust(60f))
        TestKit.waitFor {
            val filter = activity.binding.canvas.binding.editorCanvas.filter as? SelectiveEditFilter
            filter?.entries?.any { it.filterParameters.brightness == 60f } == true
        }
        val entry = (activity.binding.canvas.binding.editorCanvas.filter as SelectiveEditFilter).entries
            .first { it.filterParameters.brightness == 60f }
        assertTrue(entry.maskBitmap === (viewModel.uiState.value.selectedMaskPoint as AutoSelectiveAdjust).entity.maskBitmap)
    }
}
