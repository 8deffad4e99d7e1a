/*
 * Lets a web page, through JavaScript-callable methods, add messages to a shared MessageChannel
 * queue and drain it as JSON, each call acting only when its token equals the channel's token.
 */
package ad.bridge

import android.webkit.JavascriptInterface
import app.core.ObjectHolder
import org.json.JSONArray

abstract class JsMessageBridge(val channel: MessageChannel) {
    @JavascriptInterface
    fun push_messages(message: String?, token: String?) {
        if (token == channel.token) channel.enqueue(message)
    }

    @JavascriptInterface
    fun dispatch_messages(message: String?, token: String?) {
        if (token == channel.token) channel.enqueue(message)
    }

    // Hands the queued messages to the page as a JSON array and starts a fresh queue.
    @JavascriptInterface
    fun pull_messages(token: String?): String {
        // A null token matches only when the channel token is also null.
        if (token != channel.token) return "[]"

        synchronized(channel.lock) {
            val jsonArray = channel.pending.target as JSONArray
            if (jsonArray.length() > 0) {
                val allow = channel.enableMessages
                // With enableMessages off, the queue is still replaced below, so its messages are
                // dropped.
                val out = if (allow) channel.pending.toString() else "[]"
                channel.pending = ObjectHolder(16)
                return out
            }
        }
        return "[]"
    }

    @JavascriptInterface
    fun enable_reverse_messaging(token: String?) {
        if (token == channel.token) channel.reverseMessagingEnabled = true
    }
}
