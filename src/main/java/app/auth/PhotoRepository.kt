package app.auth

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response

/** Signs the "auth" client's requests with the access token ("Authorization: Bearer ..."), when there is one. */
class PhotoRepository(
    private val jwtTokenFactory: JwtTokenFactory,
    private val application: Application
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = jwtTokenFactory.getToken()
        val request = if (token == null) chain.request()
        else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        return chain.proceed(request)
    }
}
