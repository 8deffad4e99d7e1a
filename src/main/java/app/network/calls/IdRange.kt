package app.network.calls

import ixvelio.app.remove.network.model.CustomResult

/** The server-call wrapper as the remove-background use case calls it; see apicall.safeApiCall. */
object IdRange {
    suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> = apicall.safeApiCall(call)
}
