/*
 * Resolves one dependency from the activity's Koin container on each call. Kind 0 yields
 * ApiClient, kind 1 ApiService, and any other kind EnhanceTaskRepository. The result is returned
 * as Any for the caller to cast.
 */
package app.home

import app.config2.ApiClient
import app.config2.EnhanceTaskRepository
import org.koin.android.ext.android.getKoin
import app.config2.ApiService as BillingRepository
import ixvelio.app.remove.screen.home.HomeComposeActivity

class KoinServiceProvider(private val activity: HomeComposeActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val scope = activity.getKoin()
                scope.get<Any>(ApiClient::class, null, null)
            }
            1 -> {
                val scope2 = activity.getKoin()
                scope2.get<Any>(BillingRepository::class, null, null)
            }
            else -> {
                val scope3 = activity.getKoin()
                scope3.get<Any>(EnhanceTaskRepository::class, null, null)
            }
        }
    }
}
