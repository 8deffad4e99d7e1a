/*
 * Holds two untyped slots, primary and secondary, whose contents depend entirely on which
 * constructor built the holder and on kind. Every method casts those slots to the types it
 * expects, so each method only works on a holder built for it; any other holder fails at the first
 * cast with a ClassCastException. Some holders are built and then read, such as the request,
 * bounds, parameter and billing forms. Others are listeners that a caller registers and the
 * platform or a library calls back, such as the insets, tab, HTTP, subchannel, image and auth
 * forms. Kind-based branching only happens in the kind-taking constructors, serializerFor and
 * toString.
 */
package app.support

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.datastore.preferences.protobuf.k1_2
import androidx.lifecycle.g1_2
import async.Launcher
import attributes.ErasureAttributes
import background.BackgroundStyle
import balancer.StateRef
import balancer.SubConnectionBalancer
import binary.ReflectClassFile
import caches.CacheEntry
import caches.CacheLookup
import caches.ClassValueCache
import callbacks.ResultCallback
import codecs.SerialCodec
import com.google.android.gms.internal.play_billing.zzbg
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.AuthResult
import common.TaskRunnable
import compat.AnimationBounds
import database.ColumnInfo
import descriptors.ClassInfo
import descriptors.TypeParameterInfo
import editorstate.AssistantAnalyzeTask
import editorstate.AssistantState
import editorstate.EditorTab
import app.binding.EditorUiState
import app.binding.EditorViewModel
import editorstate.FilterLoadTask
import editorstate.TabSwitchTask
import editorstate.TextTabTask
import entries.EntryItem
import entries.EntrySlot
import erasure.ErasureOptions
import errors.ErrorTypeRef
import extensions.TypeExtensions
import extensions.ViewExtensions
import extractor.ExtensionConstructorLoader
import fetch.FetchResult
import flows.MutableStateHolder
import flows.ReadOnlyState
import graphics.InsetsValue
import groups.NamedGroup
import headers.HeaderBuilder
import headers.HeaderSet
import http.CallbackDispatcher
import http.HttpCall
import http.HttpResponse
import http.ResponseCallback
import imaging.ImageTarget
import initializers.ValueInitializer
import insets.InsetsListener
import insets.InsetsSnapshot
import java.lang.reflect.Constructor
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.KClass
import locks.LockEntry
import lookup.ClassDataFinder
import lookup.ClassDataResult
import media.MediaExtractor
import names.ClassIdentifier
import finders.ClassFileFinder
import params.ParamEntry
import params.ParamValue
import pools.LockPool
import reading.ClassDataReader
import reflection.ReflectClassUtil
import requests.RequestBuilder
import rpc.AddressGroup
import rpc.AttributeSet
import rpc.ChannelState
import rpc.StateInfo
import rpc.SubConnection
import rpc.SubConnectionStateListener
import sheets.SheetInsetsHandler
import slots.SlotIdSet
import ui.layout.SlotReusePolicy
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.customview.EditorGraphicView
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import storage.LockedStorage
import storage.MemoizedFunction
import tables.NameTable
import tabs.TabListener
import types.ErasureKey
import types.FlexibleTypeRef
import types.ResolvedType
import types.SimpleTypeRef
import types.StarArgument
import types.Substitutor
import types.TypeArgument
import types.TypeFactory
import types.TypeOps
import types.TypeRef
import urls.UrlValue

