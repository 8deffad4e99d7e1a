package app.remove.controller

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

/** Whether the user has premium, into the screen's state (Super Erase and its tooltip follow it). */
class LoadSuggestionsCoroutine(
    private val viewModel: RemoveObjectViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isProUser: Boolean) {
        viewModel.maskState.update { it.copy(isProUser = isProUser) }
    }
}
