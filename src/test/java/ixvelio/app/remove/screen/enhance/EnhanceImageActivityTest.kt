package ixvelio.app.remove.screen.enhance

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import enhance.EnhanceState
import ixvelio.app.remove.R
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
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
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceImageActivityTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun enhancedPictureIsTheServersUpscaleAndIsSaved() {
        // Enhance picked from home: the editor that the picker opens routes the picture to the tool.
        val editor = TestKit.pick("enhance_image", TestKit.picture("enhance_input.png", 40, 30, Color.rgb(30, 120, 200)))
        val toolIntent = TestKit.started(editor)
        val activity = Robolectric.buildActivity(EnhanceImageActivity::class.java, toolIntent).setup().get()

        // The enhance (2x for a free user) starts once the tool's panel is in.
        TestKit.waitFor { activity.viewModel.enhanceState.value is EnhanceState.Result }
        val result = activity.viewModel.enhanceState.value as EnhanceState.Result
        val shown = BitmapFactory.decodeFile(result.path)
        assertEquals(2, result.zoom)
        assertEquals(80 to 60, shown.width to shown.height)

        // 4x is premium: a free user is sent to the plans and the 2x result stays.
        activity.binding.btn4X.performClick()
        val plans = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("select_enhance_quality", plans.getStringExtra("source"))
        assertEquals(2, activity.viewModel.zoomFactor.value)

        // Done on the editor bar saves it: the result goes back to the editor.
        activity.binding.bottomBar.requireViewById<View>(R.id.done).performClick()
        val saved = BitmapFactory.decodeFile(TestKit.returned(editor, toolIntent, activity).path!!)
        assertEquals(80 to 60, saved.width to saved.height)
    }
}
