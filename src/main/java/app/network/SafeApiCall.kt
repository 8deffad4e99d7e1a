package app.network

import ixvelio.app.remove.network.model.CustomResult

/** The server-call wrapper under this package's name; see apicall.safeApiCall. */
suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> = apicall.safeApiCall(call)

/** The server-call wrapper as the video task poll calls it; see apicall.safeApiCall. */
object ApiCallHelper {
    suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> = apicall.safeApiCall(call)
}
