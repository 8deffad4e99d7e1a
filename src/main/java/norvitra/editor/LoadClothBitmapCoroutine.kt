package norvitra.editor

import android.net.Uri
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.norvitra.data.ClothItem

/** Loads the bitmap of the selected cloth item into the cloth bitmap state, or clears it. */
internal suspend fun NorviTraViewModel.loadClothBitmapCoroutine(
    cloth: ClothItem?
) {
    // A null cloth clears the bitmap; a null imageUrl passes null to loadBitmap.
    clothBitmap.update {
        cloth?.let { item -> imageLoader.loadBitmap(item.imageUrl?.let { Uri.parse(it) }) }
    }
}
