/*
 * Gathers many small, unrelated interface implementations in one class, plus static helpers in its
 * companion. Only apply reads the id field; every other instance method behaves the same whatever
 * id was given. scheduleTimeout and takeNextTimeout share CleanupTask.head, a sentinel node
 * heading a list kept sorted by time remaining, and CleanupTask.idleCondition: scheduling inserts
 * and signals, while taking waits on the condition and unlinks the first node once it has expired.
 * The other companion functions are independent builders and parsers.
 */
package app.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.n1_2
import androidx.lifecycle.p1_2
import androidx.lifecycle.r_2
import app.components.ComponentEntry
import app.config.Config
import app.errors.UnhandledErrorException
import app.extras.Extras
import app.factory.InstanceFactory
import app.functions.ValueConsumer
import app.functions.ValueMapper
import app.io.BufferedPipe
import app.io2.AdjustItem
import app.io2.CleanupTask
import app.io2.QueueWorkerThread
import app.keyed.KeyedPayload
import app.kinds.KindWithNumber
import app.kinds.PrefixedKind
import app.mapping.TypeRefs
import app.math.MathUtils
import app.media.ByteBufferDataSource
import app.media.RetrieverInitializer
import app.models.ModelFactories
import app.names.QualifiedName
import app.nav.NavBackStackEntry
import app.nav.NavDestination
import app.nav.ViewModelStoreProvider
import app.net.ConnectionResponse
import app.payload.Payload
import app.pool.ListFactory
import app.reflect.TypeRef
import app.result.ReadyResult
import app.startup.SplashInitTask
import app.startup.StartupRecord
import app.tasks.SubmenuActions
import app.text.IntUtils
import app.time.TimeSource
import com.facebook.internal.a0_2
import com.facebook.s_2
import com.google.android.gms.internal.play_billing.zzji
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.sign

open class DispatchHelper : p1_2, TimeSource, SplashInitTask, InstanceFactory, RetrieverInitializer, ValueMapper, ValueConsumer, Continuation<Any?, Any?>, ListFactory {

    // Selects which behaviour the shared interface methods use.
    private val id: Int

    /**
     * Elapsed time since boot, including deep sleep, so it does not jump when the wall clock is
     * changed.
     */
    override fun now() = SystemClock.elapsedRealtime()

    /**
     * The task is ignored and the continuation always produces null.
     */
    override fun then(task: Task<Any?>): Any? = null

    /**
     * The argument must be a Throwable; anything else fails the cast with ClassCastException
     * before anything is reported.
     */
    override fun accept(t: Any?) { ReadyResult.report(UnhandledErrorException(t as Throwable)) }

    override fun apply(t: Any?): Any? {
        return when (id) {
            // Id 4 delegates to the argument's own method; every other id expects a two-element
            // array of a name and a payload.
            4 -> (t as zzji).zzM()
            else -> {
                val array = t as Array<*>
                // Wrong element types fail with ClassCastException in the casts below; an array
                // holding a String and a Payload yields a KeyedPayload keyed by that String.
                if (array.size != 2) throw IllegalArgumentException("Array of size 2 expected but got ${array.size}")
                KeyedPayload(array[0] as String, array[1] as Payload)
            }
        }
    }

    /**
     * The extras are ignored; l converts its TypeRef to a Java class and comes here, so both
     * overloads end in o.
     */
    override fun f(c1: Class<*>, extras: Extras): n1_2 {
        return o(c1)
    }

    override fun l(modelClass: TypeRef, extras: Extras): n1_2 {
        return f(TypeRefs.toJavaClass(modelClass), extras)
    }

    override fun o(c1: Class<*>): n1_2 {
        return ModelFactories.instantiate(c1)
    }

    /**
     * Each call returns a new object; nothing is cached.
     */
    override fun construct(): Any? = StartupRecord()

    override fun create(): Any? = ArrayList<Any?>()

