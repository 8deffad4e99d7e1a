package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import ixvelio.app.remove.AppRule
import ixvelio.app.remove.TestKit
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundGenerationViewModelTest {

    @get:Rule
    val appRule = AppRule()

    private fun png(name: String, w: Int, h: Int, color: Int): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        return Uri.fromFile(file)
    }

    @Test
    fun theFirstStylesGetTheServersBackgroundAroundTheCutout() {
        // A tall red cut-out (40 x 80) with its mask, on the default square canvas.
        val cutout = png("cutout.png", 40, 80, Color.RED)
        val mask = png("mask.png", 40, 80, Color.WHITE)
        val viewModel = GlobalContext.get().get<BackgroundGenerationViewModel>()
        viewModel.removeImageData = RemovedImageData(
            cutout, cutout, null, cutout, mask, Rect(0, 0, 40, 80), Rect(0, 0, 40, 80), "40x80"
        )

        runBlocking { CacheCleanupLoader(viewModel).cleanup() }
        assertEquals(listOf("sunset beach", "studio white", "forest morning", "city night"),
            viewModel.getCurrentTemplates()!!.map { it.background?.generationStyleId })

        var path: String? = null
        TestKit.waitFor {
            path = viewModel.getCurrentTemplates()!!.first().background?.image?.path
            path != null && File(path!!).exists()
        }
        // 1:1 asks for 511 wide and (511 / 1000f * 1000).toInt() = 510 high; the server draws
        // its gradient there with the cut-out (500 x 1000 units: 255 x 511) in the middle.
        val result = BitmapFactory.decodeFile(path)
        assertEquals(511, result.width)
        assertEquals(510, result.height)
        // Saved as JPEG: the cut-out stays about red, the gradient beside it is not.
        fun reddish(c: Int) = Color.red(c) > 200 && Color.green(c) < 40 && Color.blue(c) < 40
        assertEquals(true, reddish(result.getPixel(255, 255)))
        assertEquals(false, reddish(result.getPixel(10, 255)))
        // The background covers the 1000 x 1000 canvas at the result's ratio.
        val image = viewModel.getCurrentTemplates()!!.first().background!!.image!!
        assertEquals(1001f to 1000f, image.width to image.height)
    }
}
