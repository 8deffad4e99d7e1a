/*
 * Adapts WebView callbacks for two kinds of owner, switching on kind in every override: kinds 0
 * and 1 report page events to an ActionHost, and kind 2 drives a w0_2 dialog. For kind 0, finished
 * loads become WebView.on_load messages sent either to the host's module or to its parent
 * container, and requests for mraid.js are answered from the host's stored script. For kind 2,
 * page start and finish show and dismiss owner.e and reveal the dialog content. Errors are wrapped
 * and passed to the dialog's e, and redirects are parsed to complete, cancel or fail the dialog or
 * to open URLs externally.
 */
package ad.bridge

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.facebook.FacebookRequestError
import com.facebook.internal.o0_2
import com.facebook.internal.w0_2
import eo.JsonUtils
import java.io.ByteArrayInputStream
import java.util.regex.Pattern

// kind 0、1 服务于 ActionHost，kind 2 服务于 w0_2 对话框
open class WebClientAdapter : WebViewClient {
    /**
     * 2 for a w0_2 owner. ActionHost owners are only handled with 0 or 1, since onPageFinished
     * treats any other kind as a w0_2 owner.
     */
    @JvmField
    val kind: Int
    /**
     * Typed only as KeyEvent.Callback; each branch casts it to the owner type its kind implies.
     */
    @JvmField
    val owner: KeyEvent.Callback

    constructor(actionHost: ActionHost, kind: Int) {
        this.kind = kind
        owner = actionHost
    }

