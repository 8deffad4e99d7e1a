package graphic

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/** A sticker graphic: the picked sticker's bitmap. */
class StickerGraphicItem(context: Context, bitmap: Bitmap) : GraphicItem(context) {
    init {
        addView(ImageView(context).apply { setImageBitmap(bitmap) }, 0)
    }
}
