package network

import ixvelio.app.remove.network.model.CustomResult

/** The server-call wrapper under this package's name; see apicall.safeApiCall. */
suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> = apicall.safeApiCall(call)

/** [safeApiCall] under the name the AI hair screen uses for its style list. */
suspend fun <T> requestResult(call: suspend () -> T): CustomResult<T> = apicall.safeApiCall(call)

/** [safeApiCall] under the name the AI hair screen uses for its transform. */
suspend fun <T> requestTransformResult(call: suspend () -> T): CustomResult<T> = apicall.safeApiCall(call)
