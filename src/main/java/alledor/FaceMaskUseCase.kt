package alledor

import android.content.Context
import app.config2.ApiClient

/** What FaceMaskCompositor reads beside the masks: the colours' context and the picture's size. */
class FaceMaskUseCase(val context: Context, val imageRepository: ApiClient)
