package app.network

import ixvelio.app.remove.network.model.CustomResult

/** [network.safeApiCall] under this package's name. */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): CustomResult<T> = network.safeApiCall(apiCall)

/** [network.safeApiCall] under the name the collage's calls use. */
suspend fun <T> fetch(apiCall: suspend () -> T): CustomResult<T> = network.safeApiCall(apiCall)

/** The server-call wrappers as members: [network.safeApiCall] and its retrying form. */
object IdRange {
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): CustomResult<T> = network.safeApiCall(apiCall)

    /**
     * Repeats the call while it fails for a server outage (1500) or the network (1600), at most
     * [times] tries; a client error or the last failure is returned as it is.
     */
    suspend fun <T> retry(times: Int = 3, requestBlock: suspend () -> T): CustomResult<T> {
        var result = network.safeApiCall(requestBlock)
        var tries = 1
        while (tries < times && result is CustomResult.Error && result.errorCode != 1400) {
            result = network.safeApiCall(requestBlock)
            tries++
        }
        return result
    }
}

/** [IdRange] under the name the video enhancer uses. */
typealias ApiCallHelper = IdRange
