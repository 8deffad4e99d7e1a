package app.util3

import java.io.File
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
}