    constructor(owner: w0_2) {
        kind = 2
        this.owner = owner
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (kind) {
            2 -> {
                com.facebook.s_2.a
                "Webview loading URL: $url"
                super.onPageStarted(view, url, favicon)
                owner as w0_2
                // Shows owner.e when the page starts unless owner.j is set; onPageFinished
                // dismisses it under the same condition.
                if (!owner.j) {
                    owner.e?.show()
                }
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            0 -> {
                // Kind 0 announces every finished page with the host's actionId and the URL.
                val params = Bundle2()
                val host = owner as ActionHost
                JsonUtils.putInt(host.actionId, params, "id")
                JsonUtils.putString(params, "url", url)
                val parentContainer = host.parentContainer
                // Without a parent container, the message goes to the host's own module. With one,
                // it also carries the ad session id and the container id and goes to the
                // container's module.
                if (parentContainer == null) {
                    ActionMessage(host.webViewModuleId, params, "WebView.on_load").send()
                } else {
                    JsonUtils.putString(params, "ad_session_id", host.adSessionId)
                    JsonUtils.putInt(parentContainer.containerId, params, "container_id")
                    ActionMessage(parentContainer.containerModuleId, params, "WebView.on_load").send()
                }
            }
            // Kind 1 destroys the host as soon as any page finishes loading.
            1 -> {
                (owner as ActionHost).destroy()
            }
            else -> {
                // Kind 2 sets g's background to color 0 (fully transparent), makes d and f visible
                // and sets k to true.
                super.onPageFinished(view, url)
                owner as w0_2
                if (!owner.j) {
                    owner.e?.dismiss()
                }
                owner.g?.setBackgroundColor(0)
                owner.d?.visibility = View.VISIBLE
                owner.f?.visibility = View.VISIBLE
                owner.k = true
            }
        }
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return when (kind) {
            // Any URL containing mraid.js anywhere is answered with the host's mraidScript,
            // encoded in Encodings.charset, and that script must be a String. Returning null for
            // other URLs lets the WebView load them normally.
            0 -> if (url?.contains("mraid.js") == true) {
                WebResourceResponse(
                    "text/javascript", Encodings.charset.name(),
                    ByteArrayInputStream(((owner as ActionHost).mraidScript as String).toByteArray(
                        Encodings.charset
                    ) )
                )
            } else { null }
            else -> super.shouldInterceptRequest(view, url)
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int,
                                 description: String?, failingUrl: String?) {
        when (kind) {
            0 -> {
                // Kind 0 hands the error details to the host's reportError instead of calling the
                // default handler.
                ActionHost.reportError(
                    owner as ActionHost,
                    errorCode, description, failingUrl)
            }
            2 -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Kind 2 wraps the description, code and URL in a com.facebook.l_2 and passes it
                // to the dialog's e.
                val dialogError = com.facebook.l_2(description, errorCode, failingUrl)
                (owner as w0_2).e(dialogError)
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (kind) {
            2 -> {
                com.facebook.s_2.a
                "Redirect URL: $url"
                // url must be non-null here. Returning true means this client handled the URL, and
                // false lets the WebView load it itself.
                url!!.let {
                    val uri = Uri.parse(url)
                    // Matches dialog paths with an optional version segment: /dialog/oauth and
                    // /v2.3/dialog/oauth both match, while /v2/dialog/oauth does not, because the
                    // version needs a dot.
                    val pathIsDialog = (uri.path != null
                            && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", uri.path))
                    val owner = owner as w0_2
                    // URLs that start with owner.b carry the result. The values parsed by owner.c
                    // are read for an error name, a message and a code, each tried under
                    // alternative keys in a fixed order.
                    if (url.startsWith(owner.b)) {
                        val values = owner.c(url)
                        var error = values.getString("error")
                        if (error == null) {
                            error = values.getString("error_type")
                        }
                        var errorMessage = values.getString("error_msg")
                        if (errorMessage == null) {
                            errorMessage = values.getString("error_message")
                        }
                        if (errorMessage == null) {
                            errorMessage = values.getString("error_description")
                        }
                        val errorCodeString = values.getString("error_code")
                        // Stays -1 when error_code is absent or not numeric. For example,
                        // error_code=abc throws NumberFormatException, which is caught, leaving
                        // -1.
                        var errorCode = -1
                        if (errorCodeString != null && !o0_2.V(errorCodeString)) {
                            try {
                                errorCode = errorCodeString.toInt()
                            } catch (ignored: NumberFormatException) { }
                        }
                        // When o0_2.V holds for both the error and the message and no code was
                        // parsed, the listener receives values once, guarded by owner.i against
                        // repeated redirects, and the dialog is dismissed.
                        if (o0_2.V(error) &&
                            o0_2.V(errorMessage) &&
                            errorCode == -1) {
                            val listener = owner.c
                            if (listener != null && !owner.i) {
                                owner.i = true
                                listener.e(values, null)
                                owner.dismiss()
                            }
                        } else if (error != null && (error == "access_denied"
                                    || error == "OAuthAccessDeniedException")) {
                            owner.cancel()
                        } else if (errorCode == 4201) {
                            owner.cancel()
                        } else {
                            val requestError = FacebookRequestError(errorCode, error, errorMessage)
                            owner.e(com.facebook.t_2(requestError, errorMessage))
                        }
                    } else if (url.startsWith("fbconnect://cancel")) {
                        owner.cancel()
                    } else if (!pathIsDialog && !url.contains("touch")) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            owner.context.startActivity(intent)
                        } catch (exception: ActivityNotFoundException) {
                            return false
                        }
                    } else {
                        // Dialog paths and URLs containing touch stay in the WebView.
                        return false
                    }
                }
                return true
            }
            else -> {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (kind) {
            2 -> {
                // Kind 2 cancels the load on any SSL error and reports ERROR_FAILED_SSL_HANDSHAKE
                // to the dialog, with no description and no URL.
                super.onReceivedSslError(view, handler, error)
                handler?.cancel()
                val dialogError = com.facebook.l_2(null,
                    ERROR_FAILED_SSL_HANDSHAKE, null)
                (owner as w0_2).e(dialogError)
            }
            else -> {
                super.onReceivedSslError(view, handler, error)
            }

        }
    }
}
