package app.effects

import androidx.compose.runtime.DisposableEffectResult

/** What a status-bar effect (app.home.DisposableEffectLambda's other kind) undoes when it leaves: nothing, the colour stays. */
class DisposableResult : DisposableEffectResult {
    override fun dispose() {}
}
