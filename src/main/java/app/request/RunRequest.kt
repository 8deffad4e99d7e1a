package app.request

import ixvelio.app.remove.network.model.CustomResult

/** The server-call wrapper as the restyle screen calls it; see apicall.safeApiCall. */
suspend fun <T> runRequest(call: suspend () -> T): CustomResult<T> = apicall.safeApiCall(call)
