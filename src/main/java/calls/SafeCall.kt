package calls

import ixvelio.app.remove.network.model.CustomResult

/** The server-call wrapper under this package's name; see apicall.safeApiCall. */
suspend fun <T> safeCall(call: suspend () -> T): CustomResult<T> = apicall.safeApiCall(call)
