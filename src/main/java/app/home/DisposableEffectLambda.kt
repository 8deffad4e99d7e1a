/*
 * Makes the activity window's status bar transparent as the effect starts. Kind 0 returns a
 * HomeDisposableResult and any other kind a DisposableResult, so the kinds differ only in the
 * returned result.
 */
package app.home

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.effects.DisposableResult

class DisposableEffectLambda(private val owner: Activity, private val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            0 -> {
                val color = Color.Transparent
                // toArgb turns the Compose color into the packed ARGB int that the platform window
                // takes.
                owner.window.statusBarColor = color.toArgb()
                return HomeDisposableResult()
            }

            else -> {
                val color = Color.Transparent
                owner.window.statusBarColor = color.toArgb()
                return DisposableResult()
            }
        }
    }
}
