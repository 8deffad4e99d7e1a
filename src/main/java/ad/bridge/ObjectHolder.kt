/*
 * Acts as a multi-role holder: the constructor used fixes what the slots flag, delegate, first and
 * second mean, and methods cast those slots to the role they expect, so a method meant for another
 * role fails at the cast. Roles include editing one DiskCache entry, wrapping a Tracker with a
 * cached wrapper per type-3 track id, running queued lambdas once under a lock, and forwarding
 * observer callbacks to delegate with flag choosing where completion goes. The companion adds a
 * lazily created shared instance, a schema-driven ContentValues builder and a yaw-only rotation
 * helper, while validateProducts checks the product list held in first.
 */
package ad.bridge

import android.content.ContentValues
import android.opengl.Matrix
import android.util.SparseArray
import a7.Matrix2
import ab.DiskCache
import ab.Entry
import b8.ToStringAppender
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.c0_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.g_2
import com.google.android.gms.internal.play_billing.zzbt
import d7.Config
import d7.TrackWrapper
import g6.Event
import g6.Track
import g6.Tracker
import gf.JsonBuilder
import jk.Task
import m5.TaskQueue
import app.database.tasks.ParamsHolder
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.sqrt

class ObjectHolder : Tracker, jm.j {
    /**
     * Meaning depends on the role. track sets it for non-type-3 tracks and endTracks reads it.
     * runPending sets it once, b and onComplete clear it, and dispatch posts only while it is set
     * and then clears it. close sets it, and calculateFeatureVectors reads it to return second
     * directly.
     */
    @JvmField
    var flag = false
    @JvmField
    var delegate: Any? = null
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    /**
     * Mode 3 sets flag and builds a TaskRunner tied to this holder. Mode 6 allocates two 16-float
     * arrays and a Matrix2. Mode 9 prepares the lock and the empty list that runPending drains.
     * Any other value, including the 0 used by getInstance, stores CharCollections.create() in
     * first and leaves flag false.
     */
    constructor(i: Int) {
        when (i) {
            3 -> {
                flag = true
                delegate = TaskRunner(this, 2)
            }
            6 -> {
                delegate = FloatArray(16)
                first = FloatArray(16)
                second = Matrix2()
            }
            9 -> {
                delegate = null
                first = ReentrantLock()
                second = ArrayList<() -> Any?>()
            }
            else -> {
                this.first = CharCollections.create()
                this.second = null
                this.flag = false
            }
        }
    }

