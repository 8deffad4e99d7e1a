package app.config2

import android.content.Context
import coil.Coil
import coil.request.ImageRequest

/**
 * Warms the image cache with remote images (limited-deal backgrounds and banners) so the screens
 * that show them open without waiting.
 */
class ImagePreloader(private val context: Context) {
    private val pending = ArrayList<String>()
    private var started = false

    fun init() {
        pending.clear()
        started = false
    }

    fun start() {
        started = true
        pending.forEach(::enqueue)
        pending.clear()
    }

    fun preload(url: String) {
        if (started) enqueue(url) else pending += url
    }

    private fun enqueue(url: String) {
        Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(url).build())
    }
}
