/*
 * Drives the hair-style editor. At creation it reads the input image URI from saved state,
 * subscribes to pro status and fetches the style list, writing each outcome into uiState. Choosing
 * a style can trigger transformSelectedStyle. That call uploads either the input file or the id
 * returned by an earlier transform, then decodes and saves the returned image and records it in
 * the results. progressLoading serves as the in-flight flag: a transform starts only when it is
 * null, and every finishing path clears it, either directly or through showError.
 */
package ixvelio.app.remove.screen.aihair

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.config2.ApiClient
import androidx.core.net.toFile
import app.config2.ApiService
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import core.AppContextHolder
import app.editor.core.BaseViewModel as EditorViewModel
import app.imaging.BitmapDecoder as BitmapUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.requestResult
import network.requestTransformResult
import okhttp3.MultipartBody
import app.edit.upload.ImageSaver as EditorRepository
import app.auth.ApiService as MonetizationService
import ixvelio.app.remove.R
import ixvelio.app.remove.data.AIHairStyle
import ixvelio.app.remove.network.model.CustomResult
import ui.UiEventString
import app.util3.Converter
import app.watermark2.AppUtils
import uievent.EditorNavigationEvent

class AiHairViewModel(
    apiClient: ApiClient,
    apiService: ApiService,
    context: Context,
    private val monetizationService: MonetizationService,
    private val savedStateHandle: SavedStateHandle,
    private val repository: EditorRepository
) : EditorViewModel(apiClient, apiService, context, monetizationService) {

    private val toolId: String = "hair_ai"
    /**
     * The URI is read from saved state on every access, and requireNotNull throws if the entry is
     * missing; because init reads it, the view model cannot be built without that entry.
     */
    val inputUri: Uri get() = requireNotNull(savedStateHandle.get<Uri>(URI_KEY))
    val uiState = MutableStateFlow(AiHairUiState())

    init {
        uiState.update {
            it.copy(
                originalImagePath = inputUri.path ?: ""
            )
        }
        startBackgroundSync()
        viewModelScope.launch {
            // distinctUntilChanged means isProUser is updated only when the emitted value changes,
            // and only a first component equal to true counts as pro, so null and false both mean
            // not pro.
            AppUtils.createDataFlow()
                .distinctUntilChanged()
                .collectLatest { isPro ->
                    uiState.update { it.copy(isProUser = isPro.first == true) }
                }
        }

        viewModelScope.launch {
            uiState.update { it.copy(isLoadingStyle = true, isLoadStyleFailed = false) }
            // On failure the styles list keeps its previous value and isLoadStyleFailed marks the
            // failure for the screen.
            when (val result = requestResult { monetizationService.getAiHairStyles() }) {
                is CustomResult.Success -> uiState.update {
                    it.copy(
                        styles = result.data.styles,
                        isLoadingStyle = false,
                        isLoadStyleFailed = false
                    )
                }
                is CustomResult.Error -> {
                    handleError(result.errorCode, null)
                    uiState.update { it.copy(isLoadingStyle = false, isLoadStyleFailed = true) }
                }
            }
        }
    }

    fun selectStyle(style: AIHairStyle?) {
        // Selecting the current style again is ignored, so it does not start another transform;
        // passing null clears the selection.
        if (style == uiState.value.selectedStyle) return
        uiState.update { it.copy(selectedStyle = style) }

        // A premium style chosen by a non-pro user is only stored as selected, and the transform
        // waits for a later transformSelectedStyle call, which reads selectedStyle.
        if (!AppUtils.unboxBoolean(style?.isPremium) || uiState.value.isProUser) {
            transformSelectedStyle()
        }
    }

    fun transformSelectedStyle() {
        val style = uiState.value.selectedStyle
        // A call made while a transform is running, or with nothing selected, does nothing.
        if (uiState.value.progressLoading != null || style == null)  return

        viewModelScope.launch {
            uiState.update {
                it.copy(
                    progressLoading = UiEventString(R.string.popup_loading_anime_transform),
                    hasError = false
                )
            }

            // An already uploaded image is referenced by its id; otherwise the input image file is sent.
            val imageIdPart =
                uiState.value.imageId.takeIf { it.isNotEmpty() }?.let { MultipartBody.Part.createFormData("image_id", it) }
            // Exactly one of the two image parts ends up non-null; the saved input file is sent
            // only while no server image id is stored.
            var inputImagePart: MultipartBody.Part? = null
            if (imageIdPart == null) {
                val inputImage = repository.saveImage(toolId, inputUri, null) ?: run {
                    showError()
                    return@launch
                }
                inputImagePart = Converter.createImagePart(
                    inputImage.toFile(),
                    "input_image"
                )
            }

            val stylePart = MultipartBody.Part.createFormData("style", style.styleId ?: "")
            when (val result = requestTransformResult {
                monetizationService.transformHair(
                    imageIdPart,
                    inputImagePart,
                    stylePart
                )
            }) {
                is CustomResult.Success -> {
                    val bitmap = result.data.outputImage?.let { BitmapUtils.decode(it) } ?: run {
                        // A success response without a decodable output image is reported as error
                        // code 1400.
                        handleError(1400, TransformStyleEvent)
                        showError()
                        return@launch
                    }

                    val savedPath = apiClient.saveBitmap(bitmap) ?: run {
                        bitmap.recycle()
                        showError()
                        return@launch
                    }
                    // The bitmap is recycled on both the failure and the success path, since only
                    // the saved file path is kept afterwards.
                    bitmap.recycle()

                    val resultImage = AiHairImageState(
                        style = style,
                        imagePath = savedPath,
                        imageId = result.data.imageId ?: ""
                    )
                    // Storing the returned id lets the next transform send image_id instead of
                    // uploading the file again; a missing id becomes an empty string, which falls
                    // back to uploading.
                    val newImageId = result.data.imageId ?: ""
                    // True when the stored flag is absent or false.
                    val canShowTooltip =
                        AppUtils.getBoolean(
                            AppContextHolder.appContext(),
                            "IS_ANIME_REFRESH_TOOLTIP_SHOWED",
                            false
                        )
                            .not()

                    // Results are keyed by saved path. A matching entry is replaced, otherwise one
                    // is appended.
                    val indexOld = uiState.value.results.indexOfFirst { it.imagePath == resultImage.imagePath }
                    val list = uiState.value.results.toMutableList()
                    if (indexOld != -1) list[indexOld] = resultImage else list.add(resultImage)
                    uiState.update {
                        it.copy(
                            results = list,
                            currentResult = resultImage,
                            imageId = newImageId,
                            progressLoading = null,
                            showRefreshTooltip = canShowTooltip,
                        )
                    }
                }

                is CustomResult.Error -> {
                    // showError runs first so that every server error clears the busy flag. A 429
                    // that carries a retry delay stores it in retryAfter. Codes 400001 and 400002
                    // in the error body open the premium screen, and anything else goes to
                    // handleError.
                    showError()
                    if (result.statusCode == 429 && result.retryAfter != null) {
                        uiState.update { it.copy(retryAfter = result.retryAfter) }
                    } else if (result.errorMessage?.errorCode in listOf(400001, 400002)) {
                        sendEvent(EditorNavigationEvent.ShowPremiumVip)
                    } else {
                        handleError(result.errorCode, TransformStyleEvent)
                    }
                }
            }

            // The early returns above skip this event, so it is logged only for server errors and
            // for results that were fully saved.
            val bundle = bundleOf("style_id" to (style.styleId ?: ""), "quality" to "super")
            Firebase.analytics.logEvent(
                "ANIME_EDITOR_TRANSFORM_IMAGE",
                bundle
            )
        }
    }

    override fun featureName(): String = toolId

    /**
     * Clearing progressLoading lets a new transform start, and hasError flags the failure for the
     * screen.
     */
    fun showError() = uiState.update { it.copy(progressLoading = null, hasError = true) }

    companion object {
        private const val URI_KEY = "input_uri"
    }
}