class MultiPurposeHolder : SlotReusePolicy, ImageTarget, InsetsListener, TabListener, ClassDataFinder,
    ResponseCallback, SubConnectionStateListener, OnSuccessListener<Any> {
    /**
     * Set by every constructor; serializerFor and toString switch on it, and the typed
     * constructors fix it to a single value (for example 16 for the entry-array form).
     */
    @JvmField
    var kind: Int = 0

    /**
     * Declared as Any? and cast at each use; its meaning for a given holder is fixed by the
     * constructor that built it.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Declared as Any? like primary; for the lock-table, column and cache forms it holds the
     * shared container that later calls change in place.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Chooses containers by kind: 22 gets the HashMap and LockPool that release works on, 6 gets
     * the column list and row list used by appendRow and toString, 18 gets an empty string and a
     * list, and 25 gets two AtomicLongs. Any other kind gets a HashMap with secondary left null.
     */
    constructor(kind: Int) : super() {
        this.kind = kind
        when (kind) {
            22 -> {
                this.primary = HashMap<Any, Any>()
                this.secondary = LockPool(13)
            }

            18 -> {
                this.primary = ""
                this.secondary = ArrayList<Any>()
            }

            6 -> {
                this.primary = ArrayList<Any>()
                this.secondary = ArrayList<Any>()
            }

            25 -> {
                this.primary = AtomicLong()
                this.secondary = AtomicLong()
            }

            else -> {
                this.primary = HashMap<Any, Any>()
                this.secondary = null
            }
        }
    }

    /**
     * Nothing is looked up here: the lazy reads primary and calls getSystemService only on the
     * first inputMethodManager() call, and reuses that value afterwards. LazyThreadSafetyMode.NONE
     * means the lazy takes no lock.
     */
    constructor(b1: View) : super() {
        this.kind = 0
        this.primary = b1
        this.secondary = lazy(LazyThreadSafetyMode.NONE) {
            (this.primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * The LinkedHashMap is the count table that retainSlots clears and refills on every call.
     */
    constructor(b1: androidx.compose.foundation.lazy.layout.e0_2) : super() {
        this.kind = 2
        this.primary = b1
        this.secondary = LinkedHashMap<Any, Any>()
    }

    constructor(kind: Int, o: Any?, o1: Any?) : super() {
        this.kind = kind
        this.primary = o
        this.secondary = o1
    }

    /**
     * The object order is swapped here: o goes to secondary and o1 to primary. The Boolean is
     * never read and only picks this overload.
     */
    constructor(kind: Int, o: Any?, o1: Any?, z: Boolean) : super() {
        this.kind = kind
        this.secondary = o
        this.primary = o1
    }

    /**
     * Sets only kind, so primary and secondary keep their null defaults.
     */
    constructor(kind: Int, z: Boolean) : super() {
        this.kind = kind
    }

    /**
     * withoutEntry calls this to wrap its shortened array. Each holder gets a fresh 16-slot array
     * of nulls in secondary.
     */
    constructor(b1: Array<EntryItem>) : super() {
        this.kind = 16
        this.primary = b1
        this.secondary = arrayOfNulls<EntrySlot>(16)
    }

    /**
     * Kind 15 pairs the factory function with a ConcurrentHashMap, which serializerFor fills on
     * demand. Every other kind gets a ClassValueCache built around this holder, and serializerFor
     * reads that cache only when kind is 14.
     */
    constructor(kind: Int, l: Function1<*, *>) : super() {
        this.kind = kind
        when (kind) {
            15 -> {
                this.primary = l
                this.secondary = ConcurrentHashMap<Any, Any>()
            }

            else -> {
                this.primary = l
                this.secondary = ClassValueCache(this)
            }
        }
    }

    /**
     * The flag starts false and only createExtractor sets it. It turns true after a
     * ClassNotFoundException, and after that no further constructor lookups are tried.
     */
    constructor(b1: ExtensionConstructorLoader) : super() {
        this.kind = 21
        this.primary = b1
        this.secondary = AtomicBoolean(false)
    }

    /**
     * stringArray returns primary, and the NameTable is stored in secondary.
     */
    constructor(b1: Array<String>, g: NameTable) : super() {
        this.kind = 24
        this.secondary = g
        this.kind = 24
        this.primary = b1
    }

    /**
     * Converts both platform bounds into InsetsValue when the holder is built; toPlatformBounds
     * turns them back into a new platform object.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) : super() {
        this.kind = 17
        this.primary = InsetsValue.fromPlatform(AnimationBounds.lowerBound(bounds))
        this.secondary = InsetsValue.fromPlatform(AnimationBounds.upperBound(bounds))
    }

    /**
     * The url and a HeaderSet built from the builder's headers are taken once here, so the holder
     * does not follow any later edits to the builder. url(), headers() and toString read these
     * fields.
     */
    constructor(e: RequestBuilder) : super() {
        this.kind = 19
        this.primary = e.url as UrlValue
        val c = e.headers as HeaderBuilder
        this.secondary = HeaderSet(c)
    }

    /**
     * primary is a lazy that defaultErasedType falls back to as an ErrorTypeRef. secondary is a
     * memoized function held in a labelled LockedStorage, and erasedUpperBound calls it. The
     * options argument is not stored.
     */
    constructor(e: ErasureOptions) : super() {
        this.kind = 12
        val l = LockedStorage("Type parameter upper bound erasure results")
        this.primary = lazy(ValueInitializer(this, 16))
        this.secondary = l.memoized(androidx.compose.foundation.lazy.layout.b0_2(this, 13))
    }

    override fun onImageStart(drawable: Drawable?) {}

    /**
     * Returns a new holder whose array keeps every entry except the one at index i, in the
     * original order. For example, [A, B, C] with i = 1 gives [A, C]. An index at or past the size
     * throws before any copying, so an empty array always throws.
     */
    fun withoutEntry(i: Int): MultiPurposeHolder {
        val b1: Array<out EntryItem> = this.primary as Array<out EntryItem>
        val length: Int = b1.size
        if (i >= length) {
            throw IndexOutOfBoundsException()
        }
        // i1 is the write position. It lags i2 by one after the skipped slot, so the shorter array
        // is filled with no gaps.
        val bS = arrayOfNulls<EntryItem>(length - 1)
        var i1: Int = 0
        for (i2 in 0 until length) {
            if (i2 != i) {
                bS[i1] = b1[i2]
                i1++
            }
        }
        // Exactly one source slot is skipped, so every slot of bS has been written and
        // requireNoNulls finds no null.
        return MultiPurposeHolder(bS.requireNoNulls())
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one throws and secondary is left
     * as it was.
     */
    fun setOfferToken(c: String?) {
        if (TextUtils.isEmpty(c)) {
            throw IllegalArgumentException("offerToken can not be empty")
        } else {
            this.secondary = c
        }
    }

    /**
     * secondary is replaced only when b1.a() and its d are both non-null. This can overwrite a
     * token set earlier by setOfferToken; when either is null, the earlier secondary is kept.
     */
    fun setProductDetails(b1: com.android.billingclient.api.j) {
        this.primary = b1
        if (b1.a() != null) {
            val d: String? = b1.a().d
            if (d != null) {
                this.secondary = d
            }
        }
    }

    /**
     * Builds a set of erased types from a list of types. A class-typed entry is rebuilt with some
     * arguments replaced by star projections and then run through y0. A type-parameter entry
     * expands into its upper bounds recursively, or becomes defaultErasedType when it is already
     * in visitedParameters. Entries whose declaration is neither of these are skipped. buildSet
     * drops duplicates.
     */
    fun collectErasedBounds(y0: Substitutor, list: List<*>, a: ErasureAttributes): Set<TypeRef> = buildSet {
        val iterator = list.iterator()
        // Each element of the list is examined in turn.
        while (iterator.hasNext()) {
            val y = iterator.next() as TypeRef
            // The declaration of the type's constructor decides which branch applies; a null
            // declaration matches neither branch.
            val e = y.typeConstructor().declaration()
            if (e is ClassInfo) {
                val e2: Set<*>? = a.visitedParameters
                val w0: ResolvedType = y.unwrap()
                val t02: ResolvedType
                // For a flexible type, the lower and upper bounds are rebuilt separately with the
                // same star rule and then joined again by TypeFactory.flexible.
                if (w0 is FlexibleTypeRef) {
                    var b1: SimpleTypeRef = w0.lower
                    // Only a bound whose constructor has parameters and a non-null declaration is
                    // rebuilt; otherwise it is kept unchanged.
                    if (!b1.typeConstructor().getParameters().isEmpty() && b1.typeConstructor().declaration() != null) {
                        val parameters = b1.typeConstructor().getParameters()
                        val arrayList = ArrayList<TypeArgument>(parameters.size)
                        for (p in parameters) {
                            // Each parameter is matched to the argument at its own index.
                            // getOrNull gives null when the argument list is shorter than the
                            // parameter list.
                            var r0: TypeArgument? = y.argumentList().getOrNull(p.getIndex()) as TypeArgument?
                            val z = e2 != null && e2.contains(p)
                            // A star replaces the argument in three cases: the argument is
                            // missing, its parameter is already being visited, or y0's
                            // substitution has no entry for the argument's type. For example,
                            // parameter T at index 0 with no argument at index 0 becomes
                            // StarArgument(T).
                            if (r0 == null || z || y0.substitution().lookup(r0.type()) == null) {
                                r0 = StarArgument(p)
                            }
                            arrayList.add(r0)
                        }
                        b1 = TypeOps.replaceArguments(b1, arrayList, null, 2)
                    }
                    var c1: SimpleTypeRef = w0.upper
                    if (!c1.typeConstructor().getParameters().isEmpty() && c1.typeConstructor().declaration() != null) {
                        val parameters2 = c1.typeConstructor().getParameters()
                        val arrayList2 = ArrayList<TypeArgument>(parameters2.size)
                        for (p2 in parameters2) {
                            var r03: TypeArgument? = y.argumentList().getOrNull(p2.getIndex()) as TypeArgument?
                            val z2 = e2 != null && e2.contains(p2)
                            if (r03 == null || z2 || y0.substitution().lookup(r03.type()) == null) {
                                r03 = StarArgument(p2)
                            }
                            arrayList2.add(r03)
                        }
                        c1 = TypeOps.replaceArguments(c1, arrayList2, null, 2)
                    }
                    t02 = TypeFactory.flexible(b1, c1)
                } else {
                    // An unwrapped type that is neither flexible nor simple ends in the thrown
                    // k1_2.
                    if (w0 !is SimpleTypeRef) {
                        throw k1_2(false, 6)
                    }
                    if (!w0.typeConstructor().getParameters().isEmpty() && w0.typeConstructor().declaration() != null) {
                        val parameters3 = w0.typeConstructor().getParameters()
                        val arrayList3 = ArrayList<TypeArgument>(parameters3.size)
                        for (p3 in parameters3) {
                            var r05: TypeArgument? = y.argumentList().getOrNull(p3.getIndex()) as TypeArgument?
                            val z3 = e2 != null && e2.contains(p3)
                            if (r05 == null || z3 || y0.substitution().lookup(r05.type()) == null) {
                                r05 = StarArgument(p3)
                            }
                            arrayList3.add(r05)
                        }
                        t02 = TypeOps.replaceArguments(w0, arrayList3, null, 2)
                    } else {
                        t02 = w0
                    }
                }
                // The rebuilt type takes enhancement from the unwrapped original w0 before
                // y0.substitute is applied, so that step sees the combined type.
                add(y0.substitute(3, TypeOps.inheritEnhancement(t02, w0)))
            } else if (e is TypeParameterInfo) {
                val e2: Set<*>? = a.visitedParameters
                // Parameters already in visitedParameters are not expanded again; they contribute
                // the default erased type instead.
                if (e2 != null && e2.contains(e)) {
                    add(defaultErasedType(a))
                } else {
                    val upperBounds = e.getUpperBounds()
                    // Recurses with the same attributes, and the resulting set is merged into this
                    // one.
                    addAll(collectErasedBounds(y0, upperBounds, a))
                }
            }
        }
    }

    fun toPlatformBounds(): WindowInsetsAnimation.Bounds {
        // AnimationBounds.checkApi runs before the platform Bounds object is created. Only a
        // holder built from bounds has InsetsValue in both slots.
        AnimationBounds.checkApi()
        return AnimationBounds.create((this.primary as InsetsValue).toPlatform(), (this.secondary as InsetsValue).toPlatform())
    }

    /**
     * Works out the sheet view's padding and margins from the incoming insets using the flags on
     * the BottomSheetBehavior. It writes layoutParams back only when a margin changed, always sets
     * the padding, and returns the snapshot unchanged so the insets go on to later listeners.
     */
    override fun onApplyInsets(view: View, l2: InsetsSnapshot): InsetsSnapshot {
        val relativePadding = this.secondary as com.google.android.material.internal.o_2
        val c: Int = relativePadding.a
        val b1 = this.primary as SheetInsetsHandler
        val a: InsetsValue = l2.impl.insetsOf(7)
        val g: InsetsValue = l2.impl.insetsOf(32)
        val top: Int = a.top
        val c2: BottomSheetBehavior<*> = b1.behavior as BottomSheetBehavior<*>
        // c2.w is given the top inset on every call, whether or not any flag is set.
        c2.w = top
        // i decides which stored padding goes on which side: when it is true, the left side uses b
        // and the right uses c, and when false they swap. For example, with b = 16, c = 8, i false
        // and a left inset of 24, paddingLeft is 8 + 24 = 32.
        val i: Boolean = com.google.android.material.internal.m_2.i(view)
        var paddingBottom: Int = view.paddingBottom
        var paddingLeft: Int = view.paddingLeft
        var paddingRight: Int = view.paddingRight
        val o: Boolean = c2.o
        if (o) {
            c2.v = l2.systemBottomInset()
            // c2.v stores the system bottom inset, and the bottom padding is that value plus
            // relativePadding.c.
            paddingBottom = c2.v + relativePadding.c
        }
        val b: Int = relativePadding.b
        val a1: Int = a.left
        if (c2.p) {
            paddingLeft = if (i) b else c
            paddingLeft += a1
        }
        val c3: Int = a.right
        if (c2.q) {
            paddingRight = if (!i) b else c
            paddingRight += c3
        }
        val layoutParams: ViewGroup.MarginLayoutParams =
            view.layoutParams as ViewGroup.MarginLayoutParams
        var a4 = false
        if (c2.s && layoutParams.leftMargin != a1) {
            a4 = true
            layoutParams.leftMargin = a1
        }
        if (c2.t && layoutParams.rightMargin != c3) {
            a4 = true
            layoutParams.rightMargin = c3
        }
        if (c2.u && layoutParams.topMargin != a.top) {
            a4 = true
            layoutParams.topMargin = a.top
        }
        // Assigning layoutParams makes the view request layout, so it is skipped when no margin
        // moved.
        if (a4) {
            view.layoutParams = layoutParams
        }
        // The top padding is left as the view already has it; only left, right and bottom come
        // from the insets.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val b5: Boolean = b1.applyGestureInset
        if (b5) {
            c2.m = g.bottom
        }
        // c2.J() runs when either the bottom-padding flag or the gesture-inset flag changed a
        // stored value.
        if (o || b5) {
            c2.J()
        }
        return l2
    }

    /**
     * Counts the retained ids by the key that e0_2.b returns for each one, starting from an empty
     * table on every call. Once a key already has 7 ids, each later id with that key is removed
     * from the set. For example, 9 ids with the same key keep the first 7 and lose the last 2. A
     * null key is counted like any other.
     */
    override fun retainSlots(i1: SlotIdSet) {
        val c = this.secondary as LinkedHashMap<Any?, Int>
        c.clear()
        val iterator: MutableIterator<*> = i1.ids.iterator()
        while (iterator.hasNext()) {
            val o: Any? = iterator.next()
            val o1: Any? = (this.primary as androidx.compose.foundation.lazy.layout.e0_2).b(o)
            var intValue = c.get(o1) ?: 0
            if (intValue == 7) {
                iterator.remove()
            } else {
                intValue++
                c[o1] = intValue
            }
        }
    }

    /**
     * Two ids are compatible when e0_2.b maps them to equal keys under ==, which calls equals.
     */
    override fun areCompatible(o: Any?, o1: Any?): Boolean {
        val b1 = this.primary as androidx.compose.foundation.lazy.layout.e0_2
        return b1.b(o) == b1.b(o1)
    }

    /**
     * Reacts only if this subchannel is still the one registered for its addresses. The lookup key
     * uses AttributeSet.EMPTY, so attributes on the address group do not matter, and === compares
     * identity, so events from a replaced subchannel are ignored.
     */
    override fun onStateChanged(a3: StateInfo) {
        val c: SubConnectionBalancer = this.secondary as SubConnectionBalancer
        val d = c.subConnections
        val b1 = this.primary as SubConnection
        val s: AddressGroup = b1.addressGroup()
        if (d.get(
                AddressGroup(
                    s.addresses,
                    AttributeSet.EMPTY
                )
            ) === b1
        ) {
            val a4: ChannelState = a3.state
            val k: ChannelState = ChannelState.TRANSIENT_FAILURE
            val k1: ChannelState = ChannelState.IDLE
            // Both TRANSIENT_FAILURE and IDLE trigger a resolution refresh; only IDLE also asks
            // the subchannel to reconnect.
            if (a4 == k || a4 == k1) {
                c.helper.refreshResolution()
            }
            val a5: ChannelState = a3.state
            if (a5 == k1) {
                b1.requestConnection()
            }
            val q: StateRef = SubConnectionBalancer.stateRefOf(b1)

            // The stored state and the balancer are updated unless the stored state is
            // TRANSIENT_FAILURE and the new state is CONNECTING or IDLE. That keeps a failure
            // recorded until the subchannel reaches some other state, such as READY.
            if (!q.value.state.equals(k) || !a5.equals(ChannelState.CONNECTING) && !a5.equals(k1)) {
                q.value = a3
                c.updateState()
            }
        }
    }

    /**
     * Returns null instead of throwing when i is out of range; toString only asks for indices
     * inside the list.
     */
    fun columnName(i: Int): String? {
        return if (i < 0 || i >= (this.primary as ArrayList<ColumnInfo>).size) null else (this.primary as ArrayList<ColumnInfo>).get(
            i
        ).name
    }

    /**
     * Handles a tab position by looking up the tab in secondary. It updates the activity's tab bar
     * and tool panel, logs the tab name, and then runs the tab-specific steps in order: templates
     * or a switch task, filter loading, graphic editing mode, the one-time text intro, and
     * assistant analysis.
     */
    override fun onTabSelected(i: Int) {
        val m2: EditorTab = (this.secondary as List<EditorTab>).get(i)
        val b1 = this.primary as MainEditorActivity
        b1.binding().tabBar.setSelectedTab(m2)
        b1.updateToolPanel(false)
        val s: String
        // The tab name is chosen by ordinal, so any constant with ordinal 8 or higher throws k1_2
        // and needs its own name here.
        s = m2.ordinal.let {
            when (it) {
                0 -> "assistant"
                1 -> "tools"
                2 -> "portrait"
                3 -> "filters"
                4 -> "template"
                5 -> "adjust"
                6 -> "stickers"
                7 -> "text"
                else -> throw k1_2(false, 6)
            }
        }
        // Builds the analytics Bundle from the single tab_name pair, which is then passed to zzy
        // with the event name.
        val e: Bundle = com.android.billingclient.api.q_2.e(Pair("tab_name", s))

        AnalyticsHolder.get().client.zzy("PREVIEW_CLICK_QUICK_ACCESS_TAB", e)
        // TEMPLATES prepares templates and selects its section directly. Every other tab launches
        // a TabSwitchTask on the activity's scope instead.
        if (m2 == EditorTab.TEMPLATES) {
            b1.viewModel().prepareTemplates()
            b1.viewModel().selectSection("templates")
        } else {
            Launcher.launch(g1_2.g(b1), null, null, TabSwitchTask(b1, null), 3)
        }
        if (m2 == EditorTab.FILTERS) {
            val l2: EditorViewModel = b1.viewModel()
            // The filter load is launched only while filtersLoaded is false, but the filters
            // section is selected on every visit.
            if (!l2.filtersLoaded) {
                Launcher.launch(g1_2.i(l2), null, null, FilterLoadTask(l2, null), 3)
            }
            b1.viewModel().selectSection("filters")
        }
        // Only STICKERS and TEXT switch graphic editing off. Every other tab switches it on and
        // clears the current selection.
        if (m2 != EditorTab.STICKERS && m2 != EditorTab.TEXT) {
            b1.binding().graphicContainer.setEditingEnabled(true)
            (b1.binding().graphicContainer.views.graphicView as EditorGraphicView).clearSelection()
        } else {
            b1.binding().graphicContainer.setEditingEnabled(false)
        }
        if (m2 == EditorTab.TEXT && b1.pendingTextIntro) {
            // The flag is cleared before the launch, so the text intro task starts at most once
            // while the flag stays false.
            b1.pendingTextIntro = false
            Launcher.launch(g1_2.g(b1), null, null, TextTabTask(b1, null), 3)
        }
        // ASSIST_LAUNCH is logged on every visit to the assistant tab. Analysis is skipped only
        // when the current state already has a non-null input and a non-empty result list; a null
        // input always starts a new analysis.
        if (m2 == EditorTab.ASSISTANT) {
            b1.viewModel().selectSection("assistant")
            val l2: EditorViewModel = b1.viewModel()
            val e3: Bundle = Bundle()
            AnalyticsHolder.get().client.zzy("ASSIST_LAUNCH", e3)
            val e1: ReadOnlyState = l2.assistantState
            if (((e1.source as MutableStateHolder).value as AssistantState).input != null) {
                val b2 = ((e1.source as MutableStateHolder).value as AssistantState).results as Collection<*>?
                if (b2 != null && !b2.isEmpty()) {
                    return
                }
            }
            val e4: Bundle = Bundle()
            AnalyticsHolder.get().client.zzy("ASSIST_START_ANALYZE", e4)
            Launcher.launch(g1_2.i(l2), null, null, AssistantAnalyzeTask(l2, null), 3)
        }
    }

    /**
     * Does not call the wrapped callback here. It hands a b_2 runnable to the dispatcher's
     * callbackExecutor, so primary is called on that executor's thread; onFailure uses the same
     * runnable type with 11 and the throwable.
     */
    override fun onResponse(d: HttpCall, r0: HttpResponse) {
        (this.secondary as CallbackDispatcher).callbackExecutor.execute(
            com.facebook.login.b_2(
                this,
                primary as ResponseCallback,
                r0,
                10,
            )
        )
    }

    override fun onFailure(d: HttpCall, e2: Throwable) {
        (this.secondary as CallbackDispatcher).callbackExecutor.execute(
            com.facebook.login.b_2(
                this,
                primary as ResponseCallback,
                e2,
                11,
            )
        )
    }

    fun buildParam(): ParamEntry {
        // Pairs primary as the name with secondary as the value; both casts are non-null, so a
        // null slot throws.
        return ParamEntry(this.primary as String, this.secondary as ParamValue)
    }

    fun buildProductParams(): com.android.billingclient.api.d_2 {
        // zzbg.zzc receives primary with the ProductDetails message. The d_2 constructor is then
        // given this holder itself, not copies of its slots.
        zzbg.zzc(
            this.primary as com.android.billingclient.api.j,
            "ProductDetails is required for constructing ProductDetailsParams."
        )
        return com.android.billingclient.api.d_2(this)
    }

    fun buildGroup(): NamedGroup {
        // unmodifiableList is a read-only view, not a copy, so items added to secondary later
        // still show up through the returned group.
        return NamedGroup(this.primary as String, Collections.unmodifiableList(this.secondary as MutableList<Any?>))
    }

    /**
     * Returns null when e_2.j finds no class file for classId; otherwise secondary's reader turns
     * the found file into the result.
     */
    override fun findClassData(classId: ClassIdentifier): ClassDataResult? {
        val b: ReflectClassFile? = com.bumptech.glide.e_2.j(
            this.primary as ClassFileFinder,
            classId
        )
        if (b == null) {
            return null
        }
        ReflectClassUtil.classIdOf(b.klass).equals(classId)
        return (this.secondary as ClassDataReader).readClassData(b)
    }

    override fun onImageError(drawable: Drawable?) {}

    /**
     * Returns the codec cached for the class's Java class. Kind 14 asks the ClassValueCache. Any
     * other kind uses the ConcurrentHashMap, calling the primary factory on a miss. For example,
     * two first calls for Foo::class both find no entry, may both run the factory, and putIfAbsent
     * makes both return whichever CacheEntry was stored first.
     */
    fun serializerFor(d: KClass<*>): SerialCodec {
        when (this.kind) {
            14 -> {
                val c: Class<*> = d.java
                return (CacheLookup.lookup(this.secondary as ClassValueCache, c) as CacheEntry).value
            }

            else -> {
                val c = this.secondary as ConcurrentHashMap<Any?, Any?>
                val k: Class<*> = d.java
                var o: Any? = c[k]
                if (o == null) {
                    o = CacheEntry((this.primary as (KClass<*>) -> Any?).invoke(d) as SerialCodec)
                    // putIfAbsent returns the entry another thread stored first, if any; using it
                    // means every caller ends up with the same codec for a class.
                    val o1: Any? = c.putIfAbsent(k, o)
                    if (o1 != null) {
                        o = o1
                    }
                }
                return (o as CacheEntry).value
            }
        }
    }

    /**
     * Prefers the attributes' default type with its arguments turned into stars. It falls back to
     * the lazy error type in primary when there is no default type or the conversion gives null.
     */
    fun defaultErasedType(a: ErasureAttributes): ResolvedType {
        val f: SimpleTypeRef? = a.defaultType
        var c1: ResolvedType?
        if (f != null) {
            c1 = TypeExtensions.withStarArguments(f)
            if (c1 != null) {
                return c1
            }
        }
        c1 = ((this.primary as Lazy<*>).value as ErrorTypeRef)
        return c1
    }

    override fun interceptTabClick(i: Int): Boolean {
        val m2: EditorTab = (this.secondary as List<EditorTab>).get(i)
        val m21: EditorTab = EditorTab.FILTERS
        val b1 = this.primary as MainEditorActivity
        // The result is true only when the clicked tab is not FILTERS and the UI state reports
        // busy, so the filters tab is never intercepted. A busy notice is shown in exactly the
        // cases that return true.
        val z = m2 != m21 && (b1.viewModel().uiState.value as EditorUiState).isBusy()
        if (z) {
            MainEditorActivity.showBusyNotice(b1)
        }
        return z
    }

    override fun onSuccess(o: Any) {
        val result = o as AuthResult

        // setResult throws if the TaskCompletionSource was already completed, so a second success
        // on the same holder would fail before d0_2.c runs.
        val taskCompletionSource = this.primary as TaskCompletionSource<AuthResult>
        taskCompletionSource.setResult(result)
        com.android.billingclient.api.d0_2.c(this.secondary as Context)
    }

    fun primaryString(): String {
        return this.primary as String
    }

    /**
     * The same drawable is given to the view's source and to the transparent background, and the
     * background style from secondary is applied after the image is set.
     */
    override fun onImageReady(drawable: Drawable) {
        val b1 = this.primary as EditBackgroundView
        b1.setSourceDrawable(drawable)
        (b1.binding.transparentBackground as ImageView).setImageDrawable(drawable)
        val e3 = b1.binding.transparentBackground as ImageView
        ViewExtensions.applyStyle(e3, this.secondary as BackgroundStyle)
    }

    fun erasedUpperBound(
        typeParameter: TypeParameterInfo,
        typeAttr: ErasureAttributes
    ): TypeRef {
        // The memoized function built by the ErasureOptions constructor receives the pair wrapped
        // as one ErasureKey.
        val q0 = ErasureKey(typeParameter, typeAttr)
        return (this.secondary as MemoizedFunction).invoke(q0) as TypeRef
    }

    /**
     * Looks up the extension constructor while holding the AtomicBoolean's monitor. After one
     * ClassNotFoundException the flag stays true, and every later call returns null without asking
     * the loader again. Any other lookup exception is rethrown wrapped and leaves the flag false,
     * so the next call tries again. The instance is created outside the lock with the given
     * arguments, and any failure there becomes an IllegalStateException.
     */
    fun createExtractor(vararg array: Any?): MediaExtractor? {
        val d1: Constructor<*>?
        synchronized(this.secondary as AtomicBoolean) {
            d1 = if (!(this.secondary as AtomicBoolean).get()) {
                try {
                    (this.primary as ExtensionConstructorLoader).getConstructor()
                } catch (e2: ClassNotFoundException) {
                    (this.secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (d1 == null) {
            return null
        }
        try {
            return d1.newInstance(*array) as MediaExtractor
        } catch (e3: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e3)
        }
    }

    fun secondaryString(): String {
        return this.secondary as String
    }

    /**
     * Kind 19 prints the url and kind 17 prints both bounds. Kind 6 prints a table: column names
     * joined by " | ", then one line per stored row in column order. For example, columns id and
     * name with one row {id=1, name=a} print "id | name\n1 | a\n". Other kinds use the default
     * toString.
     */
    override fun toString(): String {
        when (this.kind) {
            19 -> return "Request{url=" + this.primary + "}"

            17 -> return "Bounds{lower=" + this.primary + " upper=" + this.secondary + "}"

            6 -> {
                val sb = StringBuilder()
                var i = 0
                while (i < (this.primary as ArrayList<ColumnInfo>).size) {
                    sb.append((this.primary as ArrayList<ColumnInfo>).get(i).name)
                    sb.append(if (i == (this.primary as ArrayList<ColumnInfo>).size - 1) "\n" else " | ")
                    i++
                }
                val it: Iterator<*> = (secondary as ArrayList<*>).iterator()
                while (it.hasNext()) {
                    val contentValues: ContentValues = it.next() as ContentValues
                    for (i1 in 0 until (this.primary as ArrayList<ColumnInfo>).size) {
                        sb.append(contentValues.getAsString(columnName(i1)))
                        sb.append(if (i1 == (this.primary as ArrayList<ColumnInfo>).size - 1) "\n" else " | ")
                    }
                }
                return sb.toString()
            }

            else -> return super.toString()
        }
    }

    /**
     * The first call runs the system service lookup set up by the View constructor; later calls
     * return the same manager.
     */
    fun inputMethodManager(): InputMethodManager {
        return ((this.secondary as Lazy<*>).value as InputMethodManager)
    }

    fun stringArray(): Array<String> {
        return this.primary as Array<String>
    }

    fun headers(): HeaderSet {
        return this.secondary as HeaderSet
    }

    fun url(): UrlValue {
        return this.primary as UrlValue
    }

    /**
     * Code 0 posts a success runnable carrying f.value; any other code posts an error runnable
     * carrying the code. Both go through the Handler, so the callback runs on the handler's
     * thread, not the caller's.
     */
    fun deliverResult(f: FetchResult) {
        val b1 = f.code
        val c = this.secondary as Handler
        val b2 = this.primary as ResultCallback
        if (b1 == 0) {
            c.post(TaskRunnable(17, b2, f.value, false))
        } else {
            c.post(androidx.viewpager2.widget.o_2(b2, b1, 1))
        }
    }

    /**
     * Each call undoes one earlier increment of holders for str, all under this holder's monitor.
     * When the count reaches zero, the entry leaves the map and goes back to the pool. The entry's
     * lock is unlocked only after the monitor is released.
     */
    fun release(str: String) {
        val bVar: LockEntry

        synchronized(this) {
            val o: Any? = (this.primary as HashMap<String, LockEntry>).get(str)
            com.facebook.appevents.o_2.k(
                o,
                "Argument must not be null"
            )
            bVar = o as LockEntry
            val b1 = bVar.holders
            // A count below 1 means the key has no holder left to release, so the call throws and
            // changes nothing.
            if (b1 < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + bVar.holders)
            } else {
                bVar.holders = b1 - 1
                if (bVar.holders == 0) {
                    val remove: LockEntry? =
                        (this.primary as HashMap<String, LockEntry>).remove(str)
                    // The removed entry must be the same object whose count was just lowered;
                    // anything else throws and the entry is not pooled.
                    if (remove == bVar) {
                        val pool: LockPool = this.secondary as LockPool
                        synchronized(pool.queue as ArrayDeque<LockEntry?>) {
                            // The pool keeps at most 10 spare entries; an entry released while it
                            // is full is simply dropped.
                            if ((pool.queue as ArrayDeque<LockEntry?>).size < 10) {
                                (pool.queue as ArrayDeque<LockEntry?>).offer(
                                    remove
                                )
                            }
                        }
                    } else {
                        throw IllegalStateException(
                            "Removed the wrong lock, expected to remove: " + bVar + ", but actually removed: " + remove + ", safeKey: " + str
                        )
                    }
                }
            }
        }
        // Unlocking happens outside both monitors, so other threads can acquire or release entries
        // in the map while this runs.
        bVar.lock.unlock()
    }

    companion object {
        @JvmStatic
        fun fromBounds(bounds: WindowInsetsAnimation.Bounds): MultiPurposeHolder {
            return MultiPurposeHolder(bounds)
        }

        // Copies the current cursor row into a ContentValues, reading each column by its declared type.
        @JvmStatic
        fun appendRow(holder: MultiPurposeHolder, cursor: Cursor) {
            val values = ContentValues()
            // Each column is read at its stored cursor index, not at its position in the list.
            // Type 1 reads a long, 2 a double and 4 a blob, and every other type code reads a
            // string. The row is added to secondary in call order, which is the order toString
            // prints.
            for (column in holder.primary as ArrayList<ColumnInfo>) {
                val type = column.type
                val index = column.index
                val name = column.name
                when (type) {
                    1 -> values.put(name, cursor.getLong(index))
                    2 -> values.put(name, cursor.getDouble(index))
                    4 -> values.put(name, cursor.getBlob(index))
                    else -> values.put(name, cursor.getString(index))
                }
            }
            (holder.secondary as ArrayList<ContentValues>).add(values)
        }
    }
}
