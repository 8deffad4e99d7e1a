/*
 * Tests EditorViewModel under Robolectric, constructed by hand from a SavedStateHandle holding
 * "uri", the application, Koin-resolved dependencies and an ImageSaver whose members do nothing or
 * fail. One test applies a brightness adjustment and steps through undo and redo, comparing
 * decoded centre pixels. The other seeds the stored save counter and the remote-config daily
 * limit. It then polls the main looper with TestKit.waitFor until the view model's asynchronously
 * loaded state catches up. AppRule wraps each test.
 */
package app.binding

import ixvelio.app.remove.AppRule
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.edit.upload.ImageSaver
import app.home.SaveCounterInitializer
import app.home.SaveCounterManager
import app.watermark2.AppUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.TestKit
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EditorViewModelTest {

    @get:Rule
    val appRule = AppRule()

    @Test
    fun adjustmentChangesThePictureAndUndoRestoresIt() {
        val app = RuntimeEnvironment.getApplication()
        // A single flat colour means a brightness change shows in every pixel, including the
        // centre (4, 3) that centre() reads.
        val picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 120, 140)) }
        val file = File(app.cacheDir, "picture.png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val uri = Uri.fromFile(file)
        val viewModel = editorViewModel(uri)
        // The editor shows the picture it was opened on.
        assertEquals(uri, viewModel.editorState.value.editingUri)

        viewModel.openImage(uri, "adjust", false, adjustment = AdjustState("brightness", mapOf("brightness" to 50f)))
        // resolveFilterImage suspends, so it is run with runBlocking on the test thread.
        val adjusted = runBlocking { viewModel.resolveFilterImage() }
        // Decoded pixels are compared rather than Uris, so a new file with unchanged content would
        // still fail.
        assertNotEquals(centre(uri), centre(adjusted))
        assertTrue(viewModel.historyState.value.canUndo)

        viewModel.undo()
        val restored = runBlocking { viewModel.resolveFilterImage() }
        // After undo, the resolved image is the original Uri itself, and the undone step becomes
        // redoable.
        assertEquals(uri, restored)
        assertTrue(viewModel.historyState.value.canRedo)
    }

    @Test
    fun aNewDayStartsTheSaveCounterOverAndTodaysSavesReachTheLimit() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The JSON sets the editor_preview limit to 1. The finally block puts back an empty value
        // even when an assertion fails.
        remoteConfig.setDefaultsAsync(mapOf("daily_limit_usage_config" to """{"editor_preview":1}"""))
        try {
            // Yesterday's save: home's initializer starts the day over.
            // Off the main thread, which is kept looping: the store's work may post to it.
            val started = GlobalScope.launch(Dispatchers.IO) {
                // 86,400,000 ms is 24 hours, so the stored counter's time falls on the previous
                // day.
                AppUtils.updateSavingCounter(SaveCounter(System.currentTimeMillis() - 86_400_000L, 0, 1))
                // The initializer is invoked with the launched coroutine's scope.
                SaveCounterInitializer(SaveCounterManager(GlobalContext.get().get())).invoke(this)
            }
            // waitFor idles the main looper while it polls, so work the store posts there can
            // finish.
            TestKit.waitFor(60) { started.isCompleted }
            val viewModel = editorViewModel(Uri.EMPTY)
            // saveCounter is filled asynchronously and is null until then.
            TestKit.waitFor { viewModel.saveCounter != null }
            // After the day starts over, the count is 0, below the limit of 1.
            assertEquals(0, viewModel.saveCounter!!.editorPreview)
            assertFalse(viewModel.isDailyLimitReached("editor_preview"))

            // Today's save uses the day's one free save.
            runBlocking { AppUtils.updateSavingCounter(SaveCounter(System.currentTimeMillis(), 0, 1)) }
            // The view model has to observe the newly stored counter before the limit reads as
            // reached.
            TestKit.waitFor { viewModel.isDailyLimitReached("editor_preview") }
            // purchaseState's own editorPreview stays 0 even with the limit reached.
            assertEquals(0, viewModel.purchaseState.value.editorPreview)
        } finally {
            remoteConfig.setDefaultsAsync(mapOf("daily_limit_usage_config" to ""))
        }
    }

    /**
     * The arguments are positional and must follow the constructor's order. The view model reads
     * "uri" from the handle as its editingUri, which the first test asserts.
     */
    private fun editorViewModel(uri: Uri): EditorViewModel {
        val koin = GlobalContext.get()
        return EditorViewModel(
            SavedStateHandle(mapOf("uri" to uri)), koin.get(), koin.get(), RuntimeEnvironment.getApplication(), koin.get(),
            koin.get(), koin.get(), koin.get(), koin.get(), object : ImageSaverOnTheSide {}, koin.get()
        )
    }

    private fun centre(uri: Uri): Int {
        // Reading through the content resolver handles both the file Uri and whatever Uri
        // resolveFilterImage returns. The !! fails the test if the Uri cannot be opened.
        val bitmap = RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    /** The picked-image preparer is not used by adjustments. */
    private interface ImageSaverOnTheSide : ImageSaver {
        override fun dismiss() = Unit
        /**
         * Throwing here makes any path that reaches the repository fail loudly instead of passing
         * silently.
         */
        override fun getRepository() = throw UnsupportedOperationException()
        override fun show(host: uploadstate.Finished) = Unit
        /**
         * Returning null means no saved Uri ever comes back from this saver.
         */
        override suspend fun saveImage(name: String, uri: Uri, file: File?): Uri? = null
        override fun writeImage(name: String, uri: Uri, file: File?) = Unit
    }
}
