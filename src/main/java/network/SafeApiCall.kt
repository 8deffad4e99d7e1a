package network

import com.google.gson.Gson
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ErrorMessage
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Runs a server call and wraps its reply. An HTTP error gives CustomResult.Error with its status,
 * errorCode 1500 for a 5xx (server outage) or 1400 for any other, the server's ErrorMessage body
 * and the Retry-After seconds; a failed connection gives 1600 (network).
 */
suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> = try {
    CustomResult.Success(call())
} catch (e: CancellationException) {
    throw e
} catch (e: HttpException) {
    val status = e.code()
    val body = runCatching {
        Gson().fromJson(e.response()?.errorBody()?.string(), ErrorMessage::class.java)
    }.getOrNull()
    CustomResult.Error(
        exception = e,
        statusCode = status,
        errorCode = if (status >= 500) 1500 else 1400,
        errorMessage = body,
        retryAfter = e.response()?.headers()?.get("Retry-After")?.toLongOrNull()
    )
} catch (e: IOException) {
    CustomResult.Error(exception = e, errorCode = 1600)
} catch (e: Exception) {
    CustomResult.Error(exception = e)
}

/** [safeApiCall] under the name the AI hair screen uses for its style list. */
suspend fun <T> requestResult(call: suspend () -> T): CustomResult<T> = safeApiCall(call)

/** [safeApiCall] under the name the AI hair screen uses for its transform. */
suspend fun <T> requestTransformResult(call: suspend () -> T): CustomResult<T> = safeApiCall(call)
