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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBackgroundActivityTest {

    @Before
    fun setUp() = StubServer.start(18080)

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    /** A blue square on a red border, opened as the picker's router opens it: the picture under "input_uri". */
    private fun openScreen(): RemoveBackgroundActivity {
        val app = RuntimeEnvironment.getApplication()
        val input = File(app.cacheDir, "removebg_input.png")
        Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 24) for (y in 0 until 24) setPixel(x, y, if (x in 8..15 && y in 8..15) Color.BLUE else Color.RED)
        }.compress(Bitmap.CompressFormat.PNG, 100, input.outputStream())
        val intent = Intent(app, RemoveBackgroundActivity::class.java).putExtra("input_uri", Uri.fromFile(input))
        return Robolectric.buildActivity(RemoveBackgroundActivity::class.java, intent).setup().get()
    }

    @Test
    fun backgroundIsCutOutByTheServerAndSaved() {
        val activity = openScreen()

        // The editor shows the cut-out once the server's mask is in; done saves it.
        waitFor { activity.findViewById<View>(R.id.blockView)?.visibility == View.GONE && activity.isMaskShown() }
        activity.findViewById<View>(R.id.done)!!.performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = shadowOf(activity).resultIntent.getParcelableExtra<Uri>("uri")!!
        val result = File(saved.path!!).inputStream().use { BitmapFactory.decodeStream(it) }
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
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.blockView)!!.visibility)
        assertFalse(activity.isMaskShown())

        StubServer.start(18080)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.isMaskShown() }
    }

    private fun RemoveBackgroundActivity.isMaskShown(): Boolean =
        (findViewById<View>(R.id.editorView) as RemoveBackgroundEditorView?)?.getResultBitmap() != null
}
