/*
 * Runs when the home content enters composition. It starts HomeDisposeCoroutine in the activity's
 * lifecycle scope and returns an empty onDispose, so the job follows the activity's lifecycle, not
 * the composition's.
 */
package passport.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The passport home's DisposableEffect (HomeScreenContent, kind 2): its ads load (HomeDisposeCoroutine) when it shows. */
class HomeScreenEffect(private val activity: NorviTraHomeComposeActivity, private val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The cast lets the HomeDisposeCoroutine object serve as the launch block.
        activity.lifecycleScope.launch(block = HomeDisposeCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
        return scope.onDispose {}
    }
}
