package appstate

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's start state, shared by the screens; LoginActivity reads its step to choose where a
 * finished sign-in goes.
 */
class AppContextHolder private constructor() {
    val appState = MutableStateFlow(AppState())

    companion object {
        private val instance = AppContextHolder()

        @JvmStatic
        fun getInstance(): AppContextHolder = instance
    }
}

/** How far the start flow went; 0 until a step is recorded. */
data class AppState(val step: Int = 0)
