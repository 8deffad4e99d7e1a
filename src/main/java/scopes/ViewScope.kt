package scopes

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope

/** The coroutine scope of the lifecycle the view is shown in (it must be attached). */
fun viewScope(view: View): LifecycleCoroutineScope = view.lifecycleScope

/** The coroutine scope of the lifecycle the view is shown in (it must be attached). */
val View.viewScope: LifecycleCoroutineScope
    get() = lifecycleScope