    /**
     * Editor for one entry. getFile later synchronizes on cache and requires entry.currentEditor
     * to be this holder, and abort hands this holder back to cache.
     */
    constructor(cache: DiskCache, entry: Entry) {
        this.second = cache
        this.delegate = entry
        // 条目不可读时记录每个值是否已写入
        this.first = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Wraps output. second starts as an empty id-to-wrapper map that track fills lazily, and
     * config goes into each new TrackWrapper; flag starts false, so endTracks marks nothing until
     * a non-type-3 track is requested.
     */
    constructor(output: Tracker, config: Config) {
        this.delegate = output
        this.first = config
        this.second = SparseArray<TrackWrapper>()
    }

    /**
     * Leaves every slot null and flag false, so each role method fails at its cast until the slots
     * are filled.
     */
    constructor()

    companion object {
        // Volatile so the double-checked locking in getInstance publishes the holder only once its
        // construction is visible to other threads.
        @Volatile
        @JvmField
        var instance: ObjectHolder? = null

        // Copies only the schema's columns from source, skipping any column whose value is absent
        // or null, so keys in source that are not in the schema never reach the ContentValues.
        @JvmStatic
        fun toContentValues(source: Bundle2, schema: TableSchema): ContentValues {
            val values = ContentValues()
            for (column in schema.columns as ArrayList<Column>) {
                val value = source.opt(column.name) ?: continue
                val name = column.name
                // Boolean, Long and Double are tested before the general Number branch, so they
                // keep their exact type whatever the column type is.
                if (value is Boolean) {
                    values.put(name, value)
                    continue
                }
                if (value is Long) {
                    values.put(name, value)
                    continue
                }
                if (value is Double) {
                    values.put(name, value)
                    continue
                }
                // For other numbers, an Integer 7 in an INTEGER column becomes 7L. The same 7 in a
                // REAL column, or a Float 2.5 in any column, is written as a Double (7.0, 2.5).
                if (value is Number) {
                    // 整数值且列类型为 INTEGER 时按 Long 写入
                    if (value.toDouble() == value.toLong().toDouble() && "INTEGER".equals(column.type, ignoreCase = true)) {
                        values.put(name, value.toLong())
                        continue
                    }
                    values.put(name, value.toDouble())
                    continue
                }
                // A value of any other type is dropped without error.
                if (value is String) {
                    values.put(name, value)
                }
            }
            return values
        }

        // The unlocked test skips the monitor once the instance exists. The second test inside the
        // lock stops two threads that both saw null from building two instances.
        @JvmStatic
        fun getInstance(): ObjectHolder {
            if (instance == null) {
                synchronized(ObjectHolder::class.java) {
                    if (instance == null) {
                        instance = ObjectHolder(0)
                    }
                }
            }
            return instance!!
        }

        // 由 source 的第 8、10 项构造绕 Y 轴的旋转矩阵
        @JvmStatic
        fun extractYaw(out: FloatArray, source: FloatArray) {
            // Writes cos = z/len and sin = x/len into an identity matrix. For example, source[8] =
            // 3 and source[10] = 4 give len 5, out[0] = out[10] = 0.8, out[2] = 0.6 and out[8] =
            // -0.6, and every other entry keeps its identity value.
            Matrix.setIdentityM(out, 0)
            val z = source[10]
            val x = source[8]
            val length = sqrt((x * x + z * z).toDouble()).toFloat()
            val cos = source[10] / length
            out[0] = cos
            val sin = source[8]
            out[2] = sin / length
            out[8] = -sin / length
            out[10] = cos
        }

        @JvmStatic
        fun newParamsHolder(): ParamsHolder {
            val holder = ParamsHolder(8, false)
            holder.jsonBuilder = JsonBuilder(26)
            return holder
        }
    }

    override fun a(resource: lm.b_2) {
        (second as lm.c_2).c(resource)
    }

    /**
     * Ends output first. If any non-type-3 track was requested, flag is set and every cached
     * type-3 wrapper is then marked otherTracksPresent.
     */
    override fun endTracks() {
        val output = this.delegate as Tracker
        output.endTracks()
        if (flag) {
            val wrappers = this.second as SparseArray<TrackWrapper>
            for (index in 0 until wrappers.size()) {
                wrappers.valueAt(index).otherTracksPresent = true
            }
        }
    }

    /**
     * A delivered value clears flag, so a later onComplete is forwarded to delegate instead of
     * going to first.
     */
    override fun b(value: Any?) {
        if (flag) {
            this.flag = false
        }
        val observer = this.delegate as jm.j
        observer.b(value)
    }

    /**
     * There are three outcomes. Without a delegate the callback gets null. With flag set it gets
     * the cached second. Otherwise the work is queued on the executor, and a rejected submission
     * is logged and the callback gets null.
     */
    fun calculateFeatureVectors(callback: FeatureVectorsCallback, time: Long) {
        if (delegate == null) {
            callback.onResult(null)
        } else if (flag) {
            callback.onResult(second as FeatureVectors?)
        } else if (!CharCollections.execute(first as ThreadPoolExecutor?, FeatureVectorsTask(this, callback, time))) {
            ToStringAppender.log("Execute ADCOdtEventsListener.calculateFeatureVectors failed", 0, 0, true)
            callback.onResult(null)
        }
    }

    /**
     * Sets flag before cancelling, so while delegate is still set, a later calculateFeatureVectors
     * returns second instead of queuing work. first is cleared so the pending task is no longer
     * referenced.
     */
    fun close() {
        flag = true
        CharCollections.cancel(delegate as TaskRunner?)
        CharCollections.cancel(first as PendingTask?)
        first = null
    }

    fun abort() {
        DiskCache.completeEdit(second as DiskCache, this, false)
    }

    fun getFile(): File {
        val file: File
        synchronized(second as DiskCache) {
            val entry = delegate as Entry
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                (first as BooleanArray)[0] = true
            }
            file = entry.files[0]
            (second as DiskCache).directory.mkdirs()
        }
        return file
    }

