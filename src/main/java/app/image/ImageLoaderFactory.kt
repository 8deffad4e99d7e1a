package app.image

import android.content.Context
import coil.ImageLoader
import coil.imageLoader

/** The app's image loader (Coil's). */
object ImageLoaderFactory {
    fun get(context: Context): ImageLoader = context.imageLoader
}
