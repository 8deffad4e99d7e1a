package app.auth

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** Answers a 401 of the "auth" client once, with a newly exchanged access token. */
class ExportRepository(private val jwtTokenFactory: JwtTokenFactory) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        jwtTokenFactory.invalidate()
        val token = jwtTokenFactory.getToken() ?: return null
        return response.request.newBuilder().header("Authorization", "Bearer $token").build()
    }
}
