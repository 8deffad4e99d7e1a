package scopes

import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * The coroutine scope of the lifecycle that the view is shown in: its window's, or before it is
 * attached (a list cell being bound), its screen's.
 */
val View.lifecycleScope: LifecycleCoroutineScope
    get() {
        var context = context
        while (context !is LifecycleOwner && context is ContextWrapper) context = context.baseContext
        val owner = findViewTreeLifecycleOwner() ?: context as? LifecycleOwner
        return requireNotNull(owner) { "The view is not shown" }.lifecycleScope
    }
