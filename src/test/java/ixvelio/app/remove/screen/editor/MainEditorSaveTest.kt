/*
 * Tests the main editor as the gallery picker opens it, through to saving. openEditor loads remote
 * config defaults, adds a grey 400x300 photo to the gallery, grants media permissions and taps the
 * photo in AssetPickerActivity. It then builds the editor from the intent the tap started. Each
 * test works through the editor's tabs and menus, then calls save. save presses the action button,
 * waits for the finish dialog and decodes the single picture written to Pictures. click,
 * clickSticker and find search the view tree depth-first for the controls the tests press.
 */
package ixvelio.app.remove.screen.editor

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.config2.RemoteConfigManager
import app.gallery.AssetFilter
import editor.EditorTab
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.screen.editor.addtext.EditorTextInputActivity
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Every test runs with native graphics and a 360dp by 780dp screen, so the menus lay out at the
 * same size on each run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class MainEditorSaveTest {
    @get:Rule
    val server = AppRule()

    private val app get() = TestKit.app
    /**
     * The photo's colour, with equal channels; the assertions measure filters and overlays against
     * it.
     */
    private val grey = Color.rgb(128, 128, 128)

    @Test
    fun aFilterAndAStickerAreInThePictureSavedToTheGalleryWithTheWatermark() {
        val editor = openEditor("filters")
        editor.binding.tabLayout.getTabAt(EditorTab.FILTERS.ordinal)!!.select()
        // waitFor retries until the "Warm" label is shown and something clickable around it has
        // been clicked.
        TestKit.waitFor { click(editor.binding.menuView.menuFilter, "Warm") }
        // The grey input has all channels at 128, so red above green above blue at the centre
        // shows the warm filter was applied.
        TestKit.waitFor { shown(editor)?.let { Color.red(it) > Color.green(it) && Color.green(it) > Color.blue(it) } == true }

        editor.binding.tabLayout.getTabAt(EditorTab.STICKERS.ordinal)!!.select()
        // Clicks the first shown, clickable ImageView found in the sticker pager.
        TestKit.waitFor { clickSticker(editor.binding.menuView.menuSticker.requireViewById(ixvelio.app.remove.R.id.sticker_viewpager)) }
        // One child in the graphic container is the sticker just added.
        TestKit.waitFor { editor.binding.canvasView.viewBinding.graphicView.graphicContainer.childCount == 1 }
        // The pager, moved to the recent tab, stays there through the layout passes that follow.
        val pager = editor.binding.menuView.menuSticker.requireViewById<androidx.viewpager2.widget.ViewPager2>(ixvelio.app.remove.R.id.sticker_viewpager)
        pager.currentItem = 0
        editor.binding.menuView.menuSticker.requestLayout()
        // Waits until the requested layout pass has run, so the check below sees the pager after
        // layout.
        TestKit.waitFor { !editor.binding.menuView.menuSticker.isLayoutRequested }
        assertEquals(0, pager.currentItem)

        val saved = save(editor)
        val corner = saved.getPixel(2, 2)
        // The warm filter over the grey picture, the sticker (a disc) in the middle, the watermark's
        // light text in the lower right corner.
        assertTrue(Color.red(corner) > Color.red(grey) && Color.blue(corner) < Color.blue(grey))
        // distance sums the channel gaps. For example, (200, 60, 60) against (150, 130, 110) gives
        // 50 + 70 + 50 = 170, well over 60.
        assertTrue(distance(saved.getPixel(saved.width / 2, saved.height / 2), corner) > 60)
        // Collects the lower-right quarter. On a 400x300 picture, that is x from 300 to 399 and y
        // from 225 to 299.
        val lowerRight = (saved.width * 3 / 4 until saved.width).flatMap { x -> (saved.height * 3 / 4 until saved.height).map { y -> saved.getPixel(x, y) } }
        // A pixel more than 40 greener than the filtered corner counts as the watermark's light
        // text.
        assertTrue(lowerRight.any { Color.green(it) > Color.green(corner) + 40 })
    }

    @Test
    fun typedTextInThePickedColourIsInTheSavedPicture() {
        val editor = openEditor("add_text")
        editor.binding.tabLayout.getTabAt(EditorTab.TEXT.ordinal)!!.select()
        TestKit.waitFor { click(editor.binding.menuView.menuText, app.getString(ixvelio.app.remove.R.string.editor_text_add)) }
        // The add-text button starts the text input screen for result; the request is kept so its
        // intent can be matched when the result comes back.
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(EditorTextInputActivity::class.java.name, request.intent.component!!.className)

        val input = Robolectric.buildActivity(EditorTextInputActivity::class.java, request.intent).setup().get()
        input.binding.edtText.setText("Hello")
        TestKit.waitFor { TestKit.tap(input.binding.rvColor, "#FF3B30") }
        // The tap on the colour swatch is done once the view model holds the same colour string.
        TestKit.waitFor { input.viewModel.uiState.value?.textColor == "#FF3B30" }
        assertTrue(TestKit.tap(input.window.decorView, app.getString(ixvelio.app.remove.R.string.text_input_done)))
        TestKit.waitFor { input.isFinishing }
        val result = shadowOf(input)
        // Hands the input screen's result code and intent back to the editor as the answer to the
        // original request.
        shadowOf(editor).receiveResult(request.intent, result.resultCode, result.resultIntent)
        TestKit.waitFor { editor.binding.canvasView.viewBinding.graphicView.graphicContainer.childCount == 1 }

        val saved = save(editor)
        // Counts strongly red pixels. #FF3B30 is (255, 59, 48), inside the bounds red above 200
        // with green and blue under 110.
        val red = (0 until saved.width).sumOf { x ->
            (0 until saved.height).count { y -> saved.getPixel(x, y).let { Color.red(it) > 200 && Color.green(it) < 110 && Color.blue(it) < 110 } }
        }
        assertTrue("red text pixels: $red", red > 30)
    }

    @Test
    fun aToolTappedInTheToolsListOpensItsMenu() {
        val editor = openEditor("add_text")
        editor.binding.tabLayout.getTabAt(EditorTab.TOOLS.ordinal)!!.select()
        val menu = editor.binding.menuView
        // The tools list fills asynchronously, so the test waits until "filters" is among its
        // services.
        TestKit.waitFor { menu.toolsController.services.any { it.service == "filters" } }
        // The list lays out only the cells on screen, so it is scrolled to the tool first.
        val index = menu.toolsController.services.indexOfFirst { it.service == "filters" }
        val list = menu.menuBindings.allTools
        list.scrollToPosition(index)
        TestKit.waitFor { TestKit.tap(list, app.getString(ixvelio.app.remove.R.string.editor_preview_tab_Filters)) }
        // The filter menu being shown means the tapped tool opened its menu.
        TestKit.waitFor { menu.menuFilter.isShown }
    }

    /** The editor as the picker opens it for [service] on a grey picture of the gallery. */
    private fun openEditor(service: String): MainEditorActivity {
        // Remote config's in-app defaults, as the splash sets them.
        val defaults = MainScope().launch { RemoteConfigManager.initFirebase() }
        // launch returns at once, so the test waits for the job to complete before setting up
        // anything else.
        TestKit.waitFor { defaults.isCompleted }
        // GPUImage asks for OpenGL ES 2.
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        TestKit.addToGallery(TestKit.picture("photo.png", 400, 300, grey))
        // The picker is built only after these read-media permissions are held.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
        val config = AssetPickerConfig(service, AssetFilter.PHOTO, SelectionType.Single, true, false)
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, Intent(app, AssetPickerActivity::class.java).putExtra("config", config))
            .setup().get()
        // waitFor retries until the photo's name appears in the picker and the tap lands.
        TestKit.waitFor { TestKit.tap(picker.window.decorView, "photo.png") }
        var started: Intent? = null
        // Takes the first activity the application started after the tap, assigning it from inside
        // the predicate.
        TestKit.waitFor { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        val editor = Robolectric.buildActivity(MainEditorActivity::class.java, started).setup().get()
        // The editor is ready once its canvas has a bitmap to sample.
        TestKit.waitFor { shown(editor) != null }
        return editor
    }

    /**
     * The centre pixel of the canvas bitmap, or null while no bitmap is set.
     */
    private fun shown(editor: MainEditorActivity): Int? =
        editor.binding.canvasView.viewBinding.editorCanvas.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    /** Save: the saved sheet opens and the gallery holds one new picture in Pictures, which is returned. */
    private fun save(editor: MainEditorActivity): Bitmap {
        editor.binding.actionButton.performClick()
        // The finish dialog is looked up by its tag; its presence marks the save as done.
        TestKit.waitFor { editor.supportFragmentManager.findFragmentByTag("SaveFinishDialog") != null }
        // Collects the IDs of the images whose relative path is Environment.DIRECTORY_PICTURES.
        // generateSequence ends at the first null, which comes when the cursor runs out of rows.
        val rows = app.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID),
            "${MediaStore.MediaColumns.RELATIVE_PATH} = ?", arrayOf(Environment.DIRECTORY_PICTURES), null
        )!!.use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getLong(0) else null }.toList() }
        // Exactly one image must be there, so zero rows or a second picture fails the test.
        assertEquals(1, rows.size)
        val uri = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows[0])
        return app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }

    /** Clicks the nearest clickable view around the text [label] under [root]. */
    private fun click(root: View, label: String): Boolean {
        // Only a shown TextView whose text equals the label exactly matches; if there is none, the
        // method returns false.
        val text = find(root) { it is TextView && it.isShown && it.text.toString() == label } ?: return false
        var view: View? = text
        // Climbs the parent chain to the first clickable view. If the root is passed without one,
        // view becomes null and the method returns false.
        while (view != null && !view.isClickable) view = view.parent as? View
        return view?.performClick() ?: false
    }

    private fun clickSticker(menu: View): Boolean = find(menu) { it is ImageView && it.isShown && it.isClickable }?.performClick() ?: false

    /**
     * Pre-order, depth-first search: a view is tested before its children, children are searched
     * in index order, and the first match is returned.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * Sum of absolute red, green and blue differences, from 0 for equal colours up to 765.
     */
    private fun distance(a: Int, b: Int) =
        Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b))
}
