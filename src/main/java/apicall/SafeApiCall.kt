package apicall

import com.google.gson.Gson
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ErrorMessage
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Runs a server call and wraps its outcome: the reply as Success, or an Error with the HTTP status,
 * the app's error code (1500 for a server outage, 1600 without a network, else 1400), the server's
 * error body and its Retry-After seconds. Cancellation is passed on.
 */
suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> {
    return try {
        CustomResult.Success(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        val code = e.code()
        val body = runCatching { Gson().fromJson(e.response()?.errorBody()?.string(), ErrorMessage::class.java) }.getOrNull()
        CustomResult.Error(
            exception = e,
            statusCode = code,
            errorCode = if (code >= 500) 1500 else 1400,
            errorMessage = body,
            retryAfter = e.response()?.headers()?.get("Retry-After")?.toLongOrNull()
        )
    } catch (e: IOException) {
        CustomResult.Error(exception = e, errorCode = 1600)
    } catch (e: Exception) {
        CustomResult.Error(exception = e)
    }
}
