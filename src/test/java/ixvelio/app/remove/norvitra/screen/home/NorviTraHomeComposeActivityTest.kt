package ixvelio.app.remove.norvitra.screen.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.passport.guide.PhotoGuideDialog
import ixvelio.app.remove.norvitra.data.PassportTemplate
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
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
import stubserver.StubServer

/** The passport maker from its intent: its templates, and a picked picture made into a template's photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NorviTraHomeComposeActivityTest {

    @Before
    fun setUp() {
        StubServer.start(18080)
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun templateTapMakesThePickedPictureIntoAPhotoOfTheTemplatesSize() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            NorviTraHomeComposeActivity::class.java, Intent(app, NorviTraHomeComposeActivity::class.java)
        ).setup().get()
        idleUntil { activity.viewModel.templates.value.isNotEmpty() }

        // The bundled templates (R.raw.passport_maker_templates), listed on the screen.
        val templates = activity.viewModel.templates.value.map { it as PassportTemplate }
        assertEquals(listOf("United States", "United Kingdom", "Germany", "India"), templates.map { it.country })
        val root = findRoot(activity.window.decorView)!!
        val card = find(root.semanticsOwner.rootSemanticsNode, "United Kingdom")!!

        // A portrait: a red figure on white, 60 x 80.
        val picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888)
        picture.eraseColor(Color.WHITE)
        for (x in 20 until 40) for (y in 25 until 80) picture.setPixel(x, y, Color.RED)
        val file = File(app.cacheDir, "portrait.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The tap shows the photo guide, whose Next opens the picker; the picked picture comes back.
        card.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val guide = activity.supportFragmentManager.findFragmentByTag("photo_guide") as PhotoGuideDialog
        guide.binding!!.tvNext.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idleUntil { activity.result.value != null }

        // A free user gets the template's free export size; the figure stays, the background is the template's.
        val photo = BitmapFactory.decodeFile(activity.result.value!!.internalUri!!.path)
        assertEquals(280, photo.width)
        assertEquals(360, photo.height)
        assertEquals(Color.parseColor("#EEEEEE"), photo.getPixel(5, 5))
        val centre = photo.getPixel(140, 250)
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60)
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun findRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    /** The clickable node whose merged texts include text. */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        if (text in texts && node.config.getOrNull(SemanticsActions.OnClick) != null) return node
        return node.children.firstNotNullOfOrNull { find(it, text) }
    }
}
