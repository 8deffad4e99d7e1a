package multipart

import okhttp3.MultipartBody

/** Text fields of the server's multipart requests. */
object TemplateDataStore {
    /** The text [value] as the form field [name]. */
    @JvmStatic
    fun createFormPart(name: String, value: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, value)
}
