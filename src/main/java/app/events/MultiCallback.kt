/*
 * Serves as a single class for several callback interfaces, with `kind` choosing the behaviour for
 * each one. As a `ComponentFactory`, `create` maps the kind to a Firebase registrar. As a
 * `SqlFunction`, `apply` lists the transport contexts that have stored events. As the `r_2`
 * callback, `g` acts only when called with true, switching on one Facebook SDK feature or cache
 * per kind. Most of these branches are wrapped in `CrashShieldHandler` checks, so a class already
 * marked as crashing is skipped, and throwables go to its handler instead of propagating. The
 * Application constructor fixes the kind at 8, which falls into the `else` branch of both `create`
 * and `g`.
 */
package app.events

import android.app.Application
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import callbacks.ErrorCallback
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.appevents.c_2
import com.facebook.appevents.n_2
import com.facebook.appevents.o_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import com.facebook.internal.r_2
import com.facebook.internal.s_2
import com.facebook.j0_2
import com.facebook.w_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import crashshield.CrashShieldHandler
import data.eventstore.SqlFunction
import diagnostics.StackTraces
import eventlog.EventLogger
import flags.ServerSideFlag
import integrity.BlocklistCache
import integrity.EventProcessor
import integrity.ProductCache
import integrity.RestrictiveCache
import integrity.SuggestedEventCache
import migration.Migrator
import org.json.JSONException
import priority.PriorityMapper
import reports.ReportAction
import toggles.LoggingToggle
import tracking.ProtectedTracker
import transport.TransportContexts

