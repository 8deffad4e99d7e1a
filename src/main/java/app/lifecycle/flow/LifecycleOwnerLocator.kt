/*
 * Supplies a LifecycleOwner CompositionLocal, reusing Compose UI's own local when reflection finds
 * it. The value is resolved once, when the object initialises.
 */
package app.lifecycle.flow

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerLocator {
    /**
     * Compose UI's [androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalLifecycleOwner],
     * looked up by reflection unless it is deprecated; otherwise a local of its own.
     */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val localLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = runCatching {
        // Any failure to load the class or method, or a failed cast, falls back to a local whose
        // default throws IllegalStateException when read with no provider.
        val method = LifecycleOwner::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")
        // A getter carrying Kotlin's Deprecated annotation is skipped, which also selects the
        // fallback.
        if (method.annotations.none { annotation -> annotation is Deprecated }) method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner> else null
    }.getOrNull() ?: staticCompositionLocalOf { error("") }
}
