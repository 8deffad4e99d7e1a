package ixvelio.app.remove.network.model

/**
 * Result of a server call: the parsed body, or the app's error code (1500 outage, 1600 network,
 * others from the server).
 */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()

    data class Error(val errorCode: Int, val message: String? = null) : CustomResult<Nothing>()
}
