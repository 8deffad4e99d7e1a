package network

import app.constants4.StringConstants
import com.google.gson.Gson
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ErrorMessage
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Runs a server call: its reply as Success, its failure as Error. An HTTP error keeps its status,
 * the server's error body and Retry-After (seconds); a 5xx is a server outage (1500), a call that
 * could not reach the server a network error (1600), anything else 1400.
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): CustomResult<T> =
    try {
        CustomResult.Success(apiCall())
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        val response = e.response()
        val errorMessage = runCatching {
            Gson().fromJson(response?.errorBody()?.string(), ErrorMessage::class.java)
        }.getOrNull()
        CustomResult.Error(
            exception = e,
            statusCode = e.code(),
            errorCode = if (e.code() >= 500) 1500 else 1400,
            errorMessage = errorMessage,
            retryAfter = response?.headers()?.get(StringConstants.retryAfterHeader)?.toLongOrNull()
        )
    } catch (e: IOException) {
        CustomResult.Error(exception = e, errorCode = 1600)
    } catch (e: Exception) {
        CustomResult.Error(exception = e)
    }

/** [safeApiCall] under the name the style lists use. */
suspend fun <T> requestResult(apiCall: suspend () -> T): CustomResult<T> = safeApiCall(apiCall)

/** [safeApiCall] under the name the style transforms use. */
suspend fun <T> requestTransformResult(apiCall: suspend () -> T): CustomResult<T> = safeApiCall(apiCall)
