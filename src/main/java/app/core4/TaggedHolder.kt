/*
 * Wraps one untyped value whose meaning is fixed by an integer kind, and each method casts that
 * value to the one type it needs. The secondary constructors and companion helpers pick a kind and
 * build or fetch the matching value. The methods cover several unrelated jobs: dispatching to and
 * pruning a list of pointer nodes, feeding a digest through a shared 8-byte buffer, building URI
 * fetchers and decoders, reading an entry under a store's lock, JSON encoding, picking an
 * object-creation strategy by reflection, and managing a network cache directory and its temp
 * files. Callers must only use a method on an instance whose kind set the value it expects, or the
 * cast throws ClassCastException.
 */
package app.core4

import app.dialog.StateHolder
import app.dispatch.EntryResult
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.SparseArray
import android.view.View
import android.view.WindowInsetsController
import androidx.core.app.n_2
import androidx.core.app.o_2
import b2.PointerNode
import cb.KeyDigestUpdater
import com.google.gson.reflect.TypeToken
import dd.ErrorConstructor
import e4.WindowInsetsHelper
import eg.AnalyticsBridge
import app.compat.bridge.MultiAdapter
import ui.layout.Coordinates
import g9.AllocatingConstructor
import g9.LegacyInsetsHelper
import gt.AdjustItem
import h8.StoreAccess
import hh.JsonEncoderConfig
import hh.JsonEncoderContext
import hr.TemplateDataStore
import ib.AdjustItemModel
import ib.EditorHost
import ib.GraphicIdsChange
import ib.MultiLoaderFactory
import ib.Unit
import ib.UriFetcherFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.atomic.AtomicLong
import jj.SplashInitTask
import app.util.DispatchHelper
import app.iter.MapUtils
import o9.AdjustListener
import o9.Entry
import o9.EntryKey
import pg.EventLogger
import pi.SetConstructor
import s8.Concatenator
import collections.scatter.LongKeyMap
import w9.GraphicEditListener
import wg.FileRoot
import app.support2.SupportUtils
import y0.AdjustCallbacks

