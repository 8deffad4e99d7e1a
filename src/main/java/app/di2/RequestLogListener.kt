package app.di2

import app.auth.SplashInitTask
import app.core2.AppLog
import app.enhance.ui.EnhanceSheetCallback
import hr.Call
import hr.Connection
import hr.EventListener
import hr.HttpUrl
import hr.Protocol
import hr.Request
import hr.Response
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import lr.RealCall

/**
 * Logs each stage of a call at debug level; a failed connect attempt logs its exception instead of
 * a fixed message.
 */
class RequestLogListener : EventListener() {
    override fun satisfactionFailure(call: RealCall, response: Response) {
        AppLog.tree.logDebug("Request satisfactionFailure")
    }

    override fun secureConnectEnd(call: Call) {
        AppLog.tree.logDebug("Request secureConnectEnd")
    }

    override fun secureConnectStart(call: Call) {
        AppLog.tree.logDebug("Request secureConnectStart")
    }

    override fun cacheConditionalHit(call: RealCall, cachedResponse: Response) {
        super.cacheConditionalHit(call, cachedResponse)
        AppLog.tree.logDebug("Request cacheConditionalHit")
    }

    override fun cacheHit(call: RealCall, response: Response) {
        AppLog.tree.logDebug("Request cacheHit")
    }

    override fun cacheMiss(call: RealCall) {
        AppLog.tree.logDebug("Request cacheMiss")
    }

    override fun callEnd(call: RealCall) {
        AppLog.tree.logDebug("Request callEnd")
    }

    override fun callFailed(call: RealCall, ioe: IOException) {
        AppLog.tree.logDebug("Request callFailed")
    }

    override fun callStart(call: RealCall) {
        // The request may carry a tag that is told when the call starts
        val tag = SplashInitTask::class.java.cast(call.originalRequest.tags.get(SplashInitTask::class.java))
        // Class.cast passes a missing tag through as null, so untagged requests skip the callback.
        // A tag stored under SplashInitTask must also be an EnhanceSheetCallback, or this cast
        // throws.
        if (tag != null) {
            (tag as EnhanceSheetCallback).onPrimaryClick()
        }
        // The callback runs before this log line, so if it throws, the line is never written.
        AppLog.tree.logDebug("Request callStart")
    }

    override fun canceled(call: RealCall) {
        AppLog.tree.logDebug("Request canceled")
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        AppLog.tree.logDebug("Request connectEnd")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, ioe)
        // The exception itself is logged here, keeping the failure cause for each address tried.
        AppLog.tree.logException(ioe)
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        super.connectStart(call, inetSocketAddress, proxy)
        AppLog.tree.logDebug("Request connectStart")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        AppLog.tree.logDebug("Request connectionAcquired")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        AppLog.tree.logDebug("Request connectionReleased")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<*>) {
        AppLog.tree.logDebug("Request dnsEnd")
    }

    override fun dnsStart(call: Call, domainName: String) {
        AppLog.tree.logDebug("Request dnsStart")
    }

    override fun proxySelectEnd(
        call: Call,
        url: HttpUrl,
        proxies: List<*>
    ) {
        super.proxySelectEnd(call, url, proxies)
        AppLog.tree.logDebug("Request proxySelectEnd")
    }

    override fun proxySelectStart(
        call: Call,
        url: HttpUrl
    ) {
        super.proxySelectStart(call, url)
        AppLog.tree.logDebug("Request proxySelectStart")
    }

    override fun requestBodyEnd(call: Call) {
        AppLog.tree.logDebug("Request requestBodyEnd")
    }

    override fun requestBodyStart(call: Call) {
        AppLog.tree.logDebug("Request requestBodyStart")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        AppLog.tree.logDebug("Request requestFailed")
    }

    override fun requestHeadersEnd(
        call: Call,
        request: Request
    ) {
        super.requestHeadersEnd(call, request)
        AppLog.tree.logDebug("Request requestHeadersEnd")
    }

    override fun requestHeadersStart(call: Call) {
        AppLog.tree.logDebug("Request requestHeadersStart")
    }

    override fun responseBodyEnd(call: Call) {
        AppLog.tree.logDebug("Request responseBodyEnd")
    }

    /**
     * The call is cast to RealCall to reach originalRequest; any other Call implementation would
     * throw here. The tag is the same one seen in callStart, so a tagged request gets the primary
     * click at call start and the secondary click when its response body begins.
     */
    override fun responseBodyStart(call: Call) {
        // The request may carry a tag that is told when the response body starts
        val tag = SplashInitTask::class.java.cast((call as RealCall).originalRequest.tags.get(SplashInitTask::class.java))
        // No tag means no notification, only the log line below.
        if (tag != null) {
            (tag as EnhanceSheetCallback).onSecondaryClick()
        }
        AppLog.tree.logDebug("Request responseBodyStart")
    }

    override fun responseFailed(
        call: Call,
        ioe: IOException
    ) {
        super.responseFailed(call, ioe)
        AppLog.tree.logDebug("Request responseFailed")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        AppLog.tree.logDebug("Request cacheHit")
    }

    override fun responseHeadersStart(call: Call) {
        AppLog.tree.logDebug("Request responseHeadersStart")
    }
}
