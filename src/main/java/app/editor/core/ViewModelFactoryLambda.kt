package app.editor.core

import ui.loader.AdManager

class ViewModelFactoryLambda(
    private val host: ActivityHost,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> com.facebook.appevents.o_2.q(host).a(AdManager::class, null, null)
            else -> {
                val viewModelStore = host.viewModelStore
                val defaultViewModelCreationExtras = host.defaultViewModelCreationExtras
                val scope = com.facebook.appevents.o_2.q(host)
                com.facebook.internal.o0_2.j0(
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
