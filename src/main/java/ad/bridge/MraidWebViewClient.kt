/*
 * Routes WebView callbacks by type. Type 0 serves the owner's MRAID script for mraid.js requests.
 * Type 1 drives an MraidCommandHandler, with the owner cast to MessageChannel, through page start,
 * page finish and URL loading. Any other type defers to WebClientAdapter.
 */
package ad.bridge

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.io.ByteArrayInputStream
import java.io.InputStream

open class MraidWebViewClient(val owner: MraidState, val type: Int) : WebClientAdapter(owner, 0) {
    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? = when (type) {
        // Type 0 never intercepts through the older URL-only callback.
        0 -> null
        else -> super.shouldInterceptRequest(view, url)
    }

    /**
     * A null request returns null, and a null mraidScript throws at the !! before any response is
     * built.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? = when (type) {
        // Answers requests for mraid.js with the owner's script
        0 -> if ("""mraid.js""" in "${request?.url ?: return null}") ByteArrayInputStream(owner.mraidScript!!.toByteArray(ScriptEncoding.charset)).let { stream: InputStream ->
            WebResourceResponse("""text/javascript""", ScriptEncoding.charset.name(), stream)
        } else null
        else -> super.shouldInterceptRequest(view, request)
    }

    override fun onPageFinished(view: WebView?, url: String?) = when (type) {
        1 -> {
            super.onPageFinished(view, url)
            // A new handler is built for each callback, and the cast throws if owner is not a
            // MessageChannel.
            MraidCommandHandler(owner as MessageChannel).onPageLoaded()
        }
        else -> super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (type) {
            // Clears readiness until the next onPageFinished notifies the handler; super is not
            // called for type 1.
            1 -> (owner as MessageChannel).mraidReady = false
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = when (type) {
        1 -> MraidCommandHandler(owner as MessageChannel).handleUrl(url)
        else -> super.shouldOverrideUrlLoading(view, url)
    }
}
