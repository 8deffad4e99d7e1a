package app.home

import androidx.compose.runtime.DisposableEffectResult

/** What home's status-bar effect (DisposableEffectLambda kind 0) undoes when home leaves: nothing, the colour stays. */
class HomeDisposableResult : DisposableEffectResult {
    override fun dispose() {}
}
