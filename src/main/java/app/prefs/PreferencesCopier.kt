package app.prefs

import java.util.Collections
import app.iter.d0_2
import r4.b_2
import sq.j1_2

class PreferencesCopier(private val dataStore: PreferenceStore) {
    // Reads the current preferences and stores a frozen copy of them.
    suspend fun copy() {
        val current = j1_2.m(dataStore.prefs.data) as b_2
        // This is a read-only view of current.a: writes through it throw
        // UnsupportedOperationException, but later changes to current.a still show.
        val prefs =
            d0_2.d0(
                Collections.unmodifiableMap(current.a),
            )
        PreferenceStore.store(
            dataStore,
            b_2(prefs, true),
        )
    }
}
