/*
 * Passes the multipart image straight to apiService.removeBackground and returns its reply.
 */
package alledor

import okhttp3.MultipartBody

suspend fun RemoveBackgroundRepository.clipOutput(input: MultipartBody.Part) =   apiService.removeBackground(input)
