package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.TestKit.tap
import ixvelio.app.remove.TestKit.waitFor
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundGenerationActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun backgroundsAreGeneratedAroundACutoutAndTheChosenOneOpensInTheLayerEditor() {
        val app = TestKit.app
        val cutout = Uri.fromFile(TestKit.picture("generation_cutout.png", 40, 80, Color.RED))
        val data = RemovedImageData(cutout, cutout, cutout, cutout, cutout, Rect(0, 0, 40, 80), Rect(0, 0, 40, 80), "")
        val activity = Robolectric.buildActivity(BackgroundGenerationActivity::class.java, BackgroundGenerationActivity.newIntent(app, data, null)).setup().get()
        val list = activity.binding.rcvTemplates

        // The first four styles each get a background from the server; the progress counts them.
        waitFor(60) {
            val templates = activity.viewModel.getCurrentTemplates().orEmpty()
            templates.size == 4 && templates.all { File(it.background?.image?.path.orEmpty()).exists() } && activity.binding.tvProgress.text.toString() == "4/4"
        }
        // Then a tile to generate the other styles' backgrounds.
        assertEquals(5, list.adapter!!.itemCount)

        // The first one (the styles are asked side by side; the first answered is first), confirmed: upscaled, it opens in the layer editor with the cut-out over it.
        val firstStyle = activity.viewModel.getCurrentTemplates()!!.first().background!!.generationStyleId
        list.getChildAt(0).performClick()
        waitFor { tap(activity.supportFragmentManager.fragments.last().requireView(), "Try now") }
        var editorIntent: android.content.Intent? = null
        waitFor(30) { shadowOf(app).nextStartedActivity?.also { editorIntent = it } != null }
        assertEquals(LayerEditorActivity::class.java.name, editorIntent!!.component!!.className)
        val template = editorIntent!!.getParcelableExtra<Template>("data")!!
        assertEquals(firstStyle, template.background!!.generationStyleId)
        // 511 x 510 from the server, four times as large.
        val upscaled = BitmapFactory.decodeFile(template.background!!.image!!.path)
        assertEquals(2044 to 2040, upscaled.width to upscaled.height)

        val editor = Robolectric.buildActivity(LayerEditorActivity::class.java, editorIntent).setup().get()
        waitFor { editor.getPreviewView().getBackgroundView().item != null && editor.getPreviewView().childCount == 2 }
        assertEquals(template.background!!.image!!.path, (editor.viewModel.layers.value.last() as EditorMenuBackgroundItem).uri.toString())
        // On screen the picture fills the background view alone, not the whole window it is drawn in.
        val background = editor.getPreviewView().getBackgroundView()
        val window = { Bitmap.createBitmap(background.width * 2, background.height * 2, Bitmap.Config.ARGB_8888).also { background.draw(Canvas(it)) } }
        waitFor { background.width > 0 && window().getPixel(background.width / 2, background.height / 2) != 0 }
        assertEquals(0, window().getPixel(background.width * 3 / 2, background.height * 3 / 2))
    }
}
