/*
 * Shows a full-width banner slot at least 56dp tall through an AndroidView, using a view factory
 * remembered per ad unit string and onLoaded. The adView state is shared with the dispose effect
 * at the end. That effect destroys whatever BaseAdView adView holds when the banner leaves
 * composition, so the view must be stored there for cleanup to happen.
 */
package ads

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.editor.Action
import app.editor.Callback

@Composable
fun BannerAd(
    modifier: Modifier = Modifier,
    onLoaded: () -> Unit = remember { Action(23) }

) {
    val adView = remember { mutableStateOf<Any?>(null) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp)
            .padding(top = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        @Suppress("UNCHECKED_CAST")
        val factory = remember("ca-app-pub-0000000000000000/1111111111", onLoaded) {
            Callback(9, adView, onLoaded)
        } as (Context) -> View

        AndroidView(
            factory = factory,
            modifier = Modifier.fillMaxWidth()
        )
    }

    @Suppress("UNCHECKED_CAST")
    val disposeEffect = remember { AdStateLambda(adView, 0) } as DisposableEffectScope.() -> DisposableEffectResult
    // The effect key is a constant string, so the effect never restarts and onDispose runs once,
    // when the banner leaves composition.
    DisposableEffect("ca-app-pub-0000000000000000/1111111111", disposeEffect)
}
