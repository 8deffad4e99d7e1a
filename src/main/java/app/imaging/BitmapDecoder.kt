package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/** Pictures the server sends back as Base64 text. */
object BitmapDecoder {
    /** The picture in [base64], or null when it is no picture. */
    @JvmStatic
    fun decode(base64: String): Bitmap? {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** The same, for the callers that pass their context. */
    @JvmStatic
    fun decode(context: Context, base64: String): Bitmap? = decode(base64)
}
