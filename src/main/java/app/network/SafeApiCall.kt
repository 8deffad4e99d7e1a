package app.network

import ixvelio.app.remove.network.model.CustomResult

/** The server-call wrapper under this package's name; see network.safeApiCall. */
suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> = network.safeApiCall(call)

/** The server-call wrapper as the video task poll calls it; see network.safeApiCall. */
object ApiCallHelper {
    suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> = network.safeApiCall(call)
}