    override fun initialize(t: MediaMetadataRetriever, v: Any?) {
        // v must be a ByteBuffer; the retriever then reads its media from that buffer.
        t.setDataSource(ByteBufferDataSource(v as ByteBuffer))
    }

    @Suppress("UNCHECKED_CAST")
    fun wrapComponents(t: ComponentRegistrar): List<ComponentEntry> {
        // Builds a new list in the registrar's order; unnamed entries are copied unchanged, and
        // named ones are rebuilt with the same fields except that the slot after type holds a
        // SubmenuActions wrapping the original entry.
        val result = mutableListOf<ComponentEntry>()
        val components = t.components as List<ComponentEntry>
        components.forEach {
            var ret = it
            val name = ret.name
            if (name != null) {
                val entry = SubmenuActions(2, name, ret)
                ret = ComponentEntry(name, ret.providedTypes, ret.dependencies, ret.instantiation, ret.type, entry, ret.publishedEvents)
            }
            result.add(ret)
        }
        return result
    }

    fun getSharedInstance(): com.facebook.internal.o_2 {
        // Locking on this serialises lookups made through the same instance; the fallback is used
        // whenever the lookup returns null.
        synchronized(this) {
            val e = s_2.b()
            val b = a0_2.b(e)
            if (b != null) {
                return b.e
            }
            return com.facebook.internal.o_2.d.o()
        }
    }

