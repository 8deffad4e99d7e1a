/*
 * Runs the background-removal repository end to end under Robolectric with native graphics. Each
 * test writes a file to the app's cache and builds the repository from three Koin-resolved objects
 * plus an ImageItemState on the file's Uri. The first test decodes the returned cut-out and checks
 * its pixels. The second sends text instead of a picture and checks the error that safeApiCall
 * builds from the refusal.
 */
package alledor

import ixvelio.app.remove.AppRule
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import app.network.calls.IdRange
import app.util3.Converter
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Remove background through the app's repository, its Koin-built Retrofit/OkHttp and the stub server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBackgroundRepositoryTest {

    /**
     * AppRule starts the stub server on port 18080 before each test and stops Koin after it, so
     * GlobalContext is only valid inside a test.
     */
    @get:Rule
    val appRule = AppRule()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun repository(uri: Uri): RemoveBackgroundRepository {
        // Each koin.get() is resolved by the type of the constructor parameter it fills.
        val koin = GlobalContext.get()
        return RemoveBackgroundRepository(koin.get(), koin.get(), koin.get(), ImageItemState(uri))
    }

    @Test
    fun cutOutHasTransparentBorderAndKeepsTheCentre() = runBlocking {
        // A white picture with a red square in the middle.
        val picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        picture.eraseColor(Color.WHITE)
        // The square covers pixels 20 to 39 on both axes. So (30, 30) is inside it, and (2, 2) and
        // (57, 30) are white background a few pixels from the edge.
        for (x in 20 until 40) for (y in 20 until 40) picture.setPixel(x, y, Color.RED)
        val file = File(app.cacheDir, "picture.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The !! fails the test if A0 returns null.
        val result = repository(Uri.fromFile(file)).A0()!!
        val cutOut = BitmapFactory.decodeFile(result.path)

        // A width of 60 means the cut-out keeps the input's size.
        assertEquals(60, cutOut.width)
        assertEquals(0, Color.alpha(cutOut.getPixel(2, 2)))
        assertEquals(0, Color.alpha(cutOut.getPixel(57, 30)))
        val centre = cutOut.getPixel(30, 30)
        assertEquals(255, Color.alpha(centre))
        // The bounds allow some colour drift: red above 200, green and blue below 60, rather than
        // an exact pure red.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60)
    }

    @Test
    fun refusedRequestGivesTheServersError() = runBlocking {
        // Not a picture: the server answers 400 with its own error code.
        val file = File(app.cacheDir, "notes.txt").apply { writeText("no picture") }
        val repository = repository(Uri.fromFile(file))

        val result = IdRange.safeApiCall { repository.clipOutput(Converter.createImagePart(file, "input_image")) }

        // The cast throws unless the result is an Error, and it smart-casts result for the checks
        // below.
        result as CustomResult.Error
        assertEquals(400, result.statusCode)
        assertEquals(1400, result.errorCode)
        // errorMessage is nullable, so a missing error body fails here as null against 400000.
        assertEquals(400000, result.errorMessage?.errorCode)
    }
}
