package app.auth

import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Exchanges the device's integrity token for the app's access token (Retrofit, on the "noAuth"
 * client, since the caller has no access token yet).
 */
interface TokenExchanger {
    @POST("api/v1/auth/token")
    suspend fun exchangeToken(@Body request: TokenRequest): TokenResponse
}

/** The integrity token and the device it was made on. */
data class TokenRequest(
    @SerializedName("integrity_token") val integrityToken: String,
    @SerializedName("device_id") val deviceId: String
)

/** The access token and the seconds it stays valid. */
data class TokenResponse(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("expires_in") val expiresIn: Long? = null
)