    companion object {
        @JvmStatic
        fun scheduleTimeout(node: CleanupTask, timeoutNanos: Long, hasDeadline: Boolean) {
            // The first call creates the sentinel head and starts the daemon watchdog thread, so
            // scheduling needs no separate setup step.
            if (CleanupTask.head == null) {
                CleanupTask.head = CleanupTask()
                QueueWorkerThread("Okio Watchdog").apply { isDaemon = true }.start()
            }
            val now = System.nanoTime()
            when {
                // With both limits the earlier one wins: a 5 s timeout and a deadline 3 s away
                // give timeoutAt = now + 3 s. Having neither a timeout nor a deadline is an error.
                timeoutNanos != 0L && hasDeadline -> node.timeoutAt = now + minOf(timeoutNanos, node.deadlineNanoTime() - now)
                timeoutNanos != 0L -> node.timeoutAt = now + timeoutNanos
                hasDeadline -> node.timeoutAt = node.deadlineNanoTime()
                else -> throw AssertionError()
            }

            // Insert the node so that the queue stays sorted by time remaining.
            val remaining = node.timeoutAt - now
            var prev = CleanupTask.head!!
            var next = prev.next
            // Using >= places a node after others with the same remaining time, keeping arrival
            // order among equal timeouts; differences from now are compared rather than raw
            // nanoTime values.
            while (next != null && remaining >= next.timeoutAt - now) {
                prev = next
                next = prev.next
            }
            node.next = prev.next
            prev.next = node
            // Only an insert at the front changes the earliest expiry, so only then is the waiting
            // watchdog woken to recompute its wait.
            if (prev === CleanupTask.head) {
                CleanupTask.idleCondition.signal()
            }
        }

        @JvmStatic
        fun interpolate(value: Float, x: FloatArray, y: FloatArray): Float {
            // The curve is treated as odd: lookup uses the absolute value and the sign is restored
            // at the end, so x must be sorted ascending for binarySearch and hold non-negative
            // points.
            val absValue = abs(value)
            val ySign = sign(value)
            val j = Arrays.binarySearch(x, absValue)
            // Exact hit: with x = [1, 2] and y = [10, 20], value -2 returns -20.
            if (j >= 0) return y[j] * ySign
            // binarySearch returned -(insertion point) - 1, so i is the index of the first x
            // greater than the absolute value.
            val i = (-j) - 1
            return if (i - 1 >= x.size - 1) {
                // Beyond the last point: extend the line through the origin and the last point.
                val xStart = x[x.size - 1]
                val yStart = y[x.size - 1]
                // With the same arrays and value 3, i = 2 and the result is 20 / 2 * 3 = 30; value
                // keeps its own sign here, so ySign is not applied.
                if (xStart != 0f) yStart / xStart * value else 0f
            } else {
                // Below the first point the segment starts at the origin: value 0.5 interpolates
                // between (0, 0) and (1, 10), while value 1.5 uses (1, 10) and (2, 20).
                val xStart = if (i - 1 == -1) 0f else x[i - 1]
                val xEnd = if (i == -1) x[0] else x[i]
                val yStart = if (i - 1 == -1) 0f else y[i - 1]
                val yEnd = if (i == -1) y[0] else y[i]

                MathUtils.lerp(yStart, yEnd, xStart, xEnd, absValue) * ySign
            }
        }

        // The size is clamped to the range 4096..1048576.
        @JvmStatic
        fun createBuffer(i: Int) = BufferedPipe(
            AdjustItem(),
            Math.min(1048576, Math.max(4096, i))
        )

        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNextTimeout(): CleanupTask? {
            // Get the expiring node.
            val node = CleanupTask.head!!.next
            // The queue is empty. Await a signal in case a node is enqueued before the idle timeout elapses.
            if (node == null) {
                // Returning head tells the caller the queue stayed empty for the whole idle
                // timeout; null means check again, because a node arrived or the wait ended early.
                val start = System.nanoTime()
                CleanupTask.idleCondition.await(CleanupTask.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                return if (CleanupTask.head!!.next == null && System.nanoTime() - start >= CleanupTask.idleTimeoutNanos)
                    CleanupTask.head
                else null
            }
            // The head of the queue hasn't timed out yet. Await that.
            val waitNanos = node.timeoutAt - System.nanoTime()
            // Null after this wait means nothing was removed; the caller loops and re-reads the
            // head, which may have changed meanwhile.
            if (waitNanos > 0L) {
                CleanupTask.idleCondition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The head of the queue has timed out.
            CleanupTask.head!!.next = node.next
            node.next = null
            // The node is unlinked before it is returned, so each expired node is handed out once,
            // with state set to 2.
            node.state = 2
            return node
        }

        @JvmStatic
        fun createNavEntry(
            context: Context?, destination: NavDestination, arguments: Bundle?, hostLifecycleState: r_2,
            viewModelStoreOwner: ViewModelStoreProvider?
        ): NavBackStackEntry {
            // Each call generates a fresh random UUID string as the entry's id, so entries for the
            // same destination get distinct ids.
            return NavBackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreOwner, UUID.randomUUID().toString(), null)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openUrlConnection(url: String): ConnectionResponse {
            // The connection is wrapped for Firebase Performance monitoring before the cast;
            // connect failures reach the caller as IOException.
            val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return ConnectionResponse(connection, 2)
        }

        @JvmStatic
        fun parseNameWithPackage(name: String, packageFqName: QualifiedName): KindWithNumber? {
            // The first PrefixedKind whose package matches and whose prefix starts the name is
            // chosen; no match returns null.
            val lookupLocation = PrefixedKind.values().firstOrNull { it.packageName == packageFqName && IntUtils.startsWith(name, it.prefix, false) } ?: return null
            val suffix = name.substring(lookupLocation.prefix.length)
            // A bare prefix with no number is rejected. With prefix P, the name P12 gives id 12,
            // while P1a returns null at the letter.
            if (suffix.isEmpty()) return null
            // Only plain decimal digits are accepted.
            var id = 0
            for (ch in suffix) {
                val digit = ch - '0'
                if (digit < 0 || digit >= 10) return null
                id = id * 10 + digit
            }
            return KindWithNumber(lookupLocation, id)
        }

        @JvmField
        var sInstance: DispatchHelper? = null

        @JvmField
        var sFallbackInstance: DispatchHelper? = null
    }

    constructor(id: Int) {
        // Only apply branches on id, and only the value 4 changes its behaviour.
        this.id = id
    }

    constructor(config: Config) {
        // The config is not read; this constructor always sets id 16, which sends apply down its
        // array branch.
        this.id = 16
    }
}
