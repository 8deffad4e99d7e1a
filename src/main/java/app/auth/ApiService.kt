package app.auth

import ixvelio.app.remove.network.model.UserInfo
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app's server (base URL: the base_endpoint string).
 */
interface ApiService {
    @GET("user/info")
    suspend fun getUserInfo(@Query("user_id") userId: String): UserInfo?
}
