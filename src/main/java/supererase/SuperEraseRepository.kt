package supererase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.config2.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Super Erase onboarding's demo pictures (assets supererase/images): picture [kind] (0-5)
 * before and after Super Erase.
 */
class SuperEraseRepository(
    private val context: Context,
    private val apiClient: ApiClient,
) {
    /** The demo picture as ImageSelectionFragment shows it. */
    fun demoPath(kind: Int): String = "supererase/images/super_earse_demo_${kind + 1}.webp"

    /** The demo picture with its object erased. */
    fun resultPath(kind: Int): String = "supererase/images/super_earse_result_${kind + 1}.webp"

    suspend fun loadDemo(kind: Int): Bitmap? = load(demoPath(kind))

    suspend fun loadResult(kind: Int): Bitmap? = load(resultPath(kind))

    private suspend fun load(path: String): Bitmap? = withContext(Dispatchers.IO) {
        runCatching { context.assets.open(path).use { BitmapFactory.decodeStream(it) } }.getOrNull()
    }
}