// The meaning of [value] depends on [kind].
class TaggedHolder(
    @JvmField var value: Any?,
    @JvmField val kind: Int,
) : EditorHost, UriFetcherFactory, KeyDigestUpdater, EventLogger {

    /**
     * The kind picks the starting value through initialValue. For example, kind 12 gets the 8-byte
     * ByteBuffer that updateDigest needs, and an unlisted kind gets an AtomicLong.
     */
    constructor(kind: Int) : this(initialValue(kind), kind)
    /**
     * Keeps the app's manifest meta-data bundle under kind 6, or Bundle.EMPTY when the app
     * declares none.
     */
    constructor(context: Context) : this(metaDataOf(context), 6)
    /**
     * Kind 5 holds an insets helper, which holderFor chooses by API level.
     */
    constructor(view: View) : this(holderFor(view), 5)
    constructor(controller: WindowInsetsController) : this(insetsHolderFor(controller), 5)
    constructor(listener: GraphicEditListener) : this(MapUtils.copyOf(listener.data), 19)
    /**
     * Kind 21 holds a settings JSON file inside the root's directory, and that directory must be a
     * File for the cast to succeed.
     */
    constructor(fileRoot: FileRoot) : this(File(fileRoot.directory as File, "com.crashlytics.settings.json"), 21)

    /**
     * Calls dispatch first in each step, so every child is reached even after one returns true.
     * For example, children returning false, true, false give true, and all three are called. An
     * empty list returns false before its content is read.
     */
    fun applyAll(changes: LongKeyMap, coordinates: Coordinates?, event: StateHolder?, inBounds: Boolean): Boolean {
        val children = value as AdjustCallbacks
        val count = children.size
        if (count <= 0) return false
        val items = children.content
        var i = 0
        var dispatched = false
        // A do-while is only valid here because the count was already checked to be positive.
        do {
            dispatched = (items[i] as PointerNode).dispatch(changes, coordinates, event, inBounds) || dispatched
            i++
        } while (i < count)
        return dispatched
    }

    /**
     * Walks from the end so that removeAt never shifts an unvisited node. If nodes 0 and 2 have no
     * pointer ids, node 2 is removed first and then node 0.
     */
    fun removeExpired(event: StateHolder?) {
        val children = value as AdjustCallbacks
        for (i in children.size - 1 downTo 0) {
            if ((children.content[i] as PointerNode).pointerIds.isEmpty()) {
                children.removeAt(i)
            }
        }
    }

    /**
     * The option must be a Long. The digest receives the key bytes and then the 8-byte big-endian
     * form of the number.
     */
    override fun updateDigest(keyBytes: ByteArray, optionValue: Any?, digest: MessageDigest) {
        val number = optionValue as Long
        digest.update(keyBytes)
        val buffer = value as ByteBuffer
        // The buffer is shared, so the lock keeps one call's reset and put from interleaving with
        // another's. The position is reset because putLong on the 8-byte buffer would overflow on
        // the second use.
        synchronized(buffer) {
            buffer.position(0)
            digest.update(buffer.putLong(number).array())
        }
    }

    /**
     * The value must be a ContentResolver, which is passed with the uri to the fetcher.
     */
    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(value as ContentResolver, uri, 0)
    }

    /**
     * Only kind 9 builds a Uri-to-ParcelFileDescriptor loader from the factory and pairs it with
     * the held Resources. Every other kind returns Unit wrapping this holder.
     */
    override fun createDecoder(factory: MultiLoaderFactory): GraphicIdsChange {
        return when (kind) {
            9 -> {
                val uriLoader = factory.build(Uri::class.java, ParcelFileDescriptor::class.java)
                AdjustItemModel(value as Resources, uriLoader)
            }
            else -> Unit(this)
        }
    }

    /**
     * Marking the access active and finding the entry by key id both happen under the store's
     * monitor, so other code locking the same store sees them together. A missing entry gives
     * null, and a found one is wrapped with tag 1.
     */
    fun loadSnapshot(): EntryResult? {
        var entry: Entry? = null
        val access = value as StoreAccess
        val store = access.store as AdjustListener
        val lockedStore = store
        synchronized(store) {
            access.setActive(true)
            entry = lockedStore.find((access.key as EntryKey).id)
        }
        return entry?.let { EntryResult(it, 1) }
    }

    override fun logEvent(bundle: Bundle) {
        (value as AnalyticsBridge).logEvent("clx", "_ae", bundle)
    }

    /**
     * Builds an encoder context over a StringWriter from the config's encoders and its null
     * setting, then adds, finishes and flushes in that order. A cast failure is not caught here.
     */
    fun serialize(obj: Any?): String {
        val writer = StringWriter()
        try {
            val config = value as JsonEncoderConfig
            val context = JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls)
            context.add(obj)
            context.finish()
            context.writer!!.flush()
        } catch (e: IOException) {
            // Write failures are ignored; whatever was written so far is returned.
        }
        return writer.toString()
    }

    /**
     * Picks how instances of a type are created. A registered creator for the exact or raw type
     * throws. Otherwise the method tries a no-arg constructor on a concrete class, then defaults
     * based on collection or map interfaces, and last AllocatingConstructor.
     */
    fun createAdapter(typeToken: TypeToken<*>): SplashInitTask? {
        val type = typeToken.type
        val rawType = typeToken.rawType

        val creators = value as Map<*, *>
        if (creators[type] != null) throw ClassCastException()
        if (creators[rawType] != null) throw ClassCastException()

        var fromConstructor: SplashInitTask? = null
        if (!Modifier.isAbstract(rawType.modifiers)) {
            var constructor: Constructor<*>? = null
            try {
                // A missing no-arg constructor is not an error, and the interface checks below
                // still run.
                constructor = rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                constructor = null
            }
            if (constructor != null) {
                // s stays null when setAccessible succeeds. Otherwise the failure becomes a
                // message naming the class, such as "a.B#B(int, String)", which ErrorConstructor
                // carries instead of throwing now.
                val s = try {
                    constructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    val sb = StringBuilder("Failed making constructor '")
                    val paramsBuilder = StringBuilder(constructor.declaringClass.name)
                    paramsBuilder.append('#').append(constructor.declaringClass.simpleName).append('(')
                    val paramTypes = constructor.parameterTypes
                    for (i in paramTypes.indices) {
                        if (i > 0) paramsBuilder.append(", ")
                        paramsBuilder.append(paramTypes[i].simpleName)
                    }
                    paramsBuilder.append(')')
                    sb.append(paramsBuilder.toString())
                        .append("' accessible; either change its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ")
                        .append(e.message)
                        .toString()
                }
                fromConstructor = if (s != null) {
                    ErrorConstructor(s, 1)
                } else {
                    MultiAdapter(constructor, 16)
                }
            }
        }
        if (fromConstructor != null) return fromConstructor

        // SortedSet and EnumSet are tested before Set because they are Sets too. A TreeSet gives
        // TemplateDataStore(9), a LinkedList matches Queue, and an ArrayList falls to
        // SupportUtils(10).
        var collectionAdapter: SplashInitTask?
        if (Collection::class.java.isAssignableFrom(rawType)) {
            collectionAdapter = when {
                SortedSet::class.java.isAssignableFrom(rawType) -> TemplateDataStore(9)
                EnumSet::class.java.isAssignableFrom(rawType) -> AdjustItem(2, type)
                Set::class.java.isAssignableFrom(rawType) -> SetConstructor(10)
                Queue::class.java.isAssignableFrom(rawType) -> TemplateDataStore(10)
                else -> SupportUtils(10)
            }
            return collectionAdapter
        }
        if (Map::class.java.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap comes before ConcurrentMap and SortedMap, so a
            // ConcurrentSkipListMap hits the first of these. A Map<Integer, X> gives
            // TemplateDataStore(8), while Map<String, X> or a raw HashMap gives
            // DispatchHelper(10).
            collectionAdapter = when {
                rawType == EnumMap::class.java -> MultiAdapter(type, 15)
                ConcurrentNavigableMap::class.java.isAssignableFrom(rawType) -> TemplateDataStore(5)
                ConcurrentMap::class.java.isAssignableFrom(rawType) -> TemplateDataStore(6)
                SortedMap::class.java.isAssignableFrom(rawType) -> TemplateDataStore(7)
                type is ParameterizedType &&
                    !String::class.java.isAssignableFrom(TypeToken.get(type.actualTypeArguments[0]).rawType) -> TemplateDataStore(8)
                else -> DispatchHelper(10)
            }
            return collectionAdapter
        }

        // Reached by abstract types and by types with no no-arg constructor that are neither
        // collections nor maps.
        return AllocatingConstructor(rawType)
    }

    fun cacheDirectory(): File {
        val provider = value as com.airbnb.lottie.d_2
        // A regular file with the cache directory's name is deleted first so that mkdirs can
        // create the directory in its place.
        val file = File(provider.a.cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Drops only the first weak reference that equals this activity, then unregisters the
     * frame-metrics listener from its window.
     */
    fun removeFrameListener(activity: Activity) {
        val aggregator = value as o_2
        val references = aggregator.c as ArrayList<*>
        val iterator = references.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next() as WeakReference<*>
            if (reference.get() == activity) {
                iterator.remove()
                break
            }
        }
        // The listener is unregistered even when no matching reference was found.
        activity.window.removeOnFrameMetricsAvailableListener(aggregator.d as n_2)
    }

    /**
     * The list is re-read on each pass, and i only advances when a node is kept, because removeAt
     * moves the next node into slot i. With [attached A, detached B, attached C], A is kept, B is
     * cancelled and removed, and C is then checked at index 1.
     */
    fun cleanUp() {
        var i = 0
        while (true) {
            val children = value as AdjustCallbacks
            if (i >= children.size) break
            val node = children.content[i] as PointerNode
            if (node.modifierNode.isAttached) {
                i++
                node.removeDetachedChildren()
            } else {
                node.cancel()
                children.removeAt(i)
            }
        }
    }

    /**
     * Copies the stream in 1024-byte chunks into a temp-named file in the cache directory. The
     * outer finally closes the input even if opening the output fails, and the inner finally
     * closes the output.
     */
    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, extension: AdjustMenuItemView): File {
        val fileName = buildCacheFileName(url, extension, true)
        val file = File(cacheDirectory(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Only kind 11 prints the held map. Other kinds use the default identity string.
     */
    override fun toString(): String {
        return when (kind) {
            11 -> (value as Map<*, *>).toString()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Kind 13 starts as null, and any kind not listed, such as 9, gets an AtomicLong.
         */
        private fun initialValue(kind: Int): Any? {
            return when (kind) {
                2 -> o_2()
                3 -> AdjustCallbacks(arrayOfNulls<PointerNode>(16))
                12 -> ByteBuffer.allocate(8)
                13 -> null
                18 -> ConcurrentHashMap<Any, Any>()
                20 -> SparseArray<Any>(10)
                else -> AtomicLong()
            }
        }

        private fun metaDataOf(context: Context): Any {
            val pm = context.packageManager
            // A missing package throws NameNotFoundException, which propagates out of the
            // constructor.
            val info = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            return info.metaData ?: Bundle.EMPTY
        }

        private fun holderFor(view: View): Any {
            // WindowInsetsController exists from API 30, so older devices get the legacy helper.
            return if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsHelper(view, 7).apply { this.view = view }
            } else {
                LegacyInsetsHelper(view, 7)
            }
        }

        private fun insetsHolderFor(controller: WindowInsetsController): Any {
            return WindowInsetsHelper(null, 7).apply { this.controller = controller }
        }

        @JvmStatic
        fun buildCacheFileName(url: String, extension: AdjustMenuItemView, isTemp: Boolean): String {
            var suffix = extension.extension
            if (isTemp) suffix = ".temp$suffix"
            var str = url.replace(Regex("\\W+"), "")
            val maxLength = 242 - suffix.length
            if (str.length > maxLength) {
                val digest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // If MD5 is unavailable, the name is cut to the limit instead.
                    str = str.substring(0, maxLength)
                    return Concatenator.concat("lottie_cache_", str, suffix)
                }
                val messageDigest = digest.digest(str.toByteArray())
                val stringBuilder = StringBuilder()
                for (i in messageDigest.indices) {
                    // A negative byte is formatted as its unsigned value, so each byte gives
                    // exactly two hex digits and the 16-byte digest gives 32 characters.
                    stringBuilder.append(String.format("%02x", messageDigest[i]))
                }
                str = stringBuilder.toString()
            }
            return Concatenator.concat("lottie_cache_", str, suffix)
        }
    }
}
