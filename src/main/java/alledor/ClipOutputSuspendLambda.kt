package alledor

import app.network.request.RequestPart

/**
 * Calls removeBackground directly; requestOutputImage wraps this call in safeApiCall.
 */
suspend fun RemoveBackgroundRepository.clipOutput(input: RequestPart) =   apiService.removeBackground(input)
