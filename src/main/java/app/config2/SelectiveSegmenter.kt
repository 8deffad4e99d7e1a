package app.config2

import android.content.Context
import app.auth.ApiService
import app.edit.upload.ImageSaver

/** The selective editor's segmentation; its members come with the selective editor. */
class SelectiveSegmenter(
    val context: Context,
    val apiService: ApiService,
    val apiClient: ApiClient,
    val imageSaver: ImageSaver
)
