package app.home

import app.config2.ApiClient
import app.config2.BillingRepository
import app.config2.EnhanceTaskRepository
import ixvelio.app.remove.screen.home.HomeComposeActivity

class KoinServiceProvider(private val activity: HomeComposeActivity, private val kind: Int) : () -> Any {
    /**
     * kind picks the class to look up: 0 is ApiClient, 1 is BillingRepository, and any other value
     * is EnhanceTaskRepository. Nothing is cached here, so every call looks it up again.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val scope = com.facebook.appevents.o_2.q(activity)
                scope.a(ApiClient::class, null, null)
            }
            1 -> {
                val scope2 = com.facebook.appevents.o_2.q(activity)
                scope2.a(BillingRepository::class, null, null)
            }
            else -> {
                val scope3 = com.facebook.appevents.o_2.q(activity)
                scope3.a(EnhanceTaskRepository::class, null, null)
            }
        }
    }
}
