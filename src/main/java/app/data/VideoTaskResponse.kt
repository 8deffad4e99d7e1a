package app.data

import okhttp3.ResponseBody
import retrofit2.Response

/** The server's reply to a result video download (ApiService.downloadFile). */
typealias VideoTaskResponse = Response<ResponseBody>
