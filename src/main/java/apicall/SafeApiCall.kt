package apicall

import ixvelio.app.remove.network.model.CustomResult

/** [network.safeApiCall] under this package's name. */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): CustomResult<T> = network.safeApiCall(apiCall)
