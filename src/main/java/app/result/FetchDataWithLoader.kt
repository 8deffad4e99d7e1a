package app.result

import apicall.safeApiCall
import ixvelio.app.remove.network.model.CustomResult
import retrofit2.HttpException
import retrofit2.Response

/**
 * Fetches data from the server as a CustomResult (see safeApiCall); a raw Response that is not
 * successful counts as an error too.
 */
suspend fun <T> fetchDataWithLoader(call: suspend () -> T): CustomResult<T> = safeApiCall {
    val data = call()
    if (data is Response<*> && !data.isSuccessful) throw HttpException(data)
    data
}
