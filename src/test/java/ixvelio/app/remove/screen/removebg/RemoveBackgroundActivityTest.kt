package ixvelio.app.remove.screen.removebg

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBackgroundActivityTest {

    @get:Rule
    val appRule = AppRule()

    private lateinit var editor: MainEditorActivity
    private lateinit var toolIntent: Intent

    /** A blue square on a red border, picked for Remove Background from home: the editor that the picker opens routes it to the tool. */
    private fun openScreen(): RemoveBackgroundActivity {
        val input = TestKit.picture("removebg_input.png", 24, 24, Color.RED) {
            drawRect(8f, 8f, 16f, 16f, android.graphics.Paint().apply { color = Color.BLUE })
        }
        editor = TestKit.pick("remove_background", input)
        toolIntent = TestKit.started(editor)
        return Robolectric.buildActivity(RemoveBackgroundActivity::class.java, toolIntent).setup().get()
    }

    @Test
    fun backgroundIsCutOutByTheServerAndSaved() {
        val activity = openScreen()

        // The editor shows the cut-out once the server's mask is in; done saves it.
        TestKit.waitFor { activity.findViewById<View>(R.id.blockView)?.visibility == View.GONE && activity.isMaskShown() }
        activity.findViewById<View>(R.id.done)!!.performClick()
        val result = BitmapFactory.decodeFile(TestKit.returned(editor, toolIntent, activity).path!!)
        // The border is transparent, the centre keeps its colour.
        assertEquals(0, Color.alpha(result.getPixel(1, 1)))
        assertEquals(0, Color.alpha(result.getPixel(22, 12)))
        assertTrue(Color.alpha(result.getPixel(12, 12)) > 200 && Color.blue(result.getPixel(12, 12)) > 200)
    }

    @Test
    fun unreachableServerShowsTheErrorAndRetryCutsOut() {
        StubServer.stop()
        val activity = openScreen()

        // The failed request ends the loading and shows the error popup with a retry.
        TestKit.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.blockView)!!.visibility)
        assertFalse(activity.isMaskShown())

        StubServer.start(18080)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestKit.waitFor { activity.isMaskShown() }
    }

    private fun RemoveBackgroundActivity.isMaskShown(): Boolean =
        (findViewById<View>(R.id.editorView) as RemoveBackgroundEditorView?)?.getResultBitmap() != null
}
