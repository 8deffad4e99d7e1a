/*
 * Bundles many unrelated roles into one class, `TypeSwitchHolder`, which keeps its state in two
 * untyped slots, `first` and `second`, plus a `kind` code. Each constructor fills the slots for
 * one role, and the methods for that role cast the slots back to the types they expect, so a
 * method only works on an instance built by the matching constructor. The roles include queries on
 * the `enhancevideotask` table, building function descriptors into a signature registry, per-class
 * serializer and class-index caches, cache-key hashing, HTTP header editing, layout advance
 * lookups, window inset merging, action mode callbacks, a date-time formatter builder,
 * view-to-window matrices, qualified name lookup, ad and load callbacks, and billing parameter
 * assembly. In the formatter builder, the `append*` methods add printer/parser pairs to a list and
 * drop the cached result, and `toFormatter` or `toParser` then read the rebuilt `serializer`.
 */
package app.database.tasks

import actionmode.BaseActionMode
import actionmode.WrappedActionMode

import actions.NoArgCallback

import adapter.AdListenerRegistry
import adapter.AdRequestState

import android.app.Dialog
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.os.CancellationSignal
import android.text.TextUtils
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.appcompat.app.c0_2
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.core.app.a1_2
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import arraymap.SmallArrayMap

import basics.JsonHelper
import basics.KClassHandle

import cache.CacheAccess
import cache.ClassValueStore
import cache.ParametrizedCacheEntry

import collections.CollectionSizes
import collections.Joining

import com.android.billingclient.api.d0_2
import com.facebook.internal.r0
import com.facebook.login.LoginClient
import com.facebook.login.WebLoginMethodHandler
import com.facebook.login.WebViewLoginMethodHandler
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource

import components.Component

import contracts.ResultContract

import coroutines.ContinuationFrame

import dialogs.DialogAction

import digest.DigestHolder

import engine.SourceLoader

import enhancement.FunctionBuilder
import enhancement.FunctionEnhancementInfo
import enhancement.TypeQualifiers

import fields.FieldType

import flows.FlowWrapper

import functions.BinaryCallback
import functions.UnaryCallback

import graphics.MatrixConversion

import handlers.ResultHandler

import hex.HexChars

import http.HeaderList

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

import jvmmapping.ClassMapping

import keys.CacheKey

import livedata.ObserverState

import loading.LoadData

import logging.Logger

import lru.BoundedCache

import matrix.MatrixOps

import measuring.AdvanceCalculator

import mediation.InitListener

import menus.MenuModel
import menus.MenuWrapper

import metadata.NameKind
import metadata.NameTable
import metadata.QualifiedNameEntry
import metadata.StringPool

import names.NameLookup

import naming.SimpleName

import observe.ObservedValue
import observe.ValueObserver

import params.ParamsHolder

import platform.ClassIndexFunction
import platform.MatrixCalculator
import platform.MatrixMath

import pooling.ObjectPool

import pools.PoolFactory

import requests.HttpRequestData

import roomquery.ObservedQuery
import roomquery.QueryExecutor
import roomquery.SqlQuery

import roomsupport.EntityInsertAdapter
import roomsupport.SharedStatement

import sdk.AdHost
import sdk.AdOptionsFactory
import sdk.AdSdk
import sdk.DeviceInfoHolder
import sdk.JsonPayload
import sdk.MessageChannel
import sdk.PurchaseFlowParams
import sdk.QueryResult
import sdk.ResultCallback

import serialization.Serializer

import signature.SignatureRegistry

import signaturebuild.DescriptorTransforms
import signaturebuild.NamedSignature

import ixvelio.app.remove.R
import ixvelio.app.remove.repository.room.IxveLioDatabase_Impl
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity

import state.StateFactory
import state.StatePolicies

import text.StringConcat

import timeformat.AlternativesParser
import timeformat.CharLiteral
import timeformat.CompositeElement
import timeformat.FixedNumberField
import timeformat.Formatter
import timeformat.FractionField
import timeformat.PaddedNumberField
import timeformat.ParserCore
import timeformat.PrinterCore
import timeformat.StringLiteralElement
import timeformat.TextFieldElement
import timeformat.TextParser
import timeformat.UnpaddedNumberField

import tuples.Duo
import tuples.ResultBox
import tuples.Trio

import typeattrs.AttributeList

import urls.HttpUrlValue

import viewsupport.InsetsListener
import viewsupport.InsetsSnapshot
import viewsupport.PropertyAnimation

/**
 * Implements every listener and callback interface any role needs, but on a given instance only
 * the callbacks whose slot casts match its constructor can run; the others fail with
 * ClassCastException.
 */
