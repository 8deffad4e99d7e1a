package ixvelio.app.remove.norvitra.screen.home

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.config2.RemoteConfigManager
import app.passport.PassportDialogFragment
import app.passport.guide.PhotoGuideDialog
import app.watermark2.AppUtils
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.R
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity
import kotlin.math.abs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The passport maker from its home: a document, a picture, the editor's outfit, the preview's
 * adjustment, and the saved photo back on the home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NorviTraHomeComposeActivityTest {

    @get:Rule
    val appRule = AppRule()

    private fun near(pixel: Int, color: Int) =
        abs(Color.red(pixel) - Color.red(color)) < 24 && abs(Color.green(pixel) - Color.green(color)) < 24 && abs(Color.blue(pixel) - Color.blue(color)) < 24

    private fun startedFrom(activity: Activity): Intent {
        var started: Intent? = null
        TestKit.waitFor { shadowOf(activity).nextStartedActivityForResult?.intent?.also { started = it } != null }
        return started!!
    }

    /** The editor's save, then [option] in the save options' list (once [ready]), then their save. */
    private fun saveWith(editor: NorviTraEditorActivity, option: Int, ready: () -> Boolean) {
        editor.binding.saveButton.performClick()
        TestKit.waitFor { (editor.supportFragmentManager.findFragmentByTag("save_option") as PassportDialogFragment?)?.view != null }
        val options = (editor.supportFragmentManager.findFragmentByTag("save_option") as PassportDialogFragment).requireView()
        TestKit.waitFor { ready() && TestKit.tap(options, editor.getString(option)) }
        options.requireViewById<View>(R.id.passport_save_option_save).performClick()
    }

    @Test
    fun documentPictureOutfitAndFlipMakeTheSavedPhotoOfTheTemplatesSize() {
        TestKit.gallery()
        // The remote config's defaults (the plan list), as the splash sets them.
        val defaults = MainScope().launch { RemoteConfigManager.initFirebase() }
        TestKit.waitFor { defaults.isCompleted }
        val home = Robolectric.buildActivity(NorviTraHomeComposeActivity::class.java).setup().get()
        TestKit.waitFor { home.viewModel.templates.value.isNotEmpty() }
        val templates = home.viewModel.templates.value.map { it as PassportTemplate }
        assertTrue("United Kingdom" in templates.map { it.country })

        // A portrait: a red figure left of the middle, on white, 60 x 80.
        val portrait = TestKit.picture("portrait.png", 60, 80) {
            drawRect(10f, 25f, 30f, 80f, Paint().apply { color = Color.RED })
        }
        // The UK passport; the photo guide's Next opens the picker, which gives the portrait.
        assertTrue(TestKit.tap(home.window.decorView, "United Kingdom"))
        TestKit.waitFor { home.supportFragmentManager.findFragmentByTag("photo_guide") != null }
        (home.supportFragmentManager.findFragmentByTag("photo_guide") as PhotoGuideDialog).binding!!.tvNext.performClick()
        val picker = startedFrom(home)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(portrait)))

        // The editor opens on the server's cut-out; the black suit is picked.
        val editorIntent = startedFrom(home)
        assertEquals(NorviTraEditorActivity::class.java.name, editorIntent.component!!.className)
        // A copy: the editor takes the adjusted cut-out into its own intent.
        val editor = Robolectric.buildActivity(NorviTraEditorActivity::class.java, Intent(editorIntent)).setup().get()
        TestKit.waitFor { TestKit.tap(editor.window.decorView, "suit_black") }
        TestKit.waitFor { editor.viewModel.clothBitmap.value != null }

        // Adjust: the preview flips the person; closing it hands the flipped cut-out back.
        assertTrue(TestKit.tap(editor.window.decorView, editor.getString(R.string.passport_adjust)))
        val previewIntent = startedFrom(editor)
        val preview = Robolectric.buildActivity(NorviTraEditorPreviewActivity::class.java, previewIntent).setup().get()
        TestKit.waitFor { preview.viewModel.resultState.value != null }
        val before = preview.viewModel.resultState.value
        assertTrue(TestKit.tap(preview.window.decorView, preview.getString(R.string.collage_frame_flip_horizontal)))
        TestKit.waitFor { preview.viewModel.resultState.value !== before }
        preview.finish()
        shadowOf(editor).receiveResult(previewIntent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)

        // Save shows the options; pro starts the plan's purchase, which the unpaid user's Play sheet
        // cancels: nothing is saved and the editor stays.
        TestKit.waitFor { editor.viewModel.previews.value.isNotEmpty() }
        val billing = editor.viewModel.getSubscriptionRepository()
        saveWith(editor, R.string.passport_save_option_pro) { billing.products.value != null && billing.purchaseState.value != null }
        TestKit.waitFor { billing.purchaseState.value == null }
        assertFalse(AppUtils.isPremiumUser())
        assertFalse(editor.isFinishing || ShadowDialog.getLatestDialog() is AlertDialog)

        // Save again with free, then done: the saved photo comes back to the home.
        saveWith(editor, R.string.passport_save_option_free) { true }
        TestKit.waitFor { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestKit.waitFor { editor.isFinishing }
        shadowOf(home).receiveResult(editorIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        TestKit.waitFor { home.result.value != null }

        // A free user gets the template's free size; its colour around the person, the person
        // flipped to the right of the middle, the suit at the bottom.
        val photo = BitmapFactory.decodeFile(home.result.value!!.internalUri!!.path)
        assertEquals(280, photo.width)
        assertEquals(360, photo.height)
        assertTrue(near(photo.getPixel(5, 5), Color.parseColor("#EEEEEE")))
        assertTrue(near(photo.getPixel(190, 120), Color.RED))
        assertTrue(near(photo.getPixel(70, 120), Color.parseColor("#EEEEEE")))
        assertTrue(near(photo.getPixel(140, 345), Color.rgb(0x20, 0x21, 0x24)))
    }
}
