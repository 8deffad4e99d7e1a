/*
 * Drives the layer editor under Robolectric with native graphics: each test builds a Template in
 * code, starts LayerEditorActivity from its intent, then clicks views and reads the view model and
 * the preview canvas. The first test checks that the canvas children follow the template
 * (background, picture, text), inserts a stock photo and a bundled graphic through the insert
 * sheet, then works the outline, flip, text colour and delete menus. The second adds a text layer
 * and shadows, drags the brightness slider, and decodes the picture that Done hands back. Every
 * step polls a condition with waitFor before acting, so later clicks only touch views that earlier
 * waits proved present.
 */
package ixvelio.app.remove.melvovan.screen.editor.main

import ixvelio.app.remove.AppRule
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import ixvelio.app.remove.melvovan.customview.SearchView
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.slider.Slider
import androidx.recyclerview.widget.RecyclerView
import android.graphics.BitmapFactory
import app.layer.ImageMenuItemView
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialogFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import app.layer.TextMenuItemView
import app.viewmodel.InsertLayerBottomSheetFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Center
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Image
import ixvelio.app.remove.melvovan.data.template.Position
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.data.template.Text
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayerEditorActivityTest {

    @get:Rule
    val appRule = AppRule()

    /**
     * Passes only the condition, so TestKit's defaults hold for its other parameters, such as how
     * long to poll.
     */
    private fun waitFor(condition: () -> Boolean) = TestKit.waitFor(condition = condition)

    /**
     * Gathers the text of every TextView under view, depth first in child order. Used on the layer
     * list, it reads the rows from top to bottom.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheTemplatesLayersAndAnInsertedStockPhotoBecomesTheTopLayer() {
        val app = RuntimeEnvironment.getApplication()
        // The user's picture (it filled the replaceable concept): a red square.
        val picture = File(app.cacheDir, "layer_picture.png")
        // A 40 x 40 opaque red PNG in the cache dir, so any pixel inside the picture layer should
        // read exactly Color.RED.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        // A 1080 x 1080 template: a replaceable photo concept 540 units wide centred on the
        // canvas, and a title text centred at 20% of the height.
        val template = Template(
            id = "t1",
            aspectRatio = AspectRatio(1080, 1080),
            background = Background(label = "Background", color = "#FF00FF00"),
            concepts = listOf(
                Concept(
                    label = "Photo", isReplaceable = true, wasReplaced = true,
                    image = Image(originPath = Uri.fromFile(picture).toString(), width = 540f, height = 540f, conceptWidth = 540f, conceptHeight = 540f),
                    position = Position(center = Center(0.5f, 0.5f)),
                ),
                Concept(label = "Title", text = Text(text = "Hello", size = 90f, width = 600f), position = Position(center = Center(0.5f, 0.2f))),
            ),
        )
        val activity = Robolectric.buildActivity(
            LayerEditorActivity::class.java, LayerEditorActivity.newIntent(app, template, false, false)
        ).setup().get()
        val canvas = activity.getPreviewView()
        val layerList = activity.findViewById<RecyclerView>(R.id.rcv_layer)!!

        // The canvas holds the background and both layers; the picture layer shows the picture.
        waitFor { (canvas.getChildAt(1) as? ImageMenuItemView)?.captureBitmap(false) != null }
        // Children are, in order, the background view, the photo at 1 and the text at 2: the
        // template's concepts are stacked in list order above the background.
        assertEquals(3, canvas.childCount)
        // (20, 20) is the centre of the 40 x 40 picture, so the captured bitmap holds the file's
        // pixels unscaled.
        assertEquals(Color.RED, (canvas.getChildAt(1) as ImageMenuItemView).captureBitmap(false)!!.getPixel(20, 20))
        assertEquals(TextMenuItemView::class.java, canvas.getChildAt(2).javaClass)
        activity.findViewById<View>(R.id.btn_layer)!!.performClick()
        waitFor { layerList.childCount == 3 }
        // The list runs opposite to the canvas: the top layer (the text) first, the background
        // last.
        assertEquals(listOf("Hello", "Photo", "Background"), texts(layerList))
        activity.findViewById<View>(R.id.btn_done)!!.performClick()

        // Insert: the stock page of the sheet, a collection, then a photo of the stand-in.
        activity.findViewById<View>(R.id.btn_insert)!!.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("InsertNewLayerBottomSheetFragment") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("InsertNewLayerBottomSheetFragment") as InsertLayerBottomSheetFragment
        // Page 2 of the sheet's pager is the stock page; the graphics page later is page 1.
        sheet.binding.viewpager.currentItem = 2
        val collections = { sheet.binding.root.findViewById<RecyclerView>(R.id.rcv_collection) }
        waitFor { (collections()?.childCount ?: 0) == 2 }
        val photos = { sheet.binding.root.findViewById<RecyclerView>(R.id.rcv_photo)!! }
        // A search shows its hits; one with no hits shows none, not the last search's.
        val searchBox = sheet.binding.root.findViewById<SearchView>(R.id.search_view)!!.getChildAt(0) as EditText
        // The query's adapter count is checked rather than its child count, so "desert" must empty
        // the adapter and not leave the one "lake" hit behind.
        for ((query, hits) in listOf("lake" to 1, "desert" to 0)) {
            searchBox.setText(query)
            searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitFor { photos().adapter?.itemCount == hits }
        }
        // Clearing the box brings the collection list back into view; the wait checks isShown
        // before clicking it.
        searchBox.setText("")
        waitFor { collections()!!.isShown }
        collections()!!.getChildAt(0).performClick()
        waitFor { photos().childCount == 2 }
        photos().getChildAt(0).performClick()

        // The photo is the new top layer, with its picture from the stand-in.
        waitFor { canvas.childCount == 4 && (canvas.getChildAt(3) as ImageMenuItemView).captureBitmap(false) != null }
        // layers.value is ordered top first and includes the background item, so four entries are
        // photo, text, picture and background.
        assertNotNull(activity.viewModel.layers.value.first())
        assertEquals(4, activity.viewModel.layers.value.size)
        // One insertion counts as one edit.
        assertEquals(1, activity.viewModel.editCount.value)

        // The graphics page: the bundled categories, and a graphic of the first one from the app's assets.
        activity.findViewById<View>(R.id.btn_insert)!!.performClick()
        // Waits for isResumed, not just a fragment under the tag, so the sheet found is the newly
        // shown one and not the first one still leaving.
        waitFor { activity.supportFragmentManager.findFragmentByTag("InsertNewLayerBottomSheetFragment")?.isResumed == true }
        val graphics = activity.supportFragmentManager.findFragmentByTag("InsertNewLayerBottomSheetFragment") as InsertLayerBottomSheetFragment
        graphics.binding.viewpager.currentItem = 1
        val categoryBar = { graphics.binding.root.findViewById<RecyclerView>(R.id.rcv_graphic_category) }
        // The graphics page lists seven categories; the grid then shows two graphics of the first
        // one.
        waitFor { (categoryBar()?.adapter?.itemCount ?: 0) == 7 }
        val grid = graphics.binding.root.findViewById<RecyclerView>(R.id.rcv_graphic)!!
        waitFor { grid.childCount == 2 }
        // The second graphic becomes the top layer, named after its asset.
        grid.getChildAt(1).performClick()
        waitFor { canvas.childCount == 5 && (canvas.getChildAt(4) as ImageMenuItemView).captureBitmap(false) != null }
        assertEquals("sharp_geometric_08", activity.viewModel.layers.value.first().title)

        // The photo's menu: an outline (the sub-menu starts the default one) and a flip (the transform sub-menu).
        val root = activity.window.decorView
        // Found by title, since inserts keep shifting its index in layers.
        val photo = { activity.viewModel.layers.value.first { it.title == "Photo" } }
        // Inserts went on top, so canvas child 1 is still the template's photo.
        canvas.getChildAt(1).performClick()
        waitFor { activity.findViewById<View>(R.id.image_menu)!!.isShown }
        assertEquals(true, TestKit.tap(root, "Outline"))
        // The default outline is taken to have eight entries, and the view grows past scale 1 to
        // leave room to draw it.
        waitFor { photo().outline.size == 8 && (canvas.getChildAt(1) as ImageMenuItemView).sizeScale > 1f }
        assertEquals(true, TestKit.tap(root, "Done"))
        waitFor { activity.findViewById<View>(R.id.image_menu)!!.isShown }
        assertEquals(true, TestKit.tap(root, "Transform"))
        assertEquals(true, TestKit.tap(root, "Flip H"))
        // A horizontal flip shows as a negative scaleX on the view and as the flag in the layer's
        // transform info.
        waitFor { canvas.getChildAt(1).scaleX < 0f }
        assertEquals(true, photo().transformInfo.isFlippedHorizontal)

        // The text layer's menu: its colour row recolours it, Delete removes it.
        canvas.getChildAt(2).performClick()
        waitFor { activity.findViewById<View>(R.id.text_menu)!!.isShown }
        // The fourth chip of the colour row; the text item's colour must then equal #FA3232.
        activity.findViewById<View>(R.id.text_menu)!!.findViewById<RecyclerView>(R.id.rv_color)!!.getChildAt(3).performClick()
        waitFor { activity.viewModel.layers.value.filterIsInstance<ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem>().single().textItem.textColor == Color.parseColor("#FA3232") }
        assertEquals(true, TestKit.tap(root, "Delete"))
        // Deleting the text leaves background, photo, stock photo and graphic: four canvas
        // children again.
        waitFor { activity.viewModel.layers.value.none { it is ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem } && canvas.childCount == 4 }
    }

    @Test
    fun aTextLayerAndAShadowAreInThePictureThatDoneHandsBack() {
        val app = RuntimeEnvironment.getApplication()
        val picture = File(app.cacheDir, "layer_square.png")
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        val template = Template(
            id = "t2",
            aspectRatio = AspectRatio(1080, 1080),
            background = Background(label = "Background", color = "#FF00FF00"),
            concepts = listOf(
                Concept(
                    label = "Photo", isReplaceable = true, wasReplaced = true,
                    image = Image(originPath = Uri.fromFile(picture).toString(), width = 540f, height = 540f),
                    position = Position(center = Center(0.5f, 0.5f)),
                ),
            ),
        )
        // The controller is kept apart from the activity so the shadow can be given a calling
        // activity before the editor's Done runs.
        val controller = Robolectric.buildActivity(LayerEditorActivity::class.java, LayerEditorActivity.newIntent(app, template, false, false))
        val activity = controller.setup().get()
        // Opened by the editor, which waits for the picture.
        shadowOf(activity).setCallingActivity(android.content.ComponentName(app, "ixvelio.app.remove.screen.editor.MainEditorActivity"))
        val canvas = activity.getPreviewView()
        val root = activity.window.decorView
        waitFor { (canvas.getChildAt(1) as? ImageMenuItemView)?.captureBitmap(false) != null }

        // Text: the dialog's text becomes the top layer.
        activity.findViewById<View>(R.id.btn_add_text)!!.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is AddTextDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.first { it is AddTextDialogFragment } as AddTextDialogFragment
        dialog.binding.edtText.setText("HELLO")
        // Confirming the dialog with "HELLO" adds a TextMenuItemView somewhere on the canvas; the
        // wait does not assume its index.
        dialog.binding.tvDone.performClick()
        waitFor { (0 until canvas.childCount).any { canvas.getChildAt(it) is TextMenuItemView } }
        // The text's shadow: the text layer is drawn again with room for it.
        canvas.getChildAt(2).performClick()
        waitFor { activity.findViewById<View>(R.id.text_menu)!!.isShown }
        assertEquals(true, TestKit.tap(root, "Shadow"))
        assertEquals(true, TestKit.tap(root, "Below"))
        // A shadow below the text makes the text view grow past scale 1, as the outline did for
        // the photo.
        waitFor { (canvas.getChildAt(2) as TextMenuItemView).sizeScale > 1f }
        assertEquals(true, TestKit.tap(root, "Done"))
        // A while later (the menus drop a second tap within 500 ms).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))

        // The photo's menu, then its shadow: below it.
        canvas.getChildAt(1).performClick()
        waitFor { activity.findViewById<View>(R.id.image_menu)!!.isShown }
        assertEquals(true, TestKit.tap(root, "Shadow"))
        waitFor { activity.findViewById<View>(R.id.shadow_menu)!!.isShown }
        assertEquals(true, TestKit.tap(root, "Below"))
        // The shadow menu's "Below" sets the image layer's shadow id to "below".
        waitFor { activity.viewModel.layers.value.filterIsInstance<EditorMenuImageItem>().single().shadow.id == "below" }
        // The picture is drawn again with room for its shadow.
        waitFor { (canvas.getChildAt(1) as ImageMenuItemView).sizeScale > 1f }

        // Adjust: dragging Brightness up brightens the photo (its red square takes green and blue).
        assertEquals(true, TestKit.tap(root, "Done"))
        waitFor { activity.findViewById<View>(R.id.image_menu)!!.isShown }
        assertEquals(true, TestKit.tap(root, "Adjust"))
        waitFor { activity.findViewById<View>(R.id.adjust_menu)!!.isShown }
        assertEquals(true, TestKit.tap(root, "Brightness"))
        val slider = activity.findViewById<Slider>(R.id.slider)!!
        waitFor { slider.width > 0 }
        val y = slider.height / 2f
        // Events go straight to the slider at its vertical centre; down time and event time of 0
        // are enough for its touch handling.
        fun touch(action: Int, x: Float) = slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // Down at the middle, then moves to 60% and 75% of the width: a rightward drag that should
        // leave brightness above zero.
        touch(MotionEvent.ACTION_DOWN, slider.width / 2f)
        touch(MotionEvent.ACTION_MOVE, slider.width * 0.6f)
        touch(MotionEvent.ACTION_MOVE, slider.width * 0.75f)
        touch(MotionEvent.ACTION_UP, slider.width * 0.75f)
        val photo = { activity.viewModel.layers.value.filterIsInstance<EditorMenuImageItem>().single() }
        waitFor { (photo().adjusts.firstOrNull { it.id == "brightness" }?.value ?: 0f) > 0f }
        val layerPixel = { (canvas.getChildAt(1) as ImageMenuItemView).captureBitmap(false)!!.let { it.getPixel(it.width / 2, it.height / 2) } }
        // The drag's renders land one after another: the last one stays.
        var shown = -1
        var same = 0
        // Polls until the centre pixel's green has been the same for ten checks in a row, so shown
        // holds the final render rather than one still replaced by a later render from the drag.
        waitFor { val green = Color.green(layerPixel()); same = if (green == shown) same + 1 else 0; shown = green; green > 0 && same >= 10 }
        assertEquals(true, TestKit.tap(root, "Done"))

        // Done on the main menu: one picture of the template's size comes back.
        assertEquals(true, TestKit.tap(root, "Done"))
        waitFor { activity.findViewById<View>(R.id.main_menu)!!.isShown }
        activity.findViewById<View>(R.id.done)!!.performClick()
        waitFor { activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        // The result's "uri" extra points at a file, decoded here as the exported picture.
        val done = BitmapFactory.decodeFile(result.getParcelableExtra<Uri>("uri")!!.path)
        assertEquals(1080 to 1080, done.width to done.height)
        // The square (540 wide in the middle) is red, brightened; under its lower edge the shadow darkens the green.
        val square = done.getPixel(300, 300)
        // Red stays at 255 and green must match the last value shown on screen, so the export
        // applies the same brightness as the preview.
        assertEquals(255 to shown, Color.red(square) to Color.green(square))
        assertEquals(true, Color.green(square) > 0 && Color.green(square) == Color.blue(square))
        // y 815 lies 5 px below the square's lower edge at 810, where the shadow darkens the green
        // background; at y 1000 the background is plain green.
        val belowSquare = done.getPixel(540, 815)
        assertEquals(true, Color.green(belowSquare) < 200)
        assertEquals(Color.GREEN, done.getPixel(540, 1000))
        // The text's dark letters are over the square.
        assertEquals(true, (270 until 810).any { x -> Color.red(done.getPixel(x, 540)) < 60 })
    }
}

