/*
 * Runs the face-mask request once the screen's picture is known and publishes the outcome through
 * the view model's mask flow: first loading, then either a composited mask or null.
 */
package app.ai.skin

import android.net.Uri
import alledor.FaceMaskCompositor
import alledor.FaceMaskUseCase
import app.network.safeApiCall
import app.util3.Converter
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import skin.ImageItem
import kotlin.coroutines.Continuation

/**
 * Asks the server for the faces' skin masks of the picture and builds the screen's mask from them
 * (alledor.FaceMaskCompositor). A failed request shows the error; its retry starts again.
 */
class AiSkinInitializer(
    private val viewModel: AiSkinViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // With no original file it returns at once and leaves the mask flow unchanged.
        val file = viewModel.apiClient.originalFile ?: return
        // Suspends until the picture uri is set, because that uri is handed to the compositor
        // below.
        viewModel.getUiState().first { it != Uri.EMPTY }
        viewModel.maskFlow.value = PaywallSyncer
        val part = Converter.createImagePart(file, "input_image")
        when (val response = safeApiCall { viewModel.apiService.getFaceMasks(part) }) {
            is CustomResult.Success -> {
                // Missing face data becomes an empty list, so the compositor still runs.
                val compositor = FaceMaskCompositor(response.data.data.orEmpty(), FaceMaskUseCase(viewModel.context, viewModel.apiClient), viewModel.getUiState().value)
                viewModel.maskFlow.value = MaskReady(withContext(Dispatchers.Default) { compositor() })
            }

            is CustomResult.Error -> {
                // A null mask ends the loading state before the error is reported.
                viewModel.maskFlow.value = MaskReady(null)
                viewModel.handleError(response.errorCode, ImageItem)
            }
        }
    }
}
