package app.auth

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest

/** The device's Play Integrity token, which the server takes in exchange for an access token. */
class IntegrityTokenFetcher(private val context: Context) {

    /** Blocks until Play answers (off the main thread only); null when it refuses. */
    fun fetchToken(nonce: String): String? = runCatching {
        val request = IntegrityTokenRequest.builder().setNonce(nonce).build()
        Tasks.await(IntegrityManagerFactory.create(context).requestIntegrityToken(request)).token()
    }.getOrNull()
}
