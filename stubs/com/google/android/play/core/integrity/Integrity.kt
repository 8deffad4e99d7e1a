// Stand-in for Play Integrity (com.google.android.play:integrity, not served): every token request
// is refused with IntegrityServiceException (API_NOT_AVAILABLE). Only the members the app calls.
package com.google.android.play.core.integrity

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object IntegrityManagerFactory {
    @JvmStatic
    fun create(context: Context): IntegrityManager = IntegrityManager()
}

class IntegrityManager internal constructor() {
    fun requestIntegrityToken(request: IntegrityTokenRequest): Task<IntegrityTokenResponse> =
        Tasks.forException(IntegrityServiceException(-1))
}

class IntegrityTokenRequest private constructor(val nonce: String?) {
    class Builder internal constructor() {
        private var nonce: String? = null
        fun setNonce(nonce: String): Builder = apply { this.nonce = nonce }
        fun build(): IntegrityTokenRequest = IntegrityTokenRequest(nonce)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

abstract class IntegrityTokenResponse {
    abstract fun token(): String
}

/** Error codes as Play's: -1 is API_NOT_AVAILABLE. */
class IntegrityServiceException(val errorCode: Int) : Exception("Integrity API error ($errorCode)")
