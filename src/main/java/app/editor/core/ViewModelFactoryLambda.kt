/*
 * Supplies one object per call from the host's Koin scope. Kind 0 yields the AdManager, and any
 * other kind resolves the SubscriptionViewModel through the host's ViewModelStore, so repeated
 * calls on one host get the stored instance.
 */
package app.editor.core

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import ui.loader.AdManager

class ViewModelFactoryLambda(
    private val host: ActivityHost,
    private val kind: Int
) : () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // For example, kinds 1 and -1 both take the view model branch.
        return when (kind) {
            0 -> host.getKoinScope().get<AdManager>(AdManager::class, null, null)
            else -> {
                val viewModelStore = host.viewModelStore
                val defaultViewModelCreationExtras = host.defaultViewModelCreationExtras
                val scope = host.getKoinScope()
                resolveViewModel(
                    SubscriptionViewModel::class,
                    viewModelStore,
                    null,
                    defaultViewModelCreationExtras,
                    null,
                    scope,
                    null
                )
            }
        }
    }
}