    // 只执行一次：取出并清空待执行任务后在锁外运行
    fun runPending(): Boolean {
        // Fast path without locking. The second check under the lock decides which caller claims
        // the run when several arrive together.
        if (flag) {
            return false
        }
        val lock = first as ReentrantLock
        lock.lock()
        val list: List<() -> Any?>
        try {
            if (flag) {
                return false
            }
            flag = true
            val pending = second as ArrayList<() -> Any?>
            // Snapshot, then clear under the lock, so tasks added afterwards are not in this
            // batch. The batch runs in insertion order outside the lock without blocking other
            // threads that take it.
            list = pending.toList()
            pending.clear()
        } finally {
            lock.unlock()
        }
        for (task in list) {
            task.invoke()
        }
        // True only for the single call that flipped flag; every later call returns false and runs
        // nothing.
        return true
    }

    fun dispatch() {
        // Posts at most one Task each time flag is raised. Without flag nothing happens, and flag
        // is cleared right after posting.
        if (!flag) {
            return
        }
        val task = Task(this, 21)
        (second as TaskQueue).post(task)
        flag = false
    }

    override fun onComplete() {
        // With flag set, completion is diverted once: flag is cleared and this holder is passed to
        // first's c instead of notifying delegate. Unless flag is set again, the next completion
        // is forwarded.
        if (flag) {
            flag = false
            val source = first as vm.n_2
            source.c(this)
        } else {
            val observer = this.delegate as jm.j
            observer.onComplete()
        }
    }

    /**
     * Returns a new list, so callers may modify it without touching the list in second.
     */
    fun copyItems(): ArrayList<Any?> {
        val copy = ArrayList<Any?>()
        val items = this.second as ArrayList<Any?>
        copy.addAll(items)
        return copy
    }

    fun hasPending(): Boolean {
        val jsonBuilder = delegate as JsonBuilder
        if (flag) {
            return true
        }
        val products = first as zzbt<*>?
        if (products != null) {
            for (product in products) {
                val productParams = product as d_2
            }
        }
        return false
    }

    fun getPayload(): String? {
        val jsonBuilder = delegate as JsonBuilder
        return null
    }

    fun getToken(): String? {
        val jsonBuilder = delegate as JsonBuilder
        return null
    }

    fun getState(): Int {
        val jsonBuilder = delegate as JsonBuilder
        return 0
    }

    fun getProductList(): zzbt<*> {
        // first must hold a non-null list, because a null first fails this non-null cast.
        return this.first as zzbt<*>
    }

    override fun track(id: Int, type: Int): Track {
        val output = this.delegate as Tracker
        // 类型 3 以外的轨道直接交给 output
        if (type != 3) {
            // Raising flag here is what makes endTracks later mark the type-3 wrappers
            // otherTracksPresent.
            flag = true
            return output.track(id, type)
        }
        // 类型 3 的轨道按 id 包装一次并缓存
        else {
            val wrappers = this.second as SparseArray<TrackWrapper>
            val existing = wrappers.get(id)
            if (existing != null) {
                return existing
            }
            // Only the first request for a type-3 id reaches output.track; later requests with
            // that id get this same wrapper.
            val wrapper = TrackWrapper(output.track(id, type), this.first as Config)
            wrappers.put(id, wrapper)
            return wrapper
        }
    }

    override fun attach(event: Event) {
        val output = this.delegate as Tracker
        output.attach(event)
    }

    override fun onError(error: Throwable) {
        val observer = this.delegate as jm.j
        observer.onError(error)
    }

