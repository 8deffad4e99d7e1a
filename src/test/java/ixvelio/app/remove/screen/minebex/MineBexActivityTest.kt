/*
 * Runs MineBexActivity with two solid-colour pictures passed in the "uris" extra. The test waits
 * until the canvas holds two loaded image cells. It then checks the chosen template and samples
 * the rendered bitmap for each picture's colour. Next it rotates the left cell from the sub menu
 * and steps undo and redo through the top bar, watching editorState.items and filterState.canUndo.
 * Finally it saves through the SelectTierDialog's free tier and waits for SaveResultSuccess.
 * picture writes each colour to a 40 x 40 PNG in the cache directory and returns its file uri.
 */
package ixvelio.app.remove.screen.minebex

import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.dialog2.SelectTierDialog
import app.minebex.listener.SaveResultSuccess
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import ixvelio.app.remove.R

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineBexActivityTest {

    @get:Rule
    val appRule = AppRule()

    /**
     * Forwards to TestKit.waitFor by parameter name, leaving its other parameters at their
     * defaults.
     */
    private fun waitFor(condition: () -> Boolean) = TestKit.waitFor(condition = condition)

    private fun picture(name: String, color: Int): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // PNG is lossless and ignores the quality argument, so every pixel keeps the exact colour.
        // That exactness is what lets the rendered checks below compare with Color.RED and
        // Color.BLUE by equality.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        return Uri.fromFile(file)
    }

    @Test
    fun twoPicturesInATemplateUndoRedoAndAFreeSaveThroughTheTierDialog() {
        val app = RuntimeEnvironment.getApplication()
        val red = picture("collage_red.png", Color.RED)
        val blue = picture("collage_blue.png", Color.BLUE)
        val intent = Intent(app, MineBexActivity::class.java).putParcelableArrayListExtra("uris", arrayListOf(red, blue))
        val activity = Robolectric.buildActivity(MineBexActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel
        val canvas = activity.binding.canvasView
        // Recomputed on every call, so it sees cells added after the activity starts. It skips
        // child 0 of the canvas and casts every other child to ImageView.
        val cells = { (1 until canvas.childCount).map { canvas.getChildAt(it) as ImageView } }

        // The server's first two-photo template (side by side) holds the pictures in order.
        waitFor { cells().size == 2 && cells().all { it.drawable != null } && canvas.width > 0 }
        // Proceeds only once both cells have their drawables and the canvas has been laid out;
        // otherwise rendering below would have nothing to draw.
        assertEquals("collage-2-columns", viewModel.editorState.value.template!!.id)
        // renderBitmap is a suspend function, so runBlocking waits for it. The two samples below
        // sit at a quarter and three quarters of the width at mid height, e.g. x = 200 and x = 600
        // for an 800-wide render, one inside each side-by-side cell.
        val rendered = runBlocking { canvas.renderBitmap(viewModel.editorState.value.template!!.aspectRatio, viewModel.editorState.value.background) }
        assertEquals(Color.RED, rendered.getPixel(rendered.width / 4, rendered.height / 2))
        assertEquals(Color.BLUE, rendered.getPixel(rendered.width * 3 / 4, rendered.height / 2))

        // The left photo is selected and turned; undo turns it back, redo again.
        cells()[0].performClick()
        waitFor { activity.binding.subMenu.visibility == View.VISIBLE }
        ((activity.binding.subMenu.getChildAt(0) as ViewGroup).getChildAt(4)).performClick()
        // items is empty before any edit, so firstOrNull keeps the wait from throwing while the
        // rotation has not landed yet.
        waitFor { viewModel.editorState.value.items.firstOrNull()?.rotation == 90 }
        assertTrue(viewModel.filterState.value.canUndo)
        activity.binding.topAppBar.requireViewById<View>(R.id.btnUndo).performClick()
        // Undoing the only edit brings items back to empty, and canUndo turns false with no
        // earlier step left.
        waitFor { viewModel.editorState.value.items.isEmpty() }
        assertFalse(viewModel.filterState.value.canUndo)
        activity.binding.topAppBar.requireViewById<View>(R.id.btnRedo).performClick()
        waitFor { viewModel.editorState.value.items.firstOrNull()?.rotation == 90 }

        // A free user's save asks for the tier first; the free tier saves to the gallery.
        activity.binding.topAppBar.requireViewById<View>(R.id.tvSave).performClick()
        // The tier dialog is looked up under the tag "DownloadEnhanceImageFragment". The cast on
        // the next line fails if a different fragment holds that tag.
        waitFor { activity.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as SelectTierDialog
        dialog.requireView().requireViewById<View>(R.id.vFree).performClick()
        // Saving runs asynchronously, so the test polls templateState until it becomes
        // SaveResultSuccess.
        waitFor { viewModel.templateState.value is SaveResultSuccess }
        assertNotNull((viewModel.templateState.value as SaveResultSuccess).result.outputUri)
    }
}