// Shared callback whose behaviour is selected by kind.
class MultiCallback(val kind: Int) :
    SqlFunction,
    ComponentFactory,
    r_2,
    ErrorCallback,
    Continuation<Any?, Any> {

    constructor(application: Application) : this(8)

    override
    fun create(container: ComponentContainer): Any {
        // Kinds 5, 6, 7 and 9 pick a specific registrar; every other kind, including 8, falls back
        // to `FirebaseDynamicLinkRegistrar`.
        return when (kind) {
            5 -> TransportRegistrar.a(container)
            6 -> AbtRegistrar.a(container)
            7 -> FirebaseInstallationsRegistrar.a(container)
            9 -> FirebaseSessionsRegistrar.a(container)
            else -> FirebaseDynamicLinkRegistrar.a(container)
        }
    }

    // Reads every transport context that still has stored events.
    override
    fun apply(input: Any?): Any {
        // The join with `events` keeps only contexts that have at least one event, and `distinct`
        // returns each such context once even when it has many events.
        val cursor: Cursor = (input as SQLiteDatabase)
            .rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf<String>()
            )
        val list: ArrayList<Any?>
        try {
            list = ArrayList()
            while (cursor.moveToNext()) {
                val builder = TransportContexts.builder()
                builder.setBackendName(cursor.getString(1))
                // The stored integer priority is mapped back to its enum through `PriorityMapper`.
                builder.priority = PriorityMapper.fromValue(cursor.getInt(2))
                val extras = cursor.getString(3)
                // A null extras column stays null; otherwise the text is Base64-decoded with flags
                // 0, which is `Base64.DEFAULT`.
                builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                list.add(builder.build())
            }
        } finally {
            // The cursor is closed even if reading a row or building a context throws, and in that
            // case the exception propagates instead of a partial list being returned.
            cursor.close()
        }
        return list
    }

    override
    /**
     * Every reported exception is ignored.
     */
    fun onError(use: Exception) {
    }

    override
    fun g(enabled: Boolean) {
        // Every branch does nothing when `enabled` is false. Any kind not listed, such as 8 from
        // the Application constructor, reaches the `else` branch.
        when (kind) {
            11 -> {
                // Passes three report types to `FeatureManager.a`, each paired with its own
                // `ReportAction`, but only when `j0_2.c()` also holds.
                if (enabled && j0_2.c()) {
                    FeatureManager.a(ReportAction(15), s_2.CrashReport)
                    FeatureManager.a(ReportAction(16), s_2.ErrorReport)
                    FeatureManager.a(ReportAction(17), s_2.AnrReport)
                }
            }
            12 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(o_2::class.java)) {
                    try {
                        val callback = n_2()
                        // The `n_2` callback is added to `FetchedAppSettingsManager.e` before
                        // `FetchedAppSettingsManager.d()` runs.
                        FetchedAppSettingsManager.e.add(callback)
                        FetchedAppSettingsManager.d()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(o_2::class.java, th)
                    }
                }
            }
            13 -> {
                if (enabled) {
                    // Kinds 13 to 15 each set one `FacebookSdk` flag and never clear it.
                    FacebookSdk.l = true
                }
            }
            14 -> {
                if (enabled) {
                    FacebookSdk.m = true
                }
            }
            15 -> {
                if (enabled) {
                    FacebookSdk.n = true
                }
            }
            16 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(EventLogger::class.java)) {
                    try {
                        // `Exception`s from submitting to the executor are dropped silently; only
                        // other throwables, such as `Error`s, reach the crash handler.
                        try {
                            FacebookSdk.c().execute(c_2(5))
                        } catch (use: Exception) {
                            // ignore error
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(EventLogger::class.java, th)
                    }
                }
            }
            17 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(EventProcessor::class.java)) {
                        try {
                            // After the reset, the processor is enabled when either `ruleSet` or
                            // `ruleMap` is non-empty. For example, an empty `ruleSet` with a null
                            // `ruleMap` sets `enabled` to false and returns at once.
                            EventProcessor.reset()
                            val ruleSet = EventProcessor.ruleSet
                            if (ruleSet == null || ruleSet.isEmpty()) {
                                val ruleMap = EventProcessor.ruleMap
                                if (ruleMap == null || ruleMap.isEmpty()) {
                                    EventProcessor.enabled = false
                                    return
                                }
                            }
                            EventProcessor.enabled = true
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(EventProcessor::class.java, th)
                        }
                    }
                }
            }
            18 -> {
                if (enabled) {
                    val behavior = LoggingBehavior.APP_EVENTS
                    try {
                        // The path is the value of FacebookSdk.b() followed by
                        // "/cloudbridge_settings".
                        val request = GraphRequest(
                            null,
                            "/" + FacebookSdk.b() + "/cloudbridge_settings",
                            null,
                            HttpMethod.GET,
                            w_2(1)
                        )
                        // The request is logged under the APP_EVENTS behaviour before `d()` is
                        // called on it.
                        Logger.log(
                            behavior,
                            "ic.c",
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request
                        )
                        request.d()
                    } catch (use: JSONException) {
                        Logger.log(
                            behavior,
                            "ic.c",
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            StackTraces.getStackTrace(use)
                        )
                    }
                }
            }
            19 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(ServerSideFlag::class.java)) {
                        try {
                            // In kinds 19, 21, 22 and 23 the enabled flag is set before `start` or
                            // `load` is called.
                            ServerSideFlag.enabled = true
                            ServerSideFlag.start()
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(ServerSideFlag::class.java, th)
                        }
                    }
                }
            }
            20 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(Migrator::class.java)) {
                        try {
                            Utility.k0(c_2(9))
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(Migrator::class.java, th)
                        }
                    }
                }
            }
            21 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(ProtectedTracker::class.java)) {
                        try {
                            ProtectedTracker.enabled = true
                            ProtectedTracker.start()
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(ProtectedTracker::class.java, th)
                        }
                    }
                }
            }
            22 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(LoggingToggle::class.java)) {
                        try {
                            // Unlike the other toggles, this flag is set through `set(true)`.
                            LoggingToggle.enabled.set(true)
                            LoggingToggle.start()
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(LoggingToggle::class.java, th)
                        }
                    }
                }
            }
            23 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(RestrictiveCache::class.java)) {
                        try {
                            RestrictiveCache.enabled = true
                            RestrictiveCache.load()
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(RestrictiveCache::class.java, th)
                        }
                    }
                }
            }
            24 -> {
                if (enabled && !CrashShieldHandler.isObjectCrashing(ProductCache::class.java)) {
                    try {
                        val cache = ProductCache
                        // This inner guard checks the `ProductCache` object itself, while the
                        // outer one checks its class, so a failure here is reported against the
                        // object and the code after it still runs.
                        if (!CrashShieldHandler.isObjectCrashing(cache)) {
                            try {
                                val settings = FetchedAppSettingsManager.h(FacebookSdk.b(), false)
                                if (settings != null) {
                                    // If no settings are returned, any earlier `config` is kept.
                                    ProductCache.config = settings.n
                                }
                            } catch (th2: Throwable) {
                                CrashShieldHandler.handleThrowable(cache, th2)
                            }
                        }
                        // The cache is enabled only when some `config` exists, whether fetched
                        // just now or set earlier.
                        if (ProductCache.config != null) {
                            ProductCache.enabled = true
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(ProductCache::class.java, th)
                    }
                }
            }
            25 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(BlocklistCache::class.java)) {
                        try {
                            val cache = BlocklistCache
                            if (!CrashShieldHandler.isObjectCrashing(cache)) {
                                try {
                                    val settings = FetchedAppSettingsManager.h(FacebookSdk.b(), false)
                                    if (settings != null) {
                                        val set = Utility.q(settings.o)
                                        // The blocklist is replaced only when `Utility.q` returns
                                        // a non-null set, so a null result keeps the earlier list.
                                        if (set != null) {
                                            BlocklistCache.blocklist = set
                                        }
                                    }
                                } catch (th2: Throwable) {
                                    CrashShieldHandler.handleThrowable(cache, th2)
                                }
                            }
                            val blocklist = BlocklistCache.blocklist
                            // An empty blocklist leaves the cache disabled.
                            if (blocklist != null && !blocklist.isEmpty()) {
                                BlocklistCache.enabled = true
                            }
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(BlocklistCache::class.java, th)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(SuggestedEventCache::class.java)) {
                        try {
                            SuggestedEventCache.load()
                            // The cache is enabled only when loading produced at least one entry.
                            if (!SuggestedEventCache.entries.isEmpty()) {
                                SuggestedEventCache.enabled = true
                            }
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(SuggestedEventCache::class.java, th)
                        }
                    }
                }
            }
        }
    }

    override
    fun then(task: Task<Any?>): Any {
        // Returns -1 for every task, without reading its result.
        return -1
    }
}