    /**
     * Checks run in order and the first failure is returned, each built by c0_2.a with code 5. An
     * empty list, or a list that passes every check, returns c0_2.i.
     */
    fun validateProducts(): BillingResult {
        // 1. 检查是否为空列表
        if ((this.first as zzbt<*>).isEmpty()) return c0_2.i

        val products = this.first as zzbt<*>
        val productParams = products[0] as d_2

        // 2. 遍历所有产品详情
        val iter = (1 until products.size).iterator()
        // Each later product is compared with the first one, and a product whose own type is
        // play_pass_subs passes even if it differs. For example, first subs with second inapp
        // fails, while first subs with second play_pass_subs passes.
        while (iter.hasNext()) {
            val index = iter.next()
            val productParams1 = products[index] as d_2
            // 2.1 检查产品类型是否一致
            val typeDiffers = productParams1.b().c() != productParams.b().c()
            val notPlayPass = productParams1.b().c() != "play_pass_subs"
            if (typeDiffers && notPlayPass) return c0_2.a(5, "All products should have same ProductType.")
        }

        // The first product's d value, which the loop below compares with every product's value
        // under the package-name message.
        val stringBuilder = productParams.b().d()

        val productsById = HashMap<String?, d_2?>()
        val set = HashSet<String>()

        // 4. 验证 offerToken 与 productId 唯一性
        val iter0 = products.iterator()
        // This loop also visits the first product, so a single product still gets the offer-token
        // and duplicate-id checks.
        while (iter0.hasNext()) {
            val productParams2 = iter0.next() as d_2

            // 字段 i 非 null 时必须提供 offerToken
            if (productParams2.b().i != null) {
                if (productParams2.c() == null) return c0_2.a(
                    5,
                    "offerToken is required for constructing ProductDetailsParams for subscriptions. Missing value for product id: "
                            + productParams2.b().b()
                )
            }

            // 检查 productId 唯一性
            if (productsById.containsKey(productParams2.b().b())) return c0_2.a(
                5,
                "ProductId can not be duplicated. Invalid product id: " + productParams2.b()
                    .b() + "."
            )

            // 记录有效的 productId
            productsById[productParams2.b().b()] = productParams2

            // 检查 packageName 一致性
            val firstType = productParams.b().c()
            // The comparison is skipped when either the first or the current product is
            // play_pass_subs. For example, two subs products with different d values fail here.
            val playPass = "play_pass_subs"
            val firstNotPlayPass = firstType != playPass

            if (firstNotPlayPass) {
                val currentType = productParams2.b().c()

                if (currentType != playPass) {
                    val s = stringBuilder
                    val s0 = productParams2.b().d()
                    if (s != s0) return c0_2.a(5, "All products must have the same package name.")
                }
            }
        }

        // 5. 验证旧产品（old product）的唯一性
        val iter1 = set.iterator()
        while (iter1.hasNext()) {
            val oldProductId = iter1.next()

            // 检查旧产品的 productId 是否已在当前列表中存在
            if (productsById.containsKey(oldProductId)) return c0_2.a(
                5,
                "OldProductId must not be one of the products to be purchased. Invalid old product id: " + oldProductId + "."
            )
        }

        // Only the first product's offer token and entry list are inspected. The first entry whose
        // d equals the token is taken, and if no entry matches, the check passes.
        val offerToken = productParams.c()
        val entries = productParams.b().j

        // 6. 检查与 offerToken 匹配的条目
        if (offerToken != null && entries != null) {
            val entryIter = entries.iterator()
            var matched: g_2? = null

            while (entryIter.hasNext()) {
                val entry = entryIter.next() as g_2
                if (offerToken == entry.d) {
                    matched = entry
                    break
                }
            }

            // 匹配到的条目设置了 g 时返回错误
            if (matched != null && matched.g != null) {
                return c0_2.a(
                    5,
                    "Both autoPayDetails and autoPayBalanceThreshold is required for constructing ProductDetailsParams for autopay."
                )
            }
        }

        // 7. 返回成功结果
        return c0_2.i
    }
}
