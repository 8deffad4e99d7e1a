package app.auth

import android.app.Application
import android.provider.Settings
import android.util.Base64
import com.lyft.kronos.KronosClock
import kotlinx.coroutines.runBlocking

/**
 * The app's access token: the device's integrity token exchanged at the server (TokenExchanger),
 * kept until it expires by the NTP clock.
 */
class JwtTokenFactory(
    private val clock: KronosClock,
    private val application: Application,
    private val integrityTokenFetcher: IntegrityTokenFetcher,
    private val tokenExchanger: TokenExchanger
) {
    private var accessToken: String? = null
    private var expiresAtMs = 0L

    /**
     * The kept token while it is valid, else a new one; null when the device can't be attested or
     * the exchange fails. Blocks, so it runs on the HTTP client's threads.
     */
    @Synchronized
    fun getToken(): String? {
        accessToken?.let { if (clock.getCurrentTimeMs() < expiresAtMs) return it }
        val deviceId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val nonce = Base64.encodeToString(
            "$deviceId:${clock.getCurrentTimeMs()}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP
        )
        val integrityToken = integrityTokenFetcher.fetchToken(nonce) ?: return null
        val response = runCatching {
            runBlocking { tokenExchanger.exchangeToken(TokenRequest(integrityToken, deviceId)) }
        }.getOrNull() ?: return null
        accessToken = response.accessToken
        expiresAtMs = clock.getCurrentTimeMs() + (response.expiresIn ?: 0L) * 1000
        return accessToken
    }

    /** Drops the kept token, so that the next request exchanges a new one. */
    @Synchronized
    fun invalidate() {
        accessToken = null
    }
}
