package app.util3

import android.content.Context
import android.util.Size
import android.telephony.TelephonyManager
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Shared conversions of the editors; [createImagePart] makes the image parts of the server calls.
 */
object Converter {
    /** The file as the multipart part [partName], sent under its own file name. */
    @JvmStatic
    fun createImagePart(file: File, partName: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(partName, file.name, file.asRequestBody("image/*".toMediaType()))

    /** The country of the SIM card as a locale (no language); null when there is no SIM country. */
    @JvmStatic
    fun getSimLocale(context: Context): Locale? {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val iso = telephony?.simCountryIso
        return if (iso.isNullOrEmpty()) null else Locale("", iso.uppercase(Locale.US))
    }

    /** The smallest size of [ratio] (width / height) that covers [width] x [height]. */
    @JvmStatic
    fun fitOutside(ratio: Float, width: Int, height: Int): Size =
        if (ratio > width.toFloat() / height) Size((height * ratio).toInt(), height) else Size(width, (width / ratio).toInt())

    /** The largest size of [ratio] (width / height) inside [width] x [height]. */
    @JvmStatic
    fun fitInside(ratio: Float, width: Int, height: Int): Size =
        if (ratio > width.toFloat() / height) Size(width, (width / ratio).toInt()) else Size((height * ratio).toInt(), height)
}
