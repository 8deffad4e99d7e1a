/*
 * Writes a Timber log line for each OkHttp call event, so the order of connect, DNS, cache, header
 * and body events can be followed in the log. Every override logs one fixed line naming its event.
 * Two overrides do more: a request tagged under SheetCallback gets onPrimaryClick when the call
 * starts and onSecondaryClick when its response body starts, so a call that reads a body triggers
 * both callbacks in that order.
 */
package app.di2

import app.auth.SheetCallback
import app.enhance.ui.EnhanceSheetCallback
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import timber.log.Timber

/**
 * Has no fields, so each callback depends only on its arguments, and one instance holds no
 * per-call state that calls running at the same time could share.
 */
class RequestLogListener : EventListener() {
    override fun satisfactionFailure(call: Call, response: Response) {
        // Each log line carries only the event name, with no URL, call identity or timing, so
        // lines from calls running at the same time cannot be told apart in the output.
        Timber.d("Request satisfactionFailure")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        Timber.d("Request secureConnectEnd")
    }

    override fun secureConnectStart(call: Call) {
        Timber.d("Request secureConnectStart")
    }

    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        // Calls the superclass first and then logs; every override here that calls super uses that
        // same order.
        super.cacheConditionalHit(call, cachedResponse)
        Timber.d("Request cacheConditionalHit")
    }

    override fun cacheHit(call: Call, response: Response) {
        Timber.d("Request cacheHit")
    }

    override fun cacheMiss(call: Call) {
        Timber.d("Request cacheMiss")
    }

    override fun callEnd(call: Call) {
        Timber.d("Request callEnd")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // Only the event name is written and the IOException is dropped; requestFailed and
        // responseFailed do the same, and connectFailed is the only override that passes its
        // exception to the log.
        Timber.d("Request callFailed")
    }

    override fun callStart(call: Call) {
        // The request may carry a tag that is told when the call starts
        val tag = SheetCallback::class.java.cast(call.request().tag(SheetCallback::class.java))
        // Class.cast passes a missing tag through as null, so untagged requests skip the callback.
        // A tag stored under SheetCallback must also be an EnhanceSheetCallback, or this cast
        // throws.
        if (tag != null) {
            (tag as EnhanceSheetCallback).onPrimaryClick()
        }
        // Logging comes after the tag callback, so if onPrimaryClick throws or the cast fails,
        // this line is not written for the call.
        Timber.d("Request callStart")
    }

    override fun canceled(call: Call) {
        Timber.d("Request canceled")
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        Timber.d("Request connectEnd")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        // Logs at error level and passes the exception itself, unlike the other failure callbacks,
        // which write a fixed debug line.
        Timber.e(ioe)
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        super.connectStart(call, inetSocketAddress, proxy)
        Timber.d("Request connectStart")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        Timber.d("Request connectionAcquired")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        Timber.d("Request connectionReleased")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        Timber.d("Request dnsEnd")
    }

    override fun dnsStart(call: Call, domainName: String) {
        Timber.d("Request dnsStart")
    }

    override fun proxySelectEnd(
        call: Call,
        url: HttpUrl,
        proxies: List<Proxy>
    ) {
        super.proxySelectEnd(call, url, proxies)
        Timber.d("Request proxySelectEnd")
    }

    override fun proxySelectStart(
        call: Call,
        url: HttpUrl
    ) {
        super.proxySelectStart(call, url)
        Timber.d("Request proxySelectStart")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        // The byte count is not used; neither this event nor responseBodyEnd records body sizes.
        Timber.d("Request requestBodyEnd")
    }

    override fun requestBodyStart(call: Call) {
        Timber.d("Request requestBodyStart")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        Timber.d("Request requestFailed")
    }

    override fun requestHeadersEnd(
        call: Call,
        request: Request
    ) {
        super.requestHeadersEnd(call, request)
        Timber.d("Request requestHeadersEnd")
    }

    override fun requestHeadersStart(call: Call) {
        Timber.d("Request requestHeadersStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        Timber.d("Request responseBodyEnd")
    }

    /**
     * The tag is the same one seen in callStart, so a tagged request gets the primary
     * click at call start and the secondary click when its response body begins.
     */
    override fun responseBodyStart(call: Call) {
        // The request may carry a tag that is told when the response body starts
        val tag = SheetCallback::class.java.cast(call.request().tag(SheetCallback::class.java))
        // Uses the same null check and cast as callStart, so an untagged request only logs here,
        // and a cast failure throws before the log line below.
        if (tag != null) {
            (tag as EnhanceSheetCallback).onSecondaryClick()
        }
        Timber.d("Request responseBodyStart")
    }

    override fun responseFailed(
        call: Call,
        ioe: IOException
    ) {
        super.responseFailed(call, ioe)
        Timber.d("Request responseFailed")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        // The response is not inspected, so its status code and headers never reach the log.
        Timber.d("Request responseHeadersEnd")
    }

    override fun responseHeadersStart(call: Call) {
        Timber.d("Request responseHeadersStart")
    }
}
