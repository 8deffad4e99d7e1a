/*
 * Routes app events into a map of t_2 accumulators keyed by AccessTokenAppIdPair. Calling a(s_2)
 * walks each key's event list and passes every event to the state that d finds or lazily creates.
 * c adds up pending sizes across all states, and e exposes the keys. Every method locks on this
 * instance, so map reads and writes never overlap, and c also locks each state while it reads that
 * state's size.
 */
package com.bumptech.glide

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.f_2
import com.facebook.appevents.s_2
import com.facebook.appevents.t_2
import yc.CrashShieldHandler

class h_2(i: Int) {
    @JvmField
    val a: HashMap<AccessTokenAppIdPair, t_2> = when (i) {
        1 -> HashMap()
        else -> HashMap()
    }

    @Synchronized
    fun a(appEventMap: s_2) {
        // Stays null when the crash shield flags the map or reading it throws, and then the loop
        // below returns without merging anything.
        var entries: Set<Map.Entry<AccessTokenAppIdPair, List<f_2>>>? = null
        if (!CrashShieldHandler.isObjectCrashing(appEventMap)) {
            try {
                entries = appEventMap.a.entries
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(appEventMap, th)
            }
        }
        for ((key, value) in entries ?: return) {
            val state = d(key)
            // Null when no identifiers could be read, so every event for that key is skipped.
            if (state != null) {
                for (event in value) {
                    state.a(event)
                }
            }
        }
    }

    @Synchronized
    fun b(accessTokenAppIdPair: AccessTokenAppIdPair): t_2? {
        return a[accessTokenAppIdPair]
    }

    @Synchronized
    fun c(): Int {
        var count = 0
        for (state in a.values) {
            count += synchronized(state) {
                // A state flagged by the crash shield counts as 0, and so does one whose size read
                // throws.
                if (CrashShieldHandler.isObjectCrashing(state)) {
                    0
                } else {
                    try {
                        state.c.size
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(state, th)
                        0
                    }
                }
            }
        }
        return count
    }

    @Synchronized
    fun d(accessTokenAppIdPair: AccessTokenAppIdPair): t_2? {
        var state = a[accessTokenAppIdPair]
        if (state == null) {
            val applicationContext = com.facebook.s_2.a()
            val identifiers = com.facebook.appevents.h_2.p(applicationContext)
            if (identifiers != null) {
                state = t_2(identifiers, c_2.p(applicationContext))
            }
        }
        // A new state is stored only when identifiers were found; on failure nothing is cached, so
        // a later call for the same key tries again.
        return if (state != null) {
            a[accessTokenAppIdPair] = state
            state
        } else null
    }

    @Synchronized
    fun e(): Set<AccessTokenAppIdPair> {
        // Returns the map's live key view rather than a copy, so it reflects later changes to the
        // map.
        return a.keys
    }
}
