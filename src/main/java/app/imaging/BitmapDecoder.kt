package app.imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/** Images that the server sends back as Base64 text. */
object BitmapDecoder {
    /** The decoded bitmap; null when the text is no image. */
    @JvmStatic
    fun decode(base64: String): Bitmap? {
        val bytes = try {
            Base64.decode(base64, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
