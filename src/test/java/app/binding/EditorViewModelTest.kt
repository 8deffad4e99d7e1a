package app.binding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.edit.upload.ImageSaver
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EditorViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun adjustmentChangesThePictureAndUndoRestoresIt() {
        val app = RuntimeEnvironment.getApplication()
        val picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 120, 140)) }
        val file = File(app.cacheDir, "picture.png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val uri = Uri.fromFile(file)
        val koin = GlobalContext.get()
        val viewModel = EditorViewModel(
            SavedStateHandle(mapOf("uri" to uri)), koin.get(), koin.get(), app, koin.get(), koin.get(),
            koin.get(), koin.get(), koin.get(), object : ImageSaverOnTheSide {}, koin.get()
        )
        // The editor shows the picture it was opened on.
        assertEquals(uri, viewModel.editorState.value.editingUri)

        viewModel.openImage(uri, "adjust", false, adjustment = AdjustState("brightness", mapOf("brightness" to 50f)))
        val adjusted = runBlocking { viewModel.resolveFilterImage() }
        assertNotEquals(centre(uri), centre(adjusted))
        assertTrue(viewModel.historyState.value.canUndo)

        viewModel.undo()
        val restored = runBlocking { viewModel.resolveFilterImage() }
        assertEquals(uri, restored)
        assertTrue(viewModel.historyState.value.canRedo)
    }

    private fun centre(uri: Uri): Int {
        val bitmap = RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    /** The picked-image preparer is not used by adjustments. */
    private interface ImageSaverOnTheSide : ImageSaver {
        override fun dismiss() = Unit
        override fun getRepository() = throw UnsupportedOperationException()
        override fun show(host: uploadstate.Finished) = Unit
        override suspend fun saveImage(name: String, uri: Uri, file: File?): Uri? = null
        override fun writeImage(name: String, uri: Uri, file: File?) = Unit
    }
}
