package scopes

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The coroutine scope of the lifecycle that the view is shown in (it must be attached). */
val View.lifecycleScope: LifecycleCoroutineScope
    get() = requireNotNull(findViewTreeLifecycleOwner()) { "The view is not attached" }.lifecycleScope
