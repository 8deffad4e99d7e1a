package app.util3

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Request helpers shared by the tools' server calls. */
object Converter {
    /** The picture file as the multipart image field [partName] (e.g. "input_image"). */
    @JvmStatic
    fun createImagePart(file: File, partName: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(partName, file.name, file.asRequestBody("image/*".toMediaType()))
}
