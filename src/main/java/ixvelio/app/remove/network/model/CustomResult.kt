package ixvelio.app.remove.network.model

/**
 * Result of a server call: the reply's data, or the failure with its HTTP status, the app's error
 * code (1400 client error, 1500 server outage, 1600 network) and the server's error body.
 */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()

    data class Error(
        val exception: Exception,
        val statusCode: Int? = null,
        val errorCode: Int = 1400,
        val errorMessage: ErrorMessage? = null,
        val retryAfter: Long? = null
    ) : CustomResult<Nothing>()
}
