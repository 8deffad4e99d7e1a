package ixvelio.app.remove.screen.home

import android.content.Intent
import android.os.Bundle
import app.editor.core.ActivityHost
import app.home.HomeNavigationHandler
import home.HomeRepository
import app.home.KoinServiceProvider
import home.PaywallSyncer
import home.PremiumRepository
import np.dcc.protect.EntryPoint
import org.koin.android.ext.android.inject
import tasks.SubmenuActions

/**
 * External bodies are bound by the companion init, which runs at class initialization, before any
 * instance exists.
 */
class HomeComposeActivity : ActivityHost() {

    /**
     * Koin resolves these lazily on first access, not at construction.
     */
    private val serviceProvider: KoinServiceProvider by inject()
    private val homeRepository: HomeRepository by inject()
    private val premiumRepository: PremiumRepository by inject()

    private val dispatcher = PaywallSyncer()
    /**
     * Gets the same PaywallSyncer instance that is stored in dispatcher.
     */
    private val controller = HomeNavigationHandler(this, dispatcher)
    private val helper = SubmenuActions(this)

    external override fun K()

    external fun M(intent: Intent)

    external fun N()

    external fun O()

    external override fun onBackPressed()

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onDestroy()

    external override fun onNewIntent(intent: Intent)

    external override fun onResume()

    companion object {
        init {
            // Registers the native method bodies of this class
            EntryPoint.stub(30)
        }
    }
}
