/*
 * Runs Blur Background end to end. A 64x64 green picture with a red square is routed through the
 * editor, and the test waits for the server's cut-out to become the subject drawable. It then
 * picks the Gaussian filter, opens the mask editor and undoes. Each step waits on the state the
 * step before sets, and the mask editor's launch is read from the activity's shadow.
 */
package ixvelio.app.remove.screen.blurbg

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import ixvelio.app.remove.R
import app.edit.upload.ImageSaver
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import options.FilterOptionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.graphics.Paint
import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BlurBgActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun subjectIsCutOutByTheServerAndAPickedBlurCanBeUndone() {
        // A green picture with a red square (the subject) in its middle, picked for Blur Background
        // from home: the editor that the picker opens routes it to the tool.
        val input = TestKit.picture("blur_input.png", 64, 64, Color.rgb(0, 160, 0)) {
            // The square spans 24 to 39 on both axes, so (32, 32) is inside it and (4, 4) is green
            // ground.
            drawRect(24f, 24f, 40f, 40f, Paint().apply { color = Color.rgb(220, 0, 0) })
        }
        val editor = TestKit.pick("blur_background", input)
        val activity = Robolectric.buildActivity(BlurBgActivity::class.java, TestKit.started(editor)).setup().get()
        TestKit.waitFor { activity.binding.blurBgView.binding.objectImageView.drawable != null }
        // The subject over the blur is the server's cut-out: the square, the rest transparent.
        val subject = (activity.binding.blurBgView.binding.objectImageView.drawable as BitmapDrawable).bitmap
        assertEquals(0, Color.alpha(subject.getPixel(4, 4)))
        // Red above 200 with green under 20 means the square's own colour, not a blend with the
        // green.
        assertTrue(Color.red(subject.getPixel(32, 32)) > 200 && Color.green(subject.getPixel(32, 32)) < 20)

        // Every child is cast to FilterOptionView, so any other view type in the panel would
        // throw.
        TestKit.waitFor { activity.binding.controlPanel.childCount > 0 }
        (0 until activity.binding.controlPanel.childCount).map { activity.binding.controlPanel.getChildAt(it) as FilterOptionView }
            .first { it.text == "Gaussian" }.performClick()
        TestKit.waitFor { activity.viewModel.uiState.value.filter?.id == "gaussian" }
        // The slider starts at 50 once Gaussian is picked.
        assertEquals(50f, activity.binding.seekbar.value)

        // The subject's editor opens on the saved cut-out.
        activity.binding.ivEditMask.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(EditMaskActivity::class.java.name, started.component?.className)
        // The cut-out's file reaches the mask editor through the "extra_mask_uri" extra and
        // carries the same alpha: a transparent corner and an opaque centre.
        val mask = BitmapFactory.decodeFile(started.getParcelableExtra<Uri>("extra_mask_uri")!!.path)
        assertEquals(0, Color.alpha(mask.getPixel(4, 4)))
        assertEquals(255, Color.alpha(mask.getPixel(32, 32)))

        // Undo on the top bar takes the blur back.
        activity.binding.topBar.requireViewById<View>(R.id.btnUndo).performClick()
        // Undo clears the picked filter back to null.
        TestKit.waitFor { activity.viewModel.uiState.value.filter == null }
    }
}