class TypeSwitchHolder : InsetsListener, ResultCallback, r0, InitListener, com.bumptech.glide.load.data.d_2,
    DialogAction, ValueObserver, MatrixCalculator, NameLookup, OnFailureListener {

    /**
     * Fixed at construction. `invoke` and `onResult` branch on it directly; the other methods
     * assume the caller picked the right instance.
     */
    val kind: Int

    /**
     * Untyped slot whose meaning depends on the constructor used, for example a database, a list
     * of formatter pairs, a Rect or a string pool.
     */
    var first: Any? = null

    /**
     * Second untyped slot. For the formatter builder it caches the built serializer and is reset
     * to null whenever a pair is added.
     */
    var second: Any? = null

    /**
     * Slots by kind: 19 gets an empty header list; 21 gets an empty list for formatter pairs; 23
     * gets a bounded cache sized 1000 and a thread-safe pool of 10 digest holders for
     * `getSafeKey`; any other kind, including 15, gets a concurrent map and a counter starting at
     * 0.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                this.second = HeaderList(0)
            }

            21 -> {
                this.first = ArrayList<Any?>()
            }

            23 -> {
                this.first = BoundedCache(1000L)
                this.second = PoolFactory.threadSafe(10, com.facebook.e_2(26))
            }

            else -> {
                this.first = ConcurrentHashMap<Any, Any>()
                this.second = AtomicInteger(0)
            }
        }
    }

    /**
     * Note the argument order: `second` comes before `first`, unlike the four-argument constructor
     * below.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Same as the previous constructor but takes the slots in `first`, `second` order; `two` is
     * ignored.
     */
    constructor(kind: Int, first: Any?, second: Any?, two: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * `flag` is ignored and both slots start null, so they must be filled by a setter such as
     * `setUrl` or `setList` before any reader runs.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 2 role for `onApplyInsets`: the pager is kept in `second`, and `first` is a Rect reused
     * as scratch on every insets pass.
     */
    constructor(pager: ViewPager) {
        this.kind = 2
        this.second = pager
        this.first = Rect()
    }

    /**
     * Kind 20 keeps the host and the first map; `extra` is not stored.
     */
    constructor(host: AdHost, map: HashMap<*, *>, extra: HashMap<*, *>) {
        this.kind = 20
        this.first = host
        this.second = map
    }

    /**
     * Kind 13 role for `addFunction`: `first` is the class name used as the prefix of every key
     * written to the registry.
     */
    constructor(registry: SignatureRegistry, className: String) {
        this.kind = 13
        this.second = registry
        this.first = className
    }

    /**
     * Kind 17 keeps only the component; `first` stays null.
     */
    constructor(component: Component) {
        this.kind = 17
        this.second = component
    }

    /**
     * Kind 28 role used by `getString`, `splitNameParts`, `isLocalName` and `qualifiedClassName`:
     * `first` resolves string indices and `second` holds the qualified name entries.
     */
    constructor(strings: StringPool, qualifiedNames: NameTable) {
        kind = 28
        this.first = strings
        this.second = qualifiedNames
    }

    /**
     * Kind 24 wraps the calculator in Compose snapshot state with the default policy, so reads
     * through `getValueState` see whatever `setValueState` last wrote.
     */
    constructor(host: LayoutHost, calculator: AdvanceCalculator) {
        this.kind = 24
        this.first = host
        this.second = StateFactory.createState(calculator, StatePolicies.defaultPolicy)
    }

    /**
     * Kind 5 records the thread that created the instance next to the given value.
     */
    constructor(first: Any?) {
        this.kind = 5
        this.first = first
        this.second = Thread.currentThread()
    }

    /**
     * Kind 0 role for the task queries: `first` is the database and `second` an insert adapter.
     * The SharedStatement built here is not kept.
     */
    constructor(database: IxveLioDatabase_Impl) {
        this.kind = 0
        this.first = database
        this.second = EntityInsertAdapter(database, 4)
        SharedStatement(database, 2)
    }

    /**
     * AndroidX requires `registerForActivityResult` to run before the activity reaches STARTED, so
     * this constructor must be called early, typically during activity construction or `onCreate`.
     * The launcher is kept in `second`.
     */
    constructor(activity: HomeComposeActivity) {
        this.kind = 16
        this.first = activity
        val shifted = 5 shl 1
        val launcher = activity.registerForActivityResult(ResultContract(1), ResultHandler(14))
        this.second = launcher
    }

    /**
     * Kind 15 caches per-class entries in a concurrent map; any other kind, such as 14, uses a
     * ClassValueStore. Both branches are read by `invoke`.
     */
    constructor(p: BinaryCallback, kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
                this.first = p
                this.second = ConcurrentHashMap<Any, Any>()
            }

            else -> {
                this.first = p
                this.second = ClassValueStore()
            }
        }
    }

    /**
     * Kind 27 role for the matrix methods: `first` is a scratch matrix reused at every level of
     * `transformToRoot`, and `second` receives window coordinates.
     */
    constructor(matrix: FloatArray) {
        this.kind = 27
        this.first = matrix
        this.second = IntArray(2)
    }

    /**
     * Collapses the list of printer/parser pairs into one element and caches it in `second` until
     * the next `addPair` or `addBoth` clears it. With exactly one pair: [p, p] gives p, [null, x]
     * gives x, [a, null] gives a. Two different non-null entries, more than one pair, or an empty
     * list give a CompositeElement over the whole list.
     */
    val serializer: Any
        get() {
            var serializer0 = second
            if (serializer0 == null) {
                val list = first as ArrayList<*>
                if (list.size == 2) {
                    val o0 = list[0]
                    val o1 = list[1]
                    if (o0 == null) {
                        serializer0 = o1 // if the first is null, use the second
                    } else if (o0 === o1 || o1 == null) {
                        serializer0 = o0 // if both are the same or only the first is set, use the first
                    }
                }
                if (serializer0 == null) {
                    serializer0 = CompositeElement(list)
                }
                second = serializer0 // cache it
            }
            return serializer0
        }

    /**
     * Binds `taskId` to the single `?` placeholder at index 1, then runs the read through the
     * query executor on the kind 0 database with a fresh cancellation signal. Callable mode 2 is
     * the single-task variant; `queryAllTasks` uses mode 0.
     */
    fun queryTaskById(taskId: String, continuation: ContinuationFrame): Any? {
        val sql = "SELECT * FROM enhancevideotask WHERE taskId =?"
        val statement = SqlQuery.acquire(1, sql)
        statement.bindString(1, taskId)
        val signal = CancellationSignal()
        val callable = TaskQueryCallable(this, statement, 2)
        return QueryExecutor.execute(first as IxveLioDatabase_Impl, signal, callable, continuation)
    }

    /**
     * Lets `block` fill a FunctionBuilder, then records the qualifiers of its return type and
     * parameters under a key made of this class name and a descriptor. Parameter types each pass
     * through `descriptorMapper` and are joined with no separator. A return type longer than one
     * character is wrapped as an object type. For example, class `a/B`, name `f`, no parameters
     * and return `V` give the key `a/B.f()V`. A second call with the same key replaces the earlier
     * info.
     */
    fun addFunction(name: String, block: UnaryCallback) {
        val signatures = (second as SignatureRegistry).signatures as LinkedHashMap<String, Any>
        val builder = FunctionBuilder(this, name)
        block.invoke(builder)
        val parameters = builder.parameters
        val parameterTypes = ArrayList<String>(CollectionSizes.sizeOrDefault(parameters, 10))
        for (parameter in parameters as ArrayList<Duo>) {
            parameterTypes.add(parameter.first as String)
        }
        val returnType = builder.returnType.first as String
        val functionName = builder.name
        // JVM descriptor: name(params)return, object return types wrapped as L...;
        val descriptor = StringBuilder().append(functionName).append('(')
            .append(Joining.joinToText(parameterTypes, "", null, null, DescriptorTransforms.descriptorMapper, 30))
            .append(')')
            .append(if (returnType.length > 1) StringConcat.wrap(';', "L", returnType) else returnType)
            .toString()
        val className = first as String
        val key = "$className.$descriptor"
        val returnQualifiers = builder.returnType.second as TypeQualifiers
        val parameterQualifiers = ArrayList<TypeQualifiers>(CollectionSizes.sizeOrDefault(parameters, 10))
        for (parameter in parameters as ArrayList<Duo>) {
            parameterQualifiers.add(parameter.second as TypeQualifiers)
        }
        signatures[key] = FunctionEnhancementInfo(returnQualifiers, parameterQualifiers)
    }

    /**
     * Two-level cache: the Java class maps to an entry, and that entry maps the type-argument list
     * to a boxed result. Kind 14 looks entries up through a ClassValueStore; other kinds create
     * them in a concurrent map with `putIfAbsent`.
     */
    fun invoke(java: KClassHandle, kotlin: ArrayList<*>): Any? {
        if (kind == 14) {
            val key = ClassMapping.toJavaClass(java)
            val classValue = CacheAccess.getValue(second as ClassValueStore, key) as ParametrizedCacheEntry

            val typeArguments = classValue.serializers as ConcurrentHashMap<Any, Any>
            var result: Any? = typeArguments[kotlin]
            if (result == null) {
                // A throwing callback is caught, and whatever `q_2.g` returns for the throwable is
                // boxed in place of a serializer. The failure is therefore cached too, and the
                // callback is not rerun for the same arguments.
                val newResult: Any? = try {
                    (first as BinaryCallback).invoke(java, kotlin) as Serializer?
                } catch (e: Throwable) {
                    com.android.billingclient.api.q_2.g(e)
                }

                val cachedResult = ResultBox(newResult)
                result = cachedResult
                // If two threads race, both may run the callback, but only the first box stored is
                // kept, and both callers return its value.
                result = typeArguments.putIfAbsent(kotlin, result) ?: result
            }
            return (result as ResultBox).value
        } else {
            val cache = second as ConcurrentHashMap<Any, Any>
            val key = ClassMapping.toJavaClass(java)
            var classValue: Any? = cache[key]
            // The entry is created with `putIfAbsent`, so concurrent callers for the same class
            // end up sharing one entry.
            if (classValue == null) {
                classValue = ParametrizedCacheEntry()
                classValue = cache.putIfAbsent(key, classValue) ?: classValue
            }
            val typeArguments = (classValue as ParametrizedCacheEntry).serializers as ConcurrentHashMap<Any, Any>
            var result: Any? = typeArguments[kotlin]
            if (result == null) {
                val newResult: Any? = try {
                    (first as BinaryCallback).invoke(java, kotlin) as Serializer?
                } catch (e: Throwable) {
                    com.android.billingclient.api.q_2.g(e)
                }

                val cachedResult = ResultBox(newResult)
                result = cachedResult

                result = typeArguments.putIfAbsent(kotlin, result) ?: result
            }
            return (result as ResultBox).value
        }
    }

    /**
     * Same path as `queryTaskById`, but with no bound arguments and callable mode 0, which reads
     * every row.
     */
    fun queryAllTasks(continuation: ContinuationFrame): Any? {
        val statement = SqlQuery.acquire(0, "SELECT * FROM enhancevideotask")
        val signal = CancellationSignal()
        val callable = TaskQueryCallable(this, statement, 0)
        return QueryExecutor.execute(first as IxveLioDatabase_Impl, signal, callable, continuation)
    }

    /**
     * Unlike the one-shot queries, this builds an observed query tied to the `enhancevideotask`
     * table and wraps it as a flow. Callable mode 1 converts each result.
     */
    fun observeAllTasks(): FlowWrapper {
        val sql = "SELECT * FROM enhancevideotask"
        val statement = SqlQuery.acquire(0, sql)
        val tables = arrayOf("enhancevideotask")
        val callable = TaskQueryCallable(this, statement, 1)
        val database = first as IxveLioDatabase_Impl
        val flow = ObservedQuery(database, tables, callable, null)
        return FlowWrapper(flow)
    }

    /**
     * Double-checked lookup: an unlocked read serves cached indices, and only a miss takes the
     * map's lock. Inside the lock it reads again before computing, so concurrent callers compute
     * an index for a class at most once.
     */
    fun getClassIndex(kClass: KClassHandle): Int {
        val indices = first as ConcurrentHashMap<Any, Int>
        val compute = ClassIndexFunction(this, 1)
        val cached = indices[kClass]
        val intValue: Int = if (cached == null) {
            synchronized(indices) {
                var number: Number? = indices[kClass]
                if (number == null) {
                    val computed = compute.invoke(kClass)
                    indices.putIfAbsent(kClass, (computed as Number).toInt())
                    number = computed as Int
                }
                number.toInt()
            }
        } else {
            cached
        }
        return intValue
    }

    /**
     * Reads the snapshot state from the kind 24 constructor; the cast fails if something other
     * than an AdvanceCalculator was stored.
     */
    fun getValueState(): AdvanceCalculator {
        return (second as ParcelableSnapshotMutableState<Any?>).value as AdvanceCalculator
    }

    /**
     * Returns the backing list itself, not a copy, so changes through the result affect this
     * holder.
     */
    fun getList(): List<*> {
        return first as ArrayList<*>
    }

    /**
     * Maps a cache key to a hex string of its digest and memoizes it in the bounded cache. The
     * cache is locked only around each `get` and `put`, so two threads may both hash a new key;
     * both store the same string.
     */
    fun getSafeKey(key: CacheKey): String {
        var safeKey: String? = synchronized(first as BoundedCache) {
            (first as BoundedCache).get(key) as String?
        }
        if (safeKey == null) {
            // Borrows a digest holder from the pool; the `finally` block returns it even if
            // digesting throws.
            val holder = (second as ObjectPool).acquire() as DigestHolder
            safeKey = try {
                key.updateDigest(holder.messageDigest)
                val bytes = holder.messageDigest.digest()
                // Hex-encodes the digest into the shared buffer
                val buffer = HexChars.buffer
                synchronized(buffer) {
                    // Each byte fills two characters. For example, byte -85 becomes 171 after `and
                    // 0xff`; 171 ushr 4 is 10 and 171 and 0xf is 11, so `digits[10]` and
                    // `digits[11]` are written.
                    for (i in bytes.indices) {
                        val value = bytes[i]
                        val index = i * 2
                        val digits = HexChars.digits
                        buffer[index] = digits[(value.toInt() and 0xff) ushr 4]
                        buffer[index + 1] = digits[value.toInt() and 0xf]
                    }
                    // The string copies the whole shared buffer, so the buffer length must equal
                    // twice the digest length, or trailing characters from earlier use would leak
                    // in.
                    String(buffer)
                }
            } finally {
                (second as ObjectPool).release(holder)
            }
        }
        // Stores the result even on a cache hit, so every lookup writes the key back into the
        // bounded cache.
        synchronized(first as BoundedCache) {
            (first as BoundedCache).put(key, safeKey)
            return safeKey
        }
    }

    /**
     * Replaces every header with this name, ignoring case, by one new entry. A null value is
     * rejected only after the name has passed its checks.
     */
    fun addHeader(name: String, value: String?) {
        val headers = this.second as HeaderList
        require(name.isNotEmpty()) { "name is empty" }
        var i = 0
        val length: Int = name.length
        while (i < length) {
            val c = name[i].code
            // Rejects control characters up to 0x1f and anything from 0x7f up; tab (0x09) fails
            // here even though it is whitespace.
            require(!(c <= 0x1f || c >= 0x7f)) {
                String.format(
                    Locale.US, "Unexpected char %#04x at %d in header name: %s", c, i, name
                )
            }
            i++
        }
        requireNotNull(value) { "value == null" }
        var i1 = 0
        val length1: Int = value.length
        while (i1 < length1) {
            val c = value[i1].code
            require(!(c <= 0x1f || c >= 0x7f)) {
                String.format(
                    Locale.US, "Unexpected char %#04x at %d in header value: %s", c, i1, value
                )
            }
            i1++
        }
        // Drop all existing values for the specified field. Replacement assumes that names are a
        // case-insensitive match.
        val namesAndValues = headers.namesAndValues
        var i2 = 0
        // The list alternates name, value. After a matching pair is removed, `i2 -= 2` cancels the
        // step, so the next pair, now shifted into the same index, is checked too. Example:
        // [Accept, a, ACCEPT, b] with name `accept` empties the list before the new pair is added.
        while (i2 < namesAndValues.size) {
            if (name.equals(namesAndValues[i2] as String, ignoreCase = true)) {
                namesAndValues.removeAt(i2) // name
                namesAndValues.removeAt(i2) // value
                i2 -= 2
            }
            i2 += 2
        }
        namesAndValues.add(name)
        // Validation already forbids control characters, so this trim in practice strips leading
        // and trailing spaces only.
        namesAndValues.add(value.trim { it <= ' ' })
    }

    /**
     * Reads the current calculator from snapshot state and asks it for the maximum advance at
     * `offset`, using the host's current layout input and layout params. The next three methods
     * follow the same pattern for other measures.
     */
    fun getMaxAdvance(offset: Int): Int {
        val formatter = getValueState()
        val host = this.first as LayoutHost
        return formatter.maxAdvance(host.layoutState.current as LayoutInput, host.layoutParams(), offset)
    }

    /**
     * Same as `getMaxAdvance` but returns the calculator's minimum advance.
     */
    fun getMinAdvance(offset: Int): Int {
        val formatter = getValueState()
        val host = this.first as LayoutHost
        return formatter.minAdvance(host.layoutState.current as LayoutInput, host.layoutParams(), offset)
    }

    /**
     * Same lookup, returning the primary advance.
     */
    fun getPrimaryAdvance(offset: Int): Int {
        val formatter = getValueState()
        val host = this.first as LayoutHost
        return formatter.primaryAdvance(host.layoutState.current as LayoutInput, host.layoutParams(), offset)
    }

    /**
     * Lets the pager apply the insets itself first, then starts from its system insets and hands
     * those same unreduced insets to every child. Each side keeps the smallest value any child
     * returned. For example, with a system top of 50, a child that returns a top of 0 makes the
     * pager report a top of 0.
     */
    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val newInsets = ViewCompat.onApplyWindowInsets(view, insets)
        // Consumed insets are returned untouched, and the children do not receive them.
        if (newInsets.impl.isConsumed()) {
            return newInsets // abort if insets were consumed
        }
        val left = newInsets.systemLeft()
        val bounds = this.first as Rect
        bounds.left = left
        bounds.top = newInsets.systemTop()
        bounds.right = newInsets.systemRight()
        bounds.bottom = newInsets.systemBottom()

        val pager: ViewGroup = this.second as ViewPager
        val pagerChildren = pager.childCount
        for (i in 0 until pagerChildren) {
            val childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), newInsets)
            bounds.left = Math.min(childInsets.systemLeft(), bounds.left)
            bounds.top = Math.min(childInsets.systemTop(), bounds.top)
            bounds.right = Math.min(childInsets.systemRight(), bounds.right)
            bounds.bottom = Math.min(childInsets.systemBottom(), bounds.bottom)
        }
        return newInsets.replaceSystemInsets(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    /**
     * Same pattern as the other advance getters, returning the calculator's plain advance.
     */
    fun getAdvance(offset: Int): Int {
        val formatter = getValueState()
        val host = this.first as LayoutHost
        return formatter.advance(host.layoutState.current as LayoutInput, host.layoutParams(), offset)
    }

    fun onCreateActionMode(mode: BaseActionMode, menuModel: MenuModel): Boolean {
        return (first as a1_2).u(mode, menuModel)
    }

    /**
     * Forwards the destroy call to the wrapped ActionMode.Callback, then clears the delegate's
     * state. The order matters: the wrapped callback runs first, while the delegate's fields are
     * still set.
     */
    fun onDestroyActionMode(mode: BaseActionMode) {
        val callback = first as a1_2
        val token: WrappedActionMode = callback.g(mode)
        (callback.c as ActionMode.Callback)
            .onDestroyActionMode(token)
        val delegate = this.second as c0_2
        if (delegate.w != null) {
            delegate.l.decorView
                .removeCallbacks(delegate.x)
        }
        // Cancels any fade still running before starting a new one, so two animations never drive
        // the same view.
        if (delegate.v != null) {
            val fadeAnim = delegate.y
            fadeAnim?.cancel()
            val anim: PropertyAnimation =
                ViewCompat.animate(delegate.v)
            // Fades the view to fully transparent; the new animation is stored in `y` so a later
            // call can cancel it, and the listener is built from this holder.
            anim.alpha(0.0f)
            delegate.y = anim
            anim.setListener(androidx.appcompat.app.q_2(this, 2))
        }
        delegate.u = null
        ViewCompat.requestApplyInsets(delegate.B)
        delegate.F()
    }

    /**
     * Requests an insets pass first, then gives the wrapped callback a Menu for this model.
     */
    fun onPrepareActionMode(mode: BaseActionMode, menuModel: MenuModel): Boolean {
        ViewCompat.requestApplyInsets((second as c0_2).B)
        val callback = first as a1_2
        val token: WrappedActionMode = callback.g(mode)
        val menus = callback.e as SmallArrayMap
        // Keeps one MenuWrapper per MenuModel in the map, so repeated prepare calls reuse the same
        // Menu object instead of wrapping again.
        var menu = menus.get(menuModel) as Menu?
        if (menu == null) {
            menu = MenuWrapper(callback.b as Context, menuModel)
            menus.put(menuModel, menu)
        }
        return (callback.c as ActionMode.Callback)
            .onPrepareActionMode(token, menu)
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach this holder.
     */
    fun setList(list: List<*>) {
        this.first = ArrayList(list)
    }

    /**
     * A serializer counts as a printer only if it implements PrinterCore and, if it is a
     * composite, its printer list is non-null; parsers follow the same rule. With either side
     * available, the formatter gets that side and null for the other. It throws only when neither
     * is present.
     */
    fun toFormatter(): Formatter {
        val serializer = serializer
        val printer: PrinterCore? = if (serializer is PrinterCore && (serializer !is CompositeElement || serializer.printers != null)) {
            serializer
        } else {
            null
        }
        val parser: ParserCore? = if (serializer is ParserCore && (serializer !is CompositeElement || serializer.parsers != null)) {
            serializer
        } else {
            null
        }
        if (printer != null || parser != null) {
            return Formatter(printer, parser)
        }
        throw UnsupportedOperationException("Both printing and parsing not supported")
    }

    /**
     * Uses the same parser check as `toFormatter` but throws unless parsing is possible.
     */
    fun toParser(): TextParser {
        val serializer = serializer
        if (serializer is ParserCore && (serializer !is CompositeElement || serializer.parsers != null)) {
            return TextParser.of(serializer)
        }
        throw UnsupportedOperationException("Parsing is not supported")
    }

    /**
     * Recurses to the topmost View ancestor first, so transforms are accumulated from the root
     * down to `view`. Each level undoes its scroll, then moves by its position in the parent, or
     * by its window location at the root. `temp` is reset before every use, which lets the
     * recursive calls share it.
     */
    fun transformToRoot(view: View, matrix: FloatArray) {
        val parent: ViewParent? = view.parent
        val temp = this.first as FloatArray

        if (parent is View) {
            transformToRoot(parent, matrix)
            MatrixOps.reset(temp)
            MatrixOps.translate(temp, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            MatrixMath.multiplyInto(matrix, temp)
            MatrixOps.reset(temp)
            MatrixOps.translate(temp, view.left.toFloat(), view.top.toFloat())
            MatrixMath.multiplyInto(matrix, temp)
        } else {
            val location = this.second as IntArray
            view.getLocationInWindow(location)
            MatrixOps.reset(temp)
            MatrixOps.translate(temp, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            MatrixMath.multiplyInto(matrix, temp)
            MatrixOps.reset(temp)
            MatrixOps.translate(temp, location[0].toFloat(), location[1].toFloat())
            MatrixMath.multiplyInto(matrix, temp)
        }
        // Applies the view's own transform, such as rotation or scale, only when it is not the
        // identity, avoiding a needless multiplication.
        val viewMatrix: Matrix = view.matrix
        if (!viewMatrix.isIdentity) {
            MatrixConversion.copyValues(viewMatrix, temp)
            MatrixMath.multiplyInto(matrix, temp)
        }
    }

    /**
     * Follows parent links from `first` until an index of -1. `addFirst` puts the outermost names
     * first. Example: Inner (class, parent Outer) → Outer (class, parent foo) → foo (package,
     * parent com) → com (package, parent -1) gives packages [com, foo], classes [Outer, Inner] and
     * local false.
     */
    fun splitNameParts(first: Int): Trio {
        val packageSegments = LinkedList<String>()
        val parentClassNames = LinkedList<String>()
        var local = false

        var index = first
        while (index != -1) {
            val record = (second as NameTable).entries[index] as QualifiedNameEntry
            val shortName = record.shortNameIndex
            val string = (this.first as StringPool).values[shortName] as String
            // A null kind throws a NullPointerException here; any local entry anywhere in the
            // chain marks the whole name local.
            val entryKind: NameKind = record.kind!!
            // 0: class, 1: package, 2: local class
            when (entryKind.ordinal) {
                0 -> {
                    parentClassNames.addFirst(string)
                }
                1 -> {
                    packageSegments.addFirst(string)
                }
                2 -> {
                    parentClassNames.addFirst(string)
                    local = true
                }
                else -> {}
            }
            index = record.parentIndex
        }
        return Trio(packageSegments, parentClassNames, local)
    }

    /**
     * Writing to snapshot state makes later `getValueState` calls return this calculator.
     */
    fun setValueState(calculator: AdvanceCalculator) {
        val state = this.second as ParcelableSnapshotMutableState<Any?>
        state.value = calculator
    }

    /**
     * A null or empty zone ID is reported as adapter error 101 to the load callback, and no ad is
     * requested.
     */
    override fun onInitSuccess() {
        val zoneId = this.first as String?
        val empty = TextUtils.isEmpty(zoneId)
        val request = this.second as AdRequestState
        if (empty) {
            val error = AdColonyMediationAdapter.createAdapterError(
                101,
                "Missing or invalid Zone ID."
            )
            val errorMessage = error.message
            request.loadCallback.onFailure(error)
            return
        }
        AdOptionsFactory.getInstance()
        val adOptions = AdOptionsFactory.createAdOptions(request.adConfiguration)
        AdSdk.registerListener(AdListenerRegistry.getInstance())
        AdListenerRegistry.getInstance()
        // The registry holds the request only weakly, so this listener entry does not keep the
        // request alive.
        val reference = WeakReference(request)
        AdListenerRegistry.listeners.put(zoneId, reference)
        AdSdk.requestAd(zoneId, AdListenerRegistry.getInstance(), adOptions)
    }

    /**
     * Kind 6 sends the advertiser ID and the tracking-limit flag as a JSON payload. Every other
     * kind writes the result into slot 0 of the shared array before counting down the latch, and
     * that order lets the waiting thread read the result once the latch opens.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            6 -> {
                result as String?
                val payload = JsonPayload()
                val holder = this.second as DeviceInfoHolder
                JsonHelper.putString(payload, "advertiser_id", holder.controller.advertiserInfo().advertiserId as String?)
                JsonHelper.putBoolean(payload, "limit_ad_tracking", holder.controller.advertiserInfo().limitAdTracking)
                (first as MessageChannel).withPayload(payload).send()
            }

            else -> {
                val results = first as Array<QueryResult?>
                results[0] = result as QueryResult?
                val latch = second as CountDownLatch
                latch.countDown()
            }
        }
    }

    /**
     * The callback runs before the dismiss, and it still runs when `dialog` is null.
     */
    override fun onClick(dialog: Dialog?) {
        (second as NoArgCallback).invoke()
        dialog?.dismiss()
    }

    /**
     * Reports the failure only if the loader is still working on this exact LoadData instance,
     * compared by identity; failures from superseded loads are dropped.
     */
    override fun b(e: Exception) {
        val loader = this.second as SourceLoader
        val loadData = first as LoadData
        val latestResult = loader.loadingData
        if (latestResult != null && latestResult === loadData) {
            val loader1 = this.second as SourceLoader
            val loadData1 = first as LoadData
            val callback = loader1.callback
            val originalKey = loader1.originalKey
            val fetcher = loadData1.fetcher
            callback.onFetchFailed(originalKey, e, fetcher, fetcher.e())
        }
    }

    fun setUrl(url: HttpUrlValue?) {
        this.first = url
    }

    /**
     * Always records the latest value, even while suppressed, but forwards it to the owner only
     * when not suppressed.
     */
    override fun onValue(value: ObservedValue?) {
        val data = this.second as ObserverState
        data.latest = value
        val suppressed = data.suppressed
        if (!suppressed) {
            val owner = this.first as ValueObserver
            owner.onValue(value)
        }
    }

    /**
     * Appends the suffix to the name as is; for example, `get` with `()I` gives the signature
     * `get()I`.
     */
    fun memberSignature(name: SimpleName, suffix: String): a1_2 {
        val asString = name.asString()
        val signatureName = asString + suffix
        val signature = NamedSignature(signatureName)
        return a1_2(this, signature)
    }

    /**
     * Walks the full parent chain each time and reports the local flag from `splitNameParts`.
     */
    override fun isLocalName(index: Int): Boolean {
        return splitNameParts(index).third as Boolean
    }

    override fun e(values: Bundle?, error: com.facebook.m_2?) {
        val handler: WebLoginMethodHandler = first as WebViewLoginMethodHandler
        val request = this.second as LoginClient.Request
        handler.z(request, values, error)
    }

    /**
     * Joins packages with '/' and classes with '.', so the chain in `splitNameParts` gives
     * `com/foo/Outer.Inner`; with no packages it is just `Outer.Inner`.
     */
    override fun qualifiedClassName(index: Int): String {
        val splitName = this.splitNameParts(index)
        val packageSegments = splitName.first as List<*>
        val className: String = Joining.joinToText(splitName.second as Iterable<*>, ".", null, null, null, 62)
        return if (!packageSegments.isEmpty()) {
            Joining.joinToText(packageSegments, "/", null, null, null, 62) + "/" + className
        } else {
            className
        }
    }

    /**
     * Starts from the identity so the result reflects only this view's chain, not whatever the
     * array held before.
     */
    override fun computeMatrixToWindow(view: View, matrix: FloatArray) {
        MatrixOps.reset(matrix)
        transformToRoot(view, matrix)
    }

    override fun getLabel(): String {
        return (first as MainEditorActivity).getString(R.string.common_ok)
    }

    /**
     * Indexes the string pool directly, so an index out of range throws.
     */
    override fun getString(index: Int): String {
        return (first as StringPool).values[index] as String
    }

    /**
     * Ignores results for loads that are no longer current, as `b` does for failures. A non-null
     * result whose data source is cacheable is stashed on the loader, and the work is rescheduled
     * to write the cache. Any other result, including null, goes straight to `onFetchReady`.
     */
    override fun h(newResult: Any?) {
        val loader = this.second as SourceLoader
        val result = first as LoadData
        val latestResult = loader.loadingData
        if ((latestResult == null) || (latestResult !== result)) {
            return
        }
        val loader1 = this.second as SourceLoader
        val loadData = first as LoadData
        val cacheStrategy = loader1.helper.cacheStrategy
        if ((newResult != null) && cacheStrategy.isDataCacheable(loadData.fetcher.e())) {
            loader1.dataToCache = newResult
            loader1.callback.reschedule()
        } else {
            val emitter = loader1.callback
            val sourceKey = loadData.sourceKey
            val fetcher = loadData.fetcher
            val dataSource = fetcher.e()
            val originalKey = loader1.originalKey
            emitter.onFetchReady(sourceKey, newResult, fetcher, dataSource, originalKey)
        }
    }

    /**
     * Adds the formatter's printer and parser as one pair, so either side may be null.
     */
    fun setFormatter(formatter: Formatter?) {
        if (formatter == null) {
            throw IllegalArgumentException("No formatter supplied")
        }
        addPair(formatter.printer, formatter.parser)
    }

    /**
     * A single parser is added directly and must be non-null. For several, every parser except the
     * last must be non-null, and the last may be null: [p1, p2, null] builds alternatives of three
     * with a null last. An empty array reaches `alternatives[-1]` and throws
     * ArrayIndexOutOfBoundsException.
     */
    fun setParsers(parsers: Array<out TextParser?>) {
        val length = parsers.size
        if (length == 1) {
            val parser = parsers[0] ?: throw IllegalArgumentException("No parser supplied")
            this.addPair(null, parser)
            return
        }
        val alternatives = arrayOfNulls<ParserCore>(length)
        for (i in 0 until length - 1) {
            val parser: ParserCore? = parsers[i]
            alternatives[i] = parser
            if (parser == null) {
                throw IllegalArgumentException("Incomplete parser array")
            }
        }
        alternatives[length - 1] = parsers[length - 1]
        this.addPair(null, AlternativesParser(alternatives))
    }

    /**
     * Clearing `second` forces the `serializer` getter to rebuild. The list always grows by two,
     * keeping its even length and its printer, parser order.
     */
    fun addPair(printer: PrinterCore?, parser: ParserCore?) {
        second = null
        val list = first as ArrayList<Any?>
        list.add(printer) // printer
        list.add(parser) // parser
    }

    /**
     * Stores the same object as both printer and parser, so a builder holding only this pair
     * yields that object itself from `serializer`.
     */
    fun addBoth(any: Any?) {
        second = null
        val list = first as ArrayList<Any?>
        list.add(any) // printer
        list.add(any) // parser
    }

    /**
     * A smaller `maxDigits` is raised to `minDigits`. For example, (field, 2, 1) becomes max 2,
     * min 2 and picks the padded field. A `minDigits` of 0 or 1 picks the unpadded field, and a
     * resulting max of 0 or less throws.
     */
    fun appendNumber(fieldType: FieldType?, minDigits: Int, maxDigits: Int) {
        if (fieldType == null) {
            throw IllegalArgumentException("Field type must not be null")
        }
        var newMaxDigits = maxDigits
        if (newMaxDigits < minDigits) {
            newMaxDigits = minDigits
        }
        if (minDigits < 0 || newMaxDigits <= 0) {
            throw IllegalArgumentException()
        }
        if (minDigits <= 1) {
            val element = UnpaddedNumberField(fieldType, newMaxDigits, false)
            addBoth(element)
        } else {
            val element = PaddedNumberField(fieldType, newMaxDigits, false, minDigits)
            addBoth(element)
        }
    }

    /**
     * Uses `numDigits` as both the maximum width and the padding width, so the field always has
     * exactly that many digits.
     */
    fun appendFixedDigits(fieldType: FieldType?, numDigits: Int) {
        if (numDigits <= 0) {
            throw IllegalArgumentException("Illegal number of digits: $numDigits")
        }

        val element = FixedNumberField(fieldType, numDigits, false, numDigits)
        addBoth(element)
    }

    /**
     * Fails the task with the exception before calling `d0_2.c` with the stored context.
     */
    override fun onFailure(exception: Exception) {
        val task = this.first as TaskCompletionSource<*>
        task.setException(exception)
        val context = this.second as Context
        d0_2.c(context)
    }

    /**
     * Clamps and validates the digit counts as `appendNumber` does, but never picks a padded
     * variant, and `fieldType` is not checked here.
     */
    fun appendFractional(fieldType: FieldType?, minDigits: Int, maxDigits: Int) {
        var newMaxDigits = maxDigits
        if (newMaxDigits < minDigits) {
            newMaxDigits = minDigits
        }
        if (minDigits < 0 || newMaxDigits <= 0) {
            throw IllegalArgumentException()
        }
        val element = FractionField(fieldType, minDigits, newMaxDigits)
        addBoth(element)
    }

    fun appendLiteral(ch: Char) {
        val element = CharLiteral(ch)
        addBoth(element)
    }

    /**
     * An empty string adds nothing, and a single character uses the cheaper char literal.
     */
    fun appendLiteralString(text: String) {
        val len = text.length
        when (len) {
            0 -> {}
            1 -> {
                appendLiteral(text[0])
            }
            else -> {
                val element = StringLiteralElement(text)
                addBoth(element)
            }
        }
    }

    /**
     * Adds a parser-only pair, with null as the printer, built from two alternatives: the parser
     * and null.
     */
    fun appendParserOnly(parser: TextParser?) {
        if (parser == null) {
            throw IllegalArgumentException("No parser supplied")
        }
        val composite = arrayOf<ParserCore?>(parser, null)
        addPair(null, AlternativesParser(composite))
    }

    /**
     * Same clamping and padded/unpadded choice as `appendNumber`, but creates signed fields and
     * does not check `fieldType`.
     */
    fun appendSignedNumber(fieldType: FieldType?, minDigits: Int, maxDigits: Int) {
        var newMaxDigits = maxDigits
        if (newMaxDigits < minDigits) {
            newMaxDigits = minDigits
        }
        if (minDigits < 0 || newMaxDigits <= 0) {
            throw IllegalArgumentException()
        }
        if (minDigits <= 1) {
            val element = UnpaddedNumberField(fieldType, newMaxDigits, true)
            addBoth(element)
        } else {
            val element = PaddedNumberField(fieldType, newMaxDigits, true, minDigits)
            addBoth(element)
        }
    }

    /**
     * Adds one element for both printing and parsing the field as text; the flag passed is false.
     */
    fun appendFieldText(fieldType: FieldType?) {
        val element = TextFieldElement(fieldType, false)
        addBoth(element)
    }

    /**
     * Requires a non-empty list of product detail entries, each non-null. Offer details count as
     * present when the first entry reports a non-empty value.
     */
    fun buildBillingParams(): PurchaseFlowParams {
        val productList = this.first as ArrayList<*>?
        val shifted = 7 shr 0
        val hasProducts = productList != null && !productList.isEmpty()
        require(hasProducts) { "Details of the products must be provided." }

        val productDetailsParamsList = this.first as ArrayList<*>?
        if (productDetailsParamsList != null) {
            for (productDetailsParams in productDetailsParamsList as ArrayList<com.android.billingclient.api.d_2?>) {
                require(productDetailsParams != null) { "ProductDetailsParams cannot be null." }
            }
        }

        val params = PurchaseFlowParams()
        params.hasOfferDetails = hasProducts &&
            !((this.first as ArrayList<*>)[0] as com.android.billingclient.api.d_2).a.d().isEmpty()

        this.second as ParamsHolder
        val hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val noExternalTransactionId = TextUtils.isEmpty(null)

        require(!hasOldSkuInfo || noExternalTransactionId) {
            "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
        }

        params.updateParams = ParamsHolder(27)

        // Starts with an empty SKU list. The product parameters come from `zzj` on the list when
        // it is present, otherwise from `zzk`.
        params.skuDetails = ArrayList<Any?>()
        val products = this.first as ArrayList<*>?
        params.productParams = if (products != null) zzbt.zzj(products) else zzbt.zzk()
        return params
    }

    /**
     * `setUrl` must have set a non-null URL first, or this throws IllegalStateException; the
     * request data is then built from this holder.
     */
    fun createUrlBuilder(): HttpRequestData {
        if (this.first as HttpUrlValue? == null) {
            throw IllegalStateException("url == null")
        }
        return HttpRequestData(this)
    }

    /**
     * Forwards the SDK error unchanged to the pending request's load callback.
     */
    override fun onInitFailure(error: AdError) {
        val tag = AdColonyMediationAdapter.TAG
        val errorMessage = error.message
        (this.second as AdRequestState).loadCallback.onFailure(error)
    }

    companion object {

        /**
         * Matches `other` against `text` starting at `offset`. Characters that differ are compared
         * again upper-cased and then lower-cased, which catches letters whose case mappings are
         * not symmetric. For example, offset 2 in `X-Content` matches `content`. An empty `other`
         * matches at any offset.
         */
        @JvmStatic
        fun regionMatchesIgnoreCase(offset: Int, text: String, other: String): Boolean {
            val length = other.length
            if (text.length - offset < length) {
                return false
            }
            for (i in 0 until length) {
                val ch = text[offset + i]
                val otherCh = other[i]
                if (ch != otherCh) {
                    val upper = Character.toUpperCase(ch)
                    val otherUpper = Character.toUpperCase(otherCh)
                    if (upper != otherUpper &&
                        Character.toLowerCase(upper) != Character.toLowerCase(otherUpper)
                    ) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun logAdvertiserError(e: Throwable) {
            Logger.log(
                "Device.query_advertiser_info failed with error: " +
                    Log.getStackTraceString(e),
                0,
                1,
                true
            )
        }

        @JvmStatic
        fun attributesOf(list: List<*>): AttributeList {
            return if (list.isEmpty()) AttributeList.EMPTY else AttributeList(list)
        }

        @JvmStatic
        fun regionMatches(offset: Int, text: String, other: String): Boolean {
            val length = other.length
            if (text.length - offset < length) {
                return false
            }
            for (i in 0 until length) {
                if (text[offset + i] != other[i]) {
                    return false
                }
            }
            return true
        }
    }
}
